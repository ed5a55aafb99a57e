/*
 * Geometry helpers for a 480×800 camera: distances, rounding, the angle between two points, and
 * converting a top-left-origin position to the engine's centre-based, bottom-up coordinates. The
 * methods are instance methods, so callers need a GameTools object.
 */
package com.lanvevex.base;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

//工具类
public class GameTools {
	
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
		
	//计算两点之间的距离
	public float DistanceFromOneToOne(float x1, float y1, float x2, float y2) {
		float number1 = (x1 - x2) * (x1 - x2);
		float number2 = (y1 - y2) * (y1 - y2);
		return (float)Math.sqrt(number1 + number2);
	}

	// 保留两个小数
	public float KeepTwoDecimals(float number) {
		// Rounds to the nearest hundredth: 3.14159 becomes 314.159, then 314, then 3.14.
		return (float) Math.round(number * 100) / 100;
	}

	/**
	 * 取得旋转角度
	 * 
	 * @param fromx
	 * @param fromy
	 * @param tox
	 * @param toy
	 * @return 角度值
	 */
	public float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1;
		float k2;
		float tan;
		float angle;
		float rotation;

		k1 = toy - fromy;
		k2 = tox - fromx;
		// When the points share an x, k2 is 0 and tan is infinite, so atan gives ±90°.
		tan = k1 / k2;
		angle = (float) Math.atan(tan);
		rotation = (float) Math.toDegrees(angle);

		// atan only covers -90° to 90°, so 180 is added when the target lies to the left: from
		// (0,0) to (-1,1), atan(-1) is -45°, which becomes 135°, and the method returns -135.
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		}

		return -rotation;
	}
	
	public float getDistance(Vector2 src, Vector2 des){
		  return (float)Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
	}
	
	public void TransferPosition(Entity entity){
		// An entity at (10,20) of size 100×50 moves to (60, 800-20-25=755).
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f, CAMERA_HEIGHT - entity.getY() - entity.getHeight() * 0.5f);
	}

}
