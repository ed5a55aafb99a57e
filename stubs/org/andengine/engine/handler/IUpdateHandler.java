// Stand-in for AndEngine's IUpdateHandler: called with each frame's seconds.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
