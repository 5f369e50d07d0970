/*
 * Models one pooled aircraft in an air-traffic game and, through static methods, manages the whole
 * V.aircrafts pool: spawning into free slots, routing touches, per-frame updates and pairwise
 * collision checks. A player's drag builds a list of spline control points, which EndLine smooths
 * and samples into path points and a coloured line mesh. update then steers the aircraft along
 * those points, lands it when the path ends on a runway, and handles crashes, fire, skill timers
 * and the edge bouncing that keeps it in play. Static scratch vectors, lines and timers are shared
 * by every instance, so initStatics must run before aircraft are pushed or updated. render,
 * renderPath and renderWarning draw from the state that update and the touch handlers leave
 * behind.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Field;

/**
 * Each instance is a reusable slot: inUse marks whether it currently holds a flight, and
 * newAircraft re-initialises the per-flight state when the slot is taken again.
 */
public class Aircraft{

	

	/**
	 * Alpha bounds for the blinking used while collisions are disabled, and the steady alpha used
	 * both for the faded noCollisions look and for the highlight glow.
	 */
	private static final float NO_COLLISIONS_MIN_ALPHA   = 0.1f;
	private static final float NO_COLLISIONS_MAX_ALPHA   = 0.6f;
	private static final float NO_COLLISIONS_ALPHA_NORMAL = 0.4f;
	/**
	 * Green and blue are set to this while blinking after a collision, which leaves the aircraft
	 * tinted red.
	 */
	private static final float NO_COLLISIONS_COLOR_GB_VALUE  = 0f;
	/**
	 * renderWarning shows the approach warning only while the aircraft is off scene and less than
	 * this distance beyond the edge it has crossed farthest.
	 */
	private static final float SHOW_APPROACH_WARNING_EDGE_DISTANCE = 0.35f;
	private static final float ICE_CUBE_ALPHA_WHEN_SLOWER = 1f;
	private static final float ICE_CUBE_ALPHA_WHEN_STOPPED = 1f;
	/**
	 * Range bounds given to Misc.getFloatValueFromRange together with fireProgress to size the
	 * fire effect.
	 */
	private static final float MAX_FIRE_PER_HEIGHT = 20f;
	private static final float MIN_FIRE_PER_HEIGHT = 150f;
	/**
	 * Fire effect scale used once the aircraft has crashed, whether by collision or by fire.
	 */
	private static final float CRASHED_FIRE_SCALE = 100f;
	/**
	 * A drunk pilot's sprite scale changes by this much per second on each axis, bouncing between
	 * 0.8 and 1.2.
	 */
	private static final float DRUNK_PILOT_SCALE_STEP = 0.6f;
	
	// index of aircraft texture
	public int texture = -1;

	/**
	 * Rewards granted once by landedSuccessfully; the mana and gold amounts are topped up by
	 * Upgrades passives.
	 */
	public float manaValue = 0f;
	public float scoreValue = 0f;
	public float goldValue = 0f;
	
	// state	
	public boolean active = false; 	// activity of aircraft
	/**
	 * True while flying; cleared when the aircraft lands, is being removed or finishes its crash
	 * shrink, which ends touch input and collision checks for it.
	 */
	public boolean inAir = false;
	/**
	 * Set by a collision or by fire reaching 1; update then switches to the spin, shrink and fade
	 * crash sequence.
	 */
	public boolean collided = false;
	/**
	 * True once the drawn path ends on a runway; reaching the last path points then triggers the
	 * landing.
	 */
	public boolean clearedToLand = false;
	/**
	 * Set when a cleared aircraft is touched again; update then ramps the speed modifier and the
	 * scale back up to 1.
	 */
	public boolean missedApproach = false;
	/**
	 * Set when the landing scale-down has finished.
	 */
	public boolean onEarth = false;	
	public boolean renderPath = false;	
	/**
	 * When set, update points the course away from the centre and frees the slot once the aircraft
	 * is far enough out or has faded.
	 */
	public boolean moveOut = false;
	/**
	 * Switches checkForCollidedAircrafts from crash detection to nudging the courses of close
	 * aircraft apart.
	 */
	public boolean collisionDistanceMode = false;
	/**
	 * Recomputed at the end of this aircraft's own checkForCollidedAircrafts call, but calls made
	 * by other aircraft may also set it in between.
	 */
	public boolean collisionThreatened = false;
	public boolean landed = false;
	public boolean drunk = false;
	public boolean vip = false;
	public boolean fireOnBoard = false;
	public float fireProgress = Float.NaN; // 0 -> no fire effect; 1 -> max fire effect
	/**
	 * Added to fireProgress on each fireProgressTimer tick; landing makes it negative so the fire
	 * dies out.
	 */
	public float fireProgressStep = 0.01f;
	public boolean highlighted = false;
	
	/**
	 * Shown once as a toast when the aircraft first comes within 2.02 of the centre.
	 */
	public String message = "";
	public boolean messageShown = false;
	
	// variables
	public Vector2 position = new Vector2(V.VECTOR2_NaN); 	// the (x, y) vector of aircraft position
	public float linearVelocityBase = Float.NaN; 	// linear velocity of the aircraft (base speed)
	public float linearVelocityCurrent = Float.NaN; 	// linear velocity of the aircraft (current speed)
	public float linearVelocityModifier = Float.NaN; 	// linear velocity modifier of the aircraft (current modifier)	
	public Vector2 headingVector = new Vector2(V.VECTOR2_NaN); 	// the heading of aircraft as a vector : upWeight*(0,1) + rightWeight*(1,0)
	/**
	 * Target heading in degrees clockwise from north (0 is +y, 90 is +x); update turns rotation
	 * toward it.
	 */
	public float course = Float.NaN; 		// the course of aircraft in degrees
	public float rotationalVelocityBase = Float.NaN; 	// rotational velocity of the aircraft (base speed)
	public float rotationalVelocityCurrent = Float.NaN; 	// rotational velocity of the aircraft (current speed)
	public float rotationalVelocityModifier = Float.NaN; 	// rotational velocity modifier of the aircraft (current modifier)
	public float rotation = Float.NaN; 		// the rotation of the aircraft in degrees
	
	
	// special skills
	public boolean slowerAircraft = false; 	// aircraft will be slowed down for action interval
	public float slowerAircraftRemainingTime = Float.NaN;	// remaining time to the end of action
	
	public boolean stopAircraft = false; 	// aircraft will be froze for action interval
	public float stopAircraftRemainingTime = Float.NaN;	// remaining time to the end of action
	
	public boolean noCollisions = false; 		// aircraft will not collide with other aircrafts
	/**
	 * Counts down only while no collision threatens; once below zero the aircraft fades back in
	 * and the skill ends.
	 */
	public float noCollisionsRemainingTime = Float.NaN;
	
	public boolean removeAircraft = false; 		// aircraft will magically disappear
	
	/**
	 * Grace state given to every airborne aircraft after a crash; it blocks further crashes and
	 * shows red blinking while afterCollisionTimer runs.
	 */
	public boolean noCollisionsAfterCollision = false;
	/**
	 * Shared by all aircraft and restarted by each crash.
	 */
	public static MyTimer afterCollisionTimer;
	
	public float ticasRemainingTime = Float.NaN; // aircraft holds its position while this time remains
	/**
	 * While set, update keeps computing movement but does not move the sprite, so the aircraft
	 * waits outside the scene.
	 */
	public boolean ticas = false;
	/**
	 * True until the aircraft first reaches the scene; only entering aircraft are held with ticas.
	 */
	public boolean firstEntrance = true;
	
	// following path variables

	CatmullRomSpline spline = new CatmullRomSpline();
	Vector3[] splineControlPoints = new Vector3[V.MAX_CONTROL_POINTS]; // control points of the drawn path
	/**
	 * Number of control points in use; the last one normally repeats the one before it so the
	 * spline has an end point.
	 */
	int currentControlPointIndex = 0;
	/**
	 * Points sampled from the spline by getPath; update follows them in order.
	 */
	Vector3[] path = new Vector3[1035];
	/**
	 * Number of valid entries in path, computed from currentControlPointIndex.
	 */
	int pathLength = 0;
	
	/**
	 * Vertex data for meshPath, seven floats per path point: x, y, z, then red, green, blue and
	 * alpha.
	 */
	float[] lines = new float[7245];
	/**
	 * Number of floats written to lines.
	 */
	public int linesIndex = 0;
	/**
	 * Scratch buffer for drawing control points when V.drawControlPoints is set.
	 */
	float[] controlPointVertices = new float[200];
	
	// touches
	public int touchPointer = -1;	// ID of touch pointer 
	/**
	 * In drag mode these hold the touch offset from the sprite's lower-left corner, so the sprite
	 * keeps the same grip point under the finger while it moves.
	 */
	public float touchX = Float.NaN;	// X coordinate of handled touch event 
	public float touchY = Float.NaN; // Y coordinate of handled touch event
	/**
	 * Set once the drawn line has been finalised, which stops further points being added during
	 * the same drag.
	 */
	boolean flagEndLine = false;
	/**
	 * True while the player is still drawing this aircraft's path.
	 */
	boolean lineDragging = false;
	
	/**
	 * Index of the path point the aircraft is heading past; -1 means it is not following a path.
	 */
	private int currentPathPointIndex = -1;
	/**
	 * Scratch lines for the path-following test in update.
	 */
	private LineEquation currentLine = new LineEquation();
	private LineEquation boundaryLine = new LineEquation();
	


	// smoothing related
	private float smoothDistance = 0f;
	/**
	 * Smoothing resumes from this index; it starts at 2 because touchdown puts the first two
	 * control points at the aircraft centre.
	 */
	private int lastSmoothedControlPointIndex = 2;
	/**
	 * With the value 1 set in initStatics, EndLine examines at most two starting indices per
	 * commit.
	 */
	private static int POINTS_SMOOTHED_AT_ONCE;
	/**
	 * Forces EndLine to commit and close the line however little the finger moved.
	 */
	private boolean flagForceSmoothing = false;
	/**
	 * Green level from 0 to 255 and its direction for the path colour ramp; it moves one step per
	 * vertex and reverses at either end.
	 */
	int color = 0;
	boolean colorAdd = true;
	/**
	 * Angle limits in degrees for smoothing three control points, and the fraction of the way from
	 * B toward line AC used by DetermineMediumPointE; all set in initStatics.
	 */
	private static float MIN_ANGLE; 
	private static float MAX_ANGLE;
	private static float BD_CONST;
	/**
	 * Static scratch geometry shared by every instance for smoothing; the values are only valid
	 * until the next smoothing call.
	 */
	private static Vector3 pointA;
	private static Vector3 pointB;
	private static Vector3 pointC;
	private static Vector3 middleAC;
	private static Vector3 pointD;
	private static Vector3 pointE;
	private static LineEquation lineAB;
	private static LineEquation lineBC;
	private static LineEquation lineAC;
	private static LineEquation lineBD;
	private static LineEquation lineB1EB2;
	private static LineEquation lineH;
	private static float angleABC;
	
	private float prevDirectionX = 0f;
	private float prevDirectionY = 0f;
	
	// other variables
	private static Vector3 tempVector;
	/**
	 * Static scratch vectors that methods overwrite on each use, so a value must be read before
	 * the next call that uses the same vector.
	 */
	private static Vector2 courseTempVector;
	private static Vector2 aircraft2position;
	
	// program related
	public boolean inUse = false;
	/**
	 * Taken from the static counter when the object is created, so ids follow construction order.
	 */
	public int id = getNextId();
	private static int idPrevious;

	/**
	 * True while the global speed-up is on; newAircraft applies it to new flights as well.
	 */
	private static boolean globalSpeedFaster = false;

	/**
	 * When set, push refuses to spawn aircraft.
	 */
	public static boolean blockPushing = false;
	
	/**
	 * Whether the centre was on scene at the last update; each change triggers a refresh of the
	 * sidebar highlights.
	 */
	private boolean wasOnScene;


	/**
	 * Accumulates frame time while drawing; touchdragged adds a control point for each 0.001 s
	 * gathered.
	 */
	public static float drawingDeltaTime = 0f;
	/**
	 * Extra spawn distance beyond the aircraft already present, and the distance under which
	 * entering aircraft are held apart.
	 */
	public static float pushingSeparationDistance;

	public static MyTimer collisionThreatenSoundTimer;

	

	
	
	/**
	 * Resets all shared static state. It must run before push or newAircraft, because
	 * setStartPositionCourse uses aircraft2position and collision checks use the timers. The id
	 * counter restarts at -1, so the next aircraft created gets id 0.
	 */
	public static void initStatics(){
		idPrevious = -1;
		MIN_ANGLE = 70f;
		MAX_ANGLE = 170f;
		BD_CONST = 0.5f;
		POINTS_SMOOTHED_AT_ONCE = 1;
		pointA = new Vector3(0f, 0f, 0f);
		pointB = new Vector3(0f, 0f, 0f);
		pointC = new Vector3(0f, 0f, 0f);
		middleAC  = new Vector3(0f, 0f, 0f);
		pointD = new Vector3(0f, 0f, 0f);
		pointE = new Vector3(0f, 0f, 0f);
		lineAB = new LineEquation();
		lineBC = new LineEquation();
		lineAC = new LineEquation();
		lineBD = new LineEquation();
		lineB1EB2 = new LineEquation();
		lineH = new LineEquation();
		angleABC = Float.NaN;
		tempVector = new Vector3(V.VECTOR3_NaN);
		courseTempVector = new Vector2(V.VECTOR2_NaN);
		aircraft2position = new Vector2(V.VECTOR2_NaN);
		globalSpeedFaster = false;
		blockPushing = false;
		drawingDeltaTime = 0f;
		afterCollisionTimer = new MyTimer("afterCollisionTimer", 5f);		
		collisionThreatenSoundTimer = new MyTimer("collisionThreatenSoundTimer", 5f);
		collisionThreatenSoundTimer.start(true);
		tempVector3 = new Vector3(V.VECTOR3_NaN);
		
	}
	
	/**
	 * Pre-increments the shared counter; ids are unique only among objects created since
	 * initStatics last ran.
	 */
	private static int getNextId() {
		idPrevious++;
		return idPrevious;
	}
	
	// rendering related

	public MySprite aircraftSprite = new MySprite(0f);
	public MySprite highlightSprite = new MySprite(0f);
	public MyTimer approachWarningPulseTimer;

	/**
	 * Replaced with fresh meshes in newAircraft, which disposes of the previous ones first.
	 */
	public Mesh meshPath;
	public Mesh meshControlPoints;

	/**
	 * Static and reassigned by each constructor; newAircraft and the cancelling of a landing
	 * clearance reset the star sprite to this region.
	 */
	public static TextureRegion vipStarRegion;
	public MySprite collisionThreatenedSprite;
	public MySprite approachWarningSprite;
	public MySprite iceCubeSprite;
	public MySprite vipStarSprite;
	
	/**
	 * Burning-engine particles, shown only while fireOnBoard and advanced by fireProgressTimer
	 * ticks in update.
	 */
	public MyParticleEffect fireEffect;
	public MyTimer fireProgressTimer;


	/**
	 * Builds the overlay sprites and the fire effect from the "data/pack" atlas, so that asset
	 * must already be loaded. Clear then leaves the slot free for push.
	 */
	public Aircraft() {		
		highlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		highlightSprite.setScale(1.3f);
		
		collisionThreatenedSprite = new MySprite(0f);
		collisionThreatenedSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		collisionThreatenedSprite.setScale(1.6f);
		collisionThreatenedSprite.setColor(3f, 0f, 0f, 0.3f);
		
		approachWarningSprite = new MySprite(0f);
		approachWarningSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("warning"));
		approachWarningSprite.setScale(0.6f);
		approachWarningPulseTimer = new MyTimer(String.format("approachWarningPulseTimer%d", id), 1/30f);
		
		iceCubeSprite = new MySprite(0f);
		iceCubeSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("iceCube"));
		iceCubeSprite.setScale(1f);
		
		vipStarRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("vipStar");
		vipStarSprite = new MySprite(0f);
		vipStarSprite.setRegion(vipStarRegion);
		vipStarSprite.setScale(1f);
		
		fireEffect = new MyParticleEffect();
		fireEffect.load(Gdx.files.internal("data/burningEngineEffect"), V.assetManager.get("data/pack", TextureAtlas.class));
		fireProgress = 0f;
		fireProgressTimer = new MyTimer(String.format("fireProgressTimer%d", id));
		
		Clear();
	}
	
	/**
	 * Turning the speed-up on multiplies every in-use aircraft's base speed by FASTER_SPEED_RATE,
	 * and turning it off divides it. Only a change of state acts, so repeated calls do not
	 * compound. makeDrunk or makeNotDrunk runs again because the turn rate is derived from the
	 * base speed. Example: base 0.2 becomes 0.6, and a sober aircraft's turn rate goes from 20 to
	 * 60.
	 */
	public static void setGlobalSpeed(boolean faster){
		if (globalSpeedFaster) {
			if (!faster) {
				for (int i = 0; i < V.aircrafts.length; i++) {
					if (V.aircrafts[i].inUse) {
						V.aircrafts[i].linearVelocityBase /= FASTER_SPEED_RATE;
						if (V.aircrafts[i].drunk) {
							V.aircrafts[i].makeDrunk();
						} else {
							V.aircrafts[i].makeNotDrunk();
						}
					}
				}
				globalSpeedFaster = false;
			}
		} else{
			if(faster){
				for (int i = 0; i < V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse){
						V.aircrafts[i].linearVelocityBase *= FASTER_SPEED_RATE;
						if (V.aircrafts[i].drunk) {
							V.aircrafts[i].makeDrunk();
						} else {
							V.aircrafts[i].makeNotDrunk();
						}
					}
				}
				globalSpeedFaster = true;
			}
		}
		
	}
	
	/**
	 * Linear scan of the pool by id; returns null when no slot has that id.
	 */
	public static Aircraft getAircraft(int id){
		for (int i = 0; i < V.aircrafts.length; i++) {
			if (V.aircrafts[i].id == id) {
				return V.aircrafts[i];
			}				
		}
		return null;
	}
	
	/**
	 * Looks the id up in the pool and applies the instance check below.
	 */
	public static boolean isTouchActive(int id){
		return isTouchActive(getAircraft(id));
	}
	
	/**
	 * An aircraft takes touches only while it is in use, active and flying; landing, removal and
	 * crash animations clear one of these.
	 */
	public static boolean isTouchActive(Aircraft a){
		return a.inUse && a.active && a.inAir;
	}
	
	/**
	 * Field names read by getLog through reflection; each must match a declared field, or that
	 * entry is skipped after a printed stack trace.
	 */
	public static final String[] fieldNames = { "id", "texture",
												"manaValue",
												"scoreValue",
												"goldValue",
												"active",
												"inAir",
												"collided",
												"clearedToLand",
												"onEarth",
												"renderPath",
												"moveOut",
												"collisionDistanceMode",
												"collisionThreatened",
												"landed",
												"drunk",
												"vip",
												"fireOnBoard",
												"fireProgress",
												"fireProgressStep",
												"highlighted",
												"position",
												"linearVelocityCurrent",
												"headingVector",
												"course",
												"rotationalVelocityCurrent",
												"slowerAircraft",
												"slowerAircraftRemainingTime",
												"stopAircraft",
												"stopAircraftRemainingTime",
												"noCollisions",
												"noCollisionsRemainingTime",
												"removeAircraft",
												"noCollisionsAfterCollision",
												"ticasRemainingTime",
												"ticas",
												"firstEntrance",
												"currentControlPointIndex",
												"pathLength",
												"touchPointer",
												"touchX",
												"touchY",
												"flagEndLine",
												"lineDragging",
												"currentPathPointIndex",
												"wasOnScene",};

	/**
	 * Arguments of the last newAircraft call, kept so that a removed aircraft can be replaced by
	 * an identical one spawned further out.
	 */
	private int initTexture;

	private float initLinearVelocity;
	private float initHowManyAircraftsPerHeight;

	private int initEdge;

	private boolean initFire;

	private boolean initVIP;

	private float initManaPoints;

	private float initScorePoints;

	private float initGoldPoints;

	private String initMessage;

	private boolean initDrunkPilot;


	/**
	 * Spawns without the extra removal delay.
	 */
	public void newAircraft(int texture, float baseLinearVelocity, float howManyAircraftsPerHeight, int startingEdge, boolean drunkPilot, boolean fire, boolean vip, float manaPoints, float scorePoints, float goldPoints, String message){
		newAircraft(texture, baseLinearVelocity, howManyAircraftsPerHeight, startingEdge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, false);
	}
	
	/**
	 * Resets this slot for a new flight. The order matters: linearVelocityBase, including any
	 * global speed-up, must be set before makeDrunk or makeNotDrunk derive the turn rate from it,
	 * and the sprite region must be set before setStartPositionCourse positions the sprite.
	 * Full-screen skills still running on MainGDX timers carry over with their remaining time.
	 */
	public void newAircraft(int texture, float baseLinearVelocity, float howManyAircraftsPerHeight, int startingEdge, boolean drunkPilot, boolean fire, boolean vip, float manaPoints, float scorePoints, float goldPoints, String message, boolean pushingAgainAfterRemove){
		initTexture = texture;
		initLinearVelocity = baseLinearVelocity;
		initEdge = startingEdge;
		initDrunkPilot  = drunkPilot;
		initFire = fire;
		initVIP = vip;
		initManaPoints = manaPoints;
		initScorePoints = scorePoints;
		initGoldPoints = goldPoints;
		initMessage = message;
		
		this.texture = texture;
		aircraftSprite.setRegion(V.aircraftRegions[texture], howManyAircraftsPerHeight);
		initHowManyAircraftsPerHeight = howManyAircraftsPerHeight;
		aircraftSprite.setScale(1f);
		aircraftSprite.setColor(1f, 1f, 1f, 1f);
		
		highlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"), howManyAircraftsPerHeight);
		highlightSprite.setScale(1.3f);
		
		collisionThreatenedSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"), howManyAircraftsPerHeight);
		collisionThreatenedSprite.setScale(1.6f);
		collisionThreatenedSprite.setColor(3f, 0f, 0f, 0.3f);
		
		approachWarningSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("warning"), howManyAircraftsPerHeight);
		approachWarningSprite.setScale(0.6f);
		
		iceCubeSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("iceCube"), howManyAircraftsPerHeight);
		iceCubeSprite.setScale(1f);
		
		vipStarSprite.setRegion(vipStarRegion, howManyAircraftsPerHeight);
		vipStarSprite.setScale(1f);
		
		// Applies a global speed-up already in effect, so this aircraft matches the others.
		linearVelocityBase = baseLinearVelocity;
		if(globalSpeedFaster){
			linearVelocityBase *= FASTER_SPEED_RATE;
		}
		linearVelocityCurrent = linearVelocityBase;
		linearVelocityModifier = 1f;
		
		if (drunkPilot) {
			makeDrunk();
		}else{
			makeNotDrunk();
		}
		rotationalVelocityCurrent = rotationalVelocityBase;
		rotationalVelocityModifier = 1f;
		
		// A replacement for a removed aircraft starts further out, by a random extra distance from
		// Misc.getFloatValueFromRange with bounds 1.5 and 2.5.
		if (pushingAgainAfterRemove) {
			setStartPositionCourse(startingEdge, Misc.getFloatValueFromRange(V.random.nextFloat(),  1.5f, 2.5f));
		}else{
			setStartPositionCourse(startingEdge, 0f);
		}
		
		fireOnBoard = false;
		// The fire effect is positioned and started for every flight, but update and render use it
		// only while fireOnBoard, which only a fire spawn or a crash sets.
		fireEffect.setPosition(aircraftSprite.getMiddleX(), aircraftSprite.getMiddleY());
		fireEffect.setScale(30f);
		// Points opposite the aircraft so the flames trail behind it.
		fireEffect.setHeading((aircraftSprite.getRotation360()+180f) % 360f);
		fireEffect.start();
		// One fire step per second while burning; landing shortens the interval to 0.3 s.
		fireProgressTimer.interval = 1f;
		fireProgressTimer.start();
		fireProgress = 0f;
		fireProgressStep = 0.01f;
		if(fire){
			fireOnBoard = true;
		}
		
		highlighted = false;
		highlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		highlightSprite.setScale(1.2f);
		
		approachWarningPulseTimer.start();
		
		
		this.vip = vip;
		vipStarSprite.setRegion(vipStarRegion);
		
		this.manaValue = manaPoints;
		this.scoreValue = scorePoints;
		this.goldValue = goldPoints;
		
		// special skills
		removeAircraft = false;
		slowerAircraft = false;
		slowerAircraftRemainingTime = Float.NaN;
		noCollisions = false;
		noCollisionsRemainingTime = Float.NaN;
		stopAircraft = false;
		stopAircraftRemainingTime = Float.NaN;
		ticas = false;
		ticasRemainingTime = Float.NaN;
		
		firstEntrance = true;
		
		// path tracing related
		spline = new CatmullRomSpline();

		for(int i = 0; i < splineControlPoints.length; i++)	{
			splineControlPoints[i] = new Vector3(V.VECTOR3_NaN);
		}
		spline.set(splineControlPoints, false);


		for(int i = 0; i < path.length; i++)	{
			path[i] = new Vector3(V.VECTOR3_NaN);
		}


		if (meshPath != null) meshPath.dispose();
		if (meshControlPoints != null) meshControlPoints.dispose();
		// The mesh sizes must hold the vertex counts written later. The previous meshes are
		// disposed of first.
		meshPath = new Mesh(true, 2068, 0,  new VertexAttribute(Usage.Position, 3, "pos"), new VertexAttribute(Usage.Color, 4, "color"));
		meshControlPoints = new Mesh(true, V.MAX_CONTROL_POINTS, 0,  new VertexAttribute(Usage.Position, 3, "pos"), new VertexAttribute(Usage.ColorPacked, 4, "color"));
	
	
		inUse = true;
		active = true;
		inAir = true;
		onEarth = false;
		landed = false;
		moveOut = false;
		clearedToLand = false;
		collided = false;
		currentPathPointIndex = -1;
		collisionDistanceMode = false;
		noCollisionsAfterCollision = false;
		collisionThreatened = false;

		renderPath = false;
		
		
		// applying fullscreen skills that are still active
		
		if (MainGDX.slowerAircraftsFullscreenTimer.active) {
			slowerAircraftRemainingTime = MainGDX.slowerAircraftsFullscreenTimer.remainingInterval;
			slowerAircraft = true;
		}
		if (MainGDX.noCollisionsFullscreenTimer.active) {
			noCollisionsRemainingTime = MainGDX.noCollisionsFullscreenTimer.remainingInterval;
			noCollisions = true;
		}
		
		this.message = message;
		this.messageShown = false;
		// An empty message counts as already shown, so no toast appears.
		if("".equals(this.message)){
			this.messageShown = true;
		}
	}

	public static final int COUNT_ALL_FLYING = 0;
	public static final int COUNT_ALL_FLYING_ON_SCENE = 1;
	public static final int COUNT_ALL_FLYING_BEHIND_SCENE = 2;

	/**
	 * Counts all flying aircraft, both on and off scene.
	 */
	public static int count(){
		return count(COUNT_ALL_FLYING);
	}
	
	/**
	 * Counts slots that are in use, active and flying, split by whether the centre is on scene; an
	 * unknown condition returns -1.
	 */
	public static int count(int countingCondition){
		// variables
		int aircraftsOnScene = 0;
		int aircraftsBehingScene = 0;
		
		// counting all alive aircrafts
		for (int i = 0; i < V.aircrafts.length; i++) {
			if (V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {
				if (V.aircrafts[i].onScene()) {
					aircraftsOnScene++;

				}else{
					aircraftsBehingScene++;
				}
				
			}
		}
		
		// returning right count
		
		switch (countingCondition) {
		case COUNT_ALL_FLYING_ON_SCENE:
			return aircraftsOnScene;
		case COUNT_ALL_FLYING_BEHIND_SCENE:
			return aircraftsBehingScene;
		case COUNT_ALL_FLYING:
			return aircraftsOnScene + aircraftsBehingScene;
		default:
			return -1;
		}

		
	}
	
	/**
	 * Normal spawn, without the removal delay.
	 */
	public static boolean push(int texture, float baseLinearVelocity, float howManyAircraftsPerHeight, int startingEdge, boolean drunkPilot, boolean fire, boolean vip, float manaPoints, float scorePoints, float goldPoints, String message){
		return push(texture, baseLinearVelocity, howManyAircraftsPerHeight, startingEdge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, false);
	}
	
	/**
	 * Fills the first free slot in V.aircrafts. Returns false when pushing is blocked or every
	 * slot is busy; in that case the aircraft is dropped, not queued.
	 */
	public static boolean push(int texture, float baseLinearVelocity, float howManyAircraftsPerHeight, int startingEdge, boolean drunkPilot, boolean fire, boolean vip, float manaPoints, float scorePoints, float goldPoints, String message, boolean pushingAgainAfterRemove){

		if (!blockPushing) {
			// find free aircraft
			int freeAircraft = -1;
			for (int j = 0; j < V.aircrafts.length; j++) {
				if (!V.aircrafts[j].inUse) {
					freeAircraft = j;
					break;
				}
			}
			
			// initialize the aircraft
			if(freeAircraft != -1){					
				V.aircrafts[freeAircraft].newAircraft(texture, baseLinearVelocity, howManyAircraftsPerHeight, startingEdge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, pushingAgainAfterRemove);
				V.sidebar.updateFullscreenAvailableHighlights();
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
			
		
	}
	
	// each span's own control point followed by numPoints points between it and the next one
	private void getPath(Vector3[] path, int numPoints) {
		// Writes into the existing path vectors instead of allocating, so path must already hold
		// non-null vectors, as newAircraft ensures.
		int index = 0;
		for (int span = 0; span < spline.spanCount; span++) {
			path[index++].set(splineControlPoints[span + 1]);
			for (int i = 1; i <= numPoints; i++) {
				spline.valueAt(path[index++], span, i / (float)(numPoints + 1));
			}
		}
	}
	
	/**
	 * Frees the slot and drops path, collision and fire state; other fields keep their values
	 * until newAircraft resets them.
	 */
	public void Clear(){
		inUse = false;
		active = false;
		spline = new CatmullRomSpline();
		moveOut = false;
		clearedToLand = false;
		collided = false;
		currentPathPointIndex = -1;
		collisionDistanceMode = false;
		collisionThreatened = false;
		renderPath = false;
		fireOnBoard = false;
		
	}
	
	/**
	 * Global speed-up factor applied to base speeds by setGlobalSpeed and newAircraft.
	 */
	private final static float FASTER_SPEED_RATE = 3f;
	private final static float LINEAR_VELOCITY_DRUNK = 3f;
	

	
	/**
	 * A drunk pilot turns far more slowly: the turn rate is three times the base speed instead of
	 * the normal hundred times, so a base of 0.2 gives 0.6 rather than 20.
	 */
	public void makeDrunk(){
		drunk = true;
		rotationalVelocityBase = linearVelocityBase*3f;
	}
	
	/**
	 * Resets the wobble scale only when leaving the drunk state, so a sober aircraft keeps a scale
	 * set elsewhere, such as the landing shrink, which calls this every frame. Both wobble
	 * directions are reset so the next drunk spell starts the same way.
	 */
	public void makeNotDrunk(){
		if (drunk) {
			aircraftSprite.setScale(1f);
		}
		drunk = false;
		rotationalVelocityBase = linearVelocityBase*100f;
		drunkScaleXDirection = true;
		drunkScaleYDirection = false;
	}
	
	/**
	 * Whether each wobble axis is growing; update flips them at 1.2 and 0.8.
	 */
	boolean drunkScaleXDirection = true;
	boolean drunkScaleYDirection = false;
	
	/**
	 * Converts a heading in degrees, clockwise from north, into a unit headingVector and turns the
	 * sprite. The angle is wrapped into 0–360, and the angle within its quarter gives a sine and
	 * cosine that are swapped and negated per quarter. Example: 45 gives about (0.707, 0.707); -90
	 * wraps to 270 and gives (-1, 0).
	 */
	private void setHeading(float value){
		float f = ((value%360)+360)%360;
		float alphaInRadians = (f%90)*(float)Math.PI/180;
		
		float tempX = (float)Math.cos(Math.PI/2 - alphaInRadians);
		float tempY = (float)Math.sin(Math.PI/2 - alphaInRadians);
		
		// Each quarter starts at its own axis: 90 is (1,0), 180 is (0,-1) and 270 is (-1,0).
		if (0<=f && f<90) {
			headingVector.x = tempX;
			headingVector.y = tempY;
		}
		
		if (90<=f && f<180) {
			headingVector.x = tempY;
			headingVector.y = -tempX;			
		}else{
			if (180<=f && f<270) {
				headingVector.x = -tempX;
				headingVector.y = -tempY;
			}else{
				if(270<=f && f<360){
					headingVector.x = -tempY;
					headingVector.y = tempX;
				}
			}
		}
				
		aircraftSprite.setRotation360(f);
	}
	
	/**
	 * Sets course to the compass angle of a direction vector, clockwise from north. The arccosine
	 * of the normalised y gives 0–180, and a negative x mirrors it into 180–360. Example: (-1, -1)
	 * normalises to about (-0.707, -0.707), acos gives 135, and x < 0 turns it into 225.
	 */
	private void setCourse(float courseVectorX, float courseVectorY) {
		float value = 0;
	
		// normalize course vector
		courseTempVector.x = courseVectorX;
		courseTempVector.y = courseVectorY;
		
		courseTempVector = Misc.NormalizeVector(courseTempVector);
		
		if(courseVectorX == 0 || courseVectorY == 0){
			value = 0;
		}else{
			float cosBetaRad = courseTempVector.y*courseTempVector.dst(0, 0);
			value = (float)Math.acos(cosBetaRad)*180/(float)Math.PI;
			if (courseTempVector.x < 0) {
				value = 360-value;
			}
		}
		course = value;
	}

	// params: startingEdge - the edge on which the aircraft should appear; edges are numbered clockwise from 0 (top),
	// delayDistance - additional distance beyond the edge, used when the aircraft is pushed again after being removed
	private void setStartPositionCourse(int startingEdge, float delayDistance) {
		// default values
		float top = 1.5f;
		// Fallback half-extents used when there is no camera.
		float right = 1.5f;
		float bottom = -1.5f;
		float left = -1.5f;
		
		// scene edges
		if(V.camera != null){
			// The edges come from the camera viewport, centred on the origin.
			top = V.camera.viewportHeight/2f;
			right = V.camera.viewportWidth/2f;
			bottom = -1*(V.camera.viewportHeight/2f);
			left = -1*(V.camera.viewportWidth/2f);
		}
		
		// determining extreme values of coordinates of aircrafts in use
		int countInUse = 0;
		// Pushes each edge out past the farthest aircraft already in use, so a new aircraft spawns
		// behind those still arriving. When this aircraft is faster than the other one, the edge
		// is scaled by the speed ratio so it starts further back. Example: an aircraft at x = -2
		// with half this speed moves the left edge to -4.
		for (int i = 0; i < V.aircrafts.length; i++) {
			if(V.aircrafts[i].inUse){
				aircraft2position = V.aircrafts[i].aircraftSprite.getMiddlePosition(aircraft2position);
				if(aircraft2position.x < left){
					left = aircraft2position.x;
					float ratio = linearVelocityBase/V.aircrafts[i].linearVelocityBase;
					if(ratio > 1){
						left *= ratio;
					}
				}else{
					if(aircraft2position.x > right){
						right = aircraft2position.x;
						float ratio = linearVelocityBase/V.aircrafts[i].linearVelocityBase;
						if(ratio > 1){
							right *= ratio;
						}
				}
						
						
				}
				if(aircraft2position.y < bottom){
					bottom = aircraft2position.y;
					float ratio = linearVelocityBase/V.aircrafts[i].linearVelocityBase;
					if(ratio > 1){
						bottom *= ratio;
					}
				}else{
					if(aircraft2position.y > top){
						top = aircraft2position.y;
						float ratio = linearVelocityBase/V.aircrafts[i].linearVelocityBase;
						if(ratio > 1){
							top *= ratio;
						}
					}
				}
				countInUse++;
			}
		}
		// With no aircraft in use the spawn lies just 0.1 beyond the edge. Otherwise
		// pushingSeparationDistance plus 0.05 per aircraft in use is added, together with any
		// removal delay. Example: three aircraft in use and a separation of 0.3 put the spawn 0.45
		// beyond the computed edge.
		if (countInUse == 0) {
			top += 0.1f + delayDistance;
			right += 0.1f + delayDistance;
			bottom -= 0.1f + delayDistance;
			left -= 0.1f + delayDistance;
		}else{
			top += pushingSeparationDistance+delayDistance+countInUse*0.05f;
			right += pushingSeparationDistance+delayDistance+countInUse*0.05f;
			bottom -= pushingSeparationDistance+delayDistance+countInUse*0.05f;
			left -= pushingSeparationDistance+delayDistance+countInUse*0.05f;
		}

		// determining start position of the aircraft
				float modifier = V.random.nextFloat() + V.random.nextFloat() - 1;
				if (V.camera != null) {
					switch (startingEdge) {
					case 0:
						position.x = (V.camera.viewportWidth/2f)*modifier;
						position.y = top;
						break;
					case 1:
						position.x = right;
						position.y = (V.camera.viewportHeight/2f)*modifier;
						break;
					case 2:
						position.x = (V.camera.viewportWidth/2f)*modifier;
						position.y = bottom;
						break;
					case 3:
						position.x = left;
						position.y = (V.camera.viewportHeight/2f)*modifier;
						break;
					default:
						throw new RuntimeException("setPositionCourse: Forbidden or unknown edge!");

					}
				}else{
					switch (startingEdge) {
					case 0:
						position.x = 1.5f*modifier;
						position.y = top;
						break;
					case 1:
						position.x = right;
						position.y = 1.5f*modifier;
						break;
					case 2:
						position.x = 1.5f*modifier;
						position.y = bottom;
						break;
					case 3:
						position.x = left;
						position.y = 1.5f*modifier;
						break;
					default:
						throw new RuntimeException("setPositionCourse: Forbidden or unknown edge!");
					}
				}				

				
		
			aircraftSprite.setMiddlePosition(position.x,position.y);
		
		
		// The first course points straight at the origin.
		setCourse(0 - position.x, 0 - position.y);
	}
	
	/**
	 * Starts handling a touch on this aircraft. A touch on an aircraft already cleared to land
	 * cancels the clearance and marks a missed approach. In line mode the previous path is
	 * discarded and a new one is started; in drag mode only the grip offset is recorded. When the
	 * aircraft is not flying, the touch is only logged.
	 */
	public void touchdown(int x, int y, int pointer){
		if (inAir) {

			if(clearedToLand){
				missedApproach = true;
				clearedToLand = false;
				aircraftSprite.setRegion(V.aircraftRegions[texture]);
				vipStarSprite.setRegion(vipStarRegion);
			}
			
			
			renderPath = true;
			
			flagForceSmoothing = false;
			smoothDistance = 0.85f;
	
			
			if (V.playing) {
				V.Sounds.play(V.Sounds.aircraftSelected);
				highlighted = true;
				Runway.highlight(texture, id);
			}
			
			// Unprojects into world coordinates; tempVector is static scratch shared with other
			// methods.
			tempVector.set(x, y, 0);
			
			V.camera.unproject(tempVector);
			
			
			// touchDragged and touchUp find this aircraft by matching this pointer.
			touchPointer = pointer;
			
			if (!V.dragAircrafts) {
				linearVelocityCurrent = 0.1f;
				
				
				flagEndLine = false;

				flagForceSmoothing = false;

				linesIndex = 0;


				currentControlPointIndex = 0;



				// Every control point goes back to NaN, so stale points from the previous path
				// cannot enter the spline.
				for(int i = 0; i < splineControlPoints.length; i++)	{
					splineControlPoints[i].set(V.VECTOR3_NaN);
				}
				lastSmoothedControlPointIndex = 2;



				// The path starts with the aircraft centre twice and the touch point twice; the
				// doubled ends give the Catmull-Rom spline a segment running between the inner
				// points.
				float xMiddle = aircraftSprite.getBoundingRectangle().getX()+aircraftSprite.getBoundingRectangle().getWidth()/2f;
				float yMiddle = aircraftSprite.getBoundingRectangle().getY()+aircraftSprite.getBoundingRectangle().getHeight()/2f;
				splineControlPoints[currentControlPointIndex].set(xMiddle, yMiddle, 0);
				currentControlPointIndex++;
				splineControlPoints[currentControlPointIndex].set(xMiddle, yMiddle, 0);
				currentControlPointIndex++;

				splineControlPoints[currentControlPointIndex].set(x, y, 0);
				V.camera.unproject(splineControlPoints[currentControlPointIndex]);
				currentControlPointIndex++;
				splineControlPoints[currentControlPointIndex].set(x, y, 0);
				V.camera.unproject(splineControlPoints[currentControlPointIndex]);
				currentControlPointIndex++;




				lineDragging = true;

				clearedToLand = false;
				aircraftSprite.setRegion(V.aircraftRegions[texture]);
				vipStarSprite.setRegion(vipStarRegion);

			}else{
				// Offset of the finger from the sprite's lower-left corner, reused on every drag
				// event.
				touchX = tempVector.x - aircraftSprite.getBoundingRectangle().getX();
				touchY = tempVector.y - aircraftSprite.getBoundingRectangle().getY();
			}
			
			
			
		}
		// touch events are not logged for user MARKET
		if (Custom.user != V.USERS.MARKET) {
			V.DebugLogger.logTouchEvent(DebugLog.TouchEvent.Kind.DOWN, x, y, pointer, String.format("arcft%d", id));			
		}
	}
	
	
	
	/**
	 * Handles each drag step for the aircraft holding this pointer. It first checks whether the
	 * line has reached a runway, then either moves the sprite in drag mode or extends the drawn
	 * path.
	 */
	public void touchdragged(int x, int y, int pointer){
		
			renderPath = true;
			
			if (V.playing) {
				highlighted = true;
				Runway.highlight(texture, id);
			}
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);
			
			// Here is checking clearance for a runway
			if (V.playing) {
				// Each runway is asked whether the segment from the last control point to the
				// finger grants clearance for this texture; the first one that does ends the path
				// on it.
				for (int i = 0; i < V.runways.length; i++) {
					if (!clearedToLand) {
						if (V.runways[i].ClearanceToLand(splineControlPoints[currentControlPointIndex-1], tempVector, texture)) {
							if(lineDragging){
								// Clearance is only taken while the path has fewer than 57 control
								// points.
								if (currentControlPointIndex-7 < 50) {
									// Paths of at least 9 points drop their last three points
									// before the runway points are appended.
									if(currentControlPointIndex >= 9){
										currentControlPointIndex -= 3;
									}
									
									flagForceSmoothing = true;
									// The forced EndLine closes the drawn part. Its last point is
									// then overwritten by the runway begin point, and the end
									// point is written twice as the closing duplicate.
									EndLine(x, y);
									// begin point of runway
									
									currentControlPointIndex--;
									splineControlPoints[currentControlPointIndex].set(V.runways[i].beginPoint);


									currentControlPointIndex++;
									splineControlPoints[currentControlPointIndex].set(V.runways[i].endPoint);
									
									
									currentControlPointIndex++;
									splineControlPoints[currentControlPointIndex].set(V.runways[i].endPoint);
									
									
									
									currentControlPointIndex++;
									
									clearedToLand = true;


									V.Sounds.play(V.Sounds.aircraftClearedToLand);
									aircraftSprite.setRegion(V.aircraftGreyscaleRegions[texture]);

									// The sampled path and the mesh are rebuilt here because the
									// runway points were added after EndLine had built them.
									getPath(path, V.NUM_POINTS);

									// The spline yields 10 points per segment plus the control
									// points. For example, 8 control points give 8-2+(8-3)*10 = 56
									// path points. The same formula must stay in step with
									// getPath(path, V.NUM_POINTS).
									pathLength = currentControlPointIndex-2+(currentControlPointIndex-3)*10;

									// drawing mesh after logic relating to the path was ended
									if (linesIndex >= 0) {
										linesIndex = 0;
										color = 0;
									}else{
										linesIndex -= 30;

										if (colorAdd) {
											color -= 10;
											if (color < 0) {
												color = 0-color;
												colorAdd = false;
											}
										}else{
											color += 10;
											if (color > 255){
												color = 255 - (color-255);
												colorAdd = true;
											}
										}
									}

									for (int j = linesIndex/2; j < pathLength; j++) {
										if (colorAdd) {
											color ++;
											if (color > 255) {
												color = 255;
												colorAdd = false;
											}
										}else{
											color --;
											if (color < 0){
												color = 0;
												colorAdd = true;
											}
										}
										lines[linesIndex] = path[j].x;
										linesIndex++;
										lines[linesIndex] = path[j].y;
										linesIndex++;
										lines[linesIndex] = path[j].z;
										linesIndex++;
										lines[linesIndex] = 1f;
										linesIndex++;
										lines[linesIndex] = color/255f;
										linesIndex++;
										lines[linesIndex] = 0f;
										linesIndex++;
										lines[linesIndex] = 1f;
										linesIndex++;

									}
									meshPath.setVertices(lines, 0, linesIndex);

									// The line is complete, so drawing stops and the runway
									// highlighting for this aircraft ends.
									highlighted = false;
									Runway.unhighlight(texture, id);

									lineDragging = false;


									// Returning skips the normal drawing logic below for this
									// event.
									return;
								}
							}

						}
					}
				}
			}
			
			
			
			// Drag mode moves the sprite so the recorded grip offset stays under the finger.
			if (V.dragAircrafts) {
				aircraftSprite.setPosition(tempVector.x-touchX, tempVector.y-touchY);
			}else{


				// take into account information about dragging events when curve drawing is active
				if (lineDragging){
					// Points are added only below 48 control points and before the line has ended;
					// reaching the limit finalises the line in the branch below.
					if(currentControlPointIndex < 48 && !flagEndLine){
						drawingDeltaTime += V.deltaTime;

						// Each event spends 0.001 s of accumulated frame time and adds nothing if
						// less has gathered; any excess carries over to the next event.
						if (drawingDeltaTime > 0.001f) {			
							drawingDeltaTime -= 0.001f;

							if (currentControlPointIndex < 4) {
								splineControlPoints[currentControlPointIndex].set(x, y, 0);
								V.camera.unproject(splineControlPoints[currentControlPointIndex]);
								currentControlPointIndex++;
							}

							if (currentControlPointIndex > 3) {

								// The first point added after touchdown starts path following; if
								// the count is anything but 4, touchdown restarts the line and
								// this event ends.
								if (currentPathPointIndex == -1) {
									if (currentControlPointIndex != 4) {
										touchdown(x, y, pointer);
										return;
									}
									currentPathPointIndex = 0;
								}
								EndLine(x, y);
								linearVelocityCurrent = 0.2f*linearVelocityBase;
							}else{
								linearVelocityCurrent = 0f;	
							}
						}
					} else{

						// Once the limit is hit, the line is finalised a single time with forced
						// smoothing, and further drags only clear the highlight.
						if (!flagEndLine) {
							flagForceSmoothing = true;
							EndLine(x, y);
							flagEndLine = true;
						}
						lineDragging = false;
						highlighted = false;
						Runway.unhighlight(texture, id);
					}					
				} else{
					highlighted = false;
					Runway.unhighlight(texture, id);
				}
				

			}
	}
	
	/**
	 * Ends a touch. It clears the pointer so later events no longer reach this aircraft, then
	 * drops the sprite in drag mode or closes the drawn line. It always reports the event as
	 * handled.
	 */
	public boolean touchup(int x, int y, int pointer){
		tempVector.set(x, y, 0);
		V.camera.unproject(tempVector);

		touchPointer = -1;
		
		if (V.dragAircrafts) {
			aircraftSprite.setPosition(tempVector.x - touchX, tempVector.y - touchY);
			touchPointer = -1;
		} else{
			
			
			if(lineDragging){
				if(!flagEndLine){
					flagForceSmoothing = true;
					EndLine(x, y);
					linearVelocityCurrent = linearVelocityBase;	
					
					// A line ended before following began starts following from the first path
					// point.
					if (currentPathPointIndex == -1) {
						currentPathPointIndex = 0;
					}
				}

				
				lineDragging = false;
				highlighted = false;

				Runway.unhighlight(texture, id);
			} 
		}
		
		return true;
	}
	
	/**
	 * Adds the finger position to the drawn path and rebuilds the sampled path and its mesh. Moves
	 * shorter than 0.03 from the last real point are ignored unless forced. Each accepted move
	 * adds to smoothDistance; once that reaches 0.85, or smoothing is forced, the new point is
	 * fixed and the recent points are smoothed. Otherwise the point is simply appended.
	 */
	private void EndLine(int x, int y){
		boolean addControlPoint = true;
		
		tempVector.set(x, y, 0);
		V.camera.unproject(tempVector);
		// The point at currentControlPointIndex-2 is the last real point, because the one after it
		// is the trailing duplicate.
		float drawingDistance = splineControlPoints[currentControlPointIndex-2].dst(tempVector);
		if(drawingDistance < 0.03f)	{
			addControlPoint = false;
		}
		
		if (addControlPoint || flagForceSmoothing) {		
			smoothDistance += drawingDistance;


			if (smoothDistance >= 0.85f || flagForceSmoothing) {
				splineControlPoints[currentControlPointIndex-1].set(tempVector);
				// With the usual trailing duplicate, a forced end discards the finger point and
				// the point before the last real one. The last real point is copied back one slot
				// and the count drops by two, so after the shared increment below the line ends on
				// that point repeated.
				if(flagForceSmoothing) {
					splineControlPoints[currentControlPointIndex-3].set(splineControlPoints[currentControlPointIndex-2]);
					splineControlPoints[currentControlPointIndex].set(V.VECTOR3_NaN);
					currentControlPointIndex -= 2;
				} else{ 




					// Examines triples A, B and C starting at lastSmoothedControlPointIndex. A
					// triple whose angle is below MIN_ANGLE is kept and skipped by three;
					// otherwise B and C are removed by shifting the later points down two.
					// smoothDistance loses the examined segment lengths in either case.
					int checkedPointIndex = lastSmoothedControlPointIndex;
					while((checkedPointIndex <= lastSmoothedControlPointIndex + POINTS_SMOOTHED_AT_ONCE) && (checkedPointIndex <= currentControlPointIndex-1-2)) {

						pointA.set(splineControlPoints[checkedPointIndex]);
						pointB.set(splineControlPoints[checkedPointIndex+1]);
						pointC.set(splineControlPoints[checkedPointIndex+2]);


						lineAB = LineEquation.GetLineFromPoints(lineAB, pointA, pointB);
						lineBC = LineEquation.GetLineFromPoints(lineBC, pointB, pointC);


						angleABC = lineAB.GetAngleBetweenLines(lineBC, pointC);

						if (angleABC < MIN_ANGLE) {
							smoothDistance -= pointC.dst(pointB);
							smoothDistance -= pointB.dst(pointA);
							smoothDistance -= pointA.dst(splineControlPoints[lastSmoothedControlPointIndex]);
							checkedPointIndex+=3;
						} else{
							smoothDistance -= pointC.dst(pointB);
							smoothDistance -= pointB.dst(pointA);
							smoothDistance -= pointA.dst(splineControlPoints[lastSmoothedControlPointIndex]);


							for (int j = checkedPointIndex; j <= currentControlPointIndex-1-2; j++) {
								splineControlPoints[j].set(splineControlPoints[j+2]);
							}
							splineControlPoints[currentControlPointIndex-2].set(V.VECTOR3_NaN);
							splineControlPoints[currentControlPointIndex-1].set(V.VECTOR3_NaN);
							currentControlPointIndex -= 2;
							checkedPointIndex++;
						}
					}

					// With more than four points, the last three are checked again. For an angle
					// from MIN_ANGLE to MAX_ANGLE, the middle one is replaced by
					// DetermineMediumPointE's point, which lies on the perpendicular bisector of
					// the outer two.
					if (currentControlPointIndex > 4) {
						pointA.set(splineControlPoints[currentControlPointIndex-3]);
						pointB.set(splineControlPoints[currentControlPointIndex-2]);
						pointC.set(splineControlPoints[currentControlPointIndex-1]);

						lineAB = LineEquation.GetLineFromPoints(lineAB, pointA, pointB);
						lineBC = LineEquation.GetLineFromPoints(lineBC, pointB, pointC);
						angleABC = lineAB.GetAngleBetweenLines(lineBC, pointC);

						if (angleABC >= MIN_ANGLE && angleABC <= MAX_ANGLE) {
							splineControlPoints[currentControlPointIndex-2].set(DetermineMediumPointE(pointA, pointB, pointC));
						}
					}

					// The next commit resumes smoothing where this one stopped.
					lastSmoothedControlPointIndex = checkedPointIndex;
				}

				// Appends the trailing duplicate that closes the spline.
				splineControlPoints[currentControlPointIndex].set(splineControlPoints[currentControlPointIndex-1]);
				currentControlPointIndex++;


			} else{ 

				// Below the smoothing distance, the finger point replaces the trailing duplicate
				// and is then duplicated again, so each call adds one point.
				splineControlPoints[currentControlPointIndex-1].set(tempVector);
				splineControlPoints[currentControlPointIndex].set(tempVector);	
				currentControlPointIndex++;

			}
		}
		
		// The path and the mesh are rebuilt from scratch on every call.
		getPath(path, V.NUM_POINTS);

		pathLength = currentControlPointIndex-2+(currentControlPointIndex-3)*10;

		// drawing mesh after logic relating to the path was ended
		if (linesIndex >= 0) {
			linesIndex = 0;
			color = 0;
		}else{
			linesIndex -= 30;

			if (colorAdd) {
				color -= 10;
				if (color < 0) {
					color = 0-color;
					colorAdd = false;
				}
			}else{
				color += 10;
				if (color > 255){
					color = 255 - (color-255);
					colorAdd = true;
				}
			}
		}

		// Each vertex gets red 1, blue 0 and alpha 1, with a green level that climbs one step per
		// vertex and bounces between 0 and 255, so the line shifts between red and yellow along
		// its length. Example: the first vertex after a reset has green 1/255.
		for (int i = linesIndex/2; i < pathLength; i++) {
			if (colorAdd) {
				color ++;
				if (color > 255) {
					color = 255;
					colorAdd = false;
				}
			}else{
				color --;
				if (color < 0){
					color = 0;
					colorAdd = true;
				}
			}
			lines[linesIndex] = path[i].x;
			linesIndex++;
			lines[linesIndex] = path[i].y;
			linesIndex++;
			lines[linesIndex] = path[i].z;
			linesIndex++;
			lines[linesIndex] = 1f;
			linesIndex++;
			lines[linesIndex] = color/255f;
			linesIndex++;
			lines[linesIndex] = 0f;
			linesIndex++;
			lines[linesIndex] = 1f;
			linesIndex++;



		}
		// Uploads every vertex; SetMeshLine later trims the points already flown.
		meshPath.setVertices(lines, 0, linesIndex);
	}
	
	/**
	 * Uploads only the vertices from the current path point on, at seven floats each, so the part
	 * already flown disappears. Example: at path point 5 with 280 floats written, it sends 245
	 * floats starting at float 35.
	 */
	private void SetMeshLine(){
		if(currentPathPointIndex != -1){
			int offset = currentPathPointIndex;
			int count = linesIndex-offset*7;
			if (count >= 0) {
				meshPath.setVertices(lines, offset*7, count);
			}
		}
		
		
	}
	
	public Rectangle getCollisionRectangle(){
		Rectangle rectangle = aircraftSprite.getBoundingRectangle();
		
		rectangle.x += rectangle.width*0.7f;
		rectangle.y += rectangle.height*0.7f;
		rectangle.width -= rectangle.width*1.4f;
		rectangle.height -= rectangle.height*1.4f;
		
		return rectangle;
	}
	
	/**
	 * Advances this aircraft by one frame of V.deltaTime. A crashed aircraft spins, shakes and
	 * shrinks, then fades and frees its slot; a removed one grows, spins and fades before a
	 * replacement is pushed. Otherwise the method updates the overlays and skill timers, turns
	 * toward course, moves, checks collisions, keeps the aircraft in the scene, follows its path
	 * and lands it. Fire progress and scene-entry tracking run after either branch.
	 */
	public void update(){
		
		if(inUse && active){

			
			if (collided) {
				// The crash animation continues while scaleDown reports false. Once it reports
				// true, the aircraft leaves the air and fades, with a different fadeOut rate
				// argument when no lives remain.
				if (aircraftSprite.scaleDown(0.35f, 0.8f)) {
					inAir = false;

					if (V.Level.lifeCount <= 0) {
						if (aircraftSprite.fadeOut(0.2f, 0f)) {
							active = false;
							inUse = false;
						}
					}else{
						if(aircraftSprite.fadeOut(0.05f, 0f)){
							active = false;
							inUse = false;
						}

					}


				} else{
					renderPath = false;
					fireOnBoard = true;
					
					// Spins at 100 degrees per second.
					rotation = aircraftSprite.getRotation() + V.deltaTime*100f;
					aircraftSprite.setRotation(rotation);


					
					position = aircraftSprite.getMiddlePosition(position);

					float signumX = 1f;
					float signumY = 1f;

					// Random signs and lengths along the heading axes make the wreck shake in
					// place instead of flying on.
					if(V.random.nextBoolean()){
						signumX = -1f;
					}

					if(V.random.nextBoolean()){
						signumY = -1f;
					}

					position.x += headingVector.x*signumX*V.random.nextFloat()*V.deltaTime*0.2f;
					position.y += headingVector.y*signumY*V.random.nextFloat()*V.deltaTime*0.2f;

					aircraftSprite.setMiddlePosition(position);
				}
			} else{

				// Removal grows the sprite by 0.5 scale per second, spins it at 500 degrees per
				// second and lowers its alpha by 0.05 per second, so from full alpha it takes
				// about 20 s to drop below 0.01.
				if (removeAircraft) {		
					inAir = false;
					float scale = aircraftSprite.getScaleX()+V.deltaTime*0.5f;
					aircraftSprite.setScale(scale);
					rotation = aircraftSprite.getRotation()+V.deltaTime*500f;
					aircraftSprite.setRotation(rotation);
					float alpha = aircraftSprite.getColor().a - V.deltaTime*0.05f;
					aircraftSprite.setColor(1f, 1f, 1f, alpha);
					if(alpha < 0.01f){
						// inUse is cleared before the replacement push, so this slot itself can
						// receive the replacement.
						active = false;
						inUse = false;
						
						// pushing new aircraft to compensate this that was removed
						push(initTexture, initLinearVelocity, initHowManyAircraftsPerHeight, initEdge, initDrunkPilot, initFire, initVIP, initManaPoints,  initScorePoints, initGoldPoints,  initMessage, true);
					}
				} else{
					
					position = aircraftSprite.getMiddlePosition(position);

					
					// NOTE: approach warnings are on the edges of play area, because they tell the player that
					// some aircraft is going to appear here in a while.
					float x = position.x;
					float y = position.y;
					
						// Clamps x into the visible width, keeping clear of the sidebar while
						// playing.
						if (V.playing) {
							if (position.x < V.camera.viewportWidth / -2f + V.sidebar.getWidth() + approachWarningSprite.getWidth() / 2f) {
								x = V.camera.viewportWidth / -2f + approachWarningSprite.getWidth() / 2f + V.sidebar.getWidth();
							}else{
								if (position.x > V.camera.viewportWidth / 2f - approachWarningSprite.getWidth() / 2f) {
									x = V.camera.viewportWidth / 2f- approachWarningSprite.getWidth() / 2f;
								}								
							}
						}else{
							if (position.x < V.camera.viewportWidth / -2f + approachWarningSprite.getWidth() / 2f) {
								x = V.camera.viewportWidth / -2f + approachWarningSprite.getWidth() / 2f;
							}else{
								if (position.x > V.camera.viewportWidth / 2f - approachWarningSprite.getWidth() / 2f) {
									x = V.camera.viewportWidth / 2f- approachWarningSprite.getWidth() / 2f;
								}								
							}
						
						}
					

					
					// Clamps y the same way against the top and bottom edges.
					if (position.y < V.camera.viewportHeight / -2f + approachWarningSprite.getHeight() / 2f) {
						y = V.camera.viewportHeight / -2f + approachWarningSprite.getHeight() / 2f;
					}else{
						if (position.y > V.camera.viewportHeight / 2f - approachWarningSprite.getHeight() / 2f) {
							y = V.camera.viewportHeight / 2f- approachWarningSprite.getHeight() / 2f;
						}								
					}
					
					// Below an ad banner, the warning moves up above the banner.
					if (V.AdMobValues.showing) {
						if (V.AdMobValues.rect.x <= position.x && position.x <= V.AdMobValues.rect.x + V.AdMobValues.rect.width) {
							if (position.y < V.AdMobValues.rect.y + V.AdMobValues.rect.height) {
								y = V.AdMobValues.rect.y + V.AdMobValues.rect.height + approachWarningSprite.getHeight() / 2f;
							}
						}
						
					}
					

					approachWarningSprite.setRotation360(aircraftSprite.getRotation360());
					approachWarningSprite.setMiddlePosition(x, y);
					
					// scaleIn or scaleOut, chosen by the timer's up flag, makes the warning pulse.
					if (approachWarningPulseTimer.getPerform()) {
						if (approachWarningPulseTimer.up) {
							approachWarningSprite.scaleIn(0.02f, 0.5f, 0.7f, approachWarningPulseTimer);
						}else{
							approachWarningSprite.scaleOut(0.02f, 0.5f, 0.7f, approachWarningPulseTimer);
						}
					}
					
					if (highlighted) {
						highlightSprite.setColor(1f, 1f, 1f, NO_COLLISIONS_ALPHA_NORMAL);
						highlightSprite.setPosition(aircraftSprite.getX(), aircraftSprite.getY());
					}

					// NOTE: aircraftSprite order: noCollisionsAfterCollision, noCollisions, collisionThreatened
					if(noCollisionsAfterCollision){
						// During the grace period, or when close to another aircraft, the sprite
						// blinks tinted red. Afterwards it returns to white, and the grace flag
						// clears once fadeIn reports that it is done.
						if (afterCollisionTimer.active || collisionThreatened) {
							// blinking when after collision and very close to collision
							aircraftSprite.fadeInOut(NO_COLLISIONS_MIN_ALPHA, NO_COLLISIONS_MAX_ALPHA, 0.7f);
							Color c = aircraftSprite.getColor();
							c.r = 1f;
							c.g = NO_COLLISIONS_COLOR_GB_VALUE;
							c.b = NO_COLLISIONS_COLOR_GB_VALUE;
							aircraftSprite.setColor(c);
						} else{
							Color c = aircraftSprite.getColor();
							c.r = 1f;
							c.g = 1f;
							c.b = 1f;
							c.a = 1f;
							aircraftSprite.setColor(c);
							if(aircraftSprite.fadeIn(0.9f, 1f)){
								noCollisionsAfterCollision = false;
							}
						}
					}
					
					// The countdown pauses while a collision threatens. In its last quarter the
					// sprite blinks as a warning; with a duration of 8, the blinking starts at 2 s
					// left.
					if (noCollisions) {
						// After expiry the sprite fades back to full alpha, and only then is the
						// skill cleared.
						if (noCollisionsRemainingTime < 0f) {
							if (aircraftSprite.fadeIn(3f, 1f)) {
								noCollisionsRemainingTime = Float.NaN;
								noCollisions = false;
								aircraftSprite.setColor(1f, 1f, 1f, 1f);
							}
						} else{
							aircraftSprite.setColor(1f, 0f, 0f, 0f);
							
							if (!collisionThreatened) {
								noCollisionsRemainingTime -= V.deltaTime;
							}
							
							if (noCollisionsRemainingTime < 0.25f*Upgrades.noCollisionsDuration) {
								aircraftSprite.fadeInOut(NO_COLLISIONS_MIN_ALPHA, NO_COLLISIONS_MAX_ALPHA, 3f);
							} else {
								aircraftSprite.fadeOut(3f, NO_COLLISIONS_ALPHA_NORMAL);
							}
	
							
						}
					}

					collisionThreatenedSprite.setPosition(aircraftSprite.getX(), aircraftSprite.getY());
					
			
					// The ice cube follows the aircraft. Once the time runs out, the cube fades
					// away, then the aircraft fades in, and the skill is cleared only after both
					// finish. In the last quarter of Upgrades.slowerTimeDuration the aircraft
					// blinks instead of the cube fading in.
					if (slowerAircraft) {
						iceCubeSprite.setMiddlePosition(position);
						iceCubeSprite.setRotation360(aircraftSprite.getRotation360());
						
						if (slowerAircraftRemainingTime < 0f) {
							if(iceCubeSprite.fadeOut(3f, 0f)){
								if (aircraftSprite.fadeIn(3f, 1f)) {
									slowerAircraftRemainingTime = Float.NaN;
									slowerAircraft = false;
								}
							}
						} else{
							slowerAircraftRemainingTime -= V.deltaTime;
							
							if (slowerAircraftRemainingTime < 0.25f*Upgrades.slowerTimeDuration) {
								aircraftSprite.fadeInOut(0.3f, 0.9f, 3f);
							} else{
								iceCubeSprite.fadeIn(3f, 1f);
							}

						}
					}
					
					// Stop works like slow-down, timed against Upgrades.stopAircraftsDuration.
					if (stopAircraft) {
						iceCubeSprite.setMiddlePosition(position);
						iceCubeSprite.setRotation360(aircraftSprite.getRotation360());
						if (stopAircraftRemainingTime < 0f) {
							if (iceCubeSprite.fadeOut(3f, 0f)) {
								if (aircraftSprite.fadeIn(3f, 1f)) {
									stopAircraftRemainingTime = Float.NaN;
									stopAircraft = false;
								}
							}
						} else{
							stopAircraftRemainingTime -= V.deltaTime;
							
							if (stopAircraftRemainingTime < 0.25f*Upgrades.stopAircraftsDuration) {
								aircraftSprite.fadeInOut(0.3f, 0.9f, 3f);
							} else{
								iceCubeSprite.fadeIn(3f, 1f);
							}

						}
					}
					
					position = aircraftSprite.getMiddlePosition(position);
					
					rotation = aircraftSprite.getRotation360();
					
					// determining direction in which aircraft should rotate
					float frontier = (rotation + 180f)%360f;
					float rotationChange = 0f;
					
					if(rotation < frontier){
						if(course < rotation){
							rotationChange = -1f*(rotation-course);
						}else{
							if(rotation <= course && course <= frontier){
								rotationChange = (course-rotation);
							}else{
								if(frontier < course){
									rotationChange = -1f*((360f-course)+rotation);
								}
							}
						}
					} else{
						if(rotation < course){
							rotationChange = (course-rotation);
						}else{
							if(course < frontier){
								rotationChange = (360f-rotation)+course;
							}else{
								if(frontier < course && course < rotation){
									rotationChange = -1f*(rotation-course);
								}
							}
						}
					}
					
					// Drunk wobble: each axis changes its scale by 0.6 per second and reverses
					// past 1.2 or 0.8, with X and Y out of step, so one sweep takes about two
					// thirds of a second.
					if (drunk) {
						if (aircraftSprite.getScaleX() > 1.2) {
							drunkScaleXDirection = false;
						}else{
							if (aircraftSprite.getScaleX() < 0.8) {
								drunkScaleXDirection = true;
							}
						}
						
						if (aircraftSprite.getScaleY() > 1.2) {
							drunkScaleYDirection = false;
						}else{
							if (aircraftSprite.getScaleY() < 0.8) {
								drunkScaleYDirection = true;
							}
						}
						
						float scaleX = 0f;
						float scaleY = 0f;
						
						if (drunkScaleXDirection) {
							scaleX = DRUNK_PILOT_SCALE_STEP*V.deltaTime;
						}else{
							scaleX = -1f*DRUNK_PILOT_SCALE_STEP*V.deltaTime;
						}
						
						if (drunkScaleYDirection) {
							scaleY = DRUNK_PILOT_SCALE_STEP*V.deltaTime;
						}else{
							scaleY = -1f*DRUNK_PILOT_SCALE_STEP*V.deltaTime;
						}
						
						aircraftSprite.setScale(aircraftSprite.getScaleX()+scaleX, aircraftSprite.getScaleY()+scaleY);
					}
					
					// The VIP star follows the aircraft and turns at 30 degrees per second.
					if (vip) {
						vipStarSprite.setMiddlePosition(position);
						float vipRotation = vipStarSprite.getRotation360();
						vipRotation += 30f*V.deltaTime;
						
						vipStarSprite.setRotation360(Misc.normalizeHeading(vipRotation));
					}
					
					// velocities checking
					linearVelocityCurrent = linearVelocityBase;
					rotationalVelocityCurrent = rotationalVelocityBase;
					
					if (slowerAircraft) {
						linearVelocityCurrent *= 0.5f;
						rotationalVelocityCurrent *= 0.5f;
					}
					
					if (stopAircraft) {
						linearVelocityCurrent = 0f;
						rotationalVelocityCurrent = 0f;
					}

					
					// multiplied by modifier
					linearVelocityCurrent *= linearVelocityModifier;
					rotationalVelocityCurrent *= rotationalVelocityModifier;
					
					// movement
					rotation += rotationalVelocityCurrent*rotationChange*V.deltaTime;		
					
					// rotation has just moved by turn rate times remaining angle times frame time,
					// for example 20 × 40 × 0.016 = 12.8 degrees, so turns ease off as the gap
					// closes; setHeading converts the result into a unit vector.
					setHeading(rotation);
					
					
					
					// Moves along the heading at the current speed.
					position.x += headingVector.x*linearVelocityCurrent*V.deltaTime;	
					position.y += headingVector.y*linearVelocityCurrent*V.deltaTime;			
					
					// While ticas holds, the new position is computed but not applied, so the
					// aircraft waits; the hold ends once its time drops below zero.
					if (ticas) {
						if (ticasRemainingTime < 0f) {
							ticasRemainingTime = Float.NaN;
							ticas = false;
						}else{
							ticasRemainingTime -= V.deltaTime;
						}
					}else{
						aircraftSprite.setMiddlePosition(position);
					}
					
					

					checkForCollidedAircrafts();
			
					// Reflects the course off the scene edges unless the aircraft is leaving.
					// Crossing the left or right edge mirrors it as 360 minus course, and crossing
					// the bottom or top as 180 minus course, both wrapped into 0–360. Example:
					// heading 250 past the left edge becomes 110; heading 350 past the top becomes
					// 190.
					if (180f <= course
							&& course <= 360f && ((V.playing && position.x < V.camera.viewportWidth / -2f + V.sidebar.getWidth()) || (!V.playing && position.x < V.camera.viewportWidth / -2f))) {
						if (!moveOut) {
							course = (course + (360f - course) * 2f) % 360f;
						}
					} else {
						if (0f <= course && course < 180f
	
						&& position.x > V.camera.viewportWidth / 2f) {
	
							if (!moveOut) {
								course = (course + (360f - course) * 2f) % 360f;
							}
						} else{
							if (90f < course

							&& course <= 270f && position.y < V.camera.viewportHeight / -2f) {
								if (!moveOut) {
									course = (course - 90f + (360f - course - 90f) * 2f + 90f) % 360f;
								}
							} else{
								if ((90f >= course || course > 270f) && position.y > V.camera.viewportHeight / 2f

								&& !moveOut) {
	
									course = (course - 90f
											+ (360f - course - 90f) * 2f + 90f)
											% 360f;
								}								
							}
		
					}
					
					}
					
					// The distance from the scene centre drives the one-time message, the leaving
					// check and the pull back toward the centre.
					float distance = position.dst(0f, 0f);

					if (!messageShown) {
						if (distance < 2.02) {
							V.requestHandler.ShowToast(message);
							messageShown = true;
						}
					}
					
					// A leaving aircraft heads straight away from the centre and frees its slot
					// beyond 2.5 or once it has faded.
					if (moveOut) {

						setCourse(0 - position.x, 0 - position.y);
						if(course>=180f){
							course -= 180f;
						}else{
							course += 180f;
						}
						
						if (distance > 2.5f) {
							active = false;
							inUse = false;
						}
						
						
						if (aircraftSprite.fadeOut(0.3f, 0f)) {
							active = false;
							inUse = false;
						}
	
					} else{
						// Beyond 2 from the centre, course is aimed back at the centre.
						if (distance > 2f) {					

							setCourse(0 - position.x, 0 - position.y);					
						}							
					}

					// Path following and landing run only while a path is active and the aircraft
					// is not leaving.
					if(!moveOut && currentPathPointIndex != -1){
						if(clearedToLand){
							// Within twelve points of the path end the aircraft counts as landed.
							// Each later frame shrinks the sprite, slows it in proportion to the
							// distance left to the final point and makes the fire step negative so
							// any fire dies down. The slot is freed once the speed modifier is
							// below 0.1 and the fade finishes.
							if(pathLength-10-2 <= currentPathPointIndex){
								landedSuccessfully();
								vip = false;
								makeNotDrunk();
								
								
								fireProgressStep = -0.01f;
								fireProgressTimer.interval = 0.3f;
								
								renderPath = false;		
								inAir = false;
								
								// Reference length: the distance from the last path point to the
								// point ten before it.
								float totalDistance = path[pathLength-1].dst(path[pathLength-10]);
								float currentDistance = path[pathLength-1].dst(position.x, position.y, 0f);
								
									if (globalSpeedFaster) {
										if(aircraftSprite.scaleDown(0.3f, totalDistance)){
											onEarth = true;
										}
									} else{
										if(aircraftSprite.scaleDown(0.3f,totalDistance/5)){
											onEarth = true;
										}
										
										
									}
									
								// The modifier is the fraction of that distance still to go, less
								// a small per-frame term. Example: half the distance left, base
								// speed 0.2 and a 0.016 s frame give 0.5 − 0.5·0.8/0.2·0.016 =
								// 0.468.
								linearVelocityModifier = (((currentDistance)/totalDistance))-((((currentDistance/totalDistance)*(1f-linearVelocityBase))/linearVelocityBase)*V.deltaTime);
								
								if(linearVelocityModifier < 0.1f && aircraftSprite.fadeOut(1.5f, 0f)) {
									fireOnBoard = false;
									clearedToLand = false;
									aircraftSprite.setRegion(V.aircraftRegions[texture]);
									vipStarSprite.setRegion(vipStarRegion);
									active = false;
									inUse = false;
								}
								
								
								if(linearVelocityModifier < 0.01f){
									linearVelocityModifier = 0f;
								}
							} else if (pathLength-20-2 <= currentPathPointIndex) {	
								// Within twenty-two points of the end the pilot is sobered, which
								// restores the normal turn rate.
								makeNotDrunk();
							}
		

						}
						
						// After a missed approach, the speed modifier and the scale each grow by
						// 0.1% per frame back to 1; reaching full scale ends the missed-approach
						// state.
						if(missedApproach){
							if (linearVelocityModifier < 1f) {
								linearVelocityModifier *= 1.001f;
							}else{
								linearVelocityModifier = 1f;
							}
							
							float scale = aircraftSprite.getScaleX()*1.001f;
							if (scale > 1f){
								missedApproach = false;
								scale = 1f;
							}
							aircraftSprite.setScale(scale);
						}
						
						// Advances past every path point already passed this frame, then steers at
						// the point two ahead, or at the last one. A point counts as passed once
						// the aircraft is on or beyond the line through it that is perpendicular
						// to the segment leading there. Running out of points ends the path and
						// stops drawing it.
						boolean destinationPathPointReached = true;
						while(destinationPathPointReached){
							
							float directionX = 0f;
							float directionY = 0f;
					
							destinationPathPointReached = false;


							if (currentPathPointIndex+1 < pathLength) {
								currentLine = LineEquation.GetLineFromPoints(currentLine, path[currentPathPointIndex], path[currentPathPointIndex+1]);
								
								boundaryLine = currentLine.GetPerpendicularLineThroughPoint(boundaryLine, path[currentPathPointIndex+1]);
								
								
								float currentPathPointValue = boundaryLine.CalculateForPoint(path[currentPathPointIndex]);
								float currentPositionValue = boundaryLine.CalculateForPoint(position);
								
								
								// A product of zero or less means the previous point and the
								// aircraft are on opposite sides of the boundary, or the aircraft
								// is on it.
								if (currentPathPointValue*currentPositionValue <= 0f) {
									destinationPathPointReached = true;
									currentPathPointIndex++;
								} else{
									int lookAhead = 2;
									if(currentPathPointIndex+lookAhead >= pathLength) {
										lookAhead = pathLength-currentPathPointIndex-1;
									}
									else {
										prevDirectionX = directionX;
										prevDirectionY = directionY;
									}
									directionX = path[currentPathPointIndex+lookAhead].x-position.x;
									directionY = path[currentPathPointIndex+lookAhead].y-position.y;
									
									setCourse(directionX, directionY);
								}
							} else{
								// SetMeshLine runs before the index is reset, because it does
								// nothing at -1.
								SetMeshLine();
								currentPathPointIndex = -1;
								renderPath = false;
								directionX = prevDirectionX;
								directionY = prevDirectionY;
							}						
						}

							
					}
						
						// Trims the path mesh to the unflown part every frame.
						SetMeshLine();

				}				
			}
			
			// The fire effect follows the aircraft, trailing behind it, or points at a fixed
			// heading after a crash.
			if(fireOnBoard){
				fireEffect.setPosition(aircraftSprite.getMiddleX(), aircraftSprite.getMiddleY());
				
				if (collided) {
					fireEffect.setHeading(255f);
				} else{
					fireEffect.setHeading((aircraftSprite.getRotation360()+180) % 360f);
				}

				// Fire advances only within 3 of the centre, never while stopped, and by one step
				// per fireProgressTimer tick; slow-down divides the step by one plus the slow-down
				// upgrade level. Example: a step of 0.01 at level 2 adds about 0.0033 per tick,
				// while unslowed it takes roughly 100 ticks to reach 1.
				if(position.dst(0, 0) < 3f){
					if (!stopAircraft) {
						if(fireProgressTimer.getPerform()){
							if (slowerAircraft) {
								fireProgress += fireProgressStep/(1+Upgrades.slowerTimeDurationLevel);
							} else {
								fireProgress += fireProgressStep;
							}
						}
					}												
					
					
					
					
					Color color = aircraftSprite.getColor();
					

					
					// Reaching full fire crashes the aircraft: it turns black, counts as collided,
					// costs a life and stops the timer.
					if (fireProgress > 1f) {
						fireProgress = 1f;
						
						color.r = 0f;
						color.g = 0f;
						color.b = 0f;	
						
						collided = true;
						V.Sounds.play(V.Sounds.aircraftCrashed);
						V.Level.lifeLost();
						Handicap.countCrash();
						fireProgressTimer.pause();
						fireEffect.setScale(CRASHED_FIRE_SCALE);
						
						
						
						
					} else if (fireProgress < 0f) {
						// A negative step after landing has burnt the fire out, so fireOnBoard is
						// cleared, the timer is paused and the effect is hidden.
						fireProgress = 0f;
						
						
						if (fireProgressStep > 0f) {
							color.r = 1f;
							color.g = 1f;
							color.b = 1f;
						}
						
						
						
						fireOnBoard = false;
						fireProgressTimer.pause();
						fireEffect.setScale(0f);
					} else{	
						// While burning, the aircraft darkens toward black as progress rises. The
						// fire scale follows progress multiplied by 2 minus the sprite scale,
						// which is 1.5 at half scale.
						if (fireProgressStep > 0f) {
							color.r = 1f-fireProgress;
							color.g = 1f-fireProgress;
							color.b = 1f-fireProgress;
						}
						
						float fireScale = Misc.getFloatValueFromRange(fireProgress, MIN_FIRE_PER_HEIGHT, MAX_FIRE_PER_HEIGHT)*(2f-aircraftSprite.getScaleX());
						
						if (collided) {
							fireScale = CRASHED_FIRE_SCALE;
						}
						
						fireEffect.setScale(fireScale);

					}
					
					// A cleared aircraft keeps white colour channels whatever the fire state.
					if (clearedToLand) {
						color.r = 1f;
						color.g = 1f;
						color.b = 1f;
					}
					aircraftSprite.setColor(color);
					
				}
			}
			


			// Tracks entering and leaving the scene. Each change refreshes the sidebar's
			// full-screen highlights, and the first entry ends firstEntrance.
			if(!wasOnScene){
				wasOnScene = onScene();
				if(wasOnScene){
					firstEntrance = false;
					V.sidebar.updateFullscreenAvailableHighlights();
				}	
			}else{
				if (wasOnScene) {
					wasOnScene = onScene();
					if(!wasOnScene){
						V.sidebar.updateFullscreenAvailableHighlights();
					}					

				}

			}

			
		}
	}
		
	public void stopUpgrades(){
	}
	
	/**
	 * Draws the threat glow, VIP star and highlight under the aircraft, and fire and ice on top;
	 * the overlays take the aircraft's alpha so they fade with it. By Java precedence, the glow
	 * shows for any crashed aircraft, or for a threatened one that has no collision protection.
	 */
	public void render(){
		if(inUse){
			if(!noCollisionsAfterCollision && !noCollisions && collisionThreatened || collided){
				collisionThreatenedSprite.draw(V.batch, aircraftSprite.getColor().a);
			}
			
			if(vip && !collided){
				vipStarSprite.draw(V.batch, aircraftSprite.getColor().a);
			}
			
			if(highlighted){
				highlightSprite.draw(V.batch, aircraftSprite.getColor().a);
			}
			
			aircraftSprite.draw(V.batch);
		
			if(fireOnBoard){
				// While the fire dies out after landing and lives remain, its transparency follows
				// fireProgress instead.
				if(fireProgressStep < 0f && V.Level.lifeCount > 0){
					fireEffect.setTransparency(fireProgress);
				} else{
					fireEffect.setTransparency(aircraftSprite.getColor().a);
				}
				
				fireEffect.draw(V.batch, V.deltaTime);
			}
			
			if(slowerAircraft || stopAircraft){
				iceCubeSprite.draw(V.batch, aircraftSprite.getColor().a);
			}
		}
	}
	
	/**
	 * Draws the unflown part of the path, with the aircraft's alpha written into each vertex's
	 * alpha slot. A cleared path leaves out its last 77 floats, that is eleven vertices, so its
	 * final points are not drawn. While drawing is still in progress the mesh is drawn as separate
	 * line pairs; otherwise it is drawn as a strip.
	 */
	public void renderPath(){
		
		if (inUse && active) {
			if(renderPath){
				// render mesh of path created when a player is dragging an aircraft
				int offset = currentPathPointIndex;
				int count = linesIndex-offset*7;
				if(clearedToLand){
					count -= 77;
				}
				// An aircraft with no path yet (index -1) has no vertices to draw, as in SetMeshLine.
				if (offset != -1 && count >= 0) {
					// Alpha is the seventh float of each vertex: index 6, then every seventh float
					// after it.
					int ind = 6;
					while (ind < linesIndex) {
						lines[ind] = aircraftSprite.getColor().a;
						ind += 7;
					}
					meshPath.setVertices(lines, offset*7, count);
					
					Gdx.gl10.glLineWidth(1.5f);
					
					if (lineDragging) {
						meshPath.render(GL10.GL_LINES);
					}else{
						meshPath.render(GL10.GL_LINE_STRIP);
					}
					
				}
			
				if (V.drawControlPoints) {
					int j = 0;
					for (int i = 0; i < splineControlPoints.length; i++) {
						controlPointVertices[j++] = splineControlPoints[i].x;
						controlPointVertices[j++] = splineControlPoints[i].y;
						controlPointVertices[j++] = splineControlPoints[i].z;
						// Each control point takes 4 floats: position plus a packed colour. 50
						// points fill exactly the 200 floats of controlPointVertices.
						controlPointVertices[j++] = Color.toFloatBits(255, 0, 0, 255);
					}
					
					meshControlPoints.setVertices(controlPointVertices);
					Gdx.gl10.glPointSize(7f);

					meshControlPoints.render(GL10.GL_POINTS);

				}
			}
		}		
	}
	
	/**
	 * Shows the approach warning for an aircraft outside the scene that is within
	 * SHOW_APPROACH_WARNING_EDGE_DISTANCE of it. The four values are how far the centre lies
	 * beyond each edge, negative when inside, and the largest is the distance beyond the scene.
	 * Example: viewport height 3 and y = 1.7 give topEdge 0.2, so the warning shows.
	 */
	public void renderWarning(){
		if (inUse && V.playing) {
			position = aircraftSprite.getMiddlePosition(position);
			float topEdge = (position.y)-(V.camera.viewportHeight/2f);
			float bottomEdge = (-1f*V.camera.viewportHeight/2f)-(position.y);
			float leftEdge = (-1f*V.camera.viewportWidth/2f)-(position.x);
			float rightEdge = (position.x)-(V.camera.viewportWidth/2f);	
			
			float max = topEdge;
			
			if(bottomEdge > max){
				max = bottomEdge;
			}
			
			if(leftEdge > max){
				max = leftEdge;
			}
			
			if(rightEdge > max){
				max = rightEdge;
			}
		
			if (!pointOnScene(position)) {
				if (max < SHOW_APPROACH_WARNING_EDGE_DISTANCE) {
					approachWarningSprite.draw(V.batch, aircraftSprite.getColor().a);
				}
				
			}			
		}
	}
	
	private void landedSuccessfully() { // awards mana, score and gold for the landing once
		// landed limits the award to a single time, because update calls this every frame until
		// the slot is freed; the gold total is also added to V.ServerData.goldGathered.
		if (!landed) {
			V.Level.addManaPoints(manaValue + Upgrades.manaForLandingPassive);
			V.Level.score += scoreValue;
			V.Gold.add(goldValue + Upgrades.goldForLandingPassive);
			V.ServerData.goldGathered += goldValue + Upgrades.goldForLandingPassive;
			landed  = true;
			
		}
		
		
		
				
	}

	// check for collided with other aircrafts flying
	public void checkForCollidedAircrafts(){
		// Compares this aircraft with every slot. Pairs that are both on scene are checked for
		// overlap; pairs where one is outside are only spaced apart as they enter. This aircraft's
		// threat result is written to collisionThreatened at the end, replacing the earlier value,
		// while partners' flags are set directly.
		boolean result = false;
		if (inUse && active && inAir) {
			position = aircraftSprite.getMiddlePosition(position);
		
			for (int i = 0; i < V.aircrafts.length; i++) {
				if (inUse) {
					if (V.aircrafts[i].active && V.aircrafts[i].inAir) {
						aircraft2position = V.aircrafts[i].aircraftSprite.getMiddlePosition(aircraft2position);
						
						// Close checks run only when both aircraft are visible, or when either is
						// being held by ticas, and both centres are on scene.
						if ((this.visibleOnScene() && V.aircrafts[i].visibleOnScene()) || ticas || V.aircrafts[i].ticas) {
							if(pointOnScene(position) && pointOnScene(aircraft2position)){

								// Equal coordinates skip the comparison, which excludes this
								// aircraft itself.
								if (position.x != aircraft2position.x && position.y != aircraft2position.y) {
									// The distance between the centres, minus 35% of each scaled
									// width, is below zero when the bodies overlap. Example: two
									// width-0.2 sprites at scale 1 with centres 0.12 apart give
									// 0.12 − 0.07 − 0.07 = −0.02.
									float distance = position.dst(aircraft2position);
									distance -= (aircraftSprite.getWidth()*aircraftSprite.getScaleX())/2f*0.7f;
									distance -= (V.aircrafts[i].aircraftSprite.getWidth()*V.aircrafts[i].aircraftSprite.getScaleX())/2f*0.7f;

									
									if (!collisionDistanceMode) {
										if (distance < 0) {
											// Overlap with protection on either side only raises
											// threat flags. Without any protection both aircraft
											// crash, one life is lost, every airborne aircraft
											// gets grace protection and the shared timer restarts.
											if (noCollisions || noCollisionsAfterCollision) {
												result = true;
											}
											
											if(V.aircrafts[i].noCollisions || V.aircrafts[i].noCollisionsAfterCollision){
												V.aircrafts[i].collisionThreatened = true;
											}
											
											if (!noCollisions && !V.aircrafts[i].noCollisions && !noCollisionsAfterCollision && !V.aircrafts[i].noCollisionsAfterCollision) {
												if(!collided){
													// The crash sound plays once and does not repeat if
													// this aircraft had already collided.
													V.Sounds.play(V.Sounds.aircraftCrashed);
												}
												
												collided = true;
												V.aircrafts[i].collided = true;

												
												result = true;
												V.aircrafts[i].collisionThreatened = true;

												V.Level.lifeLost();
												Handicap.countCrash();

												// invulnerability after collision 
												for (int j = 0; j < V.aircrafts.length; j++) {
													if(V.aircrafts[j].inUse && V.aircrafts[j].inAir){
														V.aircrafts[j].noCollisionsAfterCollision = true;
													}
												}
												
												afterCollisionTimer.start(true);
												// Stops at the first crash.
												break;
											}
											
											
											
										} else {
											// Within 0.25 both aircraft are marked threatened,
											// except that protection on one side clears the other
											// side's mark. The speed-up is turned off, and the
											// sound plays only when neither is protected and this
											// aircraft was not threatened before.
											if (distance < 0.25f ) {
											
												result = true;
												V.aircrafts[i].collisionThreatened = true;

												
												if (noCollisions || noCollisionsAfterCollision) {
													V.aircrafts[i].collisionThreatened = false;
												}
												if (V.aircrafts[i].noCollisions || V.aircrafts[i].noCollisionsAfterCollision) {
													result = false;
												}
												
												V.sidebar.turnOffSpeedUp();

												if ((!collisionThreatened && result) || (!V.aircrafts[i].collisionThreatened)) {
													
													if (!noCollisions && !noCollisionsAfterCollision && !V.aircrafts[i].noCollisions && !V.aircrafts[i].noCollisionsAfterCollision) {
														if (!collisionThreatened && result) {
															playCollisionThreaten();

														}

													}
														
													
												}
												
											}
										}
									}  else{
										// Distance mode steers the pair apart: the lower id turns
										// left and the higher one right at 15 degrees per second,
										// with course wrapped into 0–360.
										if (distance < 0.25f) {
												if (id < V.aircrafts[i].id) {
													course -= 15*V.deltaTime;
												}else{
													course += 15*V.deltaTime;
												}
											course = ((course%360)+360)%360;
										}
									}
								
								}	
								
								
								
							}
								
							
						}else{

							
							// While playing, an entering pair closer than
							// pushingSeparationDistance is spaced out by holding one aircraft for
							// 0.05 s with ticas. The one farther from the centre is held if it has
							// not yet entered and is not visible; otherwise the nearer one is held
							// under the same conditions.
							if(V.playing){
							
								if (position.x != aircraft2position.x && position.y != aircraft2position.y) {
									float distance = position.dst(aircraft2position);
									distance -= (aircraftSprite.getWidth()*aircraftSprite.getScaleX())/2f*0.7f;
									distance -= (V.aircrafts[i].aircraftSprite.getWidth()*V.aircrafts[i].aircraftSprite.getScaleX())/2f*0.7f;
									
									if(distance < pushingSeparationDistance){
										float distFromCenter = position.dst(0f, 0f);
										float distFromCenter2 = aircraft2position.dst(0f, 0f);
										
										if(distFromCenter > distFromCenter2){
											if (firstEntrance) {
												if (!ticas && !visibleOnScene()) {
													ticasRemainingTime = 0.05f;
													ticas = true;														
												}
											}else{
												if(V.aircrafts[i].firstEntrance && !V.aircrafts[i].ticas && !V.aircrafts[i].visibleOnScene()){
													V.aircrafts[i].ticasRemainingTime = 0.05f;
													V.aircrafts[i].ticas = true;
												}
												
											}
										}else{
											if (V.aircrafts[i].firstEntrance) {
												if (!V.aircrafts[i].ticas && !V.aircrafts[i].visibleOnScene()) {
													V.aircrafts[i].ticasRemainingTime = 0.05f;
													V.aircrafts[i].ticas = true;															
												}
											}else{
												if(firstEntrance && !ticas && !visibleOnScene()){
													ticasRemainingTime = 0.05f;
													ticas = true;
												}
												
											}
										}
									}
								}	
							}
							}
					
					}
				}
			}

		}
		
		collisionThreatened = result;
		
	}

	/**
	 * Plays the threat sound only when collisionThreatenSoundTimer.getPerform() is true, then
	 * restarts that timer, so how often the sound repeats is limited by the timer.
	 */
	private static void playCollisionThreaten() {
		if(collisionThreatenSoundTimer.getPerform()){
			V.Sounds.play(V.Sounds.collisionThreatenOccured);
			collisionThreatenSoundTimer.start(true);
		}
	}


	/**
	 * Only the sprite centre is tested, so an aircraft counts as on scene once its centre is
	 * inside.
	 */
	public boolean onScene(){
		position = aircraftSprite.getMiddlePosition(position);
		return pointOnScene(position);
	}
	
	public boolean isTouchActive() {
		return isTouchActive(this);
	}
	
	public boolean isPointIn(Vector2 vector) {
		return isPointIn(vector.x, vector.y);
	}
	
	public boolean isPointIn(Vector3 vector) {
		return isPointIn(vector.x, vector.y);
	}
	
	/**
	 * Tests against the full sprite bounding rectangle.
	 */
	public boolean isPointIn(float x, float y){
			return OverlapTester.pointInRectangle(aircraftSprite.getBoundingRectangle(), x, y);

	}
	
	
	/**
	 * The scene is the viewport centred on the origin, inclusive at its edges. While playing, the
	 * strip under the sidebar and, when an ad shows, the ad rectangle are excluded.
	 */
	private boolean pointOnScene(Vector2 point){
		boolean result = true;
		if (V.playing) {
			if (point.x < V.camera.viewportWidth / -2f + V.sidebar.getWidth()) {
				result = false;
			}else{
				if (point.x > V.camera.viewportWidth / 2f) {
					result = false;
				} else{
					if (point.y < V.camera.viewportHeight / -2f) {
						result = false;
					}else{
						if(point.y > V.camera.viewportHeight / 2f){
							result = false;
						} else{						
							if (V.AdMobValues.showing) {
								if (V.AdMobValues.rect.x <= point.x && point.x <= V.AdMobValues.rect.x + V.AdMobValues.rect.width) {
									if (V.AdMobValues.rect.y <= point.y && point.y <= V.AdMobValues.rect.y + V.AdMobValues.rect.height) {
										result = false;
									}
								}
								
							}							
						}
					}
				}
			}
		}else{
			if (point.x < V.camera.viewportWidth / -2f) {
				result = false;
			}else{
				if (point.x > V.camera.viewportWidth / 2f) {
					result = false;
				} else{
					if (point.y < V.camera.viewportHeight / -2f) {
						result = false;
					}else{
						if(point.y > V.camera.viewportHeight / 2f){
							result = false;
						} 	
					}
				}
			}
		}
		return result;
	}
	/**
	 * Like pointOnScene, but with the bounds widened by the full sprite width and height, so an
	 * aircraft counts as visible while its centre is up to one sprite size outside. The ad hides
	 * it only when the widened box lies wholly inside the ad rectangle.
	 */
	private boolean visibleOnScene(){
		position = aircraftSprite.getMiddlePosition(position);
		boolean result = true;
		if (V.playing) {
			if (position.x + aircraftSprite.getWidth() < V.camera.viewportWidth / -2f + V.sidebar.getWidth()) {
				result = false;
			}else{
				if (position.x - aircraftSprite.getWidth() > V.camera.viewportWidth / 2f) {
					result = false;
				} else{
					if (position.y + aircraftSprite.getHeight() < V.camera.viewportHeight / -2f) {
						result = false;
					}else{
						if(position.y - aircraftSprite.getHeight() > V.camera.viewportHeight / 2f){
							result = false;
						} else{						
							if (V.AdMobValues.showing) {
								if (V.AdMobValues.rect.x <= position.x - aircraftSprite.getWidth() && position.x + aircraftSprite.getWidth() <= V.AdMobValues.rect.x + V.AdMobValues.rect.width) {
									if (V.AdMobValues.rect.y <= position.y - aircraftSprite.getHeight() && position.y + aircraftSprite.getHeight() <= V.AdMobValues.rect.y + V.AdMobValues.rect.height) {
										result = false;
									}
								}
								
							}							
						}
					}
				}
			}
		}else{
			if (position.x + aircraftSprite.getWidth() < V.camera.viewportWidth / -2f) {
				result = false;
			}else{
				if (position.x - aircraftSprite.getWidth() > V.camera.viewportWidth / 2f) {
					result = false;
				} else{
					if (position.y + aircraftSprite.getHeight() < V.camera.viewportHeight / -2f) {
						result = false;
					}else{
						if(position.y - aircraftSprite.getHeight() > V.camera.viewportHeight / 2f){
							result = false;
						} 	
					}
				}
			}

		}
		return result;
	}
	
	/**
	 * Builds a one-line text dump of the fields named in fieldNames plus the sprite bounds, and
	 * returns null for a free slot. A reflection failure prints a stack trace and skips that
	 * field.
	 */
	public String getLog(){

		if (inUse) {
			String result = "";

			for (int i = 0; i < fieldNames.length; i++) {
				try {
					Field field = this.getClass().getDeclaredField(fieldNames[i]);
					field.setAccessible(true);
					String name = field.getName();
					if (!name.contains("inUse") && !name.contains("this")) {
						Object value = "";
						try {

							value = field.get(this);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						result = String.format("%s %s=%s,", result, name, value);

					}
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}

			result = String.format("%s bounding=%s", result, String.format("%s,%s,%s,%s", aircraftSprite.getX(), aircraftSprite.getY(), aircraftSprite.getWidth(), aircraftSprite.getHeight()));
			return result;
		}
		return null;
	}
	
	// moves B towards AC by BD_CONST (D is the foot of the perpendicular from B) and then onto the perpendicular bisector of AC
	public static Vector3 DetermineMediumPointE(Vector3 pointA, Vector3 pointB, Vector3 pointC){
		// Example, when the angle test passes: A (0,0), B (0.5,1) and C (2,0) give the foot D at
		// (0.5,0) and E at (0.5,0.5); moved along the parallel to AC onto the bisector x = 1, E
		// becomes (1,0.5). The result is the shared static pointE, which the next call overwrites,
		// so callers copy it, as EndLine does with set.
		lineAB = LineEquation.GetLineFromPoints(lineAB, pointA, pointB);
		lineBC = LineEquation.GetLineFromPoints(lineBC, pointB, pointC);
		lineAC = LineEquation.GetLineFromPoints(lineAC, pointA, pointC);
		
		angleABC = lineAB.GetAngleBetweenLines(lineBC, pointC);	


		if (angleABC >= MIN_ANGLE && angleABC <= MAX_ANGLE) {
			
			lineBD = lineAC.GetPerpendicularLineThroughPoint(lineBD, pointB);
			pointD = lineAC.GetIntersectionPoint(pointD, lineBD);
			
			pointE.x = pointB.x + BD_CONST * (pointD.x - pointB.x);
			pointE.y = pointB.y + BD_CONST * (pointD.y - pointB.y);
			pointE.z = 0f;

			middleAC.x = (pointA.x + pointC.x)/2f;
			middleAC.y = (pointA.y + pointC.y)/2f;
			middleAC.z = 0f;
			
			lineH = lineAC.GetPerpendicularLineThroughPoint(lineH, middleAC);

			
			lineB1EB2 = lineAC.GetParallelLineThroughPoint(lineB1EB2, pointE);
			
			
			pointE = lineB1EB2.GetIntersectionPoint(pointE, lineH);
		}
		return pointE;
	}
	
	/**
	 * Scratch vector for the static touch dispatch below.
	 */
	private static Vector3 tempVector3;
	
	/**
	 * Dispatches a new touch to one flying aircraft, scanning from the last slot so later slots
	 * win. The exact bounding rectangle is tried first, then one enlarged by half its size on each
	 * side. Example: a 0.2 × 0.2 box grows by 0.1 per side to 0.4 × 0.4. Returns whether an
	 * aircraft took the touch.
	 */
	public static boolean touchDown(int x, int y, int pointer) {
		tempVector3.set(x, y, 0);
		V.camera.unproject(tempVector3);
		
		boolean touchEaten = false;
		
		// check center intersection with aircraft rectangle; only flying aircraft take touches
		for (int i = V.aircrafts.length - 1; i > -1; i--) {
			if (V.aircrafts[i].inUse && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.aircrafts[i].aircraftSprite.getBoundingRectangle(), tempVector3.x, tempVector3.y)) {
				V.aircrafts[i].touchdown(x, y, pointer);
				touchEaten = true;
				break;
			}
		}
		
		// check aircraft areas a bit bigger then touch events
		if (!touchEaten) {
			for (int i = V.aircrafts.length - 1; i > -1; i--) {
				Rectangle rect = V.aircrafts[i].aircraftSprite.getBoundingRectangle();
				float kWidth = rect.width * 1.5f - rect.width;
				float kHeight = rect.height * 1.5f - rect.height;
				rect.x -= kWidth;
				rect.y -= kHeight;
				rect.width += kWidth * 2f;
				rect.height += kHeight * 2f;
				if (V.aircrafts[i].inUse && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(rect, tempVector3.x, tempVector3.y)) {
					V.aircrafts[i].touchdown(x, y, pointer);
					touchEaten = true;
					break;
				}
			}		
		}
		
		return touchEaten;
	}
	
	/**
	 * Routes a drag to the first slot holding this pointer; the pointer stays assigned until
	 * touchup clears it.
	 */
	public static boolean touchDragged(int x, int y, int pointer) {
		boolean touchEaten = false;
		
		for (int i = 0; i < V.aircrafts.length; i++) {
			if (V.aircrafts[i].touchPointer == pointer) {
				V.aircrafts[i].touchdragged(x, y, pointer);
				touchEaten = true;
				break;
			}
		}
		return touchEaten;
	}
	
	/**
	 * Routes the release the same way, and returns false when no aircraft holds the pointer.
	 */
	public static boolean touchUp(int x, int y, int pointer){
		for (int i = 0; i < V.aircrafts.length; i++) {
			if (V.aircrafts[i].touchPointer == pointer) {
				V.aircrafts[i].touchup(x, y, pointer);
				return true;

			}
		}
		return false;
	}
	
	/**
	 * Updates every slot; update does nothing for slots that are not in use and active.
	 */
	public static void Update() {
		for (int i = 0; i < V.aircrafts.length; i++) {
				V.aircrafts[i].update();
		}
	}
	
	public static void ShowPoint(String caption, Vector2 point) {
	}

	public static void ShowPoint(String caption, Vector3 point) {
	}

	public static void ShowLine(String caption, LineEquation lineEquation) {
	}

	public static void ShowFloat(String caption, float value) {
	}
}
