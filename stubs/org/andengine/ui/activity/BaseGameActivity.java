// Stand-in for AndEngine's BaseGameActivity. It asks the game for its engine options, then, on the
// first resume, for its resources, scene and population in that order. It shows one plain View
// that stretches the camera over itself and takes the touches, and runs the engine's frames on the
// main looper while the activity is resumed. Nothing is drawn.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private static final long FRAME_MILLISECONDS = 16;

	protected Engine mEngine;
	private boolean mGameCreated;
	private long mLastFrameTime;
	private final Handler mFrameHandler = new Handler(Looper.getMainLooper());
	/**
	 * Frames run on the main thread, never alongside a touch; AndEngine updates on its own thread.
	 */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mFrameHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View renderView = new View(this);
		renderView.setOnTouchListener((pView, pMotionEvent) -> {
			final Camera camera = mEngine.getCamera();
			final float x = pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
			final float y = (pView.getHeight() - pMotionEvent.getY()) * camera.getHeight() / pView.getHeight();
			// Cancel becomes up here; AndEngine passes cancel on.
			final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : pMotionEvent.getActionMasked();
			mEngine.onTouchEvent(action, x, y);
			return true;
		});
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateResources(() -> onCreateScene(pScene -> {
				mEngine.setScene(pScene);
				onPopulateScene(pScene, () -> { });
			}));
		}
		onResumeGame();
		mLastFrameTime = SystemClock.uptimeMillis();
		mFrameHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mFrameHandler.removeCallbacks(mFrame);
		onPauseGame();
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
