// Stand-in for AndEngine's ITexture: loading does nothing, as nothing is drawn.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
