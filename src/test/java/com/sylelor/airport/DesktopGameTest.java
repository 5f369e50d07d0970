package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;

public class DesktopGameTest {
	Game game;

	@After
	public void tearDown() {
		if (game != null) game.close();
	}

	@Test
	public void loadingEndsInTheMenuSceneWithAircraftOnTheGround() throws Exception {
		game = Game.load();
		assertTrue(V.assetsLoadedInRender);
		verify(Gdx.app).log("ANDROID TOAST", "Loading finished!");
		int onGround = 0;
		for (Aircraft aircraft : V.aircrafts) {
			if (aircraft.inUse && aircraft.onEarth) onGround++;
		}
		assertTrue(onGround > 0);
		assertFalse(V.playing);
	}

	void click(float worldX, float worldY) {
		int[] at = game.screen(worldX, worldY);
		game.game.touchDown(at[0], at[1], 0, 0);
		game.frames(1);
		game.game.touchUp(at[0], at[1], 0, 0);
		game.frames(1);
	}

	@Test
	public void adventureChooserLocksLevelsPastTheUnlockedOneAndAClickStartsALevel() throws Exception {
		game = Game.load();
		V.Level.maxUnlockedLevel = 1;
		game.game.keyUp(com.badlogic.gdx.Input.Keys.S);
		game.frames(10);
		HorizontalScroller scroller = game.game.levelsHorizontalScroller;
		assertEquals(9, scroller.items.size);
		assertTrue(((LevelChoiceItem) scroller.items.get(1)).enabled);
		assertFalse(((LevelChoiceItem) scroller.items.get(2)).enabled);

		com.badlogic.gdx.math.Rectangle first = scroller.items.get(0).getBoundingRectangle();
		click(first.x + first.width / 2, first.y + first.height / 2);
		assertTrue(game.runUntil(() -> V.playing, 30));
		assertEquals(0, V.Level.number);
	}

	@Test
	public void anAircraftFollowsItsPathToARunwayThatAcceptsItAndLands() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft aircraft = game.firstAircraftOnScene(20);
		assertEquals(4, aircraft.texture);
		V.scenarioManager.removeRemainingEvents();
		Runway runway = V.runways[0];
		assertTrue(runway.acceptedAircraftTypes.contains(4));
		float gold = V.Gold.get(), score = V.Level.score;

		game.drawPath(aircraft, runway);
		assertTrue(aircraft.clearedToLand);
		assertTrue(game.runUntil(() -> aircraft.landed, 120));
		assertTrue(V.Gold.get() > gold);
		assertTrue(V.Level.score > score);
	}

	@Test
	public void aircraftThatMeetCrashAndCostALife() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft first = game.firstAircraftOnScene(20);
		V.scenarioManager.removeRemainingEvents();
		V.Level.lifeCount = 3;
		Aircraft.push(4, 1f, 10f, V.EDGES.LEFT, false, false, false, 1f, 1f, 1f, "");
		Aircraft second = null;
		for (Aircraft aircraft : V.aircrafts) {
			if (aircraft.inUse && aircraft != first) second = aircraft;
		}
		second.aircraftSprite.setMiddlePosition(first.aircraftSprite.getMiddleX(), first.aircraftSprite.getMiddleY());
		final Aircraft other = second;
		assertTrue(game.runUntil(() -> first.collided && other.collided, 5));
		assertEquals(2, V.Level.lifeCount);
	}
}
