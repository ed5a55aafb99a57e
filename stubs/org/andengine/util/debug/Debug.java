// Stand-in for AndEngine's Debug: logs errors.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "Error", pThrowable);
	}
}
