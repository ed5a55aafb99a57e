/*
 * Connects the AndEngine lifecycle to the game's managers and gives the rest of the code hooks for
 * ads and saving. The engine calls for options, resources, scene and population in that order: the
 * resources step sets up ResourcesManager and loads the saved stats into GameData before any scene
 * exists, and population starts a timer that swaps the splash for the menu after two seconds. The
 * ad methods post their work to the UI thread because they touch Android views. A message whose
 * what is 1, sent to the data handler, starts a background save of GameData's stats.
 */
package com.machinememoryp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvevex.base.GameData;
import com.lanvevex.base.Stats;
import com.lanvevex.base.StatsTask;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;

import adnetwork.AdView;
import adnetwork.InterstitialAd;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.CropResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: a 480x800 portrait camera, the splash, then the menu; the back key goes to
 * the current scene, and music follows the activity's pauses and resumes.
 */
public class GameActivity extends BaseGameActivity {
	public static final boolean DEBUG = false;
	private static final float SPLASH_SECONDS = 2f;

	public static CropResolutionPolicy cropResolutionPolicy;

	/**
	 * Kept as a ShakeCamera, not a plain Camera, so its shake method stays reachable; the same
	 * instance goes to ResourcesManager.
	 */
	private ShakeCamera camera;
	AdView bannerAdView;
	InterstitialAd interstitialAd;

	/** Message 1: a level result was stored, so the stats are saved. */
	public Handler data = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(final Message msg) {
			// Any other what value is ignored; since the handler runs on the main looper, the save
			// task is always started from the main thread, whatever thread sent the message.
			if (msg.what == 1) {
				savePreferences();
			}
		}
	};

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		cropResolutionPolicy = new CropResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, cropResolutionPolicy, camera);
		// The engine creates its music and sound managers only when these flags are set.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		bannerAdView = new AdView(this);
		// The banner is laid over the game view at the top, full width.
		addContentView(bannerAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		interstitialAd = new InterstitialAd();
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		// Runs before any scene is built; a missing or unreadable file gives empty stats instead
		// of an error.
		GameData.sStats = Stats.loadObject(this);
		// Called only to create the singleton now, during resource loading.
		SFXManager.getInstance();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removes the spent timer from the engine's update handlers.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
				// The splash resources are unloaded only after the menu scene has been created.
				ResourcesManager.getInstance().unloadSplashScreen();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Every back press is consumed and handed to the current scene, so the back key never
			// closes the activity itself; quitting is up to the scenes.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Music resumes after the engine does, and in onPauseGame it pauses after the engine.
		SFXManager.resumeMusic();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		SFXManager.pauseMusic();
	}

	public void showBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAdView.setVisibility(View.GONE);
			}
		});
	}

	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.load();
			}
		});
	}

	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no ad has loaded, nothing is shown and nothing is queued for later.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/** Saves the stats in the background. */
	public void savePreferences() {
		// Hands the shared GameData.sStats object and this activity to StatsTask.
		new StatsTask().execute(GameData.sStats, this);
	}
}
