// Stand-in for AndEngine's Music: keeps volume, looping and whether it plays; nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;

	public boolean isPlaying() { return mPlaying; }
	public void play() { mPlaying = true; }
	public void resume() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public float getVolume() { return mVolume; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
}
