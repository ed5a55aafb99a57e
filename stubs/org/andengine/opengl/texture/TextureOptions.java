// Stand-in for AndEngine's TextureOptions: the filter names the loaders pass.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
