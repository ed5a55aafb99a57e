// Stand-in for AndEngine's Background: a plain colour behind the scene; nothing is drawn.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
