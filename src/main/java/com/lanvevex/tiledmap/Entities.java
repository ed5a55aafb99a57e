package com.lanvevex.tiledmap;

import com.lanvevex.GameWorld.EndPanel.BlockSprite;
import com.lanvevex.GameWorld.EndPanel.EndPanelSprite;
import com.lanvevex.GameWorld.EndPanel.MoveEntitiesManager;
import com.lanvevex.GameWorld.EndPanel.MoveableSprite;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.scene.GameScene;
import com.machinememoryp.activity.GameActivity;

import java.util.HashMap;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Builds each map object as its game object, at the centre of the object's rectangle with the
 * map's y (downward) turned to the camera's (upward).
 * Types: "move" the ball, "endPanel" the goal, "moveable" a moving block with "dir" (2 right, 4
 * left), "dis" and "speed"; a block image's name (box1, box2, box7, circle, t) is a static block
 * with that image and shape.
 */
public class Entities {

	public static void addEntity(GameActivity activity, GameScene scene, float x, float y, float width, float height, String type, float mapWidth, float mapHeight, HashMap<String, String> props) {
		ResourcesManager resources = ResourcesManager.getInstance();
		float centerX = x + width * 0.5f;
		// Map y runs downward. With mapHeight 800, an object at y 100 and 50 high has its centre
		// 125 from the top, so 800 - 125 = 675.
		float centerY = mapHeight - (y + height * 0.5f);

		// A type matching none of these branches adds nothing.
		if ("move".equals(type)) {
			MoveEntitiesManager.getInstance().createMoveEntity(centerX, centerY, resources.PlayerMoveTiled);
		} else if ("endPanel".equals(type)) {
			Registry.endEntity = new EndPanelSprite(centerX, centerY, resources.EndPanelTiled);
			scene.zeroLayer.attachChild(Registry.endEntity);
		} else if ("moveable".equals(type)) {
			MoveableSprite move = new MoveableSprite(centerX, centerY, resources.removeBlockRegion);
			// A moveable object needs all of dir, dis and speed, or parsing throws.
			move.InitReal(Integer.parseInt(props.get("dir")), Float.parseFloat(props.get("dis")), Float.parseFloat(props.get("speed")));
			scene.mMapMoves.add(move);
			scene.zeroLayer.attachChild(move);
		} else if (blockRegion(type) != null) {
			BlockSprite block = new BlockSprite(centerX, centerY, blockRegion(type));
			HashMap<String, String> userData = new HashMap<String, String>();
			userData.put("type", "block");
			// The type must also name a shape loaded into the shape library. The user data tags
			// the body as a block.
			resources.physicsEditorShapeLibrary.createBody(type, block, Registry.sPhysicsWorld, GameScene.STATIC_FIXTURE_DEF).setUserData(userData);
			scene.mMapEntities.add(block);
			scene.zeroLayer.attachChild(block);
		}
	}

	/**
	 * image must not be null, since a switch on a null string throws.
	 */
	private static ITextureRegion blockRegion(String image) {
		ResourcesManager resources = ResourcesManager.getInstance();
		switch (image) {
		case "box1":
			return resources.bigboxBlockRegion;
		case "box2":
			return resources.longBlockRegion;
		case "box7":
			return resources.rboxBlockRegion;
		case "circle":
			return resources.CircleBlockRegion;
		case "t":
			return resources.TriangleRegion;
		default:
			return null;
		}
	}
}
