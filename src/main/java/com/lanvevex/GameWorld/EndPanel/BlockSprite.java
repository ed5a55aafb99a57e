/*
 * Plain sprite built from a texture region at a position, using the shared vertex buffer object
 * manager from ResourcesManager; it adds no behavior of its own.
 */
package com.lanvevex.GameWorld.EndPanel;

import com.lanvevex.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BlockSprite extends Sprite
{

    private boolean isSmallMove = false;

    public BlockSprite(float pX, float pY, ITextureRegion pTexture)
    {
        super(pX, pY, pTexture, ResourcesManager.getInstance().vbom);
    }


}
