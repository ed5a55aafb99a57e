/*
 * Player ball that spins endlessly, carries a small collision box at its center and, once
 * initialized, a dynamic circle body whose position drives the sprite. Each frame it tests that
 * box against the scene's moving obstacles and against the goal icon; touching an obstacle ends
 * the round as a loss at once, while touching the goal plays the goal's animation once and reports
 * a win when it finishes. Both outcomes clear the current mover, stop recording and show the
 * record board.
 */
package com.lanvevex.GameWorld.EndPanel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.scene.GameScene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MoveEntity extends AnimatedSprite
{
    private Body moveBody;

    /**
     * 20×20 box placed at the sprite's center as a child, so it moves and spins with the ball; win
     * and loss tests use it instead of the full sprite.
     */
    private Rectangle collidesMove;

    /**
     * Start marker at the spawn point; it is attached to a layer or background only by one of the
     * Init methods.
     */
    private Sprite beginPoint;

    private HashMap<String,String> userData = new HashMap<String, String>();

    /**
     * Latched on the first goal contact so the goal animation starts only once; Init() resets it.
     */
    private boolean checkWin;

    public ArrayList<Vector2> mMovePos = new ArrayList<Vector2>();

    private float birthX;

    private float birthY;

    public MoveEntity(float pX,float pY,ITiledTextureRegion pTiled){
        super(pX,pY,pTiled, ResourcesManager.getInstance().vbom);

        collidesMove = new Rectangle( getWidth()*0.5f, getHeight()*0.5f,20,20,ResourcesManager.getInstance().vbom);
        collidesMove.setAlpha(0.4f);
        attachChild(collidesMove);

        beginPoint = new Sprite(pX,pY, ResourcesManager.getInstance().beginPointRegion, ResourcesManager.getInstance().vbom);

        this.birthX = pX;
        this.birthY = pY;

        this.registerEntityModifier(new LoopEntityModifier(null,
                -1,
                null,new RotationModifier(2, 0.00f, 360.00f)));

    }

    public void InitBody(){
        // The circle radius comes from the scaled width, so shrinking to 0.4 first gives a radius
        // of 0.4 times half the width (a 50 px sprite gets 10 px); the scale goes back to 1
        // afterwards so the sprite still draws full size.
        this.setScale(0.4f);
        moveBody = PhysicsFactory.createCircleBody(Registry.sPhysicsWorld,this, BodyDef.BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF);
        // Bullet mode turns on continuous collision checks so the fast ball does not pass through
        // thin bodies such as the goal's line.
        moveBody.setBullet(true);
        // Position is copied from the body but rotation is not, leaving the looping rotation
        // modifier in control of the spin.
        Registry.sPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,moveBody,true,false));
        userData.put("type","move");
        moveBody.setUserData(userData);
        this.setScale(1);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
            super.onManagedUpdate(pSecondsElapsed);

            if(Registry.sGameScene.mMapEntities!=null){
                for(MoveableSprite move:Registry.sGameScene.mMapMoves){
                    // The board flag makes only the first hit count; later obstacles in the same
                    // frame, and later frames, see it already set.
                    if(collidesMove.collidesWith(move)&&!Registry.sGameScene.isShowRecordBoard)
                    {
                        Registry.isWin = false;
                        Registry.isMove = false;
                        Registry.currentMoveEntity = null;
                        SFXManager.playDead(1.5f,1.5f);
                        Registry.sGameScene.recordBoard.showBoard();
                        Registry.sGameScene.isShowRecordBoard = true;
                        Registry.sGameScene.isRecrodTime = false;
                    }
                }
            }

            // checkWin is set even when the board is already up, so a goal touch after a loss
            // never starts the win animation.
            if(collidesMove.collidesWith(Registry.endEntity.EndPanelIcon)&&!checkWin){
                checkWin = true;
                if(!Registry.sGameScene.isShowRecordBoard)
                {
                    // Plays the goal's frames once at 80 ms each, replacing its idle loop; the win
                    // state is applied only when this animation ends.
                    Registry.endEntity.EndPanelIcon.animate(80, false, new AnimatedSprite.IAnimationListener() {
                        @Override
                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                            Registry.isWin = true;

                            Registry.isMove = false;
                            Registry.currentMoveEntity = null;
                            SFXManager.playEat(1.5f,1.5f);

                            Registry.sGameScene.recordBoard.showBoard();
                            Registry.sGameScene.isShowRecordBoard = true;
                            Registry.sGameScene.isRecrodTime = false;
                        }
                    });
                }
            }

    }

    /**
     * Variant for a given background: shows the collision box and puts the start marker on bg, but
     * creates no body and leaves checkWin unchanged.
     */
    public void Init(Sprite bg){

        collidesMove.setVisible(true);
        bg.attachChild(beginPoint);

    }

    /**
     * Full setup for play: body first, then the marker on the first layer, and checkWin cleared so
     * a new goal contact can count.
     */
    public void Init(){

        InitBody();

        collidesMove.setVisible(true);
        Registry.sGameScene.firstlayer.attachChild(beginPoint);

        checkWin = false;

    }

    public Body getMoveBody(){
        return moveBody;
    }

    public float getBirthX()
    {
        return birthX;
    }

    public void setBirthX(float birthX)
    {
        this.birthX = birthX;
    }

    public float getBirthY()
    {
        return birthY;
    }

    public void setBirthY(float birthY)
    {
        this.birthY = birthY;
    }
}
