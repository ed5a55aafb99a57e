/*
 * Static global state shared across the game: the current scene, world, physics world, moving and
 * end entities, plus flags. isCurBody decides whether finished curve segments get physics bodies
 * in CurveLineSprite.setEndPoint. Nothing here resets these fields.
 */
package com.lanvevex.base;

import com.lanvevex.GameWorld.EndPanel.EndPanelSprite;
import com.lanvevex.GameWorld.EndPanel.MoveEntity;
import com.lanvevex.GameWorld.GameWorld;
import com.lanvevex.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public final class Registry {
    public static boolean GUI_DEBUG = false;

    public static GameScene sGameScene;
    public static GameWorld sGameWorld;
    public static PhysicsWorld sPhysicsWorld;
    public static MoveEntity currentMoveEntity;
    public static EndPanelSprite endEntity;
    
    public static boolean isMove = false;
    public static boolean isCurBody = false;
    public static boolean isEdited = false;
    public static boolean isWin = false;
    
}
