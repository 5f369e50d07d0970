/*
 * Keeps the game's shared mutable state in static fields and nested static classes: the aircraft
 * and runway arrays, rendering objects, option flags, tuning constants, gold, level progress,
 * sounds, the ad area, frame-rate averaging, a game-event snapshot and a touch debug log.
 * initStatics has to run first, because it creates the asset manager, the random source, the
 * scratch vectors used by AdMobValues.setRect and the scenario manager, and it resets level and
 * sound settings. Gold and mana changes call into V.upgrades and V.sidebar, so those must be
 * assigned before gold or mana is changed. Game events are built by filling ServerData from Gold,
 * Level, sidebar and FPSAverage and then handing off to requestHandler.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Locale;
import java.util.Random;

public class V {
	
	/**
	 * Compile-time constant, so code under an if on it is dropped by the compiler while it is
	 * false.
	 */
	public final static boolean DEBUG = false;
	
	public class Debugging {
		public final static boolean LineDrawing = true;
		public final static boolean ScenarioManager = false;
		public final static boolean Handicap = false;
	}
	
	// TON OF GLOBAL VARIABLES (all put in V.X, to have it in mind)
	public static Aircraft[] aircrafts;
	
	// Basic aircraft images.
	public static TextureRegion[] aircraftRegions;
	
	// Grayscale aircraft images.
	public static TextureRegion[] aircraftGreyscaleRegions;
	
	// All aircraft images, all grayscale images..
	public static Texture aircraftsTexture;
	
	public static Clouds clouds;

	public static Runway[] runways;
	
	public static Background background;
	
	public static MySprite backgroundSprite;
	public static TextureRegion backgroundTextureRegion;
	public static Texture backgroundTexture;

	public static Rectangle mapBoundingRectangle;
	public static SpriteBatch batch;
	public static OrthographicCamera camera;
	public static OrthographicCamera cameraText;
	public static boolean textCameraMode = false;

	public static float deltaTime = 0.0f;

	public static float deltaTimePause = 0.0f;

	public static long startTime, endTime;

	public static boolean playing;

	public static Random random;

	public static boolean dragAircrafts;

	public static boolean drawControlPoints;

	public static boolean sleepInRender;

	public static boolean cloudsEnabled;

	public static boolean renderObjectsBeneathPause;

	public static boolean transparentScrolling;

	public static boolean fastFromStartEnabled;

	/**
	 * Set to 3 by initStatics.
	 */
	public static byte alertTutorialShowRemaining;

	public static FPSLogger fpsLogger;

	// if converting points has enough points.
	public static boolean convertPointsEnoughPoints;

	public static Sidebar sidebar;

	public static Pause pause;

	public static Upgrades upgrades;
	
	public static int moneyCollected;
	public static int moneySpent;
	/**
	 * The balance is private and changes only through add, sub and _set. add and a successful sub
	 * each refresh V.upgrades afterwards, so V.upgrades must be non-null before any gold is earned
	 * or spent.
	 */
	public static class Gold {
		private static float value;
		
		public static float get() {
			return value;
		}
		
		// please use it only for debugging
		public static void _set(float value) {
			Gold.value = value;
		}
		
		public static void add(float amount) {
			if (amount >= 0f)
				value += amount;
			else
				throw new RuntimeException("You cannot add negative amount of gold!");
			
			V.upgrades.refresh();
		}
		/**
		 * Returns false and leaves the balance as it is when there is not enough gold. For
		 * example, with 50 gold, sub(80) returns false and keeps 50, while sub(50) returns true
		 * and leaves 0. A negative amount throws instead of returning.
		 */
		public static boolean sub(float amount) {
			if (amount >= 0f) {
				if (value >= amount) {
					value -= amount;
					V.upgrades.refresh();
					return true;
				}
				else {
					return false;
				}
			}
			else {
				throw new RuntimeException("You cannot subtract negative amount of gold!");
			}
		}
	}
	
	public static int currentLevel;
	
	public static class Level {
		public static int number;
		public static float manaPoints;
		public static float manaMaxPoints;
		public static float score;
		public static float handicap;
		public static boolean passed;
		public static float timeFromBeginning;
		public static boolean levelOver;
		public static float levelOverRemainingTime;
		public static int lifeCount;
		public static int maxUnlockedLevel;
		public static boolean forceEnding;
		
		/**
		 * Clamps the result to the range 0 to manaMaxPoints. For example, with a maximum of 100,
		 * 90 plus 25 becomes 100 and 10 minus 30 becomes 0. A NaN sum fails every comparison, so
		 * the mana is left unchanged. The sidebar highlights are refreshed in every case.
		 */
		public static void addManaPoints(float points) {
			float newValue = manaPoints + points;
			if (0 <= newValue && newValue <= manaMaxPoints)
				manaPoints = newValue;
			else if (newValue < 0)
				manaPoints = 0;
			else if (newValue > manaMaxPoints)
				manaPoints = manaMaxPoints;
			
			V.sidebar.updateFullscreenAvailableHighlights();
		}
		
		/**
		 * Going from 1 to 0 posts the all-lives-lost event, and a higher count drops by one and
		 * posts the life-lost event. A count that is already 0 or negative is set to 0 and posts
		 * no event.
		 */
		public static void lifeLost() {
			if (lifeCount == 1) {
				lifeCount = 0;
				V.ServerData.postGameEvent(V.ServerData.ALL_LIVES_LOST_EVENT);
			}
			else if (lifeCount > 1) {
				lifeCount--;
				V.ServerData.postGameEvent(V.ServerData.LIFE_LOST_EVENT);
			}
			else {
				lifeCount = 0;
			}
		}
		
		/**
		 * Resets the frame-rate average first, so the average reported later covers only this
		 * level.
		 */
		public static void start(int levelNumber) {
			V.FPSAverage.reset();
			V.requestHandler.startLevel(levelNumber);
		}
	}
	
	public static ScenarioManager scenarioManager;

			// scales collision between dots, basically decreases length of a 'white dot',
			// that is used to collision detection
	public static final float COLLISION_FIELD_SCALE = 0.7f;

	/**
	 * Matches the 13 indices 0 to 12 in REGIONS.AIRCRAFTS.
	 */
	public static final int AIRCRAFTS_TYPE_COUNT = 13;

	public static final int MAX_LINES = 1034;

	public static final int NUM_POINTS = 10;

	public static final int MAX_CONTROL_POINTS = 50;

	// distance between drawn control points.
	public static final float CONTROL_POINTS_DRAWING_DISTANCE = 0.03f;

	public static final float DRAWING_INTERVAL = 0.001f;

	public static final float PATH_POINTS_MAX_DISTANCE = 0.05f;

	public static final float CONTROL_POINTS_SMOOTH_DISTANCE = 0.85f;

	// after collision, how long waiting before next one?
	public static final float AFTER_COLLISION_SAFE_TIME = 5.0f;

	// locale used for text formatting.
	public static final Locale TEXT_LOCALE_SETTINGS = Locale.ENGLISH;

	public final static float TOUCHING_SCALE = 1.5f;

	public final static float CAMERA_UNIT = 2.0f;
	
	public static class Sounds {
		
		public static final float COLLISION_THREATEN_SOUND_MINIMAL_BETWEEN_TIME = 5.0f;
		
		public static Sound thunderstormComing;
		public static Sound aircraftClearedToLand;
		public static Sound aircraftCrashed;
		public static Sound clickSound;
		public static Sound aircraftSelected;
		public static Sound collisionThreatenOccured;
		public static Sound messageDisplayed;
		public static Sound newSkillAvailable;
		public static Sound newUpgradeAvailable;
		public static Sound skillUsedFullscreen;
		public static Sound skillUsed;
		public static boolean musicEnabled;
		public static float musicLevel;
		public static Music music;
		public static boolean soundsEnabled;
		public static float soundsLevel;
		
		/**
		 * The volume comes from soundsLevel. Nothing plays while sounds are disabled.
		 */
		public static void play(Sound sound) {
			if (V.Sounds.soundsEnabled)
				sound.play(V.Sounds.soundsLevel);
		}
		
	}
	
	public final static float ALPHA_EPSILON = 0.05f;

	public static final float approachWarningPulseScaleIn = 0.02f;
	public static final float approachWarningPulseScaleInMax = 0.7f;
	public static final float approachWarningPulseScaleInMin = 0.5f;
	public static final float approachWarningPulseScaleOut = 0.02f;
	public static final float approachWarningPulseScaleOutMax = 0.7f;
	public static final float approachWarningPulseScaleOutMin = 0.5f;

	public static float debugVariable = 0.0f;

	public static final float deltaTimeConstant = 0.015f;
	
	public static final int FUEL_THREAT = 1;
	public static final int DRUNK_THREAT = 2;
	public static final int THUNDERSTORM_THREAT = 3;
	public static final int HIGH_OBSTACLES_THREAT = 4;
	
	public static final float FIRE_ANGLE = 40.0f;

	// these are picture's ratios.
	public static class HOW_MANY_OBJECTS_PER_HEIGHT {
		public static final float RUNWAY_HIGHLIGHT = 11.0f;
		
	}

	public static boolean breakpointEnabled;
	
	public static class VELOCITIES {
		
		public final static float LINEAR_MINIMAL = 0.05f;
		public final static float LINEAR_MAXIMAL = 0.8f;
		public final static float ROTATIONAL_MINIMAL = 0.05f;
		public final static float ROTATIONAL_MAXIMAL = 0.8f;
		
	}
	
	public static IActivityRequestHandler requestHandler;
	
	/**
	 * These fields are not final, so the thresholds and counters here can be reassigned at run
	 * time.
	 */
	public static class TapJoyValues {
		public static int POINTS_TO_HIDE_ADMOB = 20;
		public static int POINTS_TO_HIDE_TAPJOY = 100;
		public static int POINTS_TO_CONVERT = 10;
		public static int GOLD_TO_RECEIVE_FROM_CONVERT = 10000;
		
		
		public static int pointsTotal = 0;
		public static String currencyName = "Points";
		public static boolean adMobVisible = true;
		public static long adMobHideDate = 0;
		public static boolean tapJoyVisible = true;
		public static long tapJoyHideDate = 0;
	}
	
	public static boolean assetManagerLoaded;
	public static boolean assetsLoadedInRender;
	public static boolean setAssetsLoadedInRenderToFalse;
	/**
	 * The four scratch vectors are created by initStatics, and setRect needs them to exist.
	 */
	public static class AdMobValues {
		// false before init.
		public static boolean showing;
		public static Rectangle rect;
		public static int tempWidth;
		public static int tempHeight;
		private static Vector3 vector;
		private static Vector3 bottomRight;
		private static Vector3 topRight;
		private static Vector3 bottomLeft;
		// converts the ad size in screen pixels into a world rectangle at the screen's bottom right corner
		public static void setRect(int width, int height) {
			float w = Gdx.graphics.getWidth();
			float h = Gdx.graphics.getHeight();
			// unproject turns screen pixels, with the origin at the top left and y growing
			// downward, into world coordinates. The screen point (w, h) is therefore the bottom
			// right corner.
			vector.set(w, h, 0.0f);
			camera.unproject(vector);
			bottomRight.set(vector);
			// A point height pixels up from the bottom edge gives the ad's top right corner.
			vector.set(w, h - height, 0.0f);
			camera.unproject(vector);
			topRight.set(vector);
			vector.set(w - width, h, 0.0f);
			camera.unproject(vector);
			bottomLeft.set(vector);
			rect.x = bottomLeft.x;
			rect.y = bottomLeft.y;
			// Width and height are distances between unprojected corners, so they are in world
			// units and positive whatever the axis direction. For example, at 250 pixels per world
			// unit, a 320 by 50 pixel ad becomes 1.28 by 0.2.
			rect.width = bottomRight.dst(bottomLeft);
			rect.height = bottomRight.dst(topRight);
		}
	}
	public static class CommonGraphics {
		public static TextureRegion scrollerItemBigBackgroundRegion;
		public static TextureRegion scrollerItemSmallBackgroundRegion;
		
	}
	
	public static class REGIONS {
		public final static int NONE = -1;
		
		public static class AIRCRAFTS {
			public final static int ARMY1 = 0;
			public final static int ARMY2 = 1;
			public final static int ARMY3 = 2;
			public final static int ARMY4 = 3;
			public final static int ARMY5 = 4;
			public final static int ARMY6 = 5;
			public final static int CIVIL1 = 6;
			public final static int CIVIL2 = 7;
			public final static int CIVIL3 = 8;
			public final static int CIVIL4 = 9;
			public final static int CIVIL5 = 10;
			public final static int CIVIL6 = 11;
			public final static int CIVIL7 = 12;
		}
	}
	
	/**
	 * Must run before the other members are used. It allocates fixed capacities of 30 aircraft and
	 * 3 runways and resets the gold, level, sound and ad state.
	 */
	public static void initStatics() {
		
		assetManager = new AssetManager();
		assetManagerLoaded = false;
		assetsLoadedInRender = false; setAssetsLoadedInRenderToFalse = false;
		
		aircrafts = new Aircraft[30];
		runways = new Runway[3];
		// One slot for each of the REGIONS.AIRCRAFTS indices 0 to 12.
		aircraftRegions = new TextureRegion[AIRCRAFTS_TYPE_COUNT];
		aircraftGreyscaleRegions = new TextureRegion[AIRCRAFTS_TYPE_COUNT];
		mapBoundingRectangle = new Rectangle();
		random = new Random();
		dragAircrafts = false;
		drawControlPoints = false;
		sleepInRender = false;
		cloudsEnabled = true;
		renderObjectsBeneathPause = true;
		transparentScrolling = false;
		fastFromStartEnabled = false;
		alertTutorialShowRemaining = 3;
	
		playing = false;
		
		moneyCollected = 0; moneySpent = 0;
		
		Level.number = 0;
		Level.manaPoints = 0; Level.manaMaxPoints = 0; Level.handicap = 0;
		Level.passed = false;
		Level.timeFromBeginning = 0;
		// NaN makes every comparison on this value false until a real number is assigned.
		Level.levelOver = false; Level.levelOverRemainingTime = Float.NaN;
		Level.lifeCount = 0;
		Level.maxUnlockedLevel = 4;
		
		breakpointEnabled = true;
		
		Sounds.musicEnabled = true; Sounds.musicLevel = 0.5f;
		Sounds.soundsEnabled = true; Sounds.soundsLevel = 0.5f;
		
		scenarioManager = new ScenarioManager();
		
		AdMobValues.showing = true; AdMobValues.rect = new Rectangle(0.0f, -1.0f, 1.6f, 0.2f);
		// Each vector is a separate copy, so setRect can change them without touching the shared
		// VECTOR3_NaN.
		AdMobValues.vector = new Vector3(VECTOR3_NaN); AdMobValues.bottomRight = new Vector3(VECTOR3_NaN);
		AdMobValues.topRight = new Vector3(VECTOR3_NaN); AdMobValues.bottomLeft = new Vector3(VECTOR3_NaN);
		
		FPSAverage.count = 0L; FPSAverage.sum = 0L; FPSAverage.startTime = 0L;
	}
	
	/**
	 * The "data/pack" atlas must already be loaded, because AssetManager.get throws for an asset
	 * that has not finished loading.
	 */
	public static void loadCommonGraphics() {
		CommonGraphics.scrollerItemBigBackgroundRegion =
				assetManager.get("data/pack", TextureAtlas.class).findRegion("scrollerItemBigBackground");
		CommonGraphics.scrollerItemSmallBackgroundRegion =
				assetManager.get("data/pack", TextureAtlas.class).findRegion("scrollerItemSmallBackground");
	}
	
	public static AssetManager assetManager;
	
	/**
	 * Only the reference is final and these objects are shared, so callers should copy them rather
	 * than change their components.
	 */
	public static final Vector2 VECTOR2_NaN = new Vector2(Float.NaN, Float.NaN);
	public static final Vector3 VECTOR3_NaN = new Vector3(Float.NaN, Float.NaN, Float.NaN);
	
	public static class FPSAverage {
		public static long count;
		public static long sum;
		public static long startTime;
		
		public static void reset() {
			V.FPSAverage.count = 0L; V.FPSAverage.startTime = System.nanoTime(); V.FPSAverage.sum = 0L;
		}
		/**
		 * Takes a sample only once more than one second has passed since the last one, however
		 * often it is called.
		 */
		public static void update() {
			// sample the fps once per second
			if (System.nanoTime() - V.FPSAverage.startTime > 1000000000L) {
				V.FPSAverage.sum += Gdx.graphics.getFramesPerSecond();
				V.FPSAverage.count++;
				V.FPSAverage.startTime = System.nanoTime();
			}
		}
		public static int getAverageFPS() {
			// Uses integer division. For example, samples of 60, 58 and 59 sum to 177, and 177
			// divided by 3 gives 59. With no samples it returns 0 instead of dividing by zero.
			return (int) (V.FPSAverage.count == 0 ? 0 : V.FPSAverage.sum / V.FPSAverage.count);
		}
	}
	
	// snapshot of the game state reported with game events
	public static class ServerData {
		
		public static final int START_LEVEL_EVENT = 1;
		public static final int FINISHED_LEVEL_EVENT = 2;
		public static final int LIFE_LOST_EVENT = 3;
		public static final int ALL_LIVES_LOST_EVENT = 4;
		public static final int UPGRADES_VISITED_EVENT = 5;
		public static final int UPGRADES_LEFT_EVENT = 6;
		
		public static int eventType = 0;
		public static int gold = 0;
		public static int goldGathered = 0;
		public static int level = 0;
		public static int maxUnlockedLevel = 0;
		public static int currentMana = 0; public static int maxMana = 0;
		public static int availableSkills = 0; public static int upgradesAvailable = 0;
		public static int livesLeft = 0;
		public static int removeThreatsUsed = 0; public static int removeAircraftsUsed = 0;
		public static int slowerTimeUsed = 0; public static int noCollisionsUsed = 0;
		public static int stopAircraftsUsed = 0;
		public static int averageFPS = 0;
		
		/**
		 * Needs V.sidebar to be set. goldGathered and the used-skill counters are not copied here,
		 * so they keep their values until reset clears them.
		 */
		public static void update() {
			V.ServerData.gold = (int) V.Gold.get(); V.ServerData.level = V.Level.number;
			V.ServerData.maxUnlockedLevel = V.Level.maxUnlockedLevel;
			V.ServerData.currentMana = (int) V.Level.manaPoints; V.ServerData.maxMana = (int) V.Level.manaMaxPoints;
			V.ServerData.availableSkills = V.sidebar.availableSkills; V.ServerData.upgradesAvailable = V.sidebar.availableUpgrades;
			V.ServerData.livesLeft = V.Level.lifeCount; V.ServerData.averageFPS = V.FPSAverage.getAverageFPS();
		}
		public static void reset() {
			V.ServerData.eventType = 0;
			V.ServerData.gold = 0;
			V.ServerData.goldGathered = 0;
			V.ServerData.level = 0;
			V.ServerData.maxUnlockedLevel = 0;
			V.ServerData.currentMana = 0; V.ServerData.maxMana = 0;
			V.ServerData.availableSkills = 0; V.ServerData.upgradesAvailable = 0;
			V.ServerData.livesLeft = 0;
			V.ServerData.removeThreatsUsed = 0; V.ServerData.removeAircraftsUsed = 0;
			V.ServerData.slowerTimeUsed = 0; V.ServerData.noCollisionsUsed = 0;
			V.ServerData.stopAircraftsUsed = 0;
			V.ServerData.averageFPS = 0;
		}
		/**
		 * A level-start event clears the snapshot before anything else. The type and current
		 * values are then stored before the handler is asked to show the event, so the handler
		 * sees fresh data.
		 */
		public static void postGameEvent(int eventType) {
			if (eventType == V.ServerData.START_LEVEL_EVENT) {
				V.ServerData.reset();
			}
			V.ServerData.eventType = eventType;
			V.ServerData.update();
			
			V.requestHandler.showGameEvent();
		}
		/**
		 * The last argument is 0, the value of USERS.ALL.
		 */
		public static void printAllData() {
			Misc.log("GAME EVENT", "eventType: " + eventType + ", gold: " + gold + ", goldGathered: " + goldGathered + ", level: " + level
					+ ", maxUnlockedLevel: " + maxUnlockedLevel + ", currentMana: " + currentMana + ", maxMana: " + maxMana
					+ ", availableSkills: " + availableSkills + ", upgradesAvailable: " + upgradesAvailable + ", livesLeft: " + livesLeft
					+ ", removeThreatsUsed: " + removeThreatsUsed + ", removeAircraftsUsed: " + removeAircraftsUsed + ", slowerTimeUsed: "
					+ slowerTimeUsed + ", noCollisionsUsed: " + noCollisionsUsed + ", stopAircraftsUsed: " + stopAircraftsUsed
					+ ", averageFPS: " + averageFPS, 0);
		}
	}
	
	/**
	 * Integer tags passed as the last argument of Misc.log.
	 */
	static class USERS {
		public final static int ALL = 0;
		public final static int SEBASTIAN = 1;
		public final static int PAWEL = 2;
		public final static int DEBUG = 3;
		public final static int MARKET = 4;
	}
	
	/**
	 * Edges are numbered clockwise from TOP as 0 to 3, with -1 for no edge. The group arrays hold
	 * boxed Integer values.
	 */
	public static class EDGES {
		public final static int NONE = -1;
		public final static int TOP = 0;
		public final static int RIGHT = 1;
		public final static int BOTTOM = 2;
		public final static int LEFT = 3;
		
		public static Object[] TOP_BOTTOM = new Object[] {
				TOP,
				BOTTOM
		};
		public static Object[] LEFT_RIGHT = new Object[] {
			LEFT,
			RIGHT
		};
		public static Object[] ALL = new Object[] {
			TOP,
			RIGHT,
			BOTTOM,
			LEFT
		};
	}
	
	/**
	 * Keeps a fixed queue of reusable log entries in order from oldest to newest. logTouchEvent
	 * does nothing until start has created the queue.
	 */
	public static class DebugLogger {
		private final static int TOUCH_DRAGGED_DROP_COUNT = 10;
		private static int touchDraggedDropCount;
		private final static int LOG_QUEUE_DEPTH = 100;
		private static Array<DebugLog> debugLogs;
		
		/**
		 * Fills the queue with LOG_QUEUE_DEPTH empty entries, so the first touch events have an
		 * entry to recycle.
		 */
		public static void start() {
			V.DebugLogger.debugLogs = new Array<DebugLog>(V.DebugLogger.LOG_QUEUE_DEPTH);
			for(int i = 0; i < V.DebugLogger.LOG_QUEUE_DEPTH; i++) {
				V.DebugLogger.debugLogs.add(new DebugLog());
			}
			V.DebugLogger.touchDraggedDropCount = V.DebugLogger.TOUCH_DRAGGED_DROP_COUNT;
		}
		
		public static void logTouchEvent(String touchType, float x, float y, int pointer, String touchOwner) {
			if (V.DebugLogger.debugLogs == null) {
				return;
			}
			// only every TOUCH_DRAGGED_DROP_COUNT-th drag event is logged
			if (touchType == DebugLog.TouchEvent.Kind.DRAGGED) {
				V.DebugLogger.touchDraggedDropCount--;
				if (V.DebugLogger.touchDraggedDropCount > 0) {
					return;
				}
				V.DebugLogger.touchDraggedDropCount = V.DebugLogger.TOUCH_DRAGGED_DROP_COUNT;
			}
			// reuse the oldest log entry as the newest one
			DebugLog debugLog = debugLogs.removeIndex(0);
			
			debugLog.free();
			debugLog.newDebugLog();
			debugLog.touchEvent.newTouchEvent(touchType, touchOwner, pointer, x, y);
			// Aircraft slot i is recorded in aircraftLogs slot i. Slots whose aircraft is not in
			// use are left untouched.
			for(int i = 0; i < V.aircrafts.length; i++) {
				Aircraft aircraft = V.aircrafts[i];
				if (aircraft.inUse) {
					debugLog.aircraftLogs.get(i).newAircraftLog(aircraft.getLog());
				}
			}
			debugLogs.add(debugLog);
		}
		
		/**
		 * Logs each in-use entry, oldest first, with the touch line followed by its aircraft
		 * lines, and then empties the queue.
		 */
		public static void send() {
			for(int i = 0; i < debugLogs.size; i++) {
				DebugLog debugLog = debugLogs.get(i);
				if (debugLog.inUse) {
					Misc.log("V.DebugLogger.send - message", debugLog.touchEvent.getString(), V.USERS.DEBUG);
					for(int j = 0; j < debugLog.aircraftLogs.size; j++) {
						DebugLog.AircraftLog aircraftLog = debugLog.aircraftLogs.get(j);
						if (aircraftLog.inUse) {
							Misc.log("V.DebugLogger.send - message", aircraftLog.getString(), V.USERS.DEBUG);
						}
					}
				}
			}
			debugLogs.clear();
		}
	}
	
	public static boolean offsetReset = false;
}
