// Stand-in for AndEngine's FontFactory: checks that the font asset opens and keeps its size.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Antialiasing, colour and stroke arguments are ignored, while AndEngine builds a StrokeFont
	 * from them.
	 */
	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			return new Font(pSize);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Font asset missing: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
