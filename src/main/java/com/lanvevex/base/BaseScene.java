/*
 * Base for the game's scenes. The constructor copies the engine, activity, vertex-buffer manager
 * and camera from the ResourcesManager singleton, then calls createScene. createScene runs inside
 * this super constructor, before a subclass's own field initializers, so it can rely only on these
 * inherited fields. Subclasses also supply back-key handling, their scene type and disposal.
 */
package com.lanvevex.base;

import android.app.Activity;

import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SceneManager;
import com.machinememoryp.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;
    
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    
    public BaseScene()
    {
    	// ResourcesManager must be filled in before any scene is built, because these fields are
    	// copied once here.
    	resourcesManager = ResourcesManager.getInstance();
        engine = resourcesManager.engine;
        activity = resourcesManager.activity;
        vbom = resourcesManager.vbom;
        camera = resourcesManager.camera;
        createScene();
    }

    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();
    
    public abstract void onBackKeyPressed();
    
    public abstract SceneManager.SceneType getSceneType();
    
    public abstract void disposeScene();
}
