package com.lanvevex.base;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.andengine.util.debug.Debug;

/**
 * Each level's last result (the value and time GameScene gives), kept in the app's private storage.
 */
public class Stats implements Serializable {
	/**
	 * Changing this number makes saved files fail to read, so loadObject then starts with empty
	 * stats.
	 */
	private static final long serialVersionUID = 1L;
	private static final String FILE_NAME = "stats";

	private final HashMap<Integer, Integer> mLevelValues = new HashMap<Integer, Integer>();
	private final HashMap<Integer, Long> mLevelTimes = new HashMap<Integer, Long>();

	public synchronized void saveLevel(final int level, final int value, final long time) {
		mLevelValues.put(level, value);
		mLevelTimes.put(level, time);
	}

	/** The value last saved for the level, or null when it has none. */
	public synchronized Integer getLevelValue(final int level) {
		return mLevelValues.get(level);
	}

	/**
	 * Writes the given stats, not this object. Holding its lock makes a saveLevel on it wait until
	 * the write ends. A failed write is only logged.
	 */
	public void saveObject(final Stats stats, final Context context) {
		synchronized (stats) {
			try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
				out.writeObject(stats);
			} catch (final IOException e) {
				Debug.e(e);
			}
		}
	}

	/** The saved stats, or new ones when none were saved. */
	public static Stats loadObject(final Context context) {
		// A file that is missing, unreadable or of another class version gives fresh stats, so
		// this never returns null.
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE_NAME))) {
			return (Stats) in.readObject();
		} catch (final IOException | ClassNotFoundException e) {
			return new Stats();
		}
	}
}
