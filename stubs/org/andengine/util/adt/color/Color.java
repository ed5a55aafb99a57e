// Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
package org.andengine.util.adt.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color YELLOW = new Color(1, 1, 0);

	/**
	 * No alpha here, unlike AndEngine's Color.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
