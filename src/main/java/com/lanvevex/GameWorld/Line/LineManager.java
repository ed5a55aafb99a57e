/*
 * Singleton that turns a touch drag into a chain of pooled straight segments approximating a
 * curve, and periodically destroys queued physics bodies. Init must run after Registry.sGameScene
 * is set, because the pool attaches new sprites to that scene. createCurive starts a segment on
 * down, closes it and opens the next one on each accepted move, and closes the last one on up.
 * Update adds up frame time and, every two seconds, schedules removal of the bodies in
 * mNeedToCleanBody.
 */
package com.lanvevex.GameWorld.Line;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;

import java.util.ArrayList;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class LineManager implements ILineManager {

	private static final LineManager INSTANCE = new LineManager();
	public CurveLinePool curveLinePool;//线对象池
	/**
	 * Set to 0 on down and after each new segment, and gates segment creation during moves.
	 */
	private float cBupdateTime;//切换距画线间隔
	public CurveLineSprite currentCurve;
	public ArrayList<Body> mNeedToCleanBody;
	public FixtureDef lineFixtureDef;
	public FixtureDef curFixtureDef;

	public static LineManager getInstance() {
		return INSTANCE;
	}

	@Override
	public void Init() {
		mNeedToCleanBody = new ArrayList<Body>();
		curveLinePool = new CurveLinePool(ResourcesManager.getInstance().activity, Registry.sGameScene);// 创建对象池
		// Arguments are density, elasticity, friction and sensor flag: straight lines bounce 0.85
		// with friction 0.5, and curve segments use 1 and 1.
		lineFixtureDef=PhysicsFactory.createFixtureDef(1.0f, 0.85f, 0.5f, false);
		curFixtureDef=PhysicsFactory.createFixtureDef(1.0f, 1f, 1f, false);//设置默认线的摩擦力弹性参数
	}

	@Override
	public void Update(float pSecondsElapsed) {
	    cleantime+=pSecondsElapsed;
		if(cleantime>=2) {
			    cleanBodys();
				cleantime=0;
			}
	}
	

	/**
	 * Seconds since the last clean; when it reaches 2 it is reset to 0, not reduced by 2.
	 */
	public float cleantime;

	@Override
	public boolean createLine(TouchEvent touchEvent) {
		return false;
	}

	@Override
	public boolean createCurive(TouchEvent touchEvent) {
		// 创建曲线
		if (touchEvent.isActionDown()) {
			CurveLineSprite curve = this.curveLinePool.ObtainSprite(
					touchEvent.getX(), touchEvent.getY());
			curve.setBirthPoint(touchEvent.getX(), touchEvent.getY());
			curve.setRotationCenter(0, 0.5f);
			curve.setAnchorCenter(0, 0.5f);
			currentCurve = curve;// 建立当前线图
			cBupdateTime = 0;// 清空更新时间
		}

		if (touchEvent.isActionMove() && this.currentCurve != null) {
			// Each move adds 0.02 and the test is against 0.02, so after the reset every move
			// passes, and segment length depends on how often moves arrive, not on elapsed time.
			cBupdateTime += 0.02f;
			if (cBupdateTime >= 0.02f) {
				// 刷新线图形状
				currentCurve
						.setWidth(MathUtils.distance(currentCurve.getBirthX(),
								currentCurve.getBirthY(), touchEvent.getX(),
								touchEvent.getY()) + 2);
				currentCurve.setHeight(12f);
				// Rotation is 360 minus the atan2 angle in degrees: dragging from (100,100) to
				// (100,150) gives atan2(50,0)=90°, so rotation is 270.
				currentCurve.setRotation(360 -
				MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY()
						- currentCurve.getBirthY(), touchEvent.getX()
						- currentCurve.getBirthX())));
				// 建立当前线终点
				currentCurve.setEndPoint(touchEvent.getX(), touchEvent.getY(),Registry.sGameScene.recordTime);
				// 新建线图
				CurveLineSprite curve = this.curveLinePool.ObtainSprite(
						touchEvent.getX(), touchEvent.getY());
				curve.setBirthPoint(touchEvent.getX(), touchEvent.getY());
				curve.setRotationCenter(0, 0.5f);
				curve.setAnchorCenter(0, 0.5f);
				currentCurve = curve;
				cBupdateTime = 0;// 清空更新时间
			}
		}

		// Needs a current segment left by an earlier down.
		if (touchEvent.isActionUp()) {
			// 刷新线图形状
			currentCurve.setWidth(MathUtils.distance(currentCurve.getBirthX(),
					currentCurve.getBirthY(), touchEvent.getX(),
					touchEvent.getY()));
			currentCurve.setHeight(12f);
			currentCurve.setRotation(360 -
			MathUtils.radToDeg(MathUtils.atan2(touchEvent.getY()
					- currentCurve.getBirthY(), touchEvent.getX()
					- currentCurve.getBirthX())));
			// 建立当前线终点
			currentCurve.setEndPoint(touchEvent.getX(), touchEvent.getY(),Registry.sGameScene.recordTime);
			// With no current segment, moves are ignored until the next down starts a stroke.
			currentCurve = null;
		}
		return true;
	}
	
	public void cleanBodys(){
		// The destruction runs in a runnable on the engine's update thread, and the list is
		// cleared there after the loop rather than by the caller.
		ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {		
				for(Body body : mNeedToCleanBody){
					Registry.sPhysicsWorld.destroyBody(body);
				}
				mNeedToCleanBody.clear();
			}
			}); 

	}
}
