// Stand-in for AndEngine's TMXObject: a rectangle of the map (top-left corner, y down) and its
// properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	public TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final ArrayList<TMXProperty> pProperties) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mTMXObjectProperties = pProperties;
	}

	public int getX() { return mX; }
	public int getY() { return mY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public ArrayList<TMXProperty> getTMXObjectProperties() { return mTMXObjectProperties; }
}
