// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region keeps its asset path
// and takes its size from the PNG header (width and height at bytes 16 and 20).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and the texture position are ignored here, whereas AndEngine copies the image into
	 * the atlas at that position.
	 */
	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(path))) {
			in.skipBytes(16);
			return new TextureRegion(path, in.readInt(), in.readInt(), pTileColumns, pTileRows);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read the image asset " + path, e);
		}
	}
}
