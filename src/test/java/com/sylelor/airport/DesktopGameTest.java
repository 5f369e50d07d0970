/*
 * Plays the desktop build frame by frame through the Game harness and checks whole flows. These
 * cover loading into the menu scene, choosing and starting levels, landing an aircraft,
 * collisions, the pause and upgrades screens, skills, saved progress and scripted events. Each
 * test makes a fresh Game, which installs engine doubles and desktop files in a temporary folder,
 * and tearDown closes it. Game state lives in static fields of V and related classes, so tests set
 * those fields to arrange a case and read them to check the outcome.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;

public class DesktopGameTest {
	/**
	 * Null until a test makes one; tearDown then has nothing to close.
	 */
	Game game;

	@After
	public void tearDown() {
		// Closing releases the mocked constructions that the Game's install registered for this
		// test.
		if (game != null) game.close();
	}

	@Test
	public void loadingEndsInTheMenuSceneWithAircraftOnTheGround() throws Exception {
		game = Game.load();
		assertTrue(V.assetsLoadedInRender);
		// Toasts from the desktop handler end up in Gdx.app.log, which is a mock, so verify can
		// see them.
		verify(Gdx.app).log("ANDROID TOAST", "Loading finished!");
		int onGround = 0;
		for (Aircraft aircraft : V.aircrafts) {
			if (aircraft.inUse && aircraft.onEarth) onGround++;
		}
		assertTrue(onGround > 0);
		assertFalse(V.playing);
	}

	@Test
	public void adventureChooserLocksLevelsPastTheUnlockedOneAndAClickStartsALevel() throws Exception {
		game = Game.load();
		// With only levels up to 1 unlocked, item 1 must be enabled and item 2 locked.
		V.Level.maxUnlockedLevel = 1;
		game.game.keyUp(com.badlogic.gdx.Input.Keys.S);
		game.frames(10);
		HorizontalScroller scroller = game.game.levelsHorizontalScroller;
		assertEquals(9, scroller.items.size);
		assertTrue(((LevelChoiceItem) scroller.items.get(1)).enabled);
		assertFalse(((LevelChoiceItem) scroller.items.get(2)).enabled);
		LevelChoiceItem first = (LevelChoiceItem) scroller.items.get(0);
		// The first item's description text must fit inside its bounding rectangle.
		assertTrue(first.descriptionText.width <= first.boundingRectangle.width);
		// hidden and shown again, an item keeps its state and its place
		float x = first.getX();
		scroller.setRenderAllowed(false);
		scroller.setRenderAllowed(true);
		assertTrue(first.enabled);
		assertEquals(x, first.getX(), 0f);

		game.click(scroller.items.get(0).getBoundingRectangle());
		assertTrue(game.runUntil(() -> V.playing, 30));
		assertEquals(0, V.Level.number);
		verify(Gdx.app).log(org.mockito.ArgumentMatchers.eq("GAME EVENT"), org.mockito.ArgumentMatchers.startsWith("eventType: 1, gold: "));

		// The other list's first item must be SURVIVAL_FIRST_LEVEL, and the list must hold 4
		// items.
		game.game.keyUp(com.badlogic.gdx.Input.Keys.A);
		game.frames(10);
		assertEquals(4, scroller.items.size);
		assertEquals(Levels.SURVIVAL_FIRST_LEVEL, ((LevelChoiceItem) scroller.items.get(0)).levelNumber);
	}

	@Test
	public void anAircraftFollowsItsPathToARunwayThatAcceptsItAndLands() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft aircraft = game.firstAircraftOnScene(20);
		// Level 0 sends type 4 first, which runway 0 must accept.
		assertEquals(4, aircraft.texture);
		// With no further events, no other aircraft arrive and interfere.
		V.scenarioManager.removeRemainingEvents();
		Runway runway = V.runways[0];
		assertTrue(runway.acceptedAircraftTypes.contains(4));
		// the same approach clears the accepted type only
		com.badlogic.gdx.math.Vector3 axis = new com.badlogic.gdx.math.Vector3(runway.endPoint).sub(runway.beginPoint).nor();
		// far and near lie 0.2 and 0.05 world units before the begin point on the runway axis, so
		// the approach heads straight down the runway.
		com.badlogic.gdx.math.Vector3 far = new com.badlogic.gdx.math.Vector3(runway.beginPoint).sub(axis.x * 0.2f, axis.y * 0.2f, 0);
		com.badlogic.gdx.math.Vector3 near = new com.badlogic.gdx.math.Vector3(runway.beginPoint).sub(axis.x * 0.05f, axis.y * 0.05f, 0);
		assertTrue(runway.ClearanceToLand(far, near, 4));
		assertFalse(runway.ClearanceToLand(far, near, 8));
		// Taken before landing, so the asserts below can show that landing pays out.
		float gold = V.Gold.get(), score = V.Level.score;

		game.drawPath(aircraft, runway);
		assertTrue(aircraft.clearedToLand);
		assertTrue(game.runUntil(() -> aircraft.landed, 120));
		assertTrue(V.Gold.get() > gold);
		assertTrue(V.Level.score > score);
		// the landed aircraft fades out and frees its slot
		assertTrue(game.runUntil(() -> !aircraft.inUse, 20));
		assertFalse(Float.isNaN(aircraft.aircraftSprite.getX()));
	}

	@Test
	public void goingBackWhileLoadingWaitsForTheMenuScene() throws Exception {
		game = new Game();
		game.start();
		game.handler.GoBack();
		game.frames(20);
		assertTrue(V.assetsLoadedInRender);
		assertFalse(V.playing);
	}

	@Test
	public void aLevelRunsItsOwnScenarioWhateverTheLastLevelLeft() throws Exception {
		game = Game.load();
		game.startLevel(1);
		assertTrue(game.runUntil(() -> V.scenarioManager.lifeCountWasSet, 30));
		assertEquals(5f, V.scenarioManager.maxAircraftsLevel, 0f);
		game.startLevel(0);
		// Level 0 leaves the cap as NaN, so starting it must clear the 5 that level 1 set.
		assertTrue(Float.isNaN(V.scenarioManager.maxAircraftsLevel));

		// lost a second before the next aircraft is due, which then waits in vain
		assertTrue(game.runUntil(() -> V.Level.timeFromBeginning > 7.5f, 30));
		// No lives left ends the level, while the scenario is left holding a current event that
		// can never run.
		V.Level.lifeCount = 0;
		assertTrue(game.runUntil(() -> Game.field(V.scenarioManager, "currentEvent") != null, 2));
		// Level 1 must still reach its own life setting and cap despite the event left over.
		game.startLevel(1);
		assertTrue(game.runUntil(() -> V.scenarioManager.lifeCountWasSet, 30));
		assertEquals(5f, V.scenarioManager.maxAircraftsLevel, 0f);
	}

	@Test
	public void anEventInsertedWhileAnAircraftWaitsForASlotComesRightAfterIt() throws Exception {
		game = Game.load();
		game.startLevel(0);
		assertTrue(game.runUntil(() -> V.Level.timeFromBeginning > 7.5f, 30));
		// no aircraft can be pushed, as when every slot is taken
		Aircraft.blockPushing = true;
		// Within 3 seconds an aircraft event becomes current and stalls on the blocked push.
		assertTrue(game.runUntil(() -> Game.field(V.scenarioManager, "currentEvent") != null, 3));
		V.scenarioManager.insertMessage(0, "Inserted message");
		Aircraft.blockPushing = false;
		// Once pushing is unblocked, 5 frames are enough for the stalled event and then the
		// inserted message to run.
		game.frames(5);
		verify(Gdx.app).log("ANDROID TOAST", "Inserted message");
	}

	@Test
	public void aircraftThatMeetCrashAndCostALife() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft first = game.firstAircraftOnScene(20);
		V.scenarioManager.removeRemainingEvents();
		V.Level.lifeCount = 3;
		// A second aircraft of type 4 is pushed, then moved onto the first one's centre so they
		// overlap at once.
		Aircraft.push(4, 1f, 10f, V.EDGES.LEFT, false, false, false, 1f, 1f, 1f, "");
		Aircraft second = null;
		for (Aircraft aircraft : V.aircrafts) {
			if (aircraft.inUse && aircraft != first) second = aircraft;
		}
		second.aircraftSprite.setMiddlePosition(first.aircraftSprite.getMiddleX(), first.aircraftSprite.getMiddleY());
		final Aircraft other = second;
		assertTrue(game.runUntil(() -> first.collided && other.collided, 5));
		// One crash between two aircraft costs one life: 3 becomes 2.
		assertEquals(2, V.Level.lifeCount);
	}

	@Test
	public void progressAndSettingsSavedOnPauseComeBackAtTheNextStart() throws Exception {
		game = Game.load();
		V.Level.maxUnlockedLevel = 5;
		V.Sounds.musicLevel = 0.3f;
		// pause() saves progress and settings to the temporary external storage.
		game.game.pause();

		// A new MainGDX over the same files must read them back.
		game.create();
		game.frames(20);
		assertEquals(5, V.Level.maxUnlockedLevel);
		verify(V.Sounds.music).setVolume(0.3f);
	}

	@Test
	public void theFasterButtonSpeedsTheAircraftUp() throws Exception {
		game = Game.load();
		game.startLevel(0);
		Aircraft aircraft = game.firstAircraftOnScene(20);
		float speed = aircraft.linearVelocityBase;
		game.click(V.sidebar.fasterTouchRectangle);
		assertTrue(aircraft.linearVelocityBase > speed);
		// A second press turns the boost off and restores the base speed, within 0.0001.
		game.click(V.sidebar.fasterTouchRectangle);
		assertEquals(speed, aircraft.linearVelocityBase, 0.0001f);
	}

	@Test
	public void pauseResumesGoesBackAndQuits() throws Exception {
		game = Game.load();
		game.startLevel(0);
		game.click(V.sidebar.pauseTouchRectangle);
		game.frames(30);
		assertTrue(Pause.active);
		game.click(Game.rectangle(V.pause, "resumeTouchRectangle"));
		game.frames(30);
		assertFalse(Pause.active);

		game.click(V.sidebar.pauseTouchRectangle);
		game.frames(30);
		game.click(Game.rectangle(V.pause, "quitTouchRectangle"));
		// Gdx.app is a mock, so exit changes nothing and the same pause screen still offers its
		// back button.
		verify(Gdx.app).exit();

		game.click(Game.rectangle(V.pause, "backTouchRectangle"));
		game.frames(5);
		assertFalse(V.playing);
		assertFalse(Pause.active);
	}

	@Test
	public void passingALevelUnlocksTheNextOneWhichTheNextLevelButtonStarts() throws Exception {
		game = Game.load();
		// With nothing unlocked yet, passing level 0 must raise the value to 1.
		V.Level.maxUnlockedLevel = 0;
		game.startLevel(0);
		Aircraft aircraft = game.firstAircraftOnScene(20);
		V.scenarioManager.removeRemainingEvents();
		game.drawPath(aircraft, V.runways[0]);
		// The only aircraft lands and no events remain, so the level ends.
		assertTrue(game.runUntil(() -> V.Level.levelOver, 200));
		assertTrue(V.Level.passed);
		assertEquals(1, V.Level.maxUnlockedLevel);

		assertTrue(game.runUntil(() -> V.pause.gameOverMode, 5));
		// Frames for the game-over pause screen to show before its button is clicked.
		game.frames(30);
		game.click(Game.rectangle(V.pause, "nextLevelTouchRectangle"));
		assertTrue(game.runUntil(() -> V.playing && V.Level.number == 1, 30));
	}

	private Aircraft startSkillsLevel() {
		// Level 3 must have slower time available; mana is filled to the maximum, and one frame
		// lets the game take it in.
		game.startLevel(3);
		Aircraft aircraft = game.firstAircraftOnScene(40);
		V.scenarioManager.removeRemainingEvents();
		assertTrue(Upgrades.slowerTimeEnabled);
		V.Level.addManaPoints(V.Level.manaMaxPoints);
		game.frames(1);
		return aircraft;
	}

	@Test
	public void aSkillUsedOnASelectionTakesItsManaCostPerAircraft() throws Exception {
		game = Game.load();
		Aircraft aircraft = startSkillsLevel();
		float mana = V.Level.manaPoints;
		game.click(V.sidebar.clockTouchRectangle);
		game.frames(15);
		float x = aircraft.aircraftSprite.getMiddleX(), y = aircraft.aircraftSprite.getMiddleY();
		// Two taps 0.3 world units down-left and up-right of the aircraft, each held 4 frames,
		// make the selection around it.
		game.tap(x - 0.3f, y - 0.3f, 4);
		game.tap(x + 0.3f, y + 0.3f, 4);
		game.frames(30);

		int slowed = 0;
		for (Aircraft each : V.aircrafts) {
			if (each.inUse && each.slowerAircraft) slowed++;
		}
		assertTrue(aircraft.slowerAircraft);
		// Mana drops by the cost once per slowed aircraft; with 2 slowed and cost c, it falls by
		// 2c.
		assertEquals(mana - slowed * Upgrades.slowerTimeManaCost, V.Level.manaPoints, 0.01f);
	}

	@Test
	public void aSkillDoubleTappedActsOnTheWholeScreen() throws Exception {
		game = Game.load();
		Aircraft aircraft = startSkillsLevel();
		float mana = V.Level.manaPoints;
		game.frames(15);
		game.click(V.sidebar.clockTouchRectangle);
		// Two clicks in a row make the double tap that uses the skill on the whole screen, with no
		// selection.
		game.click(V.sidebar.clockTouchRectangle);
		game.frames(30);

		assertTrue(aircraft.slowerAircraft);
		assertTrue(V.Level.manaPoints < mana);
	}

	/** Opens the pause screen's upgrades panel and the detailed page of a skill from its general list. */
	private Skill openUpgrade(String title) {
		game.click(V.sidebar.pauseTouchRectangle);
		game.frames(30);
		game.click(Game.rectangle(V.pause, "upgradesTouchRectangle"));
		game.frames(60);
		for (IHorizontalScrollerItem item : V.upgrades.horizontalScrollerGeneral.items) {
			// Each general page keeps its skills in a private items array, read by reflection.
			for (Object general : (com.badlogic.gdx.utils.Array<?>) Game.field(item, "items")) {
				if (((Skill) general).title.equals(title)) game.click(((Skill) general).getBoundingRectangle());
			}
		}
		game.frames(60);
		// Clicking a skill must switch the panel to the detailed list, where the returned copy of
		// the skill lives.
		assertEquals(Upgrades.MODE_DETAILED_LIST, V.upgrades.mode);
		for (IHorizontalScrollerItem detailed : V.upgrades.horizontalScrollerDetailed.items) {
			if (((Skill) detailed).title.equals(title)) return (Skill) detailed;
		}
		throw new AssertionError(title);
	}

	@Test
	public void theUpgradesPanelBuysAnUpgradeWithGold() throws Exception {
		game = Game.load();
		game.startLevel(3);
		// Enough gold for any price this test pays.
		V.Gold._set(100000f);
		int level = Upgrades.slowerTimeDurationLevel;
		Skill detailed = openUpgrade("Slower time");
		game.click(detailed.durationUpgradeButton.touchRectangle);
		assertEquals(level + 1, Upgrades.slowerTimeDurationLevel);
		// Gold drops by the price of the new level; from level 0 that is the price of level 1.
		assertEquals(100000f - Upgrades.slowerTimeDurationGoldCalculate(level + 1), V.Gold.get(), 0.01f);
	}

	@Test
	public void livesBoughtAndSoldLeaveLivesAndGoldAsTheyWere() throws Exception {
		game = Game.load();
		V.Gold._set(20000f);
		game.startLevel(5);
		// Waits until the level has set its own lives, so that setting cannot overwrite the bought
		// life.
		assertTrue(game.runUntil(() -> V.scenarioManager.lifeCountWasSet, 30));
		int lives = V.Level.lifeCount;
		Skill skill = openUpgrade("Lives");
		game.click(skill.passiveUpgradeButton.touchRectangle);
		assertEquals(lives + 1, V.Level.lifeCount);
		game.click(skill.passiveDowngradeButton.touchRectangle);
		assertEquals(lives, V.Level.lifeCount);
		// Selling the life back refunds its full price, so gold ends at 20000 again.
		assertEquals(20000f, V.Gold.get(), 0.01f);
	}

	@Test
	public void theTapJoyButtonsOfThePauseReachTheDesktopHandler() throws Exception {
		game = Game.load();
		game.startLevel(0);
		game.click(V.sidebar.pauseTouchRectangle);
		game.frames(30);
		game.click(Game.rectangle(V.pause, "tapJoyTouchRectangle"));
		game.frames(30);
		// Even with zero points, the desktop handler's convert adds 1000 gold.
		V.TapJoyValues.pointsTotal = 0;
		float gold = V.Gold.get();
		game.click(Game.rectangle(V.pause, "tapJoyConvertTouchRectangle"));
		assertEquals(gold + 1000f, V.Gold.get(), 0.01f);
		verify(Gdx.app).log("ANDROID SHORT TOAST", "Please wait...");
	}

	/**
	 * Only aircraft in use count; unused slots may still hold old flags.
	 */
	private boolean anyAircraft(java.util.function.Predicate<Aircraft> condition) {
		for (Aircraft aircraft : V.aircrafts) {
			if (aircraft.inUse && condition.test(aircraft)) return true;
		}
		return false;
	}

	@Test
	public void theScriptBringsMessagesStormsFireDrunkPilotsAndVips() throws Exception {
		game = Game.load();
		game.startLevel(1);
		// A condition that never holds makes runUntil simply play 2 seconds of the level.
		game.runUntil(() -> false, 2);
		verify(Gdx.app).log("ANDROID TOAST", "Now you have new types of aircrafts to guide!");
		game.startLevel(4);
		assertTrue(game.runUntil(() -> V.clouds.storm, 200));
		game.startLevel(5);
		assertTrue(game.runUntil(() -> anyAircraft(aircraft -> aircraft.fireOnBoard), 200));
		game.startLevel(6);
		// 99 lives keep the level going until the scripted VIP appears.
		V.Level.lifeCount = 99;
		assertTrue(game.runUntil(() -> anyAircraft(aircraft -> aircraft.vip), 200));
		game.startLevel(7);
		V.Level.lifeCount = 99;
		assertTrue(game.runUntil(() -> anyAircraft(aircraft -> aircraft.drunk), 200));
	}
}
