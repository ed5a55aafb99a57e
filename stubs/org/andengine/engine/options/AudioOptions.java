// Stand-in for AndEngine's AudioOptions: the game asks for music and sound; the stand-in's engine
// always has both.
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
