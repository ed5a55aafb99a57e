/*
 * Frame update handler that, when built, caches the shared engine, vertex buffer manager and
 * camera from the resource singleton and initialises the line and moving-entity manager
 * singletons; each frame it passes the elapsed seconds only to the line manager.
 */
package com.lanvevex.GameWorld;

import com.lanvevex.GameWorld.EndPanel.MoveEntitiesManager;
import com.lanvevex.GameWorld.Line.LineManager;
import com.lanvevex.manager.ResourcesManager;
import com.machinememoryp.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameWorld implements IUpdateHandler{
	
	protected ResourcesManager resourceManager;

	protected Engine engine;

	protected VertexBufferObjectManager vbom;

	protected ShakeCamera camera;
	private  LineManager lineManager;
	private MoveEntitiesManager moveEntitiesManager;

	public GameWorld(){

		   resourceManager = ResourcesManager.getInstance();
		   engine = resourceManager.engine;
		   vbom = resourceManager.vbom;
		   camera = resourceManager.camera;
		   lineManager=LineManager.getInstance();
		   lineManager.Init();
		   moveEntitiesManager = MoveEntitiesManager.getInstance();
		   moveEntitiesManager.Init();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// The line manager is the only collaborator advanced here; the moving-entity manager is
		// initialised in the constructor but not updated by this handler.
		if(lineManager!=null){
			lineManager.Update(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		
	}

}
