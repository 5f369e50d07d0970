/*
 * Draws and drives the in-game side panel. It shows a left column of skill icons over a mana bar,
 * a speed-up toggle at the right edge and the top-line counters, and it handles a rectangle the
 * player spans over the field to pick aircraft for the armed skill. The constructor leaves
 * rendering off, so newSidebar must run before render or any touch handler does anything. Touches
 * arm an icon and then span the rectangle. Render highlights flying aircraft inside it and checks
 * their mana cost, and after release it flashes the rectangle before resetting. The outcome stays
 * in selectionReason and selectionRectangle, both exposed by public getters.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class Sidebar {
	static {
		// Prints one line when the JVM first initialises the class.
		System.out.println("loaded " + "Sidebar" + " ");
	}
	/**
	 * Atlas regions shared by every instance. loadTextures fills them from the "data/pack" atlas,
	 * and the constructor calls it before building any sprite from them.
	 */
	private static TextureRegion sidebarBackgroundRegion;
	private static TextureRegion verticalBorderRegion;
	private static TextureRegion horizontalBorderRegion;
	/**
	 * The public regions are plain static fields, readable and writable from outside this class.
	 */
	public static TextureRegion selectionRegion;
	public static TextureRegion clockNormalRegion;
	private static TextureRegion clockActiveRegion;
	private static TextureRegion clockInactiveRegion;
	public static TextureRegion deleteNormalRegion;
	private static TextureRegion deleteActiveRegion;
	private static TextureRegion deleteInactiveRegion;
	public static TextureRegion nocollisionsNormalRegion;
	private static TextureRegion nocollisionsActiveRegion;
	private static TextureRegion nocollisionsInactiveRegion;
	public static TextureRegion cleanNormalRegion;
	private static TextureRegion cleanActiveRegion;
	private static TextureRegion cleanInactiveRegion;
	public static TextureRegion stopNormalRegion;
	private static TextureRegion stopActiveRegion;
	private static TextureRegion stopInactiveRegion;
	public static TextureRegion fasterNormalRegion;
	private static TextureRegion fasterActiveRegion;
	private static TextureRegion fasterInactiveRegion;
	private static TextureRegion pauseRegion;
	private static TextureRegion fullscreenAvailableHighlightRegion;
	private static TextureRegion upgradesNumberBackgroundRegion;
	public static TextureRegion lifeRegion;
	
	/**
	 * Outcome codes stored in selectionReason. REASON_NONE means no finished selection, and render
	 * tests aircraft against the rectangle only while this value is in place. doubleClick sets
	 * each *_FULLSCREEN code. updateReason sets the plain skill codes and REASON_NOT_ENOUGH_MANA.
	 */
	public static final byte REASON_NONE = 1;
	public static final byte REASON_CLOCK = 2;
	public static final byte REASON_STOP = 3;
	public static final byte REASON_DELETE = 4;
	public static final byte REASON_NOCOLLISIONS = 5;
	public static final byte REASON_CLOCK_FULLSCREEN = 6;
	public static final byte REASON_STOP_FULLSCREEN = 7;
	public static final byte REASON_DELETE_FULLSCREEN = 8;
	public static final byte REASON_NOCOLLISIONS_FULLSCREEN = 9;
	public static final byte REASON_CLEAN = 10;
	public static final byte REASON_CLEAN_FULLSCREEN = 11;
	public static final byte REASON_NOT_ENOUGH_MANA = 12;

	/**
	 * Scale applied to both the plain and the active sprite of an armed icon, and of the speed-up
	 * icon when it is on. turnOffAllIcons and turnOffSpeedUp put it back to 1.
	 */
	private static final float ICON_BIG_SCALE_FACTOR_X = 1.3f;

	/**
	 * Display states held in the *State bytes. UNAVAILABLE draws the inactive sprite, NORMAL draws
	 * the plain one, and ACTIVE draws the active sprite with the plain one pulsing over it.
	 */
	private static final byte ICON_UNAVAILABLE = 1;
	private static final byte ICON_NORMAL = 2;
	private static final byte ICON_ACTIVE = 3;

	/**
	 * Each skill has three sprites at the same position, one per icon state. It also has a
	 * highlight drawn behind them while its full-screen use is affordable.
	 */
	private final MySprite clockNormalSprite;
	private final MySprite clockActiveSprite;
	private final MySprite clockInactiveSprite;
	private final MySprite clockFullscreenAvailableHighlightSprite;
	private final MySprite deleteNormalSprite;
	private final MySprite deleteActiveSprite;
	private final MySprite deleteInactiveSprite;
	private final MySprite deleteFullscreenAvailableHighlightSprite;
	private final MySprite nocollisionsNormalSprite;
	private final MySprite nocollisionsActiveSprite;
	private final MySprite nocollisionsInactiveSprite;
	private final MySprite nocollisionsFullscreenAvailableHighlightSprite;
	private final MySprite stopNormalSprite;
	private final MySprite stopActiveSprite;
	private final MySprite stopInactiveSprite;
	private final MySprite stopFullscreenAvailableHighlightSprite;
	private final MySprite cleanNormalSprite;
	private final MySprite cleanActiveSprite;
	private final MySprite cleanInactiveSprite;
	private final MySprite cleanFullscreenAvailableHighlightSprite;
	private final MySprite fasterNormalSprite;
	private final MySprite fasterActiveSprite;
	private final MySprite fasterInactiveSprite;
	private final MySprite pauseSprite;
	private final MySprite lifeSprite;
	/**
	 * Badge behind the available-upgrades number, centred by newSidebar on the top-right corner of
	 * the pause icon.
	 */
	final MySprite upgradesNumberBackgroundSprite;
	/**
	 * Four thin strips framing the selection rectangle, resized by updateSelectionSprite.
	 */
	private final Sprite topBorder;
	private final Sprite bottomBorder;
	private final Sprite leftBorder;
	private final Sprite rightBorder;
	private final Sprite backgroundSprite;
	/**
	 * Mana bar drawn over the background. It reuses the selection texture, and render recomputes
	 * its bounds every frame.
	 */
	public final MySprite manaSprite;
	
	/**
	 * The sidebar is the clock icon width times (1 + 0.4), i.e. 1.4 icon widths. newSidebar pads
	 * 0.2 icon widths on the left, so the icon sits centred.
	 */
	private static final float ICON_PERCENT_FOR_SIDEBAR_WIDTH = 0.4f;// % sidebar width
	/**
	 * Alpha used to draw the inactive sprite of a skill whose upgrade is not bought.
	 */
	private static final float ICON_NOT_ENABLED_ALPHA = 0.3f;
	/**
	 * Scale of the full-screen highlight behind an icon, set once in the constructor.
	 */
	private static final float FULLSCREEN_HIGHLIGHT_SCALE = 1.5f;
	//
	private static final float DOUBLECLICK_THRESHOLD = 0.35f;// w sekundach
	//
	private static final float iconPulseMax = 1.0f;
	/**
	 * An armed icon pulses its plain sprite's alpha between 0 and 1, stepping 0.05 in each
	 * direction.
	 */
	private static final float iconPulseMin = 0.0f;
	private static final float iconPulseFadeIn = 0.05f;
	private static final float iconPulseFadeOut = 0.05f;

	/**
	 * After release the rectangle's fill flashes up to 0.6 alpha and back down. render ends the
	 * whole selection once the fade takes it under 0.05.
	 */
	private static final float selectionFlashMax = 0.6f;
	private static final float selectionFlashMin = 0.f;
	private static final float selectionFlashFadeIn = 0.08f;
	private static final float selectionFlashFadeOut = 0.04f;

	/**
	 * While a press has not yet become a drag, the fill pulses between 0.25 and 0.75, rising
	 * faster than it falls.
	 */
	private static final float selectionPulseMax = 0.75f;
	private static final float selectionPulseMin = 0.25f;
	private static final float selectionPulseFadeIn = 0.05f;
	private static final float selectionPulseFadeOut = 0.01f;
	
	/**
	 * Gentler 0.1 to 0.3 pulse. It is used once a real rectangle is being spanned: after a drag, a
	 * second finger, or one finger lifted from a two-finger gesture.
	 */
	private static final float selectionSlowPulseMax = 0.3f;
	private static final float selectionSlowPulseMin = 0.1f;
	private static final float selectionSlowPulseFadeIn = 0.005f;
	private static final float selectionSlowPulseFadeOut = 0.005f;
	/**
	 * Chooses which of the two pulse ranges render applies; resetSelection clears it.
	 */
	private boolean selectionSlowPulse = false;
	//
	private final MySprite selectionSprite;
	/**
	 * Current selection in world units, with x,y at the lower-left corner; zero width or height
	 * means none. render reads it through V.sidebar.
	 */
	public Rectangle selectionRectangle;
	/**
	 * Minimum move, 0.2*50/150 ≈ 0.067 world units, before a one-finger press becomes a dragged
	 * rectangle. The tap square in updateSelectionSprite has the same side.
	 */
	private static final float dstSmall = 0.2f * 50f/150f;
	
	/**
	 * Scratch vectors reused by every call, starting as NaN. firstTouchVector and
	 * secondTouchVector hold the two corners of the rectangle and go back to NaN in
	 * resetSelection.
	 */
	private final Vector2 tempVector2 = new Vector2(V.VECTOR2_NaN);
	private final Vector3 tempVector3 = new Vector3(V.VECTOR3_NaN);
	private final Vector3 firstTouchVector = new Vector3(V.VECTOR3_NaN);
	private final Vector3 secondTouchVector = new Vector3(V.VECTOR3_NaN);
	
	/**
	 * Sidebar width in world units, set in newSidebar. The right-hand speed-up panel uses the same
	 * width.
	 */
	private float backgroundWidth;
	
	/**
	 * Shown as a badge on the pause icon. Setting it through setAvailableUpgradesNumber is what
	 * plays the effect on an increase.
	 */
	public byte availableUpgrades = 0;
	/**
	 * Number of bought skills currently affordable, rebuilt each frame by updateIconsState, from 0
	 * to 5.
	 */
	public byte availableSkills = 0;
	
	public byte selectionReason;
	/**
	 * True while one of the five skill icons is armed. Touches on the field build a selection only
	 * while it is set.
	 */
	public boolean active;
	/**
	 * One timer serves all five skill pulses, because arming an icon first disarms all the others.
	 */
	private final MyTimer iconPulseTimer;
	/**
	 * Separate pulse for the speed-up icon, so it runs regardless of the skill icons.
	 */
	private final MyTimer fasterPulseTimer;
	/**
	 * The pulse timer runs while the rectangle is being spanned. The flash timer runs after
	 * release, and while it is active touchDown ignores field touches.
	 */
	private final MyTimer selectionPulseTimer;
	private final MyTimer selectionFlashTimer;
	/**
	 * Whole left column: x from the left screen edge, y from -1 to 1, width backgroundWidth. Every
	 * touch inside it is taken by the sidebar.
	 */
	private final Rectangle boundingRectangle;
	
	/**
	 * Hit areas one third of a world unit tall, stacked upward from y=-1: pause, stop,
	 * nocollisions, clock, delete, clean. The faster area is the top row of the right-edge panel.
	 */
	final Rectangle clockTouchRectangle;
	final Rectangle deleteTouchRectangle;
	final Rectangle nocollisionsTouchRectangle;
	final Rectangle stopTouchRectangle;
	final Rectangle pauseTouchRectangle;
	final Rectangle cleanTouchRectangle;
	final Rectangle fasterTouchRectangle;

	/**
	 * Star particles played at the pause icon when the upgrade count rises.
	 */
	private final MyParticleEffect starsEffect;
	
	// DANE DOTYCZACE Z WYBORU SAMOLOTU GESTEM
	//
	private float currentManaLevel;// mana bar
	/**
	 * Whether the rectangle and its frame are drawn. It is set by every touch that changes the
	 * selection and by doubleClick; while it is true, pause is the only sidebar button that
	 * responds.
	 */
	private boolean renderSelection;
	/**
	 * Set by render when the aircraft in the rectangle cost more mana than the player has. It
	 * hides the fill, though the frame stays, and makes updateReason report
	 * REASON_NOT_ENOUGH_MANA.
	 */
	private boolean costIsTooHigh;
	/**
	 * firstTouch and secondTouch mark fingers still down. firstDrag stays true until the first
	 * finger moves past dstSmall or a second finger arrives. multiTouchActivated marks a
	 * two-finger gesture. aircraftChoosen marks a release directly on an aircraft.
	 */
	private boolean firstTouch, secondTouch, firstDrag, multiTouchActivated, aircraftChoosen;
	/**
	 * 0 when idle, 1 for a press-based gesture, 2 when the rectangle came from two separate taps
	 * or from doubleClick.
	 */
	private byte singleTouchCount;
	/**
	 * Pointer ids owning the two corners, -1 when free. Drag and up events from any other pointer
	 * are ignored.
	 */
	private int firstPointer, secondPointer;
	/**
	 * Id of the aircraft found under the released finger, -1 when none.
	 */
	private int aircraftChoosenId;
	//
	// DANE DOTYCZACE FULLSCREENA
	private byte clockState, deleteState, nocollisionsState, stopState, cleanState, fasterState;
	/**
	 * Whether each skill's full-screen use is affordable. updateFullscreenAvailableHighlights sets
	 * them, and they gate both the highlight and doubleClick.
	 */
	private boolean clockFullscreenAvailable, deleteFullscreenAvailable;
	private boolean nocollisionsFullscreenAvailable, stopFullscreenAvailable, cleanFullscreenAvailable;
	/**
	 * Seconds since each skill icon was last tapped, advanced by render. A tap while its value is
	 * under DOUBLECLICK_THRESHOLD counts as a double click.
	 */
	private float clockClickTime, deleteClickTime, nocollisionsClickTime, stopClickTime, cleanClickTime;
	//
	//DANE UBOCZNE
	float currentGold, currentMana, currentScore, currentLives;
	//
	private float lifeScale;// textHeight / lifeHeight
	// END OF DANE DOTYCZACE Z WYBORU SAMOLOTU GESTEM

	MyBitmapFont font;
	/**
	 * Gates render and all three touch handlers. It is false after construction until the end of
	 * newSidebar.
	 */
	private boolean renderAllowed;
	
	
	
	public float getWidth() {
		return backgroundWidth;
	}
	
	public Rectangle getSelectionRectangle() {
		return selectionRectangle;
	}
	
	public byte getSelectionReason() {
		return selectionReason;
	}
	
	/**
	 * Zeroes the rectangle and sets the reason to REASON_NONE, which lets render test aircraft
	 * against a new rectangle. resetSelection leaves both fields untouched.
	 */
	public void resetSelectionData() {
		selectionRectangle.height = 0.0f;
		selectionRectangle.width = 0.0f;
		selectionRectangle.x = 0.0f;
		selectionRectangle.y = 0.0f;
		selectionReason = Sidebar.REASON_NONE;
	}
	
	/**
	 * Stops the speed-up pulse, restores full alpha and scale 1 on both speed-up sprites, and
	 * switches global aircraft speed-up off.
	 */
	public void turnOffSpeedUp() {
		fasterPulseTimer.pause();
		fasterNormalSprite.setColor(1f, 1f, 1f, 1f);
		fasterActiveSprite.setColor(1f, 1f, 1f, 1f);
		fasterNormalSprite.setScale(1f);
		fasterActiveSprite.setScale(1f);
		fasterState = Sidebar.ICON_NORMAL;
		Aircraft.setGlobalSpeed(false);
	}
	
	/**
	 * Shows the active texture with the plain one at alpha 0 and enlarges both. It then starts
	 * their pulse and switches global speed-up on.
	 */
	public void turnOnSpeedUp() {
		fasterPulseTimer.start();
		fasterNormalSprite.setColor(1f, 1f, 1f, 0.0f);
		fasterActiveSprite.setColor(1f, 1f, 1f, 1f);
		fasterNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
		fasterActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
		fasterState = Sidebar.ICON_ACTIVE;
		Aircraft.setGlobalSpeed(true);
	}
	
	public void showNewUpgradeAvailable() {
		starsEffect.start();
		V.requestHandler.ShowToast(Skill.NEW_UPGRADES_AVAILABLE_MESSAGE);
	}
	/**
	 * Stores the new count, and only an increase plays the stars, toast and sound. For example, 2
	 * to 3 triggers them, while 3 to 3 or 3 to 1 does not.
	 */
	public void setAvailableUpgradesNumber(byte availableUpgrades) {
		boolean availableUpgradesGreater = false;
		if(this.availableUpgrades < availableUpgrades)
			availableUpgradesGreater = true;
		this.availableUpgrades = availableUpgrades;
		if(availableUpgradesGreater) {
			showNewUpgradeAvailable();
			V.Sounds.play(V.Sounds.newUpgradeAvailable);
		}
	}
	
	public Sidebar() {
		// Must come first, because every sprite below is built from the static regions. The
		// "data/pack" atlas must already be loaded in V.assetManager.
		loadTextures();
		
		clockNormalSprite = new MySprite(10.f, Sidebar.clockNormalRegion);
		clockActiveSprite = new MySprite(10.f, Sidebar.clockActiveRegion);
		clockInactiveSprite = new MySprite(10.f, Sidebar.clockInactiveRegion);
		clockFullscreenAvailableHighlightSprite = new MySprite(10.f, Sidebar.fullscreenAvailableHighlightRegion);
		// Full-screen highlights are drawn 1.5 times larger than the icon they sit behind.
		clockFullscreenAvailableHighlightSprite.setScale(Sidebar.FULLSCREEN_HIGHLIGHT_SCALE);
		deleteNormalSprite = new MySprite(10.f, Sidebar.deleteNormalRegion);
		deleteActiveSprite = new MySprite(10.f, Sidebar.deleteActiveRegion);
		deleteInactiveSprite = new MySprite(10.f, Sidebar.deleteInactiveRegion);
		deleteFullscreenAvailableHighlightSprite = new MySprite(10.f, Sidebar.fullscreenAvailableHighlightRegion);
		deleteFullscreenAvailableHighlightSprite.setScale(Sidebar.FULLSCREEN_HIGHLIGHT_SCALE);
		nocollisionsNormalSprite = new MySprite(10.f, Sidebar.nocollisionsNormalRegion);
		nocollisionsActiveSprite = new MySprite(10.f, Sidebar.nocollisionsActiveRegion);
		nocollisionsInactiveSprite = new MySprite(10.f, Sidebar.nocollisionsInactiveRegion);
		nocollisionsFullscreenAvailableHighlightSprite = new MySprite(10.f, Sidebar.fullscreenAvailableHighlightRegion);
		nocollisionsFullscreenAvailableHighlightSprite.setScale(Sidebar.FULLSCREEN_HIGHLIGHT_SCALE);
		stopNormalSprite = new MySprite(10.f, Sidebar.stopNormalRegion);
		stopActiveSprite = new MySprite(10.f, Sidebar.stopActiveRegion);
		stopInactiveSprite = new MySprite(10.f, Sidebar.stopInactiveRegion);
		stopFullscreenAvailableHighlightSprite = new MySprite(10.f, Sidebar.fullscreenAvailableHighlightRegion);
		stopFullscreenAvailableHighlightSprite.setScale(Sidebar.FULLSCREEN_HIGHLIGHT_SCALE);
		cleanNormalSprite = new MySprite(10.f, Sidebar.cleanNormalRegion);
		cleanActiveSprite = new MySprite(10.f, Sidebar.cleanActiveRegion);
		cleanInactiveSprite = new MySprite(10.f, Sidebar.cleanInactiveRegion);
		cleanFullscreenAvailableHighlightSprite = new MySprite(10.f, Sidebar.fullscreenAvailableHighlightRegion);
		cleanFullscreenAvailableHighlightSprite.setScale(Sidebar.FULLSCREEN_HIGHLIGHT_SCALE);
		fasterNormalSprite = new MySprite(10.f, Sidebar.fasterNormalRegion);
		fasterActiveSprite = new MySprite(10.f, Sidebar.fasterActiveRegion);
		fasterInactiveSprite = new MySprite(10.f, Sidebar.fasterInactiveRegion);
		pauseSprite = new MySprite(10.f, Sidebar.pauseRegion);
		lifeSprite = new MySprite(10.f, Sidebar.lifeRegion);
		upgradesNumberBackgroundSprite = new MySprite(16.5f, Sidebar.upgradesNumberBackgroundRegion);
		topBorder = new MySprite(10.f, Sidebar.horizontalBorderRegion);
		bottomBorder = new MySprite(10.f, Sidebar.horizontalBorderRegion);
		leftBorder = new MySprite(10.f, Sidebar.verticalBorderRegion);
		rightBorder = new MySprite(10.f, Sidebar.verticalBorderRegion);
		backgroundSprite = new Sprite(Sidebar.sidebarBackgroundRegion);
		// The mana bar reuses the selection texture. Its colour and bounds come later from
		// newSidebar and render.
		manaSprite = new MySprite(1f, Sidebar.selectionRegion);
		selectionSprite = new MySprite(10.f, Sidebar.selectionRegion);
		selectionRectangle = new Rectangle();
		// All four timers are created with a 1/60 s step. render advances a fade only when the
		// timer's getPerform returns true.
		iconPulseTimer = new MyTimer("sidebarIconPulse", 1f/60f);
		fasterPulseTimer = new MyTimer("sidebarFasterPulse", 1f/60f);
		selectionPulseTimer = new MyTimer("selectionPulseTimer", 1f/60f);
		selectionFlashTimer = new MyTimer("selectionFlashTimer", 1f/60f);
		boundingRectangle = new Rectangle();
		clockTouchRectangle = new Rectangle();
		deleteTouchRectangle = new Rectangle();
		nocollisionsTouchRectangle = new Rectangle();
		stopTouchRectangle = new Rectangle();
		pauseTouchRectangle = new Rectangle();
		cleanTouchRectangle = new Rectangle();
		fasterTouchRectangle = new Rectangle();
		
		starsEffect = new MyParticleEffect();
		// The star effect is loaded with images taken from the same "data/pack" atlas.
		starsEffect.load(Gdx.files.internal("data/starsEffect"), V.assetManager.get("data/pack", TextureAtlas.class));
		
		font = Misc.getBestFontSize(Misc.FONT_CALIBRI, 23);
		// Nothing is drawn and every touch is refused until newSidebar has laid things out.
		renderAllowed = false;
	}

	/**
	 * Clearing the pointers when rendering is disabled means fingers still down are ignored by
	 * touchDragged and touchUp once it is re-enabled.
	 */
	public void setRenderAllowed(boolean allowed) {
		if(!allowed) {
			this.firstPointer = -1;
			this.secondPointer = -1;
		}
		renderAllowed = allowed;
	}
	
	/**
	 * Resets all per-level state and lays out every sprite against the current camera viewport. It
	 * then disarms icons, clears the selection and applies the starting speed-up choice; the
	 * sidebar goes live only at the end.
	 */
	public void newSidebar() {// Tu tworze odpowiednia wielkosc paska i odpowiednie obrazki wrzucam.
		
		// DANE POCZATKOWE/STALE
		selectionReason = Sidebar.REASON_NONE;
		active = false;
		// Starting the displayed bar at the current mana means render has no gap to ease across.
		currentManaLevel = V.Level.manaPoints;
		selectionSlowPulse = false;
		//firstDrag i reszta ustawien selection
		firstTouch = false;
		secondTouch = false;
		singleTouchCount = 0;
		multiTouchActivated = false;
		firstDrag = true;
		aircraftChoosen = false;
		aircraftChoosenId = -1;
		firstPointer = -1;
		secondPointer = -1;
		//
		clockState = Sidebar.ICON_NORMAL;
		deleteState = Sidebar.ICON_NORMAL;
		nocollisionsState = Sidebar.ICON_NORMAL;
		stopState = Sidebar.ICON_NORMAL;
		cleanState = Sidebar.ICON_NORMAL;
		fasterState = Sidebar.ICON_NORMAL;
		clockFullscreenAvailable = false;
		deleteFullscreenAvailable = false;
		nocollisionsFullscreenAvailable = false;
		stopFullscreenAvailable = false;
		cleanFullscreenAvailable = false;
		//
		clockClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		deleteClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		nocollisionsClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		stopClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		cleanClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		renderSelection = false;
		//
		costIsTooHigh = false;
		
		// Frame strips are tinted orange at 0.65 alpha; the mana bar below uses the same orange at
		// 0.6, and the selection fill a yellow at 0.25.
		topBorder.setColor(1.0f, 150f/255f, 25f/255f, 0.65f);
		bottomBorder.setColor(1.0f, 150f/255f, 25f/255f, 0.65f);
		leftBorder.setColor(1.0f, 150f/255f, 25f/255f, 0.65f);
		rightBorder.setColor(1.0f, 150f/255f, 25f/255f, 0.65f);

		// Example: a clock icon 0.2 wide gives a sidebar 0.28 wide with 0.04 padding on each side.
		// paddingBottom centres the icon vertically in its row, which is 1/3 tall.
		final float clockWidth = clockNormalSprite.getWidth();
		backgroundWidth = clockWidth + (clockWidth * Sidebar.ICON_PERCENT_FOR_SIDEBAR_WIDTH);
		final float paddingLeft = clockWidth * 0.2f;
		final float paddingBottom = (1f/3.f - clockNormalSprite.getHeight()) / 2;
		// World space is 2 units tall (y from -1 to 1) and viewportWidth wide, centred on 0, so
		// -viewportWidth/2 is the left screen edge.
		boundingRectangle.set(-1f*V.camera.viewportWidth/2f, -1f, backgroundWidth, 2f);
		// Each hit area matches the row its icon is placed in below, so moving an icon means
		// changing both.
		clockTouchRectangle.set(-1f*V.camera.viewportWidth/2f, 0.f, backgroundWidth, 1f/3.f);
		deleteTouchRectangle.set(-1f*V.camera.viewportWidth/2f, 1f/3.f, backgroundWidth, 1f/3.f);
		nocollisionsTouchRectangle.set(-1f*V.camera.viewportWidth/2f, -1f/3.f, backgroundWidth, 1f/3.f);
		stopTouchRectangle.set(-1f*V.camera.viewportWidth/2f, -1f/3.f*2, backgroundWidth, 1f/3.f);
		pauseTouchRectangle.set(-1f*V.camera.viewportWidth/2f, -1f/3.f*3, backgroundWidth, 1f/3.f);
		cleanTouchRectangle.set(-1f*V.camera.viewportWidth/2f, 1f/3.f*2, backgroundWidth, 1f/3.f);
		// The speed-up area is the top row of a panel as wide as the sidebar, flush with the right
		// screen edge.
		fasterTouchRectangle.set(V.camera.viewportWidth/2.f-backgroundWidth, 1f/3.f*2, backgroundWidth, 1f/3.f);
		
		clockNormalSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 0.f + paddingBottom);
		clockActiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 0.f + paddingBottom);
		clockInactiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 0.f + paddingBottom);
		clockFullscreenAvailableHighlightSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 0.f + paddingBottom);
		deleteNormalSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f + paddingBottom);
		deleteActiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f + paddingBottom);
		deleteInactiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f + paddingBottom);
		deleteFullscreenAvailableHighlightSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f + paddingBottom);
		nocollisionsNormalSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f + paddingBottom);
		nocollisionsActiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f + paddingBottom);
		nocollisionsInactiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f + paddingBottom);
		nocollisionsFullscreenAvailableHighlightSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f + paddingBottom);
		stopNormalSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f*2 + paddingBottom);
		stopActiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f*2 + paddingBottom);
		stopInactiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f*2 + paddingBottom);
		stopFullscreenAvailableHighlightSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f*2 + paddingBottom);
		cleanNormalSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f*2 + paddingBottom);
		cleanActiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f*2 + paddingBottom);
		cleanInactiveSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f*2 + paddingBottom);
		cleanFullscreenAvailableHighlightSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, 1f/3.f*2 + paddingBottom);
		pauseSprite.setPosition(-1f*V.camera.viewportWidth/2f + paddingLeft, -1f/3.f*3 + paddingBottom);
		// The right panel's x is the right edge minus backgroundWidth, plus the same left padding
		// as the left column.
		fasterNormalSprite.setPosition(V.camera.viewportWidth/2f + paddingLeft - backgroundWidth, 1f/3.f*2 + paddingBottom);// right panel
		fasterActiveSprite.setPosition(V.camera.viewportWidth/2f + paddingLeft - backgroundWidth, 1f/3.f*2 + paddingBottom);
		fasterInactiveSprite.setPosition(V.camera.viewportWidth/2f + paddingLeft - backgroundWidth, 1f/3.f*2 + paddingBottom);
		
		// The background covers the whole left column. The mana bar starts at full size, and
		// render resizes it.
		this.backgroundSprite.setBounds(-1f*V.camera.viewportWidth/2f, -1f, backgroundWidth, 2f);
		this.manaSprite.setBounds(-1f*V.camera.viewportWidth/2f, -1f, backgroundWidth, 2f);
		this.manaSprite.setColor(1.0f, 150f/255f, 25f/255f, 0.6f);
		this.selectionSprite.setColor(1.0f, 210f/255f, 50f/255f, 0.25f);
		// Stars and badge are anchored to the pause icon, so these lines must follow its
		// setPosition.
		starsEffect.setPosition(this.pauseSprite.getMiddleX(), this.pauseSprite.getMiddleY());
		starsEffect.setScale(25);
		upgradesNumberBackgroundSprite.setMiddlePosition(pauseSprite.getX() + pauseSprite.getWidth(), pauseSprite.getY() + pauseSprite.getHeight());
		this.upgradesNumberBackgroundSprite.setColor(126f/255f, 141f/255f, 125f/255f, 1.0f);
		
		// wyliczam scale zycia tak, zeby serduszko mialo wysokosc tekstu
		float textHeight = font.getBounds("T").height;
		// Scales the heart so its height equals the height measured for "T" in this font. For
		// example, text 20 high and a heart 40 high give 0.5.
		lifeScale = (textHeight / lifeSprite.getHeight());
		lifeSprite.setScale(lifeScale);

		// The icons are disarmed and the selection cleared before speed-up is applied.
		// renderAllowed is raised only after all of that.
		this.turnOffAllIcons();
		this.resetSelection();
		if(V.fastFromStartEnabled)
			this.turnOnSpeedUp();
		else
			this.turnOffSpeedUp();
		//
		renderAllowed = true;
	}
	
	/**
	 * Runs once per frame. It animates the selection and tests aircraft against the rectangle. It
	 * then refreshes icon states, advances the click timers, eases the mana bar and draws the
	 * panel back to front. The badge and the stars are drawn with V.batch rather than the batch
	 * argument.
	 */
	public void render(final SpriteBatch batch) {
		if(!renderAllowed)
			return;
		// Both pulse ranges share one timer, and selectionSlowPulse picks which range it drives.
		if(selectionPulseTimer.getPerform()) {
			if(!selectionSlowPulse) {
				if(selectionPulseTimer.up)
					selectionSprite.fadeIn(selectionPulseFadeIn, selectionPulseMin, selectionPulseMax, selectionPulseTimer);
				else
					selectionSprite.fadeOut(selectionPulseFadeOut, selectionPulseMin, selectionPulseMax, selectionPulseTimer);
			}else {
				if(selectionPulseTimer.up)
					selectionSprite.fadeIn(selectionSlowPulseFadeIn, selectionSlowPulseMin, selectionSlowPulseMax, selectionPulseTimer);
				else
					selectionSprite.fadeOut(selectionSlowPulseFadeOut, selectionSlowPulseMin, selectionSlowPulseMax, selectionPulseTimer);
			}
		}
		// The flash runs after release. Once it takes alpha below 0.05, the gesture is reset, the
		// icons are disarmed and every aircraft's highlight is cleared. selectionReason is not
		// touched here.
		if(selectionFlashTimer.getPerform()) {
			if(selectionFlashTimer.up)
				selectionSprite.fadeIn(selectionFlashFadeIn, selectionFlashMin, selectionFlashMax, selectionFlashTimer);
			else
				selectionSprite.fadeOut(selectionFlashFadeOut, selectionFlashMin, selectionFlashMax, selectionFlashTimer);
			if(selectionSprite.getColor().a < 0.05f) {// reset da się
				selectionSprite.setAlpha(0);
				this.resetSelection();
				this.turnOffAllIcons();
				for(int i=0; i<V.aircrafts.length; i++)
					V.aircrafts[i].highlighted = false;
			}
		}
		// ZAZNACZANIE
		if(renderSelection && !costIsTooHigh)
			selectionSprite.draw(batch);
		// The frame is drawn even when costIsTooHigh hides the fill, so an unaffordable rectangle
		// still shows its outline.
		if(renderSelection) {
			topBorder.draw(batch);
			bottomBorder.draw(batch);
			leftBorder.draw(batch);
			rightBorder.draw(batch);
		}
			
		// TESTOWANIE CZY ZAZNACZYLISMY SAMOLOTY
		if(selectionReason==Sidebar.REASON_NONE && selectionRectangle.width!=0f && selectionRectangle.height!=0f) {
			// Runs only while no reason is set and the rectangle has size. It counts flying
			// aircraft (in use, active and in air) whose centre lies inside and highlights them,
			// clearing the flag on the other flying ones.
			int counter = 0;
			for(int i=0; i<V.aircrafts.length; i++) {
				if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {
					if(OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {
						V.aircrafts[i].highlighted = true;
						counter++;
					} else {
						V.aircrafts[i].highlighted = false;
					}
				}
			}
			// With nothing armed, getActiveCost returns -1, so the cost is negative and is never
			// too high. Example: 3 aircraft at 20 mana each cost 60, so with 50 mana every
			// highlight is cleared and costIsTooHigh is set.
			float cost = counter * this.getActiveCost();
			if(cost > V.Level.manaPoints) {
				for(int i=0; i<V.aircrafts.length; i++)
					V.aircrafts[i].highlighted = false;
				costIsTooHigh = true;
			} else
				costIsTooHigh = false;
		} else {
			// Once a reason is set or the rectangle is empty, the check stops and costIsTooHigh
			// drops, so the fill shows again during the flash.
			costIsTooHigh = false;
		}

		// Refreshed before drawing, so the icons below reflect this frame's mana.
		this.updateIconsState();

		// Advanced every rendered frame, even with nothing armed, so an old tap ages past the
		// threshold.
		clockClickTime += V.deltaTime;
		deleteClickTime += V.deltaTime;
		nocollisionsClickTime += V.deltaTime;
		stopClickTime += V.deltaTime;
		cleanClickTime += V.deltaTime;

		// Eases the bar toward the real mana by 2.5 times the gap per second. For example, a gap
		// of 12 at 1/60 s moves 0.5 this frame. Steps smaller than 0.001 snap straight to the
		// target.
		if(currentManaLevel != V.Level.manaPoints) {
			float k = V.Level.manaPoints - currentManaLevel;
			k *= V.deltaTime * 2.5f;
			if(k < 0.001f && k > -0.001f)
				currentManaLevel = V.Level.manaPoints;
			else
				currentManaLevel += k;
		}
		// The bar is centred on y=0 and grows both ways: fraction p gives y=-p and height 2p. For
		// example, 30 of 120 mana spans -0.25 to 0.25, and full mana fills -1 to 1.
		float percentHeight = currentManaLevel / V.Level.manaMaxPoints;
		float yBackground = -1.f * percentHeight;
		float heightBackground = yBackground * -2.f;
		this.manaSprite.setBounds(-1f*V.camera.viewportWidth/2f, yBackground, backgroundWidth, heightBackground);

		// RYSOWANIE IKONEK
		backgroundSprite.draw(batch);
		// Drawn after the background and before the icons, so the icons sit on top of the bar.
		manaSprite.draw(batch);
		//
		// STANDARDOWA PIERWSZA
		if(!Upgrades.slowerTimeEnabled) {
			// A skill whose upgrade is not bought is drawn faded with its inactive texture,
			// whatever its state byte says.
			clockInactiveSprite.draw(batch, Sidebar.ICON_NOT_ENABLED_ALPHA);
		} else if(this.clockState==Sidebar.ICON_ACTIVE) {
			// Armed: the plain sprite's alpha pulses over the active sprite, cross-fading the two
			// textures. The highlight is drawn first so it sits behind both.
			if(iconPulseTimer.getPerform()) {
				if(iconPulseTimer.up)
					clockNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
				else
					clockNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
			}
			if(clockFullscreenAvailable)
				clockFullscreenAvailableHighlightSprite.draw(batch);
			clockActiveSprite.draw(batch);
			clockNormalSprite.draw(batch);
		}else if(this.clockState==Sidebar.ICON_NORMAL) {
			if(clockFullscreenAvailable)
				clockFullscreenAvailableHighlightSprite.draw(batch);
			clockNormalSprite.draw(batch);
		}else if(this.clockState==Sidebar.ICON_UNAVAILABLE) {
			// Bought but currently unaffordable.
			clockInactiveSprite.draw(batch);
		}
		// The delete, nocollisions, stop and clean blocks repeat the clock pattern with their own
		// sprites, flags and upgrade switches.
		if(!Upgrades.removeAircraftsEnabled) {
			deleteInactiveSprite.draw(batch, Sidebar.ICON_NOT_ENABLED_ALPHA);
		} else if(this.deleteState==Sidebar.ICON_ACTIVE) {
			if(iconPulseTimer.getPerform()) {
				if(iconPulseTimer.up)
					deleteNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
				else
					deleteNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
			}
			if(deleteFullscreenAvailable)
				deleteFullscreenAvailableHighlightSprite.draw(batch);
			deleteActiveSprite.draw(batch);
			deleteNormalSprite.draw(batch);
		}else if(this.deleteState==Sidebar.ICON_NORMAL) {
			if(deleteFullscreenAvailable)
				deleteFullscreenAvailableHighlightSprite.draw(batch);
			deleteNormalSprite.draw(batch);
		}else if(this.deleteState==Sidebar.ICON_UNAVAILABLE) {
			deleteInactiveSprite.draw(batch);
		}
		if(!Upgrades.noCollisionsEnabled) {
			nocollisionsInactiveSprite.draw(batch, Sidebar.ICON_NOT_ENABLED_ALPHA);
		} else if(this.nocollisionsState==Sidebar.ICON_ACTIVE) {
			if(iconPulseTimer.getPerform()) {
				if(iconPulseTimer.up)
					nocollisionsNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
				else
					nocollisionsNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
			}
			if(nocollisionsFullscreenAvailable)
				nocollisionsFullscreenAvailableHighlightSprite.draw(batch);
			nocollisionsActiveSprite.draw(batch);
			nocollisionsNormalSprite.draw(batch);
		}else if(this.nocollisionsState==Sidebar.ICON_NORMAL) {
			if(nocollisionsFullscreenAvailable)
				nocollisionsFullscreenAvailableHighlightSprite.draw(batch);
			nocollisionsNormalSprite.draw(batch);
		}else if(this.nocollisionsState==Sidebar.ICON_UNAVAILABLE) {
			nocollisionsInactiveSprite.draw(batch);
		}
		if(!Upgrades.stopAircraftsEnabled) {
			stopInactiveSprite.draw(batch, Sidebar.ICON_NOT_ENABLED_ALPHA);
		} else if(this.stopState==Sidebar.ICON_ACTIVE) {
			if(iconPulseTimer.getPerform()) {
				if(iconPulseTimer.up)
					stopNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
				else
					stopNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
			}
			if(stopFullscreenAvailable)
				stopFullscreenAvailableHighlightSprite.draw(batch);
			stopActiveSprite.draw(batch);
			stopNormalSprite.draw(batch);
		}else if(this.stopState==Sidebar.ICON_NORMAL) {
			if(stopFullscreenAvailable)
				stopFullscreenAvailableHighlightSprite.draw(batch);
			stopNormalSprite.draw(batch);
		}else if(this.stopState==Sidebar.ICON_UNAVAILABLE) {
			stopInactiveSprite.draw(batch);
		}
		if(!Upgrades.removeThreatsEnabled) {
			cleanInactiveSprite.draw(batch, Sidebar.ICON_NOT_ENABLED_ALPHA);
		} else if(this.cleanState==Sidebar.ICON_ACTIVE) {
			if(iconPulseTimer.getPerform()) {
				if(iconPulseTimer.up)
					cleanNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
				else
					cleanNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, iconPulseTimer);
			}
			if(cleanFullscreenAvailable)
				cleanFullscreenAvailableHighlightSprite.draw(batch);
			cleanActiveSprite.draw(batch);
			cleanNormalSprite.draw(batch);
		}else if(this.cleanState==Sidebar.ICON_NORMAL) {
			if(cleanFullscreenAvailable)
				cleanFullscreenAvailableHighlightSprite.draw(batch);
			cleanNormalSprite.draw(batch);
		}else if(this.cleanState==Sidebar.ICON_UNAVAILABLE) {
			cleanInactiveSprite.draw(batch);
		}
		
		// Speed-up has no upgrade gate and no full-screen highlight, and it pulses on its own
		// timer.
		if(fasterState==Sidebar.ICON_ACTIVE) {
			if(fasterPulseTimer.getPerform()) {
				if(fasterPulseTimer.up)
					fasterNormalSprite.fadeIn(Sidebar.iconPulseFadeIn, Sidebar.iconPulseMin, Sidebar.iconPulseMax, fasterPulseTimer);
				else
					fasterNormalSprite.fadeOut(Sidebar.iconPulseFadeOut, Sidebar.iconPulseMin, Sidebar.iconPulseMax, fasterPulseTimer);
			}
			fasterActiveSprite.draw(batch);
			fasterNormalSprite.draw(batch);
		}else if(fasterState==Sidebar.ICON_NORMAL) {
			fasterNormalSprite.draw(batch);
		}else if(fasterState==Sidebar.ICON_UNAVAILABLE) {
			fasterInactiveSprite.draw(batch);
		}
 		
		// The badge is drawn before the pause icon, so the icon overlaps it. renderTexts writes
		// its number.
		this.upgradesNumberBackgroundSprite.draw(V.batch);
		
		pauseSprite.draw(batch);

		// particle effects
		if(!starsEffect.isComplete())
			starsEffect.draw(V.batch, V.deltaTime);
	}
	
	/**
	 * Draws the top-line counters, the lives with a heart and the upgrades number in text-camera
	 * coordinates. It switches to the text camera at the start and back to the sprite camera at
	 * the end.
	 */
	public void renderTexts() {// KWESTIA Z TEKSTEM I ROZNA WIELKOSCIA EKRANU...
		// Text coordinates are pixels centred on the screen, so this is the top edge minus one cap
		// height. padding is 2% of the screen width.
		final float y = Gdx.graphics.getHeight()/2 - font.getCapHeight();
		float padding = Gdx.graphics.getWidth() * 0.02f;

		Misc.switchToTextCamera();

		// przechowuje wartosci jako floaty, a wyswietla inty (zeby ladniej sie liczylo)
		if(V.Level.manaPoints != currentMana) {
			// Displayed values are floats eased toward the real ones by twice the gap per second
			// of deltaTimePause, then shown truncated to int. For example, a gap of 90 at 1/60 s
			// moves 3 this frame; steps under 0.01 snap.
			float k = V.Level.manaPoints - currentMana;
			k = (float) (k * (V.deltaTimePause * 2.0));
			if(k < 0.01f && k > -0.01f)
				currentMana = V.Level.manaPoints;
			else
				currentMana += k;
		}
		// Same easing for gold.
		if(V.Gold.get() != currentGold) {
			float k = V.Gold.get() - currentGold;
			k = (float) (k * (V.deltaTimePause * 2.0));
			if(k < 0.01f && k > -0.01f)
				currentGold = V.Gold.get();
			else
				currentGold += k;
		}
		// Same easing for score.
		if(V.Level.score != currentScore) {
			float k = V.Level.score - currentScore;
			k *= V.deltaTimePause * 2;
			if(k < 0.01f && k > -0.01f)
				currentScore = V.Level.score;
			else
				currentScore += k;
		}
		// Lives are copied without easing.
		currentLives = V.Level.lifeCount;

		String textMana = String.format("Energy: %d", (int) currentMana);
		String textScore = String.format("Score: %d", (int) currentScore);
		String textGold = String.format("Gold: %d", (int) currentGold);
		String textLives = String.format("Lives: %d", (int) currentLives);
		float widthScoreText = font.getBounds(textScore).width;
		float widthLivesText = font.getBounds(textLives).width;
		float heightLivesText = font.getBounds(textLives).height;
		
		// The lives text ends left of the right panel. Its x is half the screen width, minus the
		// panel width converted to text units, the padding, the text width and the heart width.
		float xxLives = Gdx.graphics.getWidth()/2 - Misc.XtoTextCamera(fasterTouchRectangle.width) - padding - widthLivesText - Misc.XtoTextCamera(lifeSprite.getWidth());// gdzie rysowac maja napisy lives
		font.draw(V.batch, textMana, Gdx.graphics.getWidth()/-2 + Misc.XtoTextCamera(backgroundWidth) + padding, y);
		// Score is right-aligned one padding left of centre, and gold starts one padding right of
		// it.
		font.draw(V.batch, textScore, -1.f*widthScoreText - padding, y);
		font.draw(V.batch, textGold, padding, y);
		font.draw(V.batch, textLives, xxLives, y);
		lifeSprite.scaleUpDown(lifeScale-5f, lifeScale+5f, 20f);
		// The heart sits one padding right of the lives text, centred on the text's vertical
		// middle.
		lifeSprite.setMiddlePosition(xxLives + widthLivesText + padding, y - heightLivesText/2);
		lifeSprite.draw(V.batch);

		// Counts above 9 are shown as "9+".
		String text = String.format("%d", availableUpgrades);
		if(availableUpgrades > 9)
			text = "9+";
		final float widthUpgradesNumberText = font.getBounds(text).width;
		final float heightUpgradesNumberText = font.getBounds(text).height;
		final float xUpgradesNumber = Misc.XtoTextCamera(this.upgradesNumberBackgroundSprite.getMiddleX());
		final float yUpgradesNumber = Misc.XtoTextCamera(this.upgradesNumberBackgroundSprite.getMiddleY());
		// The number is centred on the badge's middle point, converted from world to text units.
		font.draw(V.batch, text, xUpgradesNumber-widthUpgradesNumberText/2, yUpgradesNumber + heightUpgradesNumberText/2);
		
		// Pairs with switchToTextCamera above, so later sprite drawing is back on the world
		// camera.
		Misc.switchToSpriteCamera();
	}
	
	/**
	 * Returns true when the touch is consumed. It tests, in order, the left column (pause, then
	 * the skill icons), the right speed-up area, and then the field. A field touch starts or
	 * extends a selection only while a skill is armed and no flash is running.
	 */
	public boolean touchDown(final int x, final int y, final int pointer) {
		if(!renderAllowed) {
			return false;
		}
		// Converts screen pixels to world units through the game camera.
		tempVector3.set(x, y, 0.f);
		V.camera.unproject(tempVector3);
		if(OverlapTester.pointInRectangle(V.sidebar.boundingRectangle, tempVector3.x, tempVector3.y)) {// przyciski
			// Pause is handled even while a selection is drawn. It disarms the icons and clears
			// the selection before toggling pause, and it is refused in game-over mode.
			if(OverlapTester.pointInRectangle(pauseTouchRectangle, tempVector3.x, tempVector3.y)) {
				if(!V.pause.gameOverMode) {
					this.turnOffAllIcons();
					this.resetSelection();
					this.resetSelection();
					V.pause.switchActive();
					return true;
				}
				return false;
			}
			else if(renderSelection)
				return true;// nie mozna robic innych rzeczy niz wylacznie pauze
			// Remembers whether the tapped icon was armed, since turnOffAllIcons below wipes every
			// state.
			boolean wasActive = false;
			// The upgrade test is part of the hit test: a tap on an unbought icon falls through to
			// the catch-all return at the end of this block.
			if(OverlapTester.pointInRectangle(clockTouchRectangle, tempVector3.x, tempVector3.y) && Upgrades.slowerTimeEnabled) {
				// A tap on an unaffordable icon only disarms everything.
				if(this.clockState==Sidebar.ICON_UNAVAILABLE) {
					this.turnOffAllIcons();
					this.resetSelection();
					return true;
				}
				if(this.clockState==Sidebar.ICON_ACTIVE) {
					wasActive = true;
				}
				this.turnOffAllIcons();
				this.resetSelection();
				
				// Measures the gap since this icon's previous tap; for example, taps at 0 s and
				// 0.2 s give 0.2, which is under 0.35. doubleClick returns at once when the
				// full-screen cost is not covered, so the quick second tap then leaves every icon
				// off.
				if(clockClickTime < Sidebar.DOUBLECLICK_THRESHOLD) {// DOUBLECLICK WLACZA JESLI FULLSCREEN DOSTEPNY
					this.doubleClick(Sidebar.REASON_CLOCK_FULLSCREEN);
				} else if(wasActive) {
					// Tapping the armed icon again disarms it, because turnOffAllIcons has already
					// run.
					;
				} else {
					// Arming hides the plain sprite, shows the active one and enlarges both.
					// render then pulses the plain one in and out.
					clockNormalSprite.setColor(1f, 1f, 1f, 0f);
					clockActiveSprite.setColor(1f, 1f, 1f, 1f);
					clockNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					clockActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					clockState = Sidebar.ICON_ACTIVE;
					active = true;
					iconPulseTimer.start();
				}
				// Reset after every tap on this icon in every branch, so the next gap is measured
				// from this tap.
				clockClickTime = 0f;
				return true;
			} else if(OverlapTester.pointInRectangle(deleteTouchRectangle, tempVector3.x, tempVector3.y) && Upgrades.removeAircraftsEnabled) {
				// Same arm, disarm and double-click sequence as the clock, for delete.
				if(this.deleteState==Sidebar.ICON_UNAVAILABLE) {
					this.turnOffAllIcons();
					this.resetSelection();
					return true;
				}
				if(this.deleteState==Sidebar.ICON_ACTIVE) {
					wasActive = true;
				}
				this.turnOffAllIcons();
				this.resetSelection();
				
				if(deleteClickTime < Sidebar.DOUBLECLICK_THRESHOLD) {// DOUBLECLICK WLACZA JESLI FULLSCREEN DOSTEPNY
					this.doubleClick(Sidebar.REASON_DELETE_FULLSCREEN);
				} else if(wasActive) {
					;
				} else {
					deleteNormalSprite.setColor(1f, 1f, 1f, 0f);
					deleteActiveSprite.setColor(1f, 1f, 1f, 1f);
					deleteNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					deleteActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					deleteState = Sidebar.ICON_ACTIVE;
					active = true;
					iconPulseTimer.start();
				}
				deleteClickTime = 0f;
				return true;
			} else if(OverlapTester.pointInRectangle(nocollisionsTouchRectangle, tempVector3.x, tempVector3.y) && Upgrades.noCollisionsEnabled) {
				if(this.nocollisionsState==Sidebar.ICON_UNAVAILABLE) {
					this.turnOffAllIcons();
					this.resetSelection();
					return true;
				}
				if(this.nocollisionsState==Sidebar.ICON_ACTIVE) {
					wasActive = true;
				}
				this.turnOffAllIcons();
				this.resetSelection();
				
				if(nocollisionsClickTime < Sidebar.DOUBLECLICK_THRESHOLD) {// DOUBLECLICK WLACZA JESLI FULLSCREEN DOSTEPNY
					this.doubleClick(Sidebar.REASON_NOCOLLISIONS_FULLSCREEN);
				} else if(wasActive) {
					;
				} else {
					nocollisionsNormalSprite.setColor(1f, 1f, 1f, 0f);
					nocollisionsActiveSprite.setColor(1f, 1f, 1f, 1f);
					nocollisionsNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					nocollisionsActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					nocollisionsState = Sidebar.ICON_ACTIVE;
					active = true;
					iconPulseTimer.start();
				}
				nocollisionsClickTime = 0f;
				return true;
			} else if(OverlapTester.pointInRectangle(stopTouchRectangle, tempVector3.x, tempVector3.y) && Upgrades.stopAircraftsEnabled) {
				if(this.stopState==Sidebar.ICON_UNAVAILABLE) {
					this.turnOffAllIcons();
					this.resetSelection();
					return true;
				}
				if(this.stopState==Sidebar.ICON_ACTIVE) {
					wasActive = true;
				}
				this.turnOffAllIcons();
				this.resetSelection();
				
				if(stopClickTime < Sidebar.DOUBLECLICK_THRESHOLD) {// DOUBLECLICK WLACZA JESLI FULLSCREEN DOSTEPNY
					this.doubleClick(Sidebar.REASON_STOP_FULLSCREEN);
				} else if(wasActive) {
					;
				} else {
					stopNormalSprite.setColor(1f, 1f, 1f, 0f);
					stopActiveSprite.setColor(1f, 1f, 1f, 1f);
					stopNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					stopActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					stopState = Sidebar.ICON_ACTIVE;
					active = true;
					iconPulseTimer.start();
				}
				stopClickTime = 0f;
				return true;
			} else if(OverlapTester.pointInRectangle(cleanTouchRectangle, tempVector3.x, tempVector3.y) && Upgrades.removeThreatsEnabled) {
				if(this.cleanState==Sidebar.ICON_UNAVAILABLE) {
					this.turnOffAllIcons();
					this.resetSelection();
					return true;
				}
				if(this.cleanState==Sidebar.ICON_ACTIVE) {
					wasActive = true;
				}
				this.turnOffAllIcons();
				this.resetSelection();
				
				if(cleanClickTime < Sidebar.DOUBLECLICK_THRESHOLD) {// DOUBLECLICK WLACZA JESLI FULLSCREEN DOSTEPNY
					this.doubleClick(Sidebar.REASON_CLEAN_FULLSCREEN);
				} else if(wasActive) {
					;
				} else {
					cleanNormalSprite.setColor(1f, 1f, 1f, 0f);
					cleanActiveSprite.setColor(1f, 1f, 1f, 1f);
					cleanNormalSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					cleanActiveSprite.setScale(Sidebar.ICON_BIG_SCALE_FACTOR_X);
					cleanState = Sidebar.ICON_ACTIVE;
					active = true;
					iconPulseTimer.start();
				}
				cleanClickTime = 0f;
				return true;
			}
			// dotkniecie paska poza dostepnymi ikonami tez jest przechwycone
			return true;
		} else if(OverlapTester.pointInRectangle(fasterTouchRectangle, tempVector3.x, tempVector3.y)) {
			// The speed-up toggle works regardless of the selection or the armed skills.
			if(fasterState==Sidebar.ICON_ACTIVE)
				this.turnOffSpeedUp();
			else
				this.turnOnSpeedUp();
			return true;
		}

		if(!active || selectionFlashTimer.active)
			return false;
		
		// mega przypadki zaleznosci touchow
		
		
		if(singleTouchCount==0 && !firstTouch && !secondTouch) {
			// First press on the field becomes the first corner and starts the selection pulse. If
			// it is released without a drag, the gesture waits for a second tap.
			singleTouchCount++;
			firstTouch = true;
			firstPointer = pointer;
			firstTouchVector.set(tempVector3);
			selectionPulseTimer.start();
		}
		else if(singleTouchCount==1 && !firstTouch && !secondTouch) {
			// A second, separate tap after the first finger lifted without committing; its point
			// becomes the other corner.
			singleTouchCount++;
			secondTouch = true;
			secondPointer = pointer;
			secondTouchVector.set(tempVector3);
		}
		else if(firstTouch && !secondTouch) {
			// Another finger while the first is still down turns the gesture into a two-finger
			// rectangle.
			secondTouch = true;
			secondPointer = pointer;
			secondTouchVector.set(tempVector3);
			multiTouchActivated = true;
			firstDrag = false;
			selectionSlowPulse = true;
		}
		else if(!firstTouch && secondTouch) {
			// In a two-finger gesture whose first finger was lifted, a new finger takes over the
			// first corner.
			firstTouch = true;
			firstPointer = pointer;
			firstTouchVector.set(tempVector3);
			multiTouchActivated = true;
			firstDrag = false;
			selectionSlowPulse = true;
		}
		else if(firstTouch && secondTouch) {
			// Two fingers are already tracked, so further ones are not consumed.
			return false;// oba palce juz zajete
		}
		else {
			// Any other combination of flags is raised as an error, with a dump of the gesture
			// state.
			throw new RuntimeException(
					"this.firstTouch: " + firstTouch
					+ "; this.secondTouch: " + secondTouch
					+ "; this.singleTouchCount: " + this.singleTouchCount
					+ "; this.firstDrag: " + firstDrag
					+ "; this.multiTouchActivated: " + multiTouchActivated);			
		}
		
		// Every accepted press recomputes and shows the rectangle at once.
		updateSelectionSprite();
		renderSelection = true;
		return true;
	}
	
	/**
	 * Moves whichever tracked corner the pointer owns and refuses other pointers.
	 */
	public boolean touchDragged(final int x, final int y, final int pointer) {
		if(!renderAllowed)
			return false;
		tempVector3.set(x, y, 0.f);
		V.camera.unproject(tempVector3);
		if(firstPointer != pointer && secondPointer != pointer)
			return false;
		// mega przypadki zaleznosci touchow
		if(singleTouchCount==1) {
			if(!multiTouchActivated) {
				if(this.firstTouch && this.firstPointer==pointer) {
					if(firstDrag) {
						// The press becomes a drag only past dstSmall. From then on the press
						// point stays fixed in secondTouchVector and the finger drives
						// firstTouchVector.
						if(firstTouchVector.dst(tempVector3) > dstSmall) {
							secondTouchVector.set(firstTouchVector);
							firstTouchVector.set(tempVector3);
							firstDrag = false;
							selectionSlowPulse = true;
						}
					} else
						firstTouchVector.set(tempVector3);
				} else {
					// With one finger and no two-finger gesture, the pointer must be the first
					// one; anything else is raised as an error.
					throw new RuntimeException("touchDragged1");
				}
			}
			else {
				if(this.firstTouch && this.firstPointer==pointer) {
					// In a two-finger gesture each finger moves its own corner.
					firstTouchVector.set(tempVector3);
				} else if(secondTouch && secondPointer==pointer) {
					secondTouchVector.set(tempVector3);
				}
			}
		}
		else if(singleTouchCount==2) {
			
		}
		else {
			// Any count other than 1 or 2 is raised as an error.
			throw new RuntimeException("touchDragged3");
		}
		renderSelection = true;
		this.updateSelectionSprite();
		return true;
	}
	
	/**
	 * Frees the corner owned by the lifted pointer. When no finger is left and the gesture made a
	 * real rectangle or landed on an aircraft, the selection is committed: the pulse stops, the
	 * flash starts and updateReason fixes the outcome.
	 */
	public boolean touchUp(final int x, final int y, final int pointer) {
		if(!renderAllowed)
			return false;
		tempVector3.set(x, y, 0.f);
		V.camera.unproject(tempVector3);
		// Same pointer filter as touchDragged.
		if(firstPointer != pointer && secondPointer != pointer)
			return false;
		// mega przypadki zaleznosci touchow
		if(singleTouchCount==1) {
			if(this.firstTouch && !this.secondTouch) {
				if(firstPointer!=pointer)
					throw new RuntimeException("runtimeErrorTouchUp1");
				firstTouch = false;
				firstPointer = -1;
				// The lift point becomes the corner, then any touch-active aircraft containing it
				// is picked. If several qualify, the last one in V.aircrafts wins.
				firstTouchVector.set(tempVector3);
				for(int i=0; i<V.aircrafts.length; i++){// pod lapka
					if(V.aircrafts[i].isTouchActive() && V.aircrafts[i].isPointIn(tempVector3)) {
						aircraftChoosen = true;
						aircraftChoosenId = V.aircrafts[i].id;
					}
				}
			}
			else if(!this.firstTouch && this.secondTouch) {
				if(secondPointer!=pointer)
					throw new RuntimeException("runtimeErrorTouchUp2");
				secondTouch = false;
				secondPointer = -1;
				secondTouchVector.set(tempVector3);
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].isTouchActive() && V.aircrafts[i].isPointIn(tempVector3)) {
						aircraftChoosen = true;
						aircraftChoosenId = V.aircrafts[i].id;
					}
				}
			}
			else if(this.firstTouch && this.secondTouch) {
				// Lifting one of two fingers keeps the gesture alive, with the lifted finger's
				// corner frozen at the lift point.
				if(pointer == secondPointer) {
					secondTouch = false;
					secondPointer = -1;
					secondTouchVector.set(tempVector3);
				}
				else if(pointer == firstPointer) {
					firstTouch = false;
					firstPointer = -1;
					firstTouchVector.set(tempVector3);
				}
				selectionSlowPulse = true;
			}
		}
		else if(singleTouchCount==2) {
			// Releasing the second tap ends a two-tap gesture.
			secondTouch = false;
			secondPointer = -1;
			secondTouchVector.set(tempVector3);
		}
		updateSelectionSprite();
		renderSelection = true;
		if(!firstTouch && !secondTouch) {
			// A plain tap with no drag, second finger or aircraft does not commit and stays as a
			// small square until a second tap. For example, press, move 0.03, lift: firstDrag is
			// still true and the count is 1, so nothing is committed.
			if(singleTouchCount==2 || multiTouchActivated || !firstDrag || aircraftChoosen) {
				selectionPulseTimer.pause();
				selectionFlashTimer.start();
				updateReason();
			}
		}
		return true;
	}
	
	/**
	 * Clears only the gesture state and the pulse and flash timers. selectionReason and
	 * selectionRectangle stay until resetSelectionData.
	 */
	private void resetSelection() {
		singleTouchCount = 0;
		multiTouchActivated = false;
		firstDrag = true;
		aircraftChoosen = false;
		aircraftChoosenId = -1;
		firstTouch = false;
		secondTouch = false;
		firstPointer = -1;
		secondPointer = -1;
		// NaN corners mark that no point has been recorded yet.
		firstTouchVector.set(V.VECTOR3_NaN);
		secondTouchVector.set(V.VECTOR3_NaN);
		selectionFlashTimer.pause();
		selectionPulseTimer.pause();
		selectionSlowPulse = false;
		renderSelection = false;
	}
	
	/**
	 * Disarms the five skill icons and resets the pause sprite to full alpha, scale 1 and state
	 * NORMAL. updateIconsState may mark some of them UNAVAILABLE again on the next frame. The
	 * speed-up icon is left alone.
	 */
	private void turnOffAllIcons() {
		clockNormalSprite.setColor(1.f, 1.f, 1.f, 1.f);
		clockActiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		clockInactiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		deleteNormalSprite.setColor(1.f, 1.f, 1.f, 1.f);
		deleteActiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		deleteInactiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		nocollisionsNormalSprite.setColor(1.f, 1.f, 1.f, 1.f);
		nocollisionsActiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		nocollisionsInactiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		stopNormalSprite.setColor(1.f, 1.f, 1.f, 1.f);
		stopActiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		stopInactiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		cleanNormalSprite.setColor(1.f, 1.f, 1.f, 1.f);
		cleanActiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		cleanInactiveSprite.setColor(1.f, 1.f, 1.f, 1.f);
		pauseSprite.setColor(1.f, 1.f, 1.f, 1.f);
		clockNormalSprite.setScale(1f);
		clockActiveSprite.setScale(1f);
		clockInactiveSprite.setScale(1f);
		deleteNormalSprite.setScale(1f);
		deleteActiveSprite.setScale(1f);
		deleteInactiveSprite.setScale(1f);
		nocollisionsNormalSprite.setScale(1f);
		nocollisionsActiveSprite.setScale(1f);
		nocollisionsInactiveSprite.setScale(1f);
		stopNormalSprite.setScale(1f);
		stopActiveSprite.setScale(1f);
		stopInactiveSprite.setScale(1f);
		cleanNormalSprite.setScale(1f);
		cleanActiveSprite.setScale(1f);
		cleanInactiveSprite.setScale(1f);
		pauseSprite.setScale(1f);
		
		clockState = Sidebar.ICON_NORMAL;
		deleteState = Sidebar.ICON_NORMAL;
		nocollisionsState = Sidebar.ICON_NORMAL;
		stopState = Sidebar.ICON_NORMAL;
		cleanState = Sidebar.ICON_NORMAL;
		active = false;
	}
	
	/**
	 * Uses a skill full-screen. It is refused unless that skill's full-screen flag is set.
	 * Otherwise it sets the matching reason directly and builds a rectangle over the play area,
	 * from just right of the sidebar to one pixel inside the right, top and bottom edges, then
	 * starts the flash.
	 */
	private void doubleClick(byte reason) {
		if((reason==Sidebar.REASON_CLEAN_FULLSCREEN && !cleanFullscreenAvailable)
		|| (reason==Sidebar.REASON_CLOCK_FULLSCREEN && !clockFullscreenAvailable)
		|| (reason==Sidebar.REASON_DELETE_FULLSCREEN && !deleteFullscreenAvailable)
		|| (reason==Sidebar.REASON_NOCOLLISIONS_FULLSCREEN && !nocollisionsFullscreenAvailable)
		|| (reason==Sidebar.REASON_STOP_FULLSCREEN && !stopFullscreenAvailable))
			return;
		// Every click timer is pushed past the threshold, so the next tap on another icon is not
		// read as a double click.
		clockClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		deleteClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		stopClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		nocollisionsClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		cleanClickTime = Sidebar.DOUBLECLICK_THRESHOLD + 1f;
		selectionReason = reason;
		
		// Size of one screen pixel in world units, used to inset the corners.
		float pixelHeight = V.camera.viewportHeight / Gdx.graphics.getHeight();
		float pixelWidth = V.camera.viewportWidth / Gdx.graphics.getWidth();
		// A count of 2 marks a finished two-corner selection: touchDragged then changes nothing,
		// and updateSelectionSprite skips its tap-square branch.
		singleTouchCount = 2;
		firstTouchVector.set(V.camera.viewportWidth/2f * -1f + backgroundWidth + pixelWidth, 1f - pixelHeight, 0f);
		secondTouchVector.set(V.camera.viewportWidth/2f - pixelWidth, -1f + pixelHeight, 0f);
		renderSelection = true;
		selectionFlashTimer.start();
		// The flash starts from a visible alpha.
		selectionSprite.setAlpha(0.25f);
		updateSelectionSprite();
	}
	
	/**
	 * Picks the reason from the armed icon in the order clock, delete, stop, nocollisions, clean,
	 * the same order getActiveCost uses. With nothing armed and an affordable cost,
	 * selectionReason keeps its previous value.
	 */
	private void updateReason() {// ustawia powód selection

		// PRIORYTETY
		if(!costIsTooHigh) {
			if(clockState==Sidebar.ICON_ACTIVE)
				selectionReason = Sidebar.REASON_CLOCK;
			else if(deleteState==Sidebar.ICON_ACTIVE)
				selectionReason = Sidebar.REASON_DELETE;
			else if(stopState==Sidebar.ICON_ACTIVE)
				selectionReason = Sidebar.REASON_STOP;
			else if(nocollisionsState==Sidebar.ICON_ACTIVE)
				selectionReason = Sidebar.REASON_NOCOLLISIONS;
			else if(cleanState==Sidebar.ICON_ACTIVE)
				selectionReason = Sidebar.REASON_CLEAN;
		} else
			selectionReason = Sidebar.REASON_NOT_ENOUGH_MANA;
	}
	
	/**
	 * Rebuilds the rectangle from the current corners and copies it into selectionRectangle and
	 * the four frame strips.
	 */
	private void updateSelectionSprite() {
		float x1 = firstTouchVector.x;
		float x2 = secondTouchVector.x;
		float y1 = firstTouchVector.y;
		float y2 = secondTouchVector.y;
		float width, height;
		if(aircraftChoosen) {
			Aircraft aircraft = Aircraft.getAircraft(aircraftChoosenId);
			// A picked aircraft overrides the corners: the rectangle becomes its sprite bounds
			// scaled by 1.2.
			Rectangle rectangle = Misc.scaleBoundingRectangle(aircraft.aircraftSprite.getBoundingRectangle(), 1.2f);
			x1 = rectangle.x;
			y1 = rectangle.y;
			width = rectangle.width;
			height = rectangle.height;
		}
		else {
			// After release, an undragged single tap, or a drag that ended less than 0.1 from its
			// start, becomes a square of side 0.2*50/150 ≈ 0.067 centred on the tap point.
			if(singleTouchCount==1 && !firstTouch && !secondTouch && !multiTouchActivated && (firstDrag || firstTouchVector.dst(secondTouchVector)<0.1)) {
				x1 = x1-0.1f*50f/150f;
				y1 = y1-0.1f*50f/150f;
				width = 0.2f*50f/150f;
				height = 0.2f*50f/150f;
			}
			else {
				// Otherwise the two corners are sorted into a lower-left point and a size. For
				// example, (0.5, 0.2) and (0.1, 0.6) give x 0.1, y 0.2, width 0.4 and height 0.4.
				if(x1<x2) {
					width = x2-x1;
				} else {
					width = x1-x2;
					x1 = x2;
				}
				if(y1<y2) {
					height = y2-y1;
				} else {
					height = y1-y2;
					y1 = y2;
				}
			}
		}
		selectionSprite.setBounds(x1, y1, width, height);
		selectionRectangle.x = x1;
		selectionRectangle.y = y1;
		selectionRectangle.width = width;
		selectionRectangle.height = height;
		
		float pixelHeight = V.camera.viewportHeight / Gdx.graphics.getHeight();
		float pixelWidth = V.camera.viewportWidth / Gdx.graphics.getWidth();
		// Each strip is two pixels thick and centred on its edge.
		topBorder.setBounds(x1, y1 + height - pixelHeight, width, 2*pixelHeight);
		bottomBorder.setBounds(x1, y1 - pixelHeight, width, 2*pixelHeight);
		leftBorder.setBounds(x1 - pixelWidth, y1, 2*pixelWidth, height);
		rightBorder.setBounds(x1 + width - pixelWidth, y1, 2*pixelWidth, height);
	}
	
	/**
	 * Called every frame. A skill becomes UNAVAILABLE when it is not bought or its single-use cost
	 * exceeds the mana; otherwise it becomes NORMAL, or stays ACTIVE. A return from UNAVAILABLE
	 * plays a sound. An armed icon that becomes unaffordable turns UNAVAILABLE here while the
	 * active flag stays set.
	 */
	private void updateIconsState() {// zmienia stan danych ikon
		// Rebuilt from zero, with one added per affordable bought skill.
		availableSkills = 0;
		if(Upgrades.removeThreatsEnabled) {
			if(Upgrades.removeThreatsManaCost > V.Level.manaPoints) {
				cleanState = Sidebar.ICON_UNAVAILABLE;
			} else {
				if(cleanState == Sidebar.ICON_UNAVAILABLE) {
					cleanState = Sidebar.ICON_NORMAL;
					V.Sounds.play(V.Sounds.newSkillAvailable);
				}
				availableSkills++;
			}
		} else {
			cleanState = Sidebar.ICON_UNAVAILABLE;
		}

		if(Upgrades.removeAircraftsEnabled) {
			if(Upgrades.removeAircraftsManaCost > V.Level.manaPoints) {
				deleteState = Sidebar.ICON_UNAVAILABLE;
			} else {
				if(deleteState == Sidebar.ICON_UNAVAILABLE) {
					deleteState = Sidebar.ICON_NORMAL;
					V.Sounds.play(V.Sounds.newSkillAvailable);
				}
				availableSkills++;
			}
		} else {
			deleteState = Sidebar.ICON_UNAVAILABLE;
		}
		
		if(Upgrades.slowerTimeEnabled) {
			if(Upgrades.slowerTimeManaCost > V.Level.manaPoints) {
				clockState = Sidebar.ICON_UNAVAILABLE;
			} else {
				if(clockState == Sidebar.ICON_UNAVAILABLE) {
					clockState = Sidebar.ICON_NORMAL;
					V.Sounds.play(V.Sounds.newSkillAvailable);
				}
				availableSkills++;
			}
		} else {
			clockState = Sidebar.ICON_UNAVAILABLE;
		}

		if(Upgrades.noCollisionsEnabled) {
			if(Upgrades.noCollisionsManaCost > V.Level.manaPoints) {
				nocollisionsState = Sidebar.ICON_UNAVAILABLE;
			} else {
				if(nocollisionsState == Sidebar.ICON_UNAVAILABLE) {
					nocollisionsState = Sidebar.ICON_NORMAL;
					V.Sounds.play(V.Sounds.newSkillAvailable);
				}
				availableSkills++;
			}
		} else {
			nocollisionsState = Sidebar.ICON_UNAVAILABLE;
		}

		if(Upgrades.stopAircraftsEnabled) {
			if(Upgrades.stopAircraftsManaCost > V.Level.manaPoints) {
				stopState = Sidebar.ICON_UNAVAILABLE;
			} else {
				if(stopState == Sidebar.ICON_UNAVAILABLE) {
					stopState = Sidebar.ICON_NORMAL;
					V.Sounds.play(V.Sounds.newSkillAvailable);
				}
				availableSkills++;
			}
		} else {
			stopState = Sidebar.ICON_UNAVAILABLE;
		}
	}
	
	/**
	 * Sets each full-screen flag when the cost for every flying aircraft on the scene fits in the
	 * current mana. For example, 4 aircraft at 15 each need 60, so 60 mana is enough. With no
	 * aircraft the product is 0.
	 */
	public void updateFullscreenAvailableHighlights() {// mana na samolotach w powietrzu
		if(V.breakpointEnabled) {
			;
		}
		int aircraftsCountOnScene = Aircraft.count(Aircraft.COUNT_ALL_FLYING_ON_SCENE);
		if (aircraftsCountOnScene * Upgrades.removeThreatsManaCost <= V.Level.manaPoints)
			cleanFullscreenAvailable = true;
		else
			cleanFullscreenAvailable = false;

		if (aircraftsCountOnScene * Upgrades.removeAircraftsManaCost <= V.Level.manaPoints)
			deleteFullscreenAvailable = true;
		else
			deleteFullscreenAvailable = false;

		if (aircraftsCountOnScene * Upgrades.slowerTimeManaCost <= V.Level.manaPoints)
			clockFullscreenAvailable = true;
		else
			clockFullscreenAvailable = false;

		if (aircraftsCountOnScene * Upgrades.noCollisionsManaCost <= V.Level.manaPoints)
			nocollisionsFullscreenAvailable = true;
		else
			nocollisionsFullscreenAvailable = false;

		if (aircraftsCountOnScene * Upgrades.stopAircraftsManaCost <= V.Level.manaPoints)
			stopFullscreenAvailable = true;
		else
			stopFullscreenAvailable = false;
	}
	
	/**
	 * Single-use cost of the armed skill, chosen by the same priority as updateReason; -1 when
	 * nothing is armed.
	 */
	public float getActiveCost() {
		return clockState==Sidebar.ICON_ACTIVE ? Upgrades.slowerTimeManaCost :
				deleteState==Sidebar.ICON_ACTIVE ? Upgrades.removeAircraftsManaCost :
				stopState==Sidebar.ICON_ACTIVE ? Upgrades.stopAircraftsManaCost :
				nocollisionsState==Sidebar.ICON_ACTIVE ? Upgrades.noCollisionsManaCost :
				cleanState==Sidebar.ICON_ACTIVE ? Upgrades.removeThreatsManaCost : -1f;
	}
	
	/**
	 * Looks up each region by name in the loaded "data/pack" atlas. The full-screen highlight and
	 * the upgrades badge share the "particle2" region.
	 */
	public static void loadTextures() {
		sidebarBackgroundRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("sidebarBackground");
		selectionRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("selection");
		horizontalBorderRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("horizontalSelectionBorder");
		verticalBorderRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("verticalSelectionBorder");
		clockNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("clockNormal");
		clockActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("clockActive");
		clockInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("clockInactive");
		deleteNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("deleteNormal");
		deleteActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("deleteActive");
		deleteInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("deleteInactive");
		nocollisionsNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("nocollisionsNormal");
		nocollisionsActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("nocollisionsActive");
		nocollisionsInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("nocollisionsInactive");
		stopNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("stopNormal");
		stopActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("stopActive");
		stopInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("stopInactive");
		cleanNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cleanNormal");
		cleanActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cleanActive");
		cleanInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cleanInactive");
		fasterNormalRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("fasterNormal");
		fasterActiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("fasterActive");
		fasterInactiveRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("fasterInactive");
		pauseRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("pause");
		lifeRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("life");
		fullscreenAvailableHighlightRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle2");
		upgradesNumberBackgroundRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle2");
	}
}
