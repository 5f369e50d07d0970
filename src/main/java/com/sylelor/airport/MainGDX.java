/*
 * Runs the airport game as one libGDX application and input listener. create() queues assets, and
 * render() pumps the asset manager each frame while a background fades in. Once the queued assets
 * are in, render() finishes setup in twelve steps, one per frame, then updates and draws runways,
 * aircraft, path lines, clouds, sidebar, pause screen and level chooser, and checks whether the
 * level has ended. The Android* methods only set flags, which checkMessagesFromAndroid applies at
 * the start of the next frame on the render thread. resetDelta forces zero frame time for a few
 * frames after heavy work, so a slow frame does not jump the simulation forward.
 */
package com.sylelor.airport;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Serves as the application listener, the input processor and the asset error listener; create()
 * registers this object in the last two roles.
 */
public class MainGDX implements ApplicationListener, InputProcessor, AssetErrorListener {
	
	/**
	 * Alpha added per second of real time while loading. At 0.15 the background reaches full
	 * opacity after about 6.7 seconds (1 / 0.15).
	 */
	private final static float BACKGROUND_ALPHA_STEP_WHEN_LOADING = 0.15f;
	/**
	 * Speed multiplier given to aircraft sent off the screen, both when a level ends and when
	 * StartLevel clears the menu scene.
	 */
	private final static float MOVING_OUT_LINEAR_VELOCITY = 6.0f;
	private final static float MOVING_OUT_LINEAR_VELOCITY_DEBUG = 1000.0f;
	
	/**
	 * Both timers are made again in initStatics. usingUpgrades restarts them with the upgrade's
	 * duration as the interval each time the fullscreen skill is used.
	 */
	public static MyTimer slowerAircraftsFullscreenTimer;
	public static MyTimer noCollisionsFullscreenTimer;	
	boolean showingAndroidMenu = true;
	byte runwayLightsMode = 0;
	boolean lineOnBackground = false;	
	
	private boolean rendering = false;
	/**
	 * Set by resume(). While it stays set, the background texture is reloaded at the top of every
	 * frame. It is cleared only in the fully loaded branch of render, after the linear filters
	 * have been set again.
	 */
	private boolean shouldResetTextureFilters = false;
	private boolean shouldReloadBackground = false;
	/**
	 * Set by StartLevel. render then waits until no aircraft slot is in use before calling
	 * PrepareLevel and clearing it.
	 */
	private boolean startingLevel = false;
	long startTime = 0;
	long endTime = 0;
	
	/**
	 * Counts calls to createAfterAssetManagerLoaded. Each value from 1 to 12 selects one setup
	 * step.
	 */
	int createAfterAssetManagerLoadedStep = 0;	
	
	/**
	 * Set in create so the first resize afterwards asks for the menu background through the
	 * Android flag. It is cleared at once, so later resizes do not rebuild the scene.
	 */
	boolean showBackgroundInResize = false;
	private boolean shouldLogFps = false;
	/**
	 * When true, the next frame sleeps 500 ms before doing anything else, then clears the flag.
	 */
	boolean sleepOnce = false;	
	/**
	 * Reset to zero by resume() so the loading background fades in again from transparent.
	 */
	private float backgroundAlphaWhenLoading = 0.0f;
	/**
	 * Allocated in initStatics. Reused by the touch handlers to unproject screen coordinates,
	 * which avoids an allocation per event.
	 */
	private static Vector3 tempVector;
	
	//pole pomocnicze
	Vector2 tempVector2 = new Vector2(V.VECTOR2_NaN);
	
	/**
	 * Number of upcoming fully loaded frames whose deltas are forced to zero. It counts down only
	 * once loading is complete. Heavy operations add 2, and ChooseLevelToPlay adds 5. For example,
	 * after ShowBackground adds 2, the next two frames advance nothing and the third uses the real
	 * delta.
	 */
	private byte resetDelta;	
	private int levelNumber;
	/**
	 * Built in setup step 10. Code that touches it runs only after loading has finished.
	 */
	public HorizontalScroller levelsHorizontalScroller;
	/**
	 * Two-second delay between a level ending and the game-over pause screen appearing.
	 */
	public MyTimer levelOverTimer;
	
	/**
	 * The handler goes into a static so that this class and other code can show toasts and call
	 * back to the Android side.
	 */
	public MainGDX(IActivityRequestHandler handler) {
		V.requestHandler = handler;		
	}
	
	@Override
	public void create() {		
		Custom.user = V.USERS.MARKET;
		// Statics are reset first, so the loading flags start false and render begins in its
		// loading branch.
		initStatics();	
			
		levelOverTimer = new MyTimer("levelOverTimer", 2.0f);
		
		// Settings saved by pause() and AndroidSaveState are read back here.
		Settings.load();						
		
		Gdx.graphics.setVSync(true);
		
		
		
		Misc.log("LifecycleTest", "create()", V.USERS.ALL);
		Gdx.input.setInputProcessor( this );
		// Back is not caught in the menus, so the platform handles it. PrepareLevel turns catching
		// on while a level is played, and ending a level or closing the chooser turns it off
		// again.
		Gdx.input.setCatchBackKey( false );
		
		V.fpsLogger = new FPSLogger();
		V.assetManager = new AssetManager();
		
		// Textures loaded through the asset manager take a file variant chosen by the resolver
		// from these three screen sizes, matched to the current display.
		ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {new ResolutionFileResolver.Resolution(320, 480, ".320480"), new ResolutionFileResolver.Resolution(480, 800, ".480800"), new ResolutionFileResolver.Resolution(480, 856, ".480854")};
		ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);		
		V.assetManager.setLoader(Texture.class, new TextureLoader(resolver));
		
		V.assetManager.setErrorListener(this);
		
		// These loads are only queued. The files are read piece by piece as render calls
		// assetManager.update() each frame, and setup steps 9 and 11 fetch them by the same paths.
		V.assetManager.load("data/pack", TextureAtlas.class);
		V.assetManager.load("data/sfx/music.ogg", Music.class);
		V.assetManager.load("data/sfx/aircraftCrashed.ogg", Sound.class);
		V.assetManager.load("data/sfx/aircraftSelected.ogg", Sound.class);
		V.assetManager.load("data/sfx/aircraftClearedToLand.ogg", Sound.class);
		V.assetManager.load("data/sfx/messageDisplayed.ogg", Sound.class);
		V.assetManager.load("data/sfx/collisionThreatenOccured.ogg", Sound.class);
		V.assetManager.load("data/sfx/thunderstormComing.ogg", Sound.class);
		V.assetManager.load("data/sfx/skillUsed.ogg", Sound.class);
		V.assetManager.load("data/sfx/skillUsedFullscreen.ogg", Sound.class);
		V.assetManager.load("data/sfx/newSkillAvailable.ogg", Sound.class);
		V.assetManager.load("data/sfx/newUpgradeAvailable.ogg", Sound.class);
		
		// Lets libGDX reload managed textures through this asset manager after the graphics
		// context is lost.
		Texture.setAssetManager(V.assetManager);		
		V.batch = new SpriteBatch();
		V.background = new Background();
		//load background to show it while loading
		V.background.loadBackground(Background.GRASS_FILENAME);
		
		// Loaded outside the asset manager so it is usable before loading finishes. For the same
		// reason dispose() releases it on its own.
		V.Sounds.clickSound = Gdx.audio.newSound(Gdx.files.internal("data/sfx/click.ogg"));
		
		rendering = false;
		
		showBackgroundInResize = true;
		
		V.requestHandler.ShowToast("Loading in progress...");		
	}
	
	/**
	 * Resets shared static state in a fixed order and clears the three loading flags that gate the
	 * render, key and touch paths.
	 */
	private void initStatics() {
		Timers.initStatics();
		V.initStatics();		
		V.assetManagerLoaded = false;
		V.assetsLoadedInRender = false;
		V.setAssetsLoadedInRenderToFalse = false;
		tempVector = new Vector3(V.VECTOR3_NaN);
		
		slowerAircraftsFullscreenTimer = new MyTimer("slowerAircraftsFullscreenTimer");
		noCollisionsFullscreenTimer = new MyTimer("noCollisionsFullscreenTimer");
		
		Aircraft.initStatics();
		Handicap.initStatics();
		Misc.initStatics();
		MyButton.initStatics();
		MySprite.initStatics();
		Pause.initStatics();
		Settings.initStatics();
		Skill.initStatics();
	}

	/**
	 * render calls this once per frame while the manager has finished but assetsLoadedInRender is
	 * still false. Each call advances the counter and runs exactly one step, so setup is spread
	 * over twelve frames. Steps run in the order written; for example, step 8 loads runway
	 * textures right before the runways are built. Step 12 sets assetsLoadedInRender, which stops
	 * further calls and opens the main branch of render.
	 */
	private void createAfterAssetManagerLoaded() {
		createAfterAssetManagerLoadedStep++;
		
		if(createAfterAssetManagerLoadedStep == 1) {
			V.loadCommonGraphics();			
		}
		if(createAfterAssetManagerLoadedStep == 2) {
			AircraftType.initialize();
		}
		if(createAfterAssetManagerLoadedStep == 3) {
			V.sidebar = new Sidebar();
		}
		if(createAfterAssetManagerLoadedStep == 4) {
			V.clouds = new Clouds();
		}
		if(createAfterAssetManagerLoadedStep == 5) {
			V.pause = new Pause();
		}
		if(createAfterAssetManagerLoadedStep == 6) {
			V.upgrades = new Upgrades();
		}
		if(createAfterAssetManagerLoadedStep == 7) {
			// Fills every slot of the shared aircraft pool once. Later code reuses these objects
			// through inUse instead of creating new ones.
			for(int i=0; i<V.aircrafts.length; i++) {
				V.aircrafts[i] = new Aircraft();
			}	
		}
		if(createAfterAssetManagerLoadedStep == 8) {
			Runway.loadTextures();
			for(int i=0; i<V.runways.length; i++) {
				V.runways[i] = new Runway();
			}	
		}
		if(createAfterAssetManagerLoadedStep == 9) {
			// The paths must match the ones queued in create. AssetManager.get throws for an asset
			// that is not loaded.
			V.Sounds.aircraftCrashed = V.assetManager.get("data/sfx/aircraftCrashed.ogg", Sound.class);
			V.Sounds.aircraftSelected = V.assetManager.get("data/sfx/aircraftSelected.ogg", Sound.class);
			V.Sounds.aircraftClearedToLand = V.assetManager.get("data/sfx/aircraftClearedToLand.ogg", Sound.class);
			V.Sounds.messageDisplayed = V.assetManager.get("data/sfx/messageDisplayed.ogg", Sound.class);
			V.Sounds.collisionThreatenOccured = V.assetManager.get("data/sfx/collisionThreatenOccured.ogg", Sound.class);
			V.Sounds.thunderstormComing = V.assetManager.get("data/sfx/thunderstormComing.ogg", Sound.class);
			V.Sounds.skillUsed = V.assetManager.get("data/sfx/skillUsed.ogg", Sound.class);
			V.Sounds.skillUsedFullscreen = V.assetManager.get("data/sfx/skillUsedFullscreen.ogg", Sound.class);
			V.Sounds.newSkillAvailable = V.assetManager.get("data/sfx/newSkillAvailable.ogg", Sound.class);
			V.Sounds.newUpgradeAvailable = V.assetManager.get("data/sfx/newUpgradeAvailable.ogg", Sound.class);
		}
		if(createAfterAssetManagerLoadedStep == 10) {
			levelsHorizontalScroller = new HorizontalScroller();
		}
		if(createAfterAssetManagerLoadedStep == 11) {
			V.Sounds.music = V.assetManager.get("data/sfx/music.ogg", Music.class);
			// The music loops at the stored volume and starts only if it is enabled.
			V.Sounds.music.setLooping(true);
			V.Sounds.music.setVolume(V.Sounds.musicLevel);
			
			if(V.Sounds.musicEnabled) {
				V.Sounds.music.play();
			}
		}
		if(createAfterAssetManagerLoadedStep == 12) {
			// The first two frames after setup get zero delta, so the time spent loading is not
			// fed into the simulation.
			resetDelta = 2;
			V.deltaTime = 0.0f;
			V.deltaTimePause = 0.0f;
			V.assetsLoadedInRender = true;
			V.requestHandler.ShowToast("Loading finished!");
		}		
	}	
	
	@Override
	public void error(AssetDescriptor asset, Throwable t) {
	}
	
	@Override
	public void dispose() {
		Misc.log("LifecycleTest", "dispose()", V.USERS.ALL);
		V.assetManager.dispose();
		V.batch.dispose();
		V.Sounds.clickSound.dispose();
	}

	@Override
	public void pause() {
		Misc.log("LifecycleTest", "pause()", V.USERS.ALL);
		// Saves settings whenever the application is paused.
		Settings.save();
	}	
		
	@Override
	public void render() {
		// One-time 500 ms stall, consumed by this frame.
		if(sleepOnce) {
			try {
				Thread.sleep(500);
			}
			catch(InterruptedException e) {
				e.printStackTrace();
			}
			sleepOnce = false;
		}
		
		// Requests from the Android side are applied before any update, so their state changes
		// happen on this thread and before this frame's drawing.
		checkMessagesFromAndroid();
		
		// Game time stops while paused, except in game-over mode, where aircraft keep flying out.
		// deltaTimePause always takes the real frame time so the pause screen can animate.
		if(Pause.active && !V.pause.gameOverMode) {
			V.deltaTime = 0.0f;
		}
		else {
			V.deltaTime = Gdx.graphics.getDeltaTime();			
		}
		V.deltaTimePause = Gdx.graphics.getDeltaTime();
		
		// Both deltas are zero during loading and for resetDelta frames afterwards. The counter is
		// spent only once fully loaded, so loading frames do not consume it.
		if(resetDelta > 0 || !V.assetManagerLoaded || !V.assetsLoadedInRender) {
			V.deltaTime = 0.0f;
			V.deltaTimePause = 0.0f;
			if(V.assetManagerLoaded && V.assetsLoadedInRender) {
				resetDelta--;
			}
		}		
		
		// Timers run on game time, so they freeze while the game is paused.
		Timers.Update(V.deltaTime);
		
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {
			if(shouldLogFps) {
				V.fpsLogger.log();
			}
			V.FPSAverage.update();
		}
		
		// resize() creates both cameras, so it must run before the first frame. The world camera
		// uses units where the shorter screen side is 2, and the text camera uses pixels.
		V.camera.update();
		V.camera.apply(Gdx.gl10);
		V.batch.setProjectionMatrix(V.camera.combined);
		
		V.textCameraMode = false;
		V.cameraText.update();
		V.cameraText.apply(Gdx.gl10);
		
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		if(shouldResetTextureFilters) {
			V.background.reloadTexture();			
		}
		
		// update() loads part of the queue and returns true once every queued asset is in. The
		// result is stored for the input handlers and the Android flag checks.
		V.assetManagerLoaded = V.assetManager.update();
		
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {						
			
			// Runs once after resume. It restores linear filtering on the background, warning and
			// pause textures, then adds two zero-delta frames to absorb the reload.
			if(V.assetManagerLoaded && shouldResetTextureFilters) {
				V.background.reloadTexture();
				V.backgroundSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				V.assetManager.get("data/pack", TextureAtlas.class).findRegion("warning").getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				V.pause.backgroundSprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				shouldResetTextureFilters = false;
				resetDelta += 2;
			}
			
			//move, rotate and check if in the air
			if(!Pause.active || (Pause.active && V.pause.gameOverMode)) Aircraft.Update();
			
			////////////////////// Render to screen
			V.batch.begin();
			// Draw order sets the layering: background and runways, then crashed aircraft,
			// grounded aircraft, and aircraft neither in the air nor on the ground. Path lines
			// come next, then aircraft in the air on top.
			V.backgroundSprite.draw(V.batch);
			for(int i=0; i<V.runways.length; i++) {				
				if(!Pause.active || (Pause.active && V.pause.gameOverMode)) V.runways[i].update();
				if(!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause) V.runways[i].render();
			}
			if(!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].collided) V.aircrafts[i].render();
				}	
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].onEarth) V.aircrafts[i].render();
				}	
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && !V.aircrafts[i].inAir && !V.aircrafts[i].onEarth) V.aircrafts[i].render();
				}	
			}
			// The batch is ended because the path lines are drawn with direct GL10 calls. It is
			// begun again afterwards for the top layers.
			V.batch.end();
			
			//render aircraft paths
			if(V.playing && (!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause)) {
				// Line smoothing and alpha blending apply only to the path pass and are switched
				// off before the batch resumes.
				Gdx.gl10.glEnable( GL10.GL_LINE_SMOOTH );
				Gdx.gl10.glEnable( GL10.GL_BLEND );
				Gdx.gl10.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
				Gdx.gl10.glHint( GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST );
				
				for(int i=0; i<V.aircrafts.length; i++) {
					V.aircrafts[i].renderPath();
				}
				
				Gdx.gl10.glDisable( GL10.GL_BLEND );
				Gdx.gl10.glDisable( GL10.GL_LINE_SMOOTH );
			}				
			
			V.batch.begin();
			
			if(!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].inAir) V.aircrafts[i].render();
				}	
			}			
			
			// Clouds move only while the scene is live. They draw over aircraft in the air, and
			// the sidebar then draws over the clouds.
			if(!Pause.active || (Pause.active && V.pause.gameOverMode)) V.clouds.update();
			if(!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause) V.clouds.render();
			if((!Pause.active || (Pause.active && V.pause.gameOverMode)) && V.playing) V.sidebar.render(V.batch);
			
			//render warnings on aircrafts in air
			if(!Pause.active || (Pause.active && V.pause.gameOverMode) || V.renderObjectsBeneathPause) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inAir) V.aircrafts[i].renderWarning();
				}	
			}
				
			
			//show pause graphics on screen
			if((V.playing || V.pause.gameOverMode) && Pause.active) {
				V.pause.update();
				V.pause.render();
			}
			
			//render texts
			if(V.playing) V.sidebar.renderTexts();
			// The level chooser is updated and drawn in every loaded frame. Whether it shows
			// anything is controlled by its own render flag.
			levelsHorizontalScroller.update();
			levelsHorizontalScroller.render();
			V.batch.end();
			
			//starting level
			if(startingLevel) {
				// Waits until every aircraft sent out by StartLevel has left its slot, then builds
				// the level.
				boolean sceneCleared = true;
				
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse) {
						sceneCleared = false;
					}
				}				
				
				if(sceneCleared) {
					startingLevel = false;
					PrepareLevel();
				}
			}
			
			
			
			// Level time and scenario events advance only while a level is played and not paused.
			if(V.playing && !Pause.active) {
				V.Level.timeFromBeginning += V.deltaTime;
				V.scenarioManager.checkScenarioEvents();
			}
			
			//check if level over
			if(V.playing && !Pause.active) {
				if(!V.Level.levelOver) {
					boolean gameOver = false;
					
					// The level is lost once the scenario has set a life count and it reaches 0 or
					// below. Otherwise it is won when progress is exactly 1.0 and no aircraft in
					// use is still in the air. Winning level 4 with maxUnlockedLevel 3 raises it
					// to 5.
					if(!V.scenarioManager.lifeCountWasSet || V.Level.lifeCount > 0) {
						int count = 0;
						for(int i=0; i<V.aircrafts.length; i++) {
							if(V.aircrafts[i].inUse && V.aircrafts[i].inAir) {
								count++;
							}
						}
						
						if(V.scenarioManager.levelProgress == 1.0f && count == 0) {
							V.Level.passed = true;
							gameOver = true;
							if(V.Level.number + 1 > V.Level.maxUnlockedLevel) {
								V.Level.maxUnlockedLevel = V.Level.number + 1;
							}
						}						
					}
					else {
						V.Level.passed = false;
						gameOver = true;
					}							
					
					
					// Runs once per level because levelOver is set below. Pushing stops, the
					// collision timer pauses, and every aircraft in the air is sent off screen
					// before the two-second timer starts.
					if(gameOver) {						
						Aircraft.blockPushing = true;
						Aircraft.afterCollisionTimer.pause();
						
						for(int i=0; i<V.aircrafts.length; i++) {
							if(V.aircrafts[i].inAir) {									
								V.aircrafts[i].linearVelocityModifier = MOVING_OUT_LINEAR_VELOCITY;
								V.aircrafts[i].moveOut = true;
							}
						}							
						levelOverTimer.start(true);						
						V.Level.levelOver = true;
					}
				}												
				else {
					// When the timer fires, the pause screen switches to game-over mode, showing
					// whether the level was passed.
					if(levelOverTimer.getPerform()) {
						V.pause.switchGameOverActive(V.Level.passed);
					}
				}
				
				if(V.Level.levelOver) {
					boolean allFaded = true;
					for(int i=0; i<V.aircrafts.length; i++) {
						// Each frame fades every sprite by 0.3 toward zero alpha. allFaded stays
						// true only if every fadeOut call returned true.
						if(!V.aircrafts[i].aircraftSprite.fadeOut(0.3f, 0.0f)) {
							allFaded = false;
						}
					}
					
					// Once everything has faded, the pool is cleared, the finished event is
					// posted, the Android side is told, and the menu background is rebuilt before
					// play stops and back is released.
					if(allFaded) {
						for(int i=0; i<V.aircrafts.length; i++) {
							V.aircrafts[i].inUse = false;
						}		
						rendering = false;
						V.ServerData.postGameEvent(V.ServerData.FINISHED_LEVEL_EVENT);
						
						V.requestHandler.LevelFinished();
						ShowBackground();	
						
						V.playing = false;
						
						//stop catching back key
						Gdx.input.setCatchBackKey( false );
					}
				}
				
			}
			
			usingUpgrades();
		}
		//Load assets
		else {
			V.batch.begin();
			
			// Uses the real frame time because V.deltaTime is zero while loading. The alpha keeps
			// growing past 1 but is drawn at 1.0 at most.
			backgroundAlphaWhenLoading += BACKGROUND_ALPHA_STEP_WHEN_LOADING * Gdx.graphics.getDeltaTime();
			
			if(backgroundAlphaWhenLoading > 1.0f) V.backgroundSprite.draw(V.batch, 1.0f); else V.backgroundSprite.draw(V.batch, backgroundAlphaWhenLoading);				
			V.batch.end();
						
			// Runs at most one setup step per frame once the manager reports every queued asset
			// in.
			if(V.assetManagerLoaded && !V.assetsLoadedInRender) {
				createAfterAssetManagerLoaded();
			}
		}	
	}
	
	/**
	 * Applies the skill chosen in the sidebar, once per selection. Each branch affects aircraft
	 * that are in use, active and in the air; the non-fullscreen variants also require the
	 * sprite's middle to lie in the selection rectangle. Mana is charged per affected aircraft.
	 * For example, two aircraft at cost 10 call addManaPoints(-20). Fullscreen variants count only
	 * aircraft where onScene() is true, though every matching aircraft gets the effect.
	 */
	private void usingUpgrades() {
		int usedCount = 0;
		
		if(V.playing && V.sidebar.selectionReason != Sidebar.REASON_NONE) {
			
			//remove threats on all aircrafts
			if(V.sidebar.selectionReason == Sidebar.REASON_CLEAN_FULLSCREEN) {							
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {																																		
						V.aircrafts[i].fireProgress = 0.0f;
						V.aircrafts[i].fireOnBoard = false;
						V.aircrafts[i].makeNotDrunk();
						
						if(V.aircrafts[i].onScene()) usedCount++;
					}
				}
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.removeThreatsManaCost);
				V.Sounds.play(V.Sounds.skillUsedFullscreen);
				V.ServerData.removeThreatsUsed++;
			}	
			
			//remove threats on aircrafts in selection
			else if(V.sidebar.selectionReason == Sidebar.REASON_CLEAN) {						
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {																																		
						V.aircrafts[i].fireProgress = 0.0f;
						V.aircrafts[i].fireOnBoard = false;
						V.aircrafts[i].makeNotDrunk();
						usedCount++;
					}
				}
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.removeThreatsManaCost);
				V.Sounds.play(V.Sounds.skillUsed);
				V.ServerData.removeThreatsUsed++;
			}	
			
			//remove all aircrafts
			else if(V.sidebar.selectionReason == Sidebar.REASON_DELETE_FULLSCREEN) {
				for(int i=0; i<V.aircrafts.length; i++) {					
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {								
						V.aircrafts[i].removeAircraft = true;							
						if(V.aircrafts[i].onScene()) usedCount++;
					}
				}					
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.removeAircraftsManaCost);
				V.Sounds.play(V.Sounds.skillUsedFullscreen);
				V.ServerData.removeAircraftsUsed++;
			}
			
			//remove aircrafts in selection
			else if(V.sidebar.selectionReason == Sidebar.REASON_DELETE) {
				for(int i=0; i<V.aircrafts.length; i++) {					
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {								
						V.aircrafts[i].removeAircraft = true;
						usedCount++;
					}
				}					
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.removeAircraftsManaCost);
				V.Sounds.play(V.Sounds.skillUsed);
				V.ServerData.removeAircraftsUsed++;
			}
			
			//slow down all aircrafts
			else if(V.sidebar.selectionReason == Sidebar.REASON_CLOCK_FULLSCREEN) {						
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {								
						V.aircrafts[i].slowerAircraftRemainingTime = Upgrades.slowerTimeDuration;
						V.aircrafts[i].slowerAircraft = true;
						if(V.aircrafts[i].onScene()) usedCount++;
					}
				}
				// The fullscreen timer takes the skill's duration as its interval and is
				// restarted.
				slowerAircraftsFullscreenTimer.interval = Upgrades.slowerTimeDuration;
				slowerAircraftsFullscreenTimer.start(true);
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.slowerTimeManaCost);
				V.Sounds.play(V.Sounds.skillUsedFullscreen);
				V.ServerData.slowerTimeUsed++;
			}	
			
			//slow down aircrafts in selection
			else if(V.sidebar.selectionReason == Sidebar.REASON_CLOCK) {						
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {
						V.aircrafts[i].slowerAircraftRemainingTime = Upgrades.slowerTimeDuration;
						V.aircrafts[i].slowerAircraft = true;
						usedCount++;
					}
				}
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.slowerTimeManaCost);
				V.Sounds.play(V.Sounds.skillUsed);
				V.ServerData.slowerTimeUsed++;
			}	
			
			//no collisions for all aircrafts
			else if(V.sidebar.selectionReason == Sidebar.REASON_NOCOLLISIONS_FULLSCREEN) {					
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {
						V.aircrafts[i].noCollisionsRemainingTime = Upgrades.noCollisionsDuration;
						V.aircrafts[i].noCollisions = true;						
						if(V.aircrafts[i].onScene()) usedCount++;
					}
				}
				noCollisionsFullscreenTimer.interval = Upgrades.noCollisionsDuration;
				noCollisionsFullscreenTimer.start(true);
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.noCollisionsManaCost);
				V.Sounds.play(V.Sounds.skillUsedFullscreen);
				V.ServerData.noCollisionsUsed++;
			}	
			
			//no collisions for aircrafts in selection
			else if(V.sidebar.selectionReason == Sidebar.REASON_NOCOLLISIONS) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {
						V.aircrafts[i].noCollisionsRemainingTime = Upgrades.noCollisionsDuration;
						V.aircrafts[i].noCollisions = true;
						usedCount++;
					}
				}
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.noCollisionsManaCost);
				V.Sounds.play(V.Sounds.skillUsed);
				V.ServerData.noCollisionsUsed++;
			}
			
			//stop all aircrafts
			else if(V.sidebar.selectionReason == Sidebar.REASON_STOP_FULLSCREEN) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {
						V.aircrafts[i].stopAircraftRemainingTime = Upgrades.stopAircraftsDuration;
						V.aircrafts[i].stopAircraft = true;
						if(V.aircrafts[i].onScene()) usedCount++;						
					}
				}
				
				V.scenarioManager.delayEvents(Upgrades.stopAircraftsDuration);						//delay scenario events to match stop
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.stopAircraftsManaCost);
				V.Sounds.play(V.Sounds.skillUsedFullscreen);
				V.ServerData.stopAircraftsUsed++;
			}
			
			//stop aircrafts in selection
			else if(V.sidebar.selectionReason == Sidebar.REASON_STOP) {
				for(int i=0; i<V.aircrafts.length; i++) {
					if(V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir && OverlapTester.pointInRectangle(V.sidebar.selectionRectangle, V.aircrafts[i].aircraftSprite.getMiddlePosition(tempVector2))) {
						V.aircrafts[i].stopAircraftRemainingTime = Upgrades.stopAircraftsDuration;
						V.aircrafts[i].stopAircraft = true;						 
						usedCount++;
					}
				}
				
				V.Level.addManaPoints(usedCount * -1 * Upgrades.stopAircraftsManaCost);
				V.Sounds.play(V.Sounds.skillUsed);
				V.ServerData.stopAircraftsUsed++;
			}
				
			//not enough energy
			else if(V.sidebar.selectionReason == Sidebar.REASON_NOT_ENOUGH_MANA) {
				// With too little mana nothing is applied and no mana is charged; only a toast is
				// shown.
				V.requestHandler.ShowToast(Skill.SKILL_USE_IMPOSSIBLE_NOT_ENOUGH_MANA_MESSAGE);			
			}
			
			// Clears the reason so the same selection is not applied again next frame. This
			// happens for every reason except REASON_NONE.
			V.sidebar.resetSelectionData();
		}
	}

	@Override
	public void resize(int width, int height) {
		Misc.log("LifecycleTest", "resize(): " + width + ", " + height, V.USERS.ALL);
		float aspectRatio;
		
		if(width > height) {			
			aspectRatio = (float)width / (float)height;
			V.camera = new OrthographicCamera(2*aspectRatio, 2);			
		}
		else {
			aspectRatio = (float)height / (float)width;
			V.camera = new OrthographicCamera(2, 2*aspectRatio);
		}
		
		V.camera.position.set(0,0,0);
		V.camera.zoom = 1;
		
		V.cameraText = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		V.cameraText.position.set(0,0,0);
		V.cameraText.zoom = 1;
		
		V.mapBoundingRectangle.x = V.camera.viewportWidth / -2;
		V.mapBoundingRectangle.y = V.camera.viewportHeight / -2;
		V.mapBoundingRectangle.width = V.camera.viewportWidth;
		V.mapBoundingRectangle.height = V.camera.viewportHeight;
		
		if(showBackgroundInResize) {
			AndroidShowBackground();
			showBackgroundInResize = false;
		}
	}
	
	@Override
	public void resume() {
		Misc.log("LifecycleTest", "resume()", V.USERS.ALL);
		
		// Both flags and the alpha reset are acted on in render, so no GL work runs inside this
		// callback.
		shouldResetTextureFilters = true;
		shouldReloadBackground = true;
		backgroundAlphaWhenLoading = 0.0f;
	}	
	
	@Override
	public boolean keyDown(int keycode) {		
		if(V.assetManagerLoaded && !V.assetsLoadedInRender) {
			
		}
		
		return false;
	}	

	@Override
	public boolean keyUp(int keycode) {
		boolean eat = false;
		
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {
			//back or delete key
			if(keycode == Keys.BACK || keycode == Keys.DEL) {	
				eat = V.pause.backKeyPressed();
				
				if(!eat) {
					eat = levelsChoice_backKeyPressed();
				}				
			}		
			else if(keycode == Keys.S) {
				AndroidStartChoosingAdventureLevel();
			}
			else if(keycode == Keys.A) {
				AndroidStartChoosingSurvivalLevel();
				eat = true;
			}
		}
			
		return eat;
	}

	/**
	 * Closes the level chooser if it is showing, stops catching back, and asks the Android side
	 * for its menu. It returns true only when the chooser was open.
	 */
	private boolean levelsChoice_backKeyPressed() {
		boolean eat = false;
		
		if(levelsHorizontalScroller.getRenderAllowed()) {
			levelsHorizontalScroller.setRenderAllowed(false);
			//stop catching back key
			Gdx.input.setCatchBackKey( false );
			
			V.requestHandler.showAndroidMenu();
			eat = true;
		}		
			
		return eat;
	}

	@Override
	public boolean keyTyped(char character) {		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {
		
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);
			
			boolean touchEaten = false;
			
			if(!touchEaten && (V.playing || V.pause.gameOverMode)) {
				touchEaten = V.pause.touchUp(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchUp.PAUSE");
				}
			}
			
			if(!touchEaten && V.playing) {
				touchEaten = V.sidebar.touchUp(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchUp.SIDEBAR");
				}
			}
			
			if(!touchEaten) {
				touchEaten = levelsHorizontalScroller.touchUp(x, y, pointer);				
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchUp.LEVELS HORIZONTAL SCROLLER");
				}
			}
			
			if(!touchEaten) {
				 Aircraft.touchUp(x, y, pointer);
			}
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {
						
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);
			
			boolean touchEaten = false;
			
			if(!touchEaten && (V.playing || V.pause.gameOverMode)) {
				touchEaten = V.pause.touchDragged(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in dragged.PAUSE");
				}
			}
			
			if(!touchEaten && V.playing) {
				touchEaten = V.sidebar.touchDragged(x, y, pointer);				
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in dragged.SIDEBAR");
				}
			}			
			
			
			if(!touchEaten) {
				touchEaten = levelsHorizontalScroller.touchDragged(x, y, pointer);				
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in dragged.LEVELS HORIZONTAL SCROLLER");
				}
			}					
			
			
			if(!touchEaten) {
				Aircraft.touchDragged(x, y, pointer);
			}			
		}
		
		return false;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(V.assetManagerLoaded && V.assetsLoadedInRender) {
									
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);
			
			boolean touchEaten = false;
			
			if(!touchEaten && (V.playing || V.pause.gameOverMode)) {
				touchEaten = V.pause.touchDown(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchDown.PAUSE");
				}
			}
			
			if(!touchEaten && V.playing) {								
				touchEaten = V.sidebar.touchDown(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchDown.SIDEBAR");
				}
			}	
			
			if(!touchEaten) {
				touchEaten = levelsHorizontalScroller.touchDown(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchDown.LEVELS HORIZONTALSCROLLER");
				}
			}
			
			if(!touchEaten && V.playing) {				
				touchEaten = V.clouds.touchDown(x, y, pointer);
				if(touchEaten) {
					Misc.log1("AndroidRuntime", "touchEeaten in touchDown.CLOUDS");
				}				
			}
			
			if(!touchEaten) {
				Aircraft.touchDown(x, y, pointer);
			}
							
			Vector3 vectorek = new Vector3(x, y, 0);
			V.camera.unproject(vectorek);
		}		
		
		return false;		
	}		
	
	/**
	 * Builds the menu scene: play stops, every slot is cleared, and normal speed is restored
	 * before a grass background and clear-weather clouds are made. Each slot then gets a grounded
	 * aircraft of random type from a random edge (0 to 3), and slots 30 and above are switched off
	 * again, so at most 30 show. It logs its duration in ms and adds two zero-delta frames to hide
	 * the cost.
	 */
	public void ShowBackground() {
		long time = System.currentTimeMillis();
		Misc.log1("MainGDX.ShowBackground ", "called: " + time);
		
		V.playing = false;
		
		for(int i=0; i<V.aircrafts.length; i++) {
			V.aircrafts[i].inUse = false;
		}		
		
		Aircraft.setGlobalSpeed(false);
		
		V.background.newBackground(Background.GRASS);
		V.clouds.newClouds();
		V.clouds.setWeather(false);
												
		Aircraft.pushingSeparationDistance = 0.1f;
		
		for(int i=0; i<V.aircrafts.length; i++) {
			int type = V.random.nextInt(V.AIRCRAFTS_TYPE_COUNT);			
			int edge = V.random.nextInt(4);
			
			V.aircrafts[i].newAircraft(type, 0.2f, 10.0f, edge, false, false, false, 0.0f, 0.0f, 0.0f, "");
			V.aircrafts[i].collisionDistanceMode = true;
			V.aircrafts[i].onEarth = true;
			V.aircrafts[i].rotationalVelocityBase = 0.75f;
			
			if(i >= 30) {
				V.aircrafts[i].inUse = false;
			}
		}					
	
		rendering = true;
		
		System.gc();	
		time = System.currentTimeMillis() - time;
		Misc.log1("MainGDX.ShowBackground ", "exit: " + time);
		resetDelta += 2;
	}
	
	/**
	 * levelsModeType is Levels.MODE_ADVENTURE or MODE_SURVIVAL. Any other value leaves the scroller
	 * empty. Five zero-delta frames follow the rebuild.
	 */
	public void ChooseLevelToPlay(int levelsModeType) {
		levelsHorizontalScroller.newHorizontalScroller(0.1f, 0.3f, 0.3f);
		// Cleared after newHorizontalScroller, so no item from an earlier mode remains.
		levelsHorizontalScroller.items.clear();
		
		if(levelsModeType == Levels.MODE_ADVENTURE) {
			Levels.fillLevelsHorizontalScrollerForAdventureMode(levelsHorizontalScroller);
		}
		else if(levelsModeType == Levels.MODE_SURVIVAL) {
			Levels.fillLevelsHorizontalScrollerForSurvivalMode(levelsHorizontalScroller);
		}
		
		levelsHorizontalScroller.setMiddlePosition(0, 0);
		resetDelta += 5;
	}
	
	/**
	 * Sends every pool aircraft off screen at the moving-out speed and hides the chooser. render
	 * calls PrepareLevel only after all slots are free.
	 */
	public void StartLevel() {
		levelsHorizontalScroller.setRenderAllowed(false);
		Aircraft.setGlobalSpeed(false);		
		startingLevel = true;
		
		for(int i=0; i<V.aircrafts.length; i++) {									
			V.aircrafts[i].linearVelocityModifier = MOVING_OUT_LINEAR_VELOCITY;
			V.aircrafts[i].rotationalVelocityModifier = 1;
			V.aircrafts[i].moveOut = true;
		}		
		
		resetDelta += 2;
	}
		
	/**
	 * Sets up the level in V.Level.number on a cleared scene. The scenario loads first so the new
	 * sidebar and pause screen match it. Mana comes from the passive upgrades, and the separation
	 * distance is 0.2, versus 0.1 in the menu scene. The scenario clock starts at 0, back is
	 * caught for the pause screen, the start event is posted, and the Android side is asked to
	 * change its overlays.
	 */
	private void PrepareLevel() {
		V.scenarioManager.loadLevel(V.Level.number);
				
		V.sidebar.newSidebar();
		V.pause.newPause();
		
		V.Level.manaMaxPoints = Upgrades.maxManaPassive;
		V.Level.manaPoints = Upgrades.startManaPassive;
		
		V.sidebar.updateFullscreenAvailableHighlights();
		V.Level.levelOver = false;
		V.Level.levelOverRemainingTime = Float.NaN;		
		Aircraft.blockPushing = false;
		Aircraft.pushingSeparationDistance = 0.2f;
		V.playing = true;
		rendering = true;
		
		System.gc();
		
		V.scenarioManager.start(0.0f);
		V.Level.timeFromBeginning = 0.0f;
		
		//start catching back key
		Gdx.input.setCatchBackKey( true );
		
		V.ServerData.postGameEvent(V.ServerData.START_LEVEL_EVENT);
		
		V.requestHandler.showAdsInstant();
		V.requestHandler.hideTapJoy();
		V.AdMobValues.setRect(V.AdMobValues.tempWidth, V.AdMobValues.tempHeight);
		
		resetDelta += 2;
	}
	
	

	/**
	 * Called from the Android side; saves settings at once instead of through a flag.
	 */
	public void AndroidSaveState() {
		Settings.save();
	}	
	public void AndroidShowBackground() {
		androidShowBackground = true;
	}
	
	public void AndroidGoBack() {
		androidGoBackFlag = true;
	}
	
	/**
	 * A level number of -1 means open the chooser for the given mode, not start a level.
	 */
	public void AndroidStartChoosingAdventureLevel() {
		androidStartLevelNumber = -1;
		androidStartLevelMode = Levels.MODE_ADVENTURE;
		androidStartLevelFlag = true;
	}
	
	public void AndroidStartChoosingSurvivalLevel() {
		androidStartLevelNumber = -1;
		androidStartLevelMode = Levels.MODE_SURVIVAL;
		androidStartLevelFlag = true;
	}
	
	/**
	 * Keeps the previously stored mode. The level number alone decides that a level starts.
	 */
	public void AndroidStartLevel(int levelNumber) {
		androidStartLevelNumber = levelNumber;
		androidStartLevelFlag = true;
	}
	
	public void AndroidQuit() {
		androidQuitFlag = true;
	}
	
	//
	//Flags set by the Android* methods and handled at the start of render.
	//
	private boolean androidGoBackFlag = false;
	private boolean androidStartLevelFlag = false;
	/**
	 * -1 means show the chooser; any other value is the level number to start.
	 */
	private int androidStartLevelNumber = -1;
	private int androidStartLevelMode = 0;
	private boolean androidQuitFlag = false;
	private boolean androidShowBackground = false;	
	/**
	 * Runs on the render thread at the start of each frame. Showing the background, going back and
	 * starting levels wait until loading is complete, and their flags stay set until then.
	 * Quitting runs right away.
	 */
	private void checkMessagesFromAndroid() {		
		// When several flags are set, they are handled in this order within one frame, and each is
		// cleared only after its action has run.
		if(androidShowBackground && V.assetManagerLoaded && V.assetsLoadedInRender) {
			ShowBackground();
			androidShowBackground = false;
		}		
		if(androidGoBackFlag && V.assetManagerLoaded && V.assetsLoadedInRender) {
			V.pause.turnOffNow(false);
			ShowBackground();
			androidGoBackFlag = false;
		}		
		if(androidStartLevelFlag && V.assetManagerLoaded && V.assetsLoadedInRender) {	
			if(androidStartLevelNumber == -1) {
				ChooseLevelToPlay(androidStartLevelMode);
				androidStartLevelFlag = false;
			}
			else {
				// The level number is stored before StartLevel because PrepareLevel later reads it
				// from V.Level.
				V.Level.number = androidStartLevelNumber;
				androidStartLevelFlag = false;
				androidStartLevelNumber = -1;
				StartLevel();
			}
		}
		if(androidQuitFlag) {
			androidQuitFlag = false;
			// Gdx.app.exit asks the backend to close the application; the rest of this frame still
			// runs.
			Gdx.app.exit();
		}
	}
}
