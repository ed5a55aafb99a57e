/*
 * Checks with the stub ad classes that the banner shows on the menu, is hidden by the play tap and
 * shows again after two more taps. It also checks that winning level four shows the interstitial
 * exactly once.
 */
package com.machinememoryp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanvevex.base.GameData;
import com.lanvevex.scene.PlayGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void theMenuAndALevelShowTheBannerAndPlayHidesIt() {
		final GameActivity activity = PlayGame.startAtMenu();
		assertEquals(View.VISIBLE, activity.bannerAdView.getVisibility());
		PlayGame.tap(activity, 240, 304);
		assertEquals(View.GONE, activity.bannerAdView.getVisibility());
		PlayGame.tap(activity, 137, 545);
		PlayGame.tap(activity, 135, 585);
		assertEquals(View.VISIBLE, activity.bannerAdView.getVisibility());
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void winningTheFourthLevelShowsTheInterstitial() {
		final GameActivity activity = PlayGame.startAtMenu();
		// With the level set to 4, the drag below has to win the fourth level, which the check for
		// level 5 confirms before the ad count is read.
		GameData.getInstance().setCurrentlevel(4);
		PlayGame.tap(activity, 240, 304);
		PlayGame.tap(activity, 137, 545);
		PlayGame.tap(activity, 135, 480);
		PlayGame.drag(activity, 240, 100, 240, 150, 70, 150, 70, 650, 240, 650, 240, 700);
		PlayGame.waitSeconds(2);
		assertEquals(5, GameData.getInstance().getCurrentLevel());
		// The stub InterstitialAd counts each show() call, so this means exactly one show.
		assertEquals(1, activity.interstitialAd.getShowCount());
	}
}
