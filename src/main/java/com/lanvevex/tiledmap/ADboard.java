/*
 * A black rectangle holding a quit and a stay button that slides up and down between two resting
 * heights. init must be called once with the HUD, because it creates both texts and registers them
 * as the HUD's touch areas. show and hide both go through slideTo, which cancels any slide still
 * running and eases from the current y to the target.
 */
package com.lanvevex.tiledmap;

import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * The exit board: it waits below the screen, slides up into view when shown and asks whether to
 * quit the game or stay.
 */
public class ADboard extends Rectangle {
	private static final float SLIDE_SECONDS = 0.3f;

	public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbom) {
		super(pX, pY, pWidth, pHeight, vbom);
		setColor(Color.BLACK);
	}

	/** Writes the two choices on the board and registers them as touch areas of the HUD. */
	public void init(HUD hud) {
		VertexBufferObjectManager vbom = ResourcesManager.getInstance().vbom;
		// In the board's own coordinates; on a board 480 wide and 128 tall, QUIT sits at (144, 64)
		// and STAY at (336, 64), the points the menu tests tap.
		Text quit = new Text(getWidth() * 0.3f, getHeight() * 0.5f, ResourcesManager.getInstance().font, "QUIT", vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1, 1);
					ResourcesManager.getInstance().activity.finish();
				}
				// Every touch phase is consumed, but only the release acts.
				return true;
			}
		};
		Text stay = new Text(getWidth() * 0.7f, getHeight() * 0.5f, ResourcesManager.getInstance().font, "STAY", vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					SFXManager.playClick(1, 1);
					hide();
				}
				return true;
			}
		};
		attachChild(quit);
		attachChild(stay);
		hud.registerTouchArea(quit);
		hud.registerTouchArea(stay);
	}

	public void show() {
		// A centre y of half the height puts the bottom edge at y 0; hide's negative half height
		// puts the top edge at y 0, just out of view.
		slideTo(getHeight() * 0.5f);
	}

	public void hide() {
		slideTo(-getHeight() * 0.5f);
	}

	private void slideTo(float pY) {
		// Clearing first lets a hide started mid-show begin from the current y instead of running
		// two moves at once.
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(SLIDE_SECONDS, getX(), getY(), getX(), pY, EaseSineOut.getInstance()));
	}
}
