/*
 * Checks the event forms Post sends to the log server: program start and exit with their reasons,
 * one visit per settings screen, every field of a game event, and each TapJoy action reason.
 * clearServer empties the recorded forms before each test. awaitForm and formsSeen find forms by
 * event name and the value of one field. Reasons are fixed numbers: start 1 on create and 2 on
 * resume, exit 1 by the exit button, 2 by the game's Quit and 3 on pause.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** Post's events reach the stand-in log server over loopback from Robolectric's background tasks. */
public class PostTest extends AndroidTestBase {

	@Before
	public void clearServer() throws Exception {
		logServer().forms.clear();
	}

	@Test
	public void programStartedOnCreateAndOnResumeWithOneDeviceId() throws Exception {
		startMainActivity();
		Map<String, String> created = awaitForm("program_started", "start_reason", "1");
		Map<String, String> resumed = awaitForm("program_started", "start_reason", "2");
		// Both start forms carry the device id from Installation, and the resume's date is not
		// earlier than the create's.
		assertEquals(Installation.id(activity), created.get("device_id"));
		assertEquals(created.get("device_id"), resumed.get("device_id"));
		assertTrue(Long.parseLong(resumed.get("date")) >= Long.parseLong(created.get("date")));
	}

	@Test
	public void optionsVisitedOncePerSettingsScreen() throws Exception {
		startMainActivity();
		// Two full rounds through the settings screens; each of the four options types must still
		// be seen exactly once, so a repeat visit sends nothing.
		for (int visit = 0; visit < 2; visit++) {
			click(R.id.settingsButton);
			click(R.id.soundsButton);
			click(R.id.graphicButton);
			click(R.id.gameButton);
			click(R.id.settingsButton);
		}
		// Waiting for the exit form before counting gives the earlier sends time to arrive.
		click(R.id.exitButton);
		awaitForm("program_exited", "exit_reason", "1");
		for (int options = 1; options <= 4; options++) {
			assertEquals(1, formsSeen("options_visited", "options_type", "" + options));
		}
	}

	@Test
	public void programExitedByExitButtonQuitFromTheGameAndPause() throws Exception {
		startMainActivity();
		click(R.id.exitButton);
		awaitForm("program_exited", "exit_reason", "1");
		// Quit is the game's own request, not the exit button, so it carries reason 2.
		activity.gdxRequestHandler.Quit();
		idle();
		awaitForm("program_exited", "exit_reason", "2");
		controller.pause();
		awaitForm("program_exited", "exit_reason", "3");
	}

	@Test
	public void gameEventCarriesEveryServerDataField() throws Exception {
		startMainActivity();
		gameLoaded();
		// Every value is distinct, so a field filled from the wrong source would fail its check.
		V.sidebar.availableSkills = 3;
		V.sidebar.availableUpgrades = 2;
		V.Gold._set(1500f);
		V.Level.number = 4;
		V.Level.maxUnlockedLevel = 5;
		V.Level.manaPoints = 120f;
		V.Level.manaMaxPoints = 300f;
		V.Level.lifeCount = 1;
		V.ServerData.slowerTimeUsed = 2;
		// A lost life arrives as event_type 3.
		V.ServerData.postGameEvent(V.ServerData.LIFE_LOST_EVENT);
		idle();

		Map<String, String> event = awaitForm("game_event", "event_type", "3");
		// Float values are sent with no fraction: 1500f arrives as "1500".
		assertEquals("1500", event.get("gold"));
		assertEquals("4", event.get("level"));
		assertEquals("5", event.get("max_unlocked_level"));
		assertEquals("120", event.get("actual_mana"));
		assertEquals("300", event.get("max_mana"));
		assertEquals("3", event.get("available_skills"));
		assertEquals("2", event.get("upgrades_available"));
		assertEquals("1", event.get("lives_left"));
		assertEquals("2", event.get("slower_time_used"));
		// These fields are only checked for presence, not for their values.
		for (String field : new String[] {"gold_gathered", "remove_threats_used", "remove_aircrafts_used", "no_collisions_used", "stop_aircrafts_used", "average_fps", "device_id", "date"}) {
			assertNotNull(field, event.get(field));
		}
	}

	@Test
	public void tapJoyActionsCarryTheReasonOfEachRemoveAdsAction() throws Exception {
		startMainActivity();
		gameLoaded();
		com.tapjoy.TapjoyConnect tapjoy = com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
		GdxRequestHandler game = activity.gdxRequestHandler;

		// Opens the remove-ads screen and tries to hide ads with no points, then again after 30
		// points. The screen's own buttons come first, then the game's requests: two converts and
		// two gold requests.
		click(R.id.hideAdsButton);
		click(R.id.hideAdmobButton);
		tapjoy.awardTapPoints(30);
		idle();
		click(R.id.hideAdsButton);
		// Pressing the menu button twice closes and reopens the remove-ads screen, yet reason 1
		// must still be seen only once.
		click(R.id.hideAdsButton);
		click(R.id.hideAdmobButton);
		click(R.id.getMorePointsButton);
		click(R.id.showSpecialOfferButton);
		game.showGetMorePoints();
		game.showSpecialOffer();
		game.convertPointsToGold();
		idle();
		game.convertPointsToGold();
		idle();
		game.showGetMoreGold();
		game.showGetMoreGold();
		idle();
		click(R.id.exitButton);
		awaitForm("program_exited", "exit_reason", "1");

		// Each listed reason must appear exactly once, so a missing send or a repeated one fails.
		for (int reason : new int[] {1, 12, 11, 13, 31, 41, 42, 21, 23, 22, 2}) {
			assertEquals("action_reason " + reason, 1, formsSeen("tap_joy_action", "action_reason", "" + reason));
		}
		// the game asked for more points once itself, and once more through the convert it could not pay
		assertEquals(2, formsSeen("tap_joy_action", "action_reason", "32"));
	}
}
