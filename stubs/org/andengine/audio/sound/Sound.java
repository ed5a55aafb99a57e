// Stand-in for AndEngine's Sound: keeps volume and rate and counts its plays; nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1, mRate = 1;
	private int mPlayCount;

	public void setVolume(final float pVolume) { mVolume = pVolume; }
	public void setRate(final float pRate) { mRate = pRate; }
	public void play() { mPlayCount++; }
}
