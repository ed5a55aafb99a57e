/*
 * One straight segment of a drawn curve, using the shared curve texture at zero size. It is
 * anchored and rotated about the middle of its left edge, so setting width and rotation stretches
 * it out from the birth point. setEndPoint completes the segment: it stores the end, builds a
 * physics line body when Registry.isCurBody is set, records the time and adds the sprite to the
 * scene's line list.
 */
package com.lanvevex.GameWorld.Line;

import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class CurveLineSprite extends Sprite {
	private float birthX,birthY,endX,endY,birthTime;//记时
	public CurveLineSprite(float px, float py) {
		super(px, py,0,0, ResourcesManager.getInstance().Curive800Region,ResourcesManager.getInstance().vbom);
		this.setAnchorCenter(0, 0.5f);
		this.setRotationCenter(0, 0.5f);
		
		birthTime=0;
	}
	
	/**
	 * 生成线的起点
	 * @param bx 线起点x坐标
	 * @param by 线起点y坐标
	 */
	public void setBirthPoint(float bx,float by)
	{
		birthX=bx;
		birthY=by;
	}
	
	/**
		 * 生成线的终点
		 * @param ex 线终点x坐标
		 * @param ey 线终点y坐标
		 * @param time 线生成时间
		 */
	public void setEndPoint(float ex,float ey,float time)
	{
		endX=ex;
		endY=ey;
		if(Registry.isCurBody){
		 // The body spans the stored birth and end points and uses LineManager's curFixtureDef;
		 // the returned body is not kept.
		 PhysicsFactory.createLineBody(Registry.sPhysicsWorld, this.getBirthX(), this.getBirthY(),this.getEndX(), this.getEndY(),LineManager.getInstance().curFixtureDef);
		}
		birthTime=time;
		// Each call adds the sprite again, so calling setEndPoint twice on one sprite lists it
		// twice.
		Registry.sGameScene.mLines.add(this);//将新线添加至对象列表中
	}
	//getter函数
	
	public float getBirthX()
	{
		return birthX;
		
	}
	public float getBirthY()
	{
		return birthY;
		
	}
	public float getEndX()
	{
		return endX;
		
	}
	public float getEndY()
	{
		return endY;
		
	}
	public float getBirthTime()
	{
		return birthTime;
		
	}
	
}
