/*
 * Drives MainActivity's Android menus under Robolectric: the first-start news dialog, the tutorial
 * question asked before a game mode starts, the settings screens and their saved values, the help
 * screens' intents, the back key and the exit button. Each test starts the activity, clicks views
 * by id and reads visibility, dialogs and started intents through Robolectric shadows. Settings
 * tests overwrite the shared V statics and then call Settings.load, so a value kept only in memory
 * fails them. Effects on the game side are read through gameFlag by field name.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityMenuTest extends AndroidTestBase {

	@Test
	public void startShowsTheMenuAndTheNewsOnlyOnTheFirstStart() throws Exception {
		// a new process: News has not looked for its marker file yet
		java.lang.reflect.Field showNews = News.class.getDeclaredField("showNews");
		// showNews is static, so it is set with a null target; otherwise it keeps whatever value
		// an earlier test in the same run left.
		showNews.setAccessible(true);
		showNews.set(null, true);
		startMainActivity();
		// All five main menu buttons must be visible right after start.
		for (int id : new int[] {R.id.startGameButton, R.id.settingsButton, R.id.helpButton, R.id.hideAdsButton, R.id.exitButton}) {
			assertTrue(visible(id));
		}
		AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(news);
		assertTrue(news.isShowing());
		assertEquals("Get rid of ads!", shadowOf(news).getTitle().toString());
		news.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

		// A full pause, stop and destroy, then a new start. The latest dialog is still the same
		// object, so no second news dialog was built.
		controller.pause().stop().destroy();
		startMainActivity();
		assertSame(news, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Clears earlier dialogs first, so a null result means this start asked nothing; then picks
	 * adventure or survival from the game chooser.
	 */
	private AlertDialog openTutorialQuestion(boolean adventure) {
		ShadowAlertDialog.reset();
		click(R.id.startGameButton);
		click(adventure ? R.id.adventureButton : R.id.survivalButton);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void tutorialQuestionYesOpensTheHelpGallery() throws Exception {
		startMainActivity();
		gameCreated();
		// Any count above zero lets the question show; the zero case has its own test.
		V.alertTutorialShowRemaining = 3;
		AlertDialog question = openTutorialQuestion(true);
		assertEquals("Tutorial", shadowOf(question).getTitle().toString());
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// Yes sets the count straight to 0 and opens the help gallery instead of a level; the
		// reload shows that the 0 was saved.
		assertEquals(0, V.alertTutorialShowRemaining);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpGalleryActivity.class.getName(), started.getComponent().getClassName());
		Settings.load();
		assertEquals(0, V.alertTutorialShowRemaining);
		assertEquals(false, gameFlag("androidStartLevelFlag"));
	}

	@Test
	public void tutorialQuestionNoCountsDownAndOpensTheChooser() throws Exception {
		startMainActivity();
		gameCreated();
		V.alertTutorialShowRemaining = 2;
		openTutorialQuestion(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		// No lowers the count by one, 2 to 1, and asks for a level in mode 2 with the menu hidden.
		// Survival was picked here, and adventure gives mode 1 in the zero-count test.
		assertEquals(1, V.alertTutorialShowRemaining);
		assertEquals(true, gameFlag("androidStartLevelFlag"));
		assertEquals(2, gameFlag("androidStartLevelMode"));
		assertFalse(visible(R.id.mainLayout));
		// Writing 5 into memory before the load proves that the 1 came from the saved settings.
		V.alertTutorialShowRemaining = 5;
		Settings.load();
		assertEquals(1, V.alertTutorialShowRemaining);
	}

	@Test
	public void noTutorialQuestionOnceTheCountIsZero() throws Exception {
		startMainActivity();
		gameCreated();
		V.alertTutorialShowRemaining = 0;
		// With a count of 0 no dialog is built at all, and the level request goes out at once.
		assertNull(openTutorialQuestion(true));
		assertEquals(true, gameFlag("androidStartLevelFlag"));
		assertEquals(1, gameFlag("androidStartLevelMode"));
		assertFalse(visible(R.id.mainLayout));
	}

	@Test
	public void settingsScreensSaveTheirValuesAndShowThemAgain() throws Exception {
		startMainActivity();
		gameCreated();
		click(R.id.settingsButton);
		click(R.id.soundsButton);
		((CheckBox) activity.findViewById(R.id.musicCheckBox)).setChecked(false);
		SeekBar sounds = activity.findViewById(R.id.soundsSeekBar);
		sounds.setProgress(40);
		// setProgress alone does not fire the stop-tracking callback under Robolectric, so the
		// test calls it as a released finger would.
		shadowOf(sounds).getOnSeekBarChangeListener().onStopTrackingTouch(sounds);
		click(R.id.graphicButton);
		((CheckBox) activity.findViewById(R.id.transparentScrollingCheckBox)).setChecked(true);
		click(R.id.gameButton);
		((CheckBox) activity.findViewById(R.id.fastFromStartCheckBox)).setChecked(true);

		// V is reinitialised before the load, so the values asserted next come from Settings.load
		// and not from memory left by the clicks.
		V.initStatics();
		Settings.load();
		assertFalse(V.Sounds.musicEnabled);
		// Progress 40 is stored as level 0.4.
		assertEquals(0.4f, V.Sounds.soundsLevel, 0.001f);
		assertTrue(V.transparentScrolling);
		assertTrue(V.fastFromStartEnabled);

		// Reopening the screens shows that the controls take their state back from V.
		click(R.id.soundsButton);
		assertFalse(((CheckBox) activity.findViewById(R.id.musicCheckBox)).isChecked());
		assertEquals(40, ((SeekBar) activity.findViewById(R.id.soundsSeekBar)).getProgress());
		click(R.id.graphicButton);
		assertTrue(((CheckBox) activity.findViewById(R.id.transparentScrollingCheckBox)).isChecked());
	}

	@Test
	public void seekBarReleasedAtZeroUnticksItsBox() throws Exception {
		startMainActivity();
		gameCreated();
		V.Sounds.musicEnabled = true;
		click(R.id.settingsButton);
		click(R.id.soundsButton);
		SeekBar music = activity.findViewById(R.id.musicSeekBar);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(music).getOnSeekBarChangeListener();
		// Start, move to 0 and release, as a drag would. On release at 0 the music is turned off,
		// its level becomes 0 and its box is unticked.
		listener.onStartTrackingTouch(music);
		music.setProgress(0);
		listener.onStopTrackingTouch(music);

		assertFalse(V.Sounds.musicEnabled);
		assertEquals(0f, V.Sounds.musicLevel, 0f);
		assertFalse(((CheckBox) activity.findViewById(R.id.musicCheckBox)).isChecked());
		// Set true again so the load can prove that the disabled state was saved.
		V.Sounds.musicEnabled = true;
		Settings.load();
		assertFalse(V.Sounds.musicEnabled);
	}

	@Test
	public void helpOpensTheGalleryTheContactMailAndTheCreditsLink() throws Exception {
		startMainActivity();
		click(R.id.helpButton);
		click(R.id.helpGalleryButton);
		assertEquals(HelpGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		click(R.id.contactButton);
		ListView contacts = activity.findViewById(R.id.contactListView);
		// populateItems has Robolectric build the list rows, so counts and item clicks work.
		shadowOf(contacts).populateItems();
		assertEquals(2, contacts.getCount());
		// Item 1 is the mail entry: it starts a chooser that wraps an ACTION_SEND intent with the
		// address and subject filled in.
		assertTrue(shadowOf(contacts).performItemClick(1));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Ideas and feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		click(R.id.creditsButton);
		// Credits replaces the contact list in the layout, so that view is gone.
		assertNull(activity.findViewById(R.id.contactListView));
		ListView credits = activity.findViewById(R.id.creditsListView);
		shadowOf(credits).populateItems();
		assertTrue(shadowOf(credits).performItemClick(0));
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://libgdx.com/", link.getDataString());
	}

	/**
	 * Sends a full back press, down then up, and returns whether the activity consumed the down
	 * event.
	 */
	private boolean back() {
		boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		return consumed;
	}

	@Test
	public void backClosesTheSubMenuThenTheMenuThenGoesToTheSystem() throws Exception {
		startMainActivity();
		click(R.id.helpButton);
		click(R.id.creditsButton);
		assertTrue(visible(R.id.linearLayout3));

		// The first back closes the credits sub-menu and leaves the help menu; the second closes
		// that menu; the third goes to the default handling, which finishes the activity.
		assertTrue(back());
		assertFalse(visible(R.id.linearLayout3));
		assertTrue(visible(R.id.linearLayout2));
		assertTrue(back());
		assertFalse(visible(R.id.linearLayout2));
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuButtonPressedTwiceClosesItsMenu() throws Exception {
		startMainActivity();
		click(R.id.settingsButton);
		assertTrue(visible(R.id.soundsButton));
		// A second click on the same button hides its menu as GONE, not INVISIBLE.
		click(R.id.settingsButton);
		assertFalse(visible(R.id.linearLayout2));
		assertEquals(View.GONE, activity.findViewById(R.id.linearLayout2).getVisibility());
	}

	@Test
	public void exitSetsTheGameQuitFlag() throws Exception {
		startMainActivity();
		click(R.id.exitButton);
		// Exit is checked only through the game's quit flag.
		assertEquals(true, gameFlag("androidQuitFlag"));
	}
}
