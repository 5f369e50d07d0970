/*
 * Starts the help gallery and upgrades activities under Robolectric and checks what they show: the
 * gallery's image count, last image and hint toast, the upgrade rows and the toast on a tap, and
 * how the upgrades background bitmap is cut for a wide screen. The gallery is built from the
 * intent the main menu actually sent, so the path from the help button is tested as well.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class OtherActivitiesTest extends AndroidTestBase {

	@Test
	public void helpGalleryStartedFromTheMenuShowsItsNineImages() {
		startMainActivity();
		click(R.id.helpButton);
		click(R.id.helpGalleryButton);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Built from the recorded intent, so any extras the menu put in it reach the gallery.
		HelpGalleryActivity gallery = Robolectric.buildActivity(HelpGalleryActivity.class, started).setup().get();

		Gallery view = gallery.findViewById(R.id.gallery);
		assertEquals(9, view.getAdapter().getCount());
		// Position 8 is the ninth and last image, built with no recycled view.
		ImageView last = (ImageView) view.getAdapter().getView(8, null, view);
		assertEquals(R.drawable.skille_tutorial_9, shadowOf(last.getDrawable()).getCreatedFromResId());
		assertEquals("Slide finger horizontally for next help screen.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradesListShowsEveryUpgradeAndATapShowsItsTitle() {
		V.transparentScrolling = false;
		UpgradesActivity upgrades = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
		ListView list = upgrades.getListView();
		shadowOf(list).populateItems();
		// Ten rows. Row 0, Slower time, is timed and shows "6 s"; row 8, Lives, is counted and
		// shows a plain "3", so the duration type sets the unit.
		assertEquals(10, list.getAdapter().getCount());

		// Row fields are found by view tag, so the tags must match the row layout.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Slower time", ((TextView) first.findViewWithTag("title")).getText().toString());
		assertEquals("Duration", ((TextView) first.findViewWithTag("durationType")).getText().toString());
		assertEquals("6 s", ((TextView) first.findViewWithTag("duration")).getText().toString());
		assertEquals("50 MP", ((TextView) first.findViewWithTag("manaCost")).getText().toString());
		assertEquals("300 gold", ((TextView) first.findViewWithTag("upgradeCost")).getText().toString());
		assertNotNull(((ImageView) first.findViewWithTag("icon")).getDrawable());
		View lives = list.getAdapter().getView(8, null, list);
		assertEquals("Count", ((TextView) lives.findViewWithTag("durationType")).getText().toString());
		assertEquals("3", ((TextView) lives.findViewWithTag("duration")).getText().toString());

		// Tapping row 8 shows that row's title as a toast.
		assertTrue(shadowOf(list).performItemClick(8));
		assertEquals("Lives", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w1000dp-h400dp-land-xhdpi")
	public void upgradesBackgroundIsCutToAScreenWiderAndTallerThanTheImage() {
		UpgradesActivity upgrades = Robolectric.buildActivity(UpgradesActivity.class).setup().get();
		android.graphics.Bitmap background = ((android.graphics.drawable.BitmapDrawable) upgrades.getListView().getBackground()).getBitmap();
		// the 2000 x 800 px screen's shape, the image's full width
		assertEquals(Background.BACKGROUND_FILE_WIDTH, background.getWidth());
		// Height is width × 800 / 2000 in integer maths, so 0.4 of the image width.
		assertEquals(Background.BACKGROUND_FILE_WIDTH * 800 / 2000, background.getHeight());
	}
}
