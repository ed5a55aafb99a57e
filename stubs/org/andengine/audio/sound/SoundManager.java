// Stand-in for AndEngine's SoundManager: no audio device, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
