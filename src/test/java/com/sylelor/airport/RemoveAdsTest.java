/*
 * Checks hiding ads with TapJoy points, from the menu's remove-ads screen and from the game's
 * requests. It covers the points label and offers, a spend that disables the buttons while it
 * runs, the hide date saved and checked on a cold start, toasts, menu, back and quit requests,
 * banner visibility across pause and resume, and converting points to gold. A hide costs 20 points
 * and lasts 30 days, as the label and the 29- and 31-day cases show. Ad state lives in the static
 * V.TapJoyValues, so tests compare it with what Settings.load reads back.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Remove ads, points and the game's requests, through the TapJoy and AdWhirl stand-ins. */
public class RemoveAdsTest extends AndroidTestBase {
	/**
	 * One day in milliseconds, 86,400,000, for hide dates counted back from now.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	TapjoyConnect tapjoy() {
		return TapjoyConnect.getTapjoyConnectInstance();
	}

	/**
	 * Idles after the award so its callbacks reach the activity before the next step.
	 */
	void award(int points) {
		tapjoy().awardTapPoints(points);
		idle();
	}

	/**
	 * Returns R.id.hideAdmobButton, the hide button inside the remove-ads screen, not the main
	 * menu's hideAdsButton.
	 */
	Button hideAdsButton() {
		return activity.findViewById(R.id.hideAdmobButton);
	}

	@Test
	public void removeAdsScreenShowsPointsOffersAndTheSpecialOffer() {
		startMainActivity();
		award(7);
		click(R.id.hideAdsButton);
		assertEquals("Your points: 7", ((TextView) activity.findViewById(R.id.points)).getText().toString());
		assertEquals("Hide ads for 30 days for 20 points", hideAdsButton().getText().toString());

		click(R.id.getMorePointsButton);
		// Each request for offers raises offersShown by one.
		assertEquals(1, tapjoy().offersShown);
		click(R.id.showSpecialOfferButton);
		assertEquals("No featured app to display.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hideAdsWithTooFewPointsShowsTheOffers() {
		startMainActivity();
		// 19 points, one short of the 20 a hide costs, so offers open and the ads stay visible.
		award(19);
		click(R.id.hideAdsButton);
		click(R.id.hideAdmobButton);
		assertEquals("You don't have enough points, here you can get more for free.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, tapjoy().offersShown);
		assertTrue(V.TapJoyValues.adMobVisible);
	}

	@Test
	public void hideAdsSpendsThePointsAndHidesTheBannerWithItsDateSaved() {
		startMainActivity();
		award(25);
		click(R.id.hideAdsButton);
		hideAdsButton().performClick();
		// the stand-in answers the spend after the runnable that disables the buttons
		while (hideAdsButton().isEnabled() && !shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertFalse(hideAdsButton().isEnabled());
		idle();

		// Once the spend is answered the button is enabled again, and 25 minus 20 leaves 5 points.
		assertTrue(hideAdsButton().isEnabled());
		assertEquals("Your points: 5", ((TextView) activity.findViewById(R.id.points)).getText().toString());
		assertEquals("Congratulations, your ads are hidden now!", ShadowToast.getTextOfLatestToast());
		assertFalse(V.TapJoyValues.adMobVisible);
		assertEquals(View.INVISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		long hidden = V.TapJoyValues.adMobHideDate;
		// The hide date is now, within one minute.
		assertTrue(System.currentTimeMillis() - hidden < 60000);
		// Reset in memory so the load shows that both values were saved.
		V.TapJoyValues.adMobVisible = true;
		V.TapJoyValues.adMobHideDate = 0;
		Settings.load();
		assertFalse(V.TapJoyValues.adMobVisible);
		assertEquals(hidden, V.TapJoyValues.adMobHideDate);
	}

	@Test
	public void aFailedSpendEnablesTheButtonsAgainWithTheError() {
		startMainActivity();
		award(20);
		click(R.id.hideAdsButton);
		// The 20 points are spent directly with a mock notifier, so the screen's callbacks do not
		// hear of it. The hide click then fails with an error and the button comes back enabled.
		tapjoy().spendTapPoints(20, mock(TapjoySpendPointsNotifier.class));
		idle();
		click(R.id.hideAdmobButton);

		assertTrue(hideAdsButton().isEnabled());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Following error occured: "));
		assertTrue(V.TapJoyValues.adMobVisible);
	}

	/** Hidden ads saved, then a new process: V as a cold start has it, then MainActivity starts. */
	void coldStartWithAdsHiddenSince(long hideDate) {
		startMainActivity();
		V.TapJoyValues.adMobVisible = false;
		V.TapJoyValues.adMobHideDate = hideDate;
		Settings.save();
		controller.pause().stop().destroy();
		// Set back to a fresh process's values, so whatever the new start shows comes from the
		// saved file.
		V.TapJoyValues.adMobVisible = true;
		V.TapJoyValues.adMobHideDate = 0;
		startMainActivity();
	}

	@Test
	public void adsComeBackOnceTheHiddenTimeIsOver() {
		// 31 days ago is past the 30-day hide, so the ads return, and the reload shows that the
		// visible state was saved too.
		coldStartWithAdsHiddenSince(System.currentTimeMillis() - 31 * DAY);
		assertTrue(V.TapJoyValues.adMobVisible);
		assertTrue(activity.tapJoyUtil.adMobVisible);
		assertEquals(View.VISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		Settings.load();
		assertTrue(V.TapJoyValues.adMobVisible);
	}

	@Test
	public void adsStayHiddenBeforeTheHiddenTimeIsOver() {
		// 29 days is still inside the 30, so the ads stay hidden.
		coldStartWithAdsHiddenSince(System.currentTimeMillis() - 29 * DAY);
		assertFalse(V.TapJoyValues.adMobVisible);
		assertFalse(activity.tapJoyUtil.adMobVisible);
		assertEquals(View.INVISIBLE, activity.pausableAdWhirlLayout.getVisibility());
	}

	@Test
	public void earnedPointsAreToldInAToast() {
		startMainActivity();
		award(5);
		assertEquals("You just earned 5 points.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastsMenuBackAndQuitRequestedByTheGame() throws Exception {
		startMainActivity();
		GdxRequestHandler game = activity.gdxRequestHandler;
		// ShowToast gives a long toast and ShowShortToast a short one.
		game.ShowToast("long");
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		game.ShowShortToast("short");
		idle();
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

		// The main layout is hidden first, so each request must show it again; GoBack also sets
		// androidGoBackFlag.
		activity.findViewById(R.id.mainLayout).setVisibility(View.GONE);
		game.showAndroidMenu();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
		activity.findViewById(R.id.mainLayout).setVisibility(View.GONE);
		game.GoBack();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mainLayout).getVisibility());
		assertEquals(true, gameFlag("androidGoBackFlag"));

		// Quit moves the task to the back instead of finishing it, and it saves settings: 6 comes
		// back after being zeroed in memory.
		V.Level.maxUnlockedLevel = 6;
		game.Quit();
		idle();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		V.Level.maxUnlockedLevel = 0;
		Settings.load();
		assertEquals(6, V.Level.maxUnlockedLevel);
	}

	@Test
	public void adsAndTheTapJoyBannerShownAndHiddenByTheGame() {
		startMainActivity();
		V.TapJoyValues.adMobVisible = true;
		GdxRequestHandler game = activity.gdxRequestHandler;
		game.hideAdsInstant();
		idle();
		assertEquals(View.INVISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		game.showAdsInstant();
		idle();
		assertEquals(View.VISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		// Pause hides the banner and resume shows it again while adMobVisible is true; with it
		// false, showAdsInstant leaves the banner hidden.
		controller.pause();
		assertEquals(View.INVISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		controller.resume();
		idle();
		assertEquals(View.VISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		V.TapJoyValues.adMobVisible = false;
		game.showAdsInstant();
		idle();
		assertEquals(View.INVISIBLE, activity.pausableAdWhirlLayout.getVisibility());
		V.TapJoyValues.adMobVisible = true;

		game.hideTapJoy();
		idle();
		assertEquals(View.INVISIBLE, activity.tapJoyLayout.getVisibility());
		game.showTapJoy();
		idle();
		assertEquals(View.VISIBLE, activity.tapJoyLayout.getVisibility());
		// Exactly one child is in the TapJoy layout after the show.
		assertEquals(1, activity.tapJoyLayout.getChildCount());
	}

	@Test
	public void pointsSpentAndConvertedToGoldForTheGame() throws Exception {
		startMainActivity();
		gameLoaded();
		GdxRequestHandler game = activity.gdxRequestHandler;

		// With no points the convert is refused and offers open.
		game.convertPointsToGold();
		idle();
		assertEquals("You don't have enough points, here you can get more for free.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, tapjoy().offersShown);

		award(15);
		// Reading the balance through the activity's callbacks gives it the 15 points.
		tapjoy().getTapPoints(activity.tapJoyCallbacks);
		idle();
		V.Gold._set(0f);
		V.pause.convertPointsEnabled = false;
		game.convertPointsToGold();
		idle();
		// The convert turns 10 points into 10000 gold, leaves 5 of the 15 and enables the pause
		// screen's convert control.
		assertEquals(10000f, V.Gold.get(), 0f);
		assertTrue(V.pause.convertPointsEnabled);
		assertEquals(5, V.TapJoyValues.pointsTotal);

		// Spending 5 leaves 0.
		game.spendPoints(5);
		idle();
		assertEquals(0, V.TapJoyValues.pointsTotal);
		game.showGetMorePoints();
		idle();
		assertEquals(2, tapjoy().offersShown);
		game.showSpecialOffer();
		idle();
		assertEquals("No featured app to display.", ShadowToast.getTextOfLatestToast());
	}
}
