/*
 * Obstacle that, once InitReal is called, patrols horizontally between its spawn X and spawn X
 * plus a distance, moving a fixed number of pixels each update. record() snapshots its current
 * position and direction so a SmallMoveSprite can later start from that state.
 */
package com.lanvevex.GameWorld.EndPanel;

import com.lanvevex.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MoveableSprite extends Sprite
{
    //记录起始点的方向距离和速度
    private int moveDir;
    private float moveDis;
    private float moveSpeed;
    //记录转向时的位置方向
    private float recordX;
    private float recordY;
    private int recordDir;

    /**
     * Until InitReal sets this, the sprite stays where it was placed.
     */
    private boolean isRealMove = false;

    private float BirthX;
    private float BirthY;

    public MoveableSprite(float pX, float pY, ITextureRegion pItexture){
        super(pX,pY,pItexture,ResourcesManager.getInstance().vbom);
        this.BirthX = pX;
        this.BirthY = pY;
    }

    public void record(){
        this.recordX = this.getX();
        this.recordY = this.getY();
        this.recordDir = this.moveDir;
    }

    public void InitReal(int moveDir,float moveDis,float moveSpeed){
        //得到起始点的方向距离和速度
        this.moveDir = moveDir;
        this.moveDis = moveDis;
        this.moveSpeed = moveSpeed;
        this.isRealMove = true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        //如果处于跟随状态
        if(isRealMove){
            // Direction 2 moves right and 4 moves left; any other value leaves the sprite still,
            // and the step ignores pSecondsElapsed. With BirthX 100, moveDis 50 and speed 3 it
            // steps right until X passes 150, then left until X drops below 100, overshooting each
            // bound by up to one step.
            switch (moveDir){
                case 2:
                    this.setPosition(this.getX()+moveSpeed,this.getY());
                    if(this.getX()>BirthX+moveDis){
                        moveDir = 4;
                    }
                    break;
                case 4:
                    this.setPosition(this.getX()-moveSpeed,this.getY());
                    if(this.getX()<BirthX){
                        moveDir = 2;
                    }
            }
        }
    }

    public float getRecordX()
    {
        return recordX;
    }

    public float getRecordY()
    {
        return recordY;
    }

    public int getRecordDir()
    {
        return recordDir;
    }

    public float getMoveSpeed()
    {
        return moveSpeed;
    }

    public float getMoveDis()
    {
        return moveDis;
    }
}
