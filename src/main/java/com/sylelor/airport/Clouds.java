/*
 * Animates the sky over the map: three drifting clouds in clear weather, or one storm sprite with
 * a dark overlay and lightning bolts. newClouds must run before anything shows, because it places
 * the sprites, sets both velocities and turns rendering on. setWeather or switchWeather starts a
 * cross-fade that update advances each frame, and the weatherChange flag blocks further switches
 * until the storm sprite's fade reports completion. update also moves the visible sprites left and
 * slightly down, respawns those that have left the map and, while stormy, aims lightning at
 * airborne aircraft under the storm.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;

import java.util.Random;

public class Clouds implements ITouchHandler, IDrawable {
	final static byte CLOUDS_TYPE_COUNT = 5;
	/**
	 * Allocated by the constructor before loadTextures fills it, so loadTextures needs that
	 * allocation first.
	 */
	public static TextureRegion[] cloudsRegions;
	public static TextureRegion cloudRegion;
	public static TextureRegion stormRegion;
	public static TextureRegion foulWeatherRegion;
	/**
	 * Passed with the storm's bounds to Misc.scaleBoundingRectangle before the touch hit test.
	 */
	final static float TOUCHING_SCALE_STORM = 0.8f;
	final static float CLOUD_MAX_ALPHA = 0.75f;
	final static float FOUL_MAX_ALPHA = 0.3f;
	/**
	 * Seconds to cross one viewport width; for example a 20-unit viewport and 60 s give a velocity
	 * of 20 / 60 ≈ 0.33 units per second.
	 */
	static float CLOUDS_TRAVEL_TIME = 60f;
	static float STORM_TRAVEL_TIME = 50f;
	/**
	 * Origin of the cloud spawn box, set by newClouds from the viewport width; spawned x ends
	 * between viewportWidth / 2 and viewportWidth / 2 + 1.3.
	 */
	static float CLOUD_RND_X1;
	static float CLOUD_RND_Y1;
	final static float CLOUD_RND_WIDTH = 1.3f;
	final static float CLOUD_RND_HEIGHT = 2.5f;
	final static float CLOUDS_DISTANCE_FACTOR = 1.1f;
	
	private float cloudsVelocity;
	private float stormVelocity;
	
	public boolean storm;
	/**
	 * Ids of aircraft under the storm, kept in strike order and rotated after each strike;
	 * aircraftsIdTemp is rebuilt from scratch on each strike tick.
	 */
	private final IntArray aircraftsId = new IntArray(true, 10);
	private final IntArray aircraftsIdTemp = new IntArray(true, 10);
	Random random;
	private final Vector3 tempVector;
	/**
	 * Movement happens only while spritesMoveTimer is active; strikes happen when lightningTimer
	 * reports a perform, and its val counts idle ticks with no target.
	 */
	private final MyTimer spritesMoveTimer;
	private final MyTimer lightningTimer;
	/**
	 * True from an accepted weather switch until the storm sprite's fade finishes; while it is
	 * true, setWeather refuses new switches and both cloud groups move and draw.
	 */
	private boolean weatherChange;
	Lightning lightning;
	
	//sprites
	public MySprite cloudSprite1;
	public MySprite cloudSprite2;
	public MySprite cloudSprite3;
	public MySprite stormSprite;
	public MySprite foulWeatherSprite;
	
	private boolean renderAllowed;
	@Override
	public void setRenderAllowed(boolean newState) {
		renderAllowed = newState;
	}
	
	/**
	 * Each region comes from the "data/pack" atlas, so V.assetManager must already hold that
	 * atlas.
	 */
	public static void loadTextures () {
		cloudRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cloud");
		stormRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("storm");
		foulWeatherRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("selection");
		for (int i = 0; i < CLOUDS_TYPE_COUNT; i++) {
			cloudsRegions[i] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("cloud" + (i + 1));
		}
	}
	
	public Clouds () {
		cloudsRegions = new TextureRegion[CLOUDS_TYPE_COUNT];
		
		loadTextures();
		
		random = new Random();
		tempVector = new Vector3(V.VECTOR3_NaN);
		spritesMoveTimer = new MyTimer("cloudsSpritesMoveTimer");
		lightningTimer = new MyTimer("cloudsLightningTimer");
		weatherChange = false;
		lightning = new Lightning();
		
		cloudSprite1 = new MySprite(2, cloudsRegions[0]);
		cloudSprite2 = new MySprite(2, cloudsRegions[1]);
		cloudSprite3 = new MySprite(2, cloudsRegions[2]);
		stormSprite = new MySprite(2, stormRegion);
		foulWeatherSprite = new MySprite(1, foulWeatherRegion);
		
		//set position
		cloudSprite1.setMiddlePosition(50, 50);
		cloudSprite2.setMiddlePosition(50, 50);
		cloudSprite3.setMiddlePosition(50, 50);
		stormSprite.setMiddlePosition(50, 50);
		
		renderAllowed = false;
	}
	
	/**
	 * Resets to clear weather: clouds visible at CLOUD_MAX_ALPHA, storm invisible, both velocities
	 * recomputed from the current viewport width.
	 */
	public void newClouds() {
		storm = false;
		
		weatherChange = false;
		spritesMoveTimer.interval = 0.1f;
		lightningTimer.interval = 1.5f;
		
		stormSprite.setMiddlePosition(1, 0);
		spritesMoveTimer.start();
		// These spawn bounds must be set before the randomizeCloudPosition calls below, which read
		// them.
		CLOUD_RND_X1 = V.camera.viewportWidth;
		CLOUD_RND_Y1 = -0.5f;
		randomizeCloudPosition(cloudSprite1, false);
		randomizeCloudPosition(cloudSprite2, false);
		randomizeCloudPosition(cloudSprite3, false);
		randomizeCloudPosition(stormSprite, true);
		
		cloudSprite1.setAlpha(CLOUD_MAX_ALPHA);
		cloudSprite2.setAlpha(CLOUD_MAX_ALPHA);
		cloudSprite3.setAlpha(CLOUD_MAX_ALPHA);
		stormSprite.setAlpha(0f);
		
		// The overlay is a black bar twice the viewport width and 4 units tall, centred on the
		// origin.
		foulWeatherSprite.setBounds(0, 0, V.camera.viewportWidth * 2, 4);
		foulWeatherSprite.setMiddlePosition(0, 0);
		foulWeatherSprite.setColor(0, 0, 0, FOUL_MAX_ALPHA);
		
		setCloudsTravelTime(CLOUDS_TRAVEL_TIME);
		setStormTravelTime(STORM_TRAVEL_TIME);
		
		renderAllowed = true;
	}
	
	/**
	 * Toggles the weather; returns false, changing nothing, while a fade is still running.
	 */
	public boolean switchWeather() {
		if (storm) {
			return setWeather(false);
		} else {
			return setWeather(true);
		}
	}
	
	public void setCloudsTravelTime(float time) {
		cloudsVelocity = V.camera.viewportWidth / time;
	}
	
	public void setStormTravelTime(float time) {
		stormVelocity = V.camera.viewportWidth / time;
	}
	
	/**
	 * The travel time is applied only when setWeather accepts the call, including when newState
	 * already equals the current weather.
	 */
	public boolean setWeather(boolean newState, float travelTime) {
		boolean result = setWeather(newState);
		if (result) {
			if (newState) {
				setStormTravelTime(travelTime);
			} else {
				setCloudsTravelTime(travelTime);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true both on a real switch and when the weather already matches newState; it returns
	 * false only while weatherChange is set.
	 */
	public boolean setWeather(boolean newState) {
		//is not weatherChange
		if (!weatherChange) {
			//different weather
			if (storm != newState) {
				weatherChange = true;
				storm = newState;
				spritesMoveTimer.start();
				if (newState) {
					V.Sounds.play(V.Sounds.thunderstormComing);
					lightningTimer.start();
					// The storm respawns at the right for every new storm, while clouds respawn
					// only when clear weather returns.
					randomizeCloudPosition(stormSprite, true);
					foulWeatherSprite.fadeDirection = true;
				} else {
					lightningTimer.pause();
					randomizeCloudPosition(cloudSprite1, false);
					randomizeCloudPosition(cloudSprite2, false);
					randomizeCloudPosition(cloudSprite3, false);
					foulWeatherSprite.fadeDirection = false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer) {
		if (!renderAllowed) {
			return false;
		}
		
		if (storm) {
			tempVector.set(x, y, 0);
			V.camera.unproject(tempVector);

			Rectangle stormRect = Misc.scaleBoundingRectangle(stormSprite.getBoundingRectangle(), TOUCHING_SCALE_STORM);
			if (OverlapTester.pointInRectangle(stormRect, tempVector.x, tempVector.y)) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer) {
		return false;
	}
	
	@Override
	public void update() {
		//lightning
		lightning.update((int)(V.deltaTime * 1000));
		
		//move
		if ((storm || weatherChange) && spritesMoveTimer.active) {
			float velocity = stormVelocity * V.deltaTime;
			stormSprite.translate(-velocity, -velocity / 10);
			
			// Once the storm is fully past the left edge and clear of the map it is respawned and
			// clear weather requested; setWeather ignores that request while a fade is still
			// running.
			if (stormSprite.getX() + stormSprite.getWidth() < 0 && !OverlapTester.overlapRectangles(stormSprite.getBoundingRectangle(), V.mapBoundingRectangle)) {
				randomizeCloudPosition(stormSprite, true);
				setWeather(false);
			}
		}
		if ((!storm || weatherChange) && spritesMoveTimer.active) {
			float velocity = cloudsVelocity * V.deltaTime;
			cloudSprite1.translate(-velocity, -velocity / 10);
			cloudSprite2.translate(-velocity, -velocity / 10);
			cloudSprite3.translate(-velocity, -velocity / 10);
			
			// A cloud that has left is respawned on the right with a freshly chosen texture.
			if (cloudSprite1.getX() + cloudSprite1.getWidth() < 0 && !OverlapTester.overlapRectangles(cloudSprite1.getBoundingRectangle(), V.mapBoundingRectangle)) {
				randomizeCloudPosition(cloudSprite1, false);
				randomizeCloudType(cloudSprite1, false);
			}
			if (cloudSprite2.getX() + cloudSprite2.getWidth() < 0 && !OverlapTester.overlapRectangles(cloudSprite2.getBoundingRectangle(), V.mapBoundingRectangle)) {
				randomizeCloudPosition(cloudSprite2, false);
				randomizeCloudType(cloudSprite2, false);
			}
			if (cloudSprite3.getX() + cloudSprite3.getWidth() < 0 && !OverlapTester.overlapRectangles(cloudSprite3.getBoundingRectangle(), V.mapBoundingRectangle)) {
				randomizeCloudPosition(cloudSprite3, false);
				randomizeCloudType(cloudSprite3, false);
			}
		}
		
		//change weather
		if (storm) {
			//foul weather
			if (weatherChange) {
				if (foulWeatherSprite.fadeDirection) {
					// Per call the overlay moves by FOUL_MAX_ALPHA / 6 = 0.05 and the clouds by
					// 0.75 / 7.5 = 0.1; only the storm sprite's result ends the change.
					foulWeatherSprite.fadeIn(FOUL_MAX_ALPHA / 6, 0, FOUL_MAX_ALPHA);
				}
				//clouds
				boolean weatherChanged = stormSprite.fadeIn(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite1.fadeOut(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite2.fadeOut(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite3.fadeOut(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				
				if (weatherChanged) {
					weatherChange = false;
				}
			}
			
			//lightning
			if (lightningTimer.getPerform() && !weatherChange) {
				//get aircrafts in range
				aircraftsIdTemp.clear();
				for (int i = 0; i < V.aircrafts.length; i++) {
					// Only aircraft that are in use, active and in the air, and whose sprite
					// overlaps the storm bounds, are candidates.
					if (V.aircrafts[i].inUse && V.aircrafts[i].active && V.aircrafts[i].inAir) {
						if (OverlapTester.overlapRectangles(stormSprite.getBoundingRectangle(), V.aircrafts[i].aircraftSprite.getBoundingRectangle())) {
							aircraftsIdTemp.add(V.aircrafts[i].id);
						}
					}
				}
				
				//update high priority aircrafts list
				if (aircraftsId.size != 0) {
					//remove out of range aircrafts
					for (int i = 0; i < aircraftsId.size; i++) {
						// After removeIndex the next element shifts into slot i, so i is stepped
						// back to check it too.
						if (!aircraftsIdTemp.contains(aircraftsId.get(i))) {
							aircraftsId.removeIndex(i);
							i--;
						}
					}
					
					//add new aircrafts
					for (int i = 0; i < aircraftsIdTemp.size; i++) {
						if (!aircraftsId.contains(aircraftsIdTemp.get(i))) {
							aircraftsId.add(aircraftsIdTemp.get(i));
						}
					}
				} else {
					aircraftsId.addAll(aircraftsIdTemp);
				}
				
				if (aircraftsId.size > 0) {
					//change aircraftId order
					int desiredId = aircraftsId.pop();
					aircraftsId.insert(0, desiredId);
					
					for (int i = 0; i < V.aircrafts.length; i++) {
						if (V.aircrafts[i].id == desiredId) {
							//lightning generation
							float wStorm = stormSprite.getWidth() / 6;
							float hStorm = stormSprite.getHeight() / 6;
							float x = random.nextFloat() * wStorm * 2 + 2 * wStorm + stormSprite.getX();
							float y = random.nextFloat() * hStorm * 2 + 2 * hStorm + stormSprite.getY();
							
							lightning.create(x, y, V.aircrafts[i].aircraftSprite.getMiddleX(), V.aircrafts[i].aircraftSprite.getMiddleY());
							lightningTimer.val = 0;
							// A strike ends update for this frame.
							return;
						}
					}
				} else {
					// With no target a bolt inside the storm is drawn only on every second
					// perform: val goes 0 to 1 with no bolt, then 1 to 2 with a bolt and back to
					// 0.
					lightningTimer.val++;
					if (lightningTimer.val > 1) {
						// In tenths of the storm size, the start lies 4/10 in from one side with a
						// 2/10 random band (4/10 to 6/10 across), and the end lies 1/10 in from
						// the opposite side with an 8/10 random band.
						float wStorm1 = stormSprite.getWidth() / 10;
						float hStorm1 = stormSprite.getHeight() / 10;
						float wStorm8 = stormSprite.getWidth() - (2 + 6) * wStorm1;
						float hStorm8 = stormSprite.getHeight() - (2 + 6) * hStorm1;
						float wStorm9 = stormSprite.getWidth() - 2 * wStorm1;
						float hStorm9 = stormSprite.getHeight() - 2 * hStorm1;
						//lightning generation
						float x1, y1, x2, y2;
						
						// The first choice picks a horizontal or vertical bolt, the second which
						// side it starts from.
						if (random.nextBoolean()) {
							if (random.nextBoolean()) {
								x1 = stormSprite.getX() + 4 * wStorm1;
								y1 = stormSprite.getY() + 4 * hStorm1 + random.nextFloat() * hStorm8;
								x2 = stormSprite.getX() + stormSprite.getWidth() - wStorm1;
								y2 = stormSprite.getY() + hStorm1 + random.nextFloat() * hStorm9;
							} else {
								x1 = stormSprite.getX() + stormSprite.getWidth() - 4 * wStorm1;
								y1 = stormSprite.getY() + 4 * hStorm1 + random.nextFloat() * hStorm8;
								x2 = stormSprite.getX() + wStorm1;
								y2 = stormSprite.getY() + hStorm1 + random.nextFloat() * hStorm9;
							}
						} else {
							if (random.nextBoolean()) {
								x1 = stormSprite.getX() + 4 * wStorm1 + random.nextFloat() * wStorm8;
								y1 = stormSprite.getY() + 4 * hStorm1;
								x2 = stormSprite.getX() + wStorm1 + random.nextFloat() * wStorm9;
								y2 = stormSprite.getY() + stormSprite.getHeight() - hStorm1;
							} else {
								x1 = stormSprite.getX() + 4 * wStorm1 + random.nextFloat() * wStorm8;
								y1 = stormSprite.getY() + stormSprite.getHeight() - 4 * hStorm1;
								x2 = stormSprite.getX() + wStorm1 + random.nextFloat() * wStorm9;
								y2 = stormSprite.getY() + hStorm1;
							}
						}
						
						lightning.create(x1, y1, x2, y2);
						lightningTimer.val = 0;
					}
					return;
				}
			}
		} else {
			//clear weather
			if (weatherChange) {
				if (!foulWeatherSprite.fadeDirection) {
					foulWeatherSprite.fadeOut(FOUL_MAX_ALPHA / 6, 0, FOUL_MAX_ALPHA);
				}
				
				// The reverse fade; clear weather is reached when the storm sprite's fadeOut
				// reports completion.
				boolean weatherChanged = stormSprite.fadeOut(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite1.fadeIn(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite2.fadeIn(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				cloudSprite3.fadeIn(CLOUD_MAX_ALPHA / 7.5f, 0, CLOUD_MAX_ALPHA);
				
				if (weatherChanged) {
					weatherChange = false;
				}
			}
		}
	}
	
	/**
	 * Picks one of the five cloud regions uniformly; with stormType true the sprite is left
	 * unchanged.
	 */
	private void randomizeCloudType(MySprite sprite, Boolean stormType) {
		if (stormType) {
			new RuntimeException("Clouds.randomizeCloudType(sprite, stormType) - stormType cannot be true!");
		} else {
			int k = random.nextInt(CLOUDS_TYPE_COUNT);
			sprite.setRegion(cloudsRegions[k]);
		}
	}
	
	private void randomizeCloudPosition(MySprite sprite, Boolean stormPosition) {
		if (!stormPosition) {
			float x;
			float y;
			byte counter = 0;
			// Up to six tries, since counter goes 0 to 5 and is incremented before each try.
			while (counter <= 5) {
				counter++;
				x = random.nextFloat() * CLOUD_RND_WIDTH + CLOUD_RND_X1;
				y = random.nextFloat() * CLOUD_RND_HEIGHT + CLOUD_RND_Y1;
				// The random point is shifted by half the viewport, so with X1 = viewportWidth it
				// lands between viewportWidth / 2 and viewportWidth / 2 + 1.3.
				sprite.setPosition(x - V.camera.viewportWidth / 2, y - V.camera.viewportHeight / 2);
				//clouds must be at least 1.1 cloud widths apart
				tempVector.set(cloudSprite1.getMiddleX(), cloudSprite1.getMiddleY(), 0);
				// Every pair is checked, not just pairs involving sprite, so two other clouds
				// lying too close together make every try fail wherever sprite lands.
				if (tempVector.dst(cloudSprite2.getMiddleX(), cloudSprite2.getMiddleY(), 0) < cloudSprite1.getWidth() * CLOUDS_DISTANCE_FACTOR) {
					continue;
				}
				tempVector.set(cloudSprite1.getMiddleX(), cloudSprite1.getMiddleY(), 0);
				if (tempVector.dst(cloudSprite3.getMiddleX(), cloudSprite3.getMiddleY(), 0) < cloudSprite1.getWidth() * CLOUDS_DISTANCE_FACTOR) {
					continue;
				}
				tempVector.set(cloudSprite2.getMiddleX(), cloudSprite2.getMiddleY(), 0);
				if (tempVector.dst(cloudSprite3.getMiddleX(), cloudSprite3.getMiddleY(), 0) < cloudSprite2.getWidth() * CLOUDS_DISTANCE_FACTOR) {
					continue;
				}
				
				return;
			}
			
			//no free spot found, shift the cloud vertically
			if (sprite.getY() > 0) {
				sprite.setPosition(sprite.getX(), sprite.getY() * (-1));
			} else if (sprite.getY() + sprite.getHeight() < 0) {
				sprite.setPosition(sprite.getX(), sprite.getY() * (-1));
			} else {
				sprite.setPosition(sprite.getX(), -1);
			}
		} else {
			float x;
			float y;

			// The storm's middle is placed half its width beyond viewportWidth / 2, so its left
			// edge sits there, with middle y random in [-1, 1).
			x = V.camera.viewportWidth / 2 + sprite.getWidth() / 2;
			y = random.nextFloat() * 2 - 1;
			sprite.setMiddlePosition(x, y);
		}
	}
	
	@Override
	public void render() {
		if (renderAllowed) {
			// The batch is ended around lightning.render and then restarted, so the sprites below
			// are drawn after the bolts, on top of them.
			V.batch.end();
			lightning.render();
			V.batch.begin();
			
			// During a change all five sprites are drawn so the two fades overlap, with the
			// overlay last.
			if (weatherChange) {
				cloudSprite1.draw(V.batch);
				cloudSprite2.draw(V.batch);
				cloudSprite3.draw(V.batch);
				stormSprite.draw(V.batch);
				foulWeatherSprite.draw(V.batch);
			} else if (storm) {
				stormSprite.draw(V.batch);
				foulWeatherSprite.draw(V.batch);
			} else {
				cloudSprite1.draw(V.batch);
				cloudSprite2.draw(V.batch);
				cloudSprite3.draw(V.batch);
			}
		}
		// This draw runs on every call, even when renderAllowed is false, with 0.5f passed
		// alongside the batch.
		foulWeatherSprite.draw(V.batch, 0.5f);
	}
}
