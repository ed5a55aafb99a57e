// Stand-in for AndEngine's texture regions: the asset an image comes from, its size and its tiles
// (one for a plain region). toString gives the asset.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final String mAssetPath;
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	public TextureRegion(final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		mAssetPath = pAssetPath;
		mTileWidth = (float) pWidth / pTileColumns;
		mTileHeight = (float) pHeight / pTileRows;
		mTileCount = pTileColumns * pTileRows;
	}

	@Override public float getWidth() { return mTileWidth; }
	@Override public float getHeight() { return mTileHeight; }
	@Override public int getTileCount() { return mTileCount; }

	@Override
	public String toString() {
		return mAssetPath;
	}
}
