/*
 * Checks game rules against a loaded game and the shared V statics: a touch that picks a flying
 * aircraft over an idle one, headings as unit vectors, the angle between path lines, the
 * background crop in a wide window, text measured while hidden, and colour and text-scale
 * conversions. Tests that load a game keep it in the game field so tearDown closes it. The resize
 * test stubs Gdx.graphics right after Game.load, so it relies on Gdx.graphics being a Mockito mock
 * by then. The last test puts in its own mock and sets the screen height itself.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.intThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/** The rules that the game's jobs rest on: touches, paths, headings, the background crop and texts. */
public class GameRulesTest {
	/**
	 * Set only by tests that load a game; it stays null in the two tests that need none, and
	 * tearDown skips those.
	 */
	Game game;

	@After
	public void tearDown() {
		// Closing here rather than at each test's end frees the game even when an assertion fails
		// partway.
		if (game != null) game.close();
	}

	@Test
	public void aTouchOverAnIdleAircraftsSpriteSelectsTheFlyingOneBeneathWhoseEmptyPathDrawsNothing() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft flying = game.firstAircraftOnScene(20);
		// The last aircraft slot is taken as one the level has not put in use, which the next
		// assertion guards.
		Aircraft idle = V.aircrafts[V.aircrafts.length - 1];
		assertFalse(idle.inUse);
		float x = flying.aircraftSprite.getMiddleX(), y = flying.aircraftSprite.getMiddleY();
		// Puts a 0.4 by 0.4 box centred on the flying aircraft's middle, so both sprites lie under
		// the same touch point.
		idle.aircraftSprite.setBounds(x - 0.2f, y - 0.2f, 0.4f, 0.4f);

		// The world point is turned into screen pixels so touchDown gets the coordinates a real
		// finger would send.
		int[] at = game.screen(x, y);
		game.game.touchDown(at[0], at[1], 0, 0);
		// One frame lets the game handle the queued touch before its state is read.
		game.frames(1);
		assertTrue(flying.renderPath);
		// If setVertices is never called with a negative offset, drawing the chosen aircraft's
		// empty path never indexes before the mesh start.
		verify(flying.meshPath, never()).setVertices(any(float[].class), intThat(offset -> offset < 0), anyInt());
	}

	@Test
	public void headingsOnTheAxesPointAlongThem() throws Exception {
		game = Game.load();
		Aircraft aircraft = V.aircrafts[0];
		// Reached by reflection with access checks turned off; each call fills headingVector from
		// a heading in degrees.
		Method setHeading = Aircraft.class.getDeclaredMethod("setHeading", float.class);
		setHeading.setAccessible(true);
		// Each row is heading, expected x, expected y: 90 points along +x, 180 along -y and 270
		// along -x, so degrees run clockwise from +y like a compass.
		float[][] expected = {{90, 1, 0}, {180, 0, -1}, {270, -1, 0}};
		for (float[] heading : expected) {
			setHeading.invoke(aircraft, heading[0]);
			// The 0.0001 tolerance absorbs float rounding at these exact angles.
			assertEquals(heading[1], aircraft.headingVector.x, 0.0001f);
			assertEquals(heading[2], aircraft.headingVector.y, 0.0001f);
		}
	}

	@Test
	public void perpendicularPathSegmentsMakeARightAngle() {
		LineEquation ab = LineEquation.GetLineFromPoints(new LineEquation(), new Vector3(0, 0, 0), new Vector3(1, 0, 0));
		LineEquation bc = LineEquation.GetLineFromPoints(new LineEquation(), new Vector3(1, 0, 0), new Vector3(1, 1, 0));
		// A horizontal segment and a vertical one that meet at (1,0) must give exactly 90 degrees,
		// with zero tolerance.
		assertEquals(90f, ab.GetAngleBetweenLines(bc, new Vector3(1, 1, 0)), 0f);
	}

	@Test
	public void aWindowWiderThanTheBackgroundShowsAPartOfItWhereTheRunwaysAreMapped() throws Exception {
		game = Game.load();
		// A 1280 by 540 window, about 2.37 to 1, is the wide case the test is named for.
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(540);
		game.game.resize(1280, 540);
		// The background is loaded after the resize, so its crop is built for the new window size.
		V.background.newBackground((byte) 4);

		TextureRegion crop = V.backgroundTextureRegion;
		// The crop must stay inside the image file's pixel bounds on every side.
		assertTrue(crop.getRegionX() >= 0 && crop.getRegionY() >= 0);
		assertTrue(crop.getRegionX() + crop.getRegionWidth() <= Background.BACKGROUND_FILE_WIDTH);
		assertTrue(crop.getRegionY() + crop.getRegionHeight() <= Background.BACKGROUND_FILE_HEIGHT);
		// the crop's corners are the drawn background's corners
		MySprite drawn = V.backgroundSprite;
		assertEquals(drawn.getX(), V.background.ToWorldX(crop.getRegionX()), 0.01f);
		// Texture rows grow downward while world y grows upward, so the crop's top row maps to the
		// sprite's top edge and its bottom row to the sprite's y.
		assertEquals(drawn.getY() + drawn.getHeight(), V.background.ToWorldY(crop.getRegionY()), 0.01f);
		assertEquals(drawn.getY(), V.background.ToWorldY(crop.getRegionY() + crop.getRegionHeight()), 0.01f);
	}

	@Test
	public void aTextChangedWhileHiddenIsMeasuredForWhenItShows() throws Exception {
		game = Game.load();
		// Built against the shared batch that Game.load prepares, at the best size found for the
		// font constant.
		MyText text = new MyText(Misc.getBestFontSize(Misc.FONT_CALIBRI), V.batch);
		text.visible = false;
		// The text is set while hidden; the positive size checked below shows it was measured
		// anyway, so showing it later needs no second setText.
		text.setText("Shown later");
		text.visible = true;
		assertTrue(text.width > 0 && text.height > 0);
	}

	@Test
	public void packedColoursAndTextScalesConvertBack() throws Exception {
		// The colour is packed into one float and unpacked into a fresh Color. In libGDX's packing
		// each channel keeps 8 bits and alpha loses its lowest bit, so 1 comes back near 0.996,
		// inside the 0.01 tolerance.
		Color color = Misc.toColorFromFloatBits(new Color(), new Color(1f, 0.5f, 0.2f, 1f).toFloatBits());
		assertEquals(1f, color.r, 0.01f);
		assertEquals(0.5f, color.g, 0.01f);
		assertEquals(0.2f, color.b, 0.01f);
		assertEquals(1f, color.a, 0.01f);

		// A fresh mock fixes the screen height at exactly 480 for this check.
		Gdx.graphics = mock(com.badlogic.gdx.Graphics.class);
		when(Gdx.graphics.getHeight()).thenReturn(480);
		MyBitmapFont font = mock(MyBitmapFont.class);
		// Line height is the only font value stubbed, 24 px per line.
		when(font.getLineHeight()).thenReturn(24f);
		// 20 lines of a 24 px font fill a 480 px screen at its natural size
		assertEquals(1f, Misc.getScaleForText(20, font), 0.0001f);
	}
}
