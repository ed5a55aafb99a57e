// Stand-in for AndEngine's ITextureAtlasBuilder.
package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * Declares no build method, unlike AndEngine's interface.
 */
public interface ITextureAtlasBuilder<S, T> {
	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
