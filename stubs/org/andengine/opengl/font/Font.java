// Stand-in for AndEngine's Font: keeps the size; no glyphs are made.
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(final float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	/**
	 * Loads nothing here; AndEngine's load hands the font to its manager.
	 */
	public void load() {
	}
}
