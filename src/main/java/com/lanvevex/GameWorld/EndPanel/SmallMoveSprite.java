/*
 * Copy of a MoveableSprite, using its texture and starting at its position, that replays its
 * patrol from the state last saved by record(). setBegin copies the recorded position, direction
 * and distance and picks a sped-up speed, then the update loop runs the same left/right patrol
 * until setStop.
 */
package com.lanvevex.GameWorld.EndPanel;

import android.util.Log;

import com.lanvevex.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;

public class SmallMoveSprite extends Sprite
{
    //记录起始点的方向距离和速度
    private int moveDir;
    private float moveDis;
    private float moveSpeed;
    private float Times;

    //用于标记是否需要使用
    private boolean isBegin = false;

    //自己所关联的MoveableSprite
    private MoveableSprite linkedMoveAble;
    /**
     * Taken from the linked sprite's X when this copy is built, so the patrol bounds match the
     * linked sprite's only if it had not moved yet.
     */
    private float BirthX;
    private float BirthY;

    public SmallMoveSprite(MoveableSprite moveableSprite){
        super(moveableSprite.getX(),moveableSprite.getY(),moveableSprite.getTextureRegion(),ResourcesManager.getInstance().vbom);
        linkedMoveAble = moveableSprite;
        this.BirthX = moveableSprite.getX();
        this.BirthY = moveableSprite.getY();
    }

    //根据record转向时的信息初始化自己的移动参数
    public void setBegin(float time){
        this.Times = time;
        //记录位置转向方向，是由此时的速度和自己关联的实际MoveableSprite和这段时间的秒数得出
        if(time == 0.15f){
            this.moveSpeed = linkedMoveAble.getMoveSpeed() * 6.67f;
        }
        if(time == 0.35f){
            this.moveSpeed = linkedMoveAble.getMoveSpeed() * 2.86f;
        }
        if(time == 0.75f){
            this.moveSpeed = linkedMoveAble.getMoveSpeed() * 1.33f;
        }
        // Verbose log of the chosen speed.
        Log.v("Sam",String.valueOf(moveSpeed));
        this.moveDis = linkedMoveAble.getMoveDis();
        this.setPosition(linkedMoveAble.getRecordX(),linkedMoveAble.getRecordY());
        this.moveDir = linkedMoveAble.getRecordDir();

        this.isBegin = true;
    }

    //停止
    public void setStop(){
        this.isBegin = false;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        if(isBegin){
            // Same rule as MoveableSprite: 2 moves right, 4 moves left, each step is moveSpeed
            // pixels per update.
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
}
