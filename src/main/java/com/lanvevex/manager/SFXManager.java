/*
 * Singleton that owns the looping game music and five short sound effects and keeps their mute
 * state in step with the switches saved in GameData. The constructor loads all audio and reads the
 * saved switches; it runs when the class is first initialized, so ResourcesManager.prepareManager
 * must already have run when any SFXManager member is first used. Static helpers then play, pause
 * or mute through the one instance and write each mute change back to GameData.
 */
package com.lanvevex.manager;

import com.lanvevex.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------
	
	private	static	final	SFXManager	INSTANCE	=	new	SFXManager();
	
	private	static	Music mMusic;
	
	private	static	Sound mClick;
	private	static	Sound sBang;
	private	static	Sound sEat;
	private	static	Sound sRoundWin;
	private	static	Sound sDead;
	
	/**
	 * Both start muted; the constructor replaces them with the saved switches.
	 */
	public	boolean	mSoundsMuted	=	true;
	public	boolean	mMusicMuted		= true;
	
	//---------------------------------------------
	// METHODS
	//---------------------------------------------
	
	public SFXManager() {
		// Music, sounds and GameData all rely on ResourcesManager's engine, activity and context
		// already being set.
		MusicFactory.setAssetBasePath("sfx/");
		try {
			// If the asset cannot be opened the error is only logged and mMusic stays null, so
			// later music calls would throw.
			mMusic = MusicFactory.createMusicFromAsset(	ResourcesManager.getInstance().engine.getMusicManager(),	ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// All five effects are registered with this locally created SoundManager.
		final SoundManager m = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");

		// One IOException leaves the failing sound and every later one in the list unassigned.
		try {
			mClick = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "click.ogg");
			sBang = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "bang.ogg");
			sDead = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "dead1.ogg");
			sEat = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "appear.ogg");
			sRoundWin = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity, "roundover.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// GameData is initialized with the context before its switches are read; a stored switch
		// of true means on, which maps to not muted.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if (GameData.getInstance().getmMusicSwitch() == true)
			mMusicMuted = false;
		else
			mMusicMuted = true;
		if (GameData.getInstance().getmSoundSwitch() == true)
			mSoundsMuted = false;
		else
			mSoundsMuted = true;
	}
	
	public static SFXManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * The mute setters pass 0 when muted and 1 otherwise, and the death sound is scaled by 1.5, so
	 * unmuting gives it 1.5; playSound sets the volume again on each play.
	 */
	private static void setVolumeForAllSounds(final float pVolume) {
		mClick.setVolume(pVolume);
		sBang.setVolume(pVolume);
		sDead.setVolume(1.5f * pVolume);
		sEat.setVolume(pVolume);
		sRoundWin.setVolume(pVolume);
	}
	
	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}
	
	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		// The saved switch is the inverse of muted, so muting stores false.
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}
	
	public static boolean toggleSoundMuted() {
		// Returns the new state: true means sound is now muted.
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0.0f : 1.0f);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
		
	}
	
	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}
	
	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		// Pausing keeps the track position, while unmuting calls play rather than resume.
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
	}
	
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted)
			mMusic.pause();
		else
			mMusic.play();
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}
	
	public static void playMusic() {
		mMusic.play();
	}
	
	public static void pauseMusic() {
		mMusic.pause();
	}
	
	public static void resumeMusic() {
		// Does nothing while music is muted, so a muted track stays silent.
		if (!isMusicMuted()) {
			mMusic.resume();
		}
	}
	
	public static float getMusicVolume() {
		return mMusic.getVolume();
	}
	
	public static void setMusicVolume(final float pVolume) {
		mMusic.setVolume(pVolume);
	}
	
	public static void playClick(final float pRate, final float pVolume) {
		// Rate and volume are passed through on each call; see playSound.
		playSound(mClick, pRate, pVolume);
	}
	
	public static void playsBang(final float pRate, final float pVolume) {
		playSound(sBang, pRate, pVolume);
	}
	
	public static void playEat(final float pRate, final float pVolume) {
		playSound(sEat, pRate, pVolume);
	}
	
	public static void playRoundWon(final float pRate, final float pVolume) {
		playSound(sRoundWin, pRate, pVolume);
	}
	
	public static void playDead(final float pRate, final float pVolume) {
		playSound(sDead, pRate, pVolume);
	}
	
	private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
		// When muted nothing plays; otherwise the given rate and volume replace the sound's
		// earlier settings, so a volume set by setVolumeForAllSounds lasts only until the next
		// play.
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
