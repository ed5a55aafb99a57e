/*
 * Creates the player-controlled move entities and keeps them in a static list. createMoveEntity
 * gives each one a touch handler that, on press, marks it as the current mover in Registry and, if
 * the timer is not yet recording, starts recording and fades out every map obstacle. It then sets
 * up the entity's body and start marker, attaches it to the scene's last layer, registers it for
 * touches and stores it.
 */
package com.lanvevex.GameWorld.EndPanel;

import com.lanvevex.base.Registry;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

public class MoveEntitiesManager
{
    /**
     * Eagerly created singleton; getInstance returns this one object.
     */
    private static final MoveEntitiesManager INSTANCE = new MoveEntitiesManager();

    public static MoveEntitiesManager getInstance(){
        return INSTANCE;
    }

    public void Init(){

    }

    /**
     * Static, so entities from every call accumulate here; nothing in this class removes them.
     */
    public static ArrayList<MoveEntity> mMoveEntities = new ArrayList<MoveEntity>();

    public void createMoveEntity(final float pX,final float pY,final ITiledTextureRegion pTiled){
        MoveEntity moveEntity = new MoveEntity(pX,pY,pTiled){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {

                // Only the press matters; moves and releases fall through to the false return.
                if(pSceneTouchEvent.isActionDown()){
                    Registry.isMove = true;
                    Registry.currentMoveEntity = this;
                    // This flag makes the fade run once per recording period; MoveEntity sets it
                    // back to false when the record board is shown.
                    if(!Registry.sGameScene.isRecrodTime){
                        Registry.sGameScene.isRecrodTime = true;
                        for(Sprite fixSprite:Registry.sGameScene.mMapEntities){
                            // Alpha blending is set so the alpha modifiers below visibly fade the
                            // sprite.
                            fixSprite.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
                            // One pass of three 0.15 s steps: alpha 1 to 0.10, back to 1, then 1
                            // to 0, so after 0.45 s each obstacle ends fully transparent.
                            fixSprite.registerEntityModifier(new LoopEntityModifier(
                                    null,1,null,
                                    new SequenceEntityModifier(
                                            new AlphaModifier(
                                                    0.15f,1.00f,0.10f, EaseSineIn.getInstance()),
                                            new AlphaModifier(
                                                    0.15f,0.10f,1.00f, EaseSineOut.getInstance()),
                                            new AlphaModifier(
                                                    0.15f,1.00f,0.00f,EaseSineIn.getInstance()))));
                        }
                        // Moving obstacles get the same blink-then-vanish sequence.
                        for(Sprite moveSprite:Registry.sGameScene.mMapMoves){
                            moveSprite.setBlendFunction(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
                            moveSprite.registerEntityModifier(new LoopEntityModifier(
                                    null,1,null,
                                    new SequenceEntityModifier(
                                            new AlphaModifier(
                                                    0.15f,1.00f,0.10f,EaseSineIn.getInstance()),
                                            new AlphaModifier(
                                                    0.15f,0.10f,1.00f,EaseSineOut.getInstance()),
                                            new AlphaModifier(
                                                    0.15f,1.00f,0.00f,EaseSineIn.getInstance()))));
                        }
                    }

                }

                // Returning false leaves the touch unconsumed, so other touch areas and the scene
                // can still handle it.
                return false;
            }
        };
        // Init runs before attaching: it creates the physics body, puts the start marker on the
        // first layer and clears the win latch.
        moveEntity.Init();
        Registry.sGameScene.lastlayer.attachChild(moveEntity);
        // Without this registration the onAreaTouched override above would never be called.
        Registry.sGameScene.registerTouchArea(moveEntity);
        mMoveEntities.add(moveEntity);
    }

}
