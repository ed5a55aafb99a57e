// Stand-in for AndEngine's ITextureRegion: the size of an image (of one tile, when tiled).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
