package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.ScaledNumericValue;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.NumberUtils;

import java.util.Calendar;
import java.util.Date;

public class Misc {
	private static Mesh mesh, mesh2, mesh3;
	private Mesh meshTriangle;
	private final float r = 0.9f;
	private final int angleCount = 50;
	int color=0;
	float deltaTime2 = 0;
	boolean colorAddition=true;
	int tailLength= 20; 
	int[] colorTail = new int[tailLength];
	boolean[] additionTail = new boolean[tailLength];
	int tailCounter=0;
	boolean extraTop;
	
	public static void initStatics() {
		frustumRectangle = new Rectangle();
		tempRectangle = new Rectangle();
	}
	
	private final static int[] CALIBRI_SIZES = {16,20,23,26,29,39};
	public static final int FONT_CALIBRI = 1;
	public static MyBitmapFont getBestFontSize(int fontName, int baseFontSize, int baseResolutionHeight) {
		// Scales the base size by screen height; with the defaults, a 720 px screen gives
		// 23*720/480 = 34.5, ceiled to 35, then snapped to 39 via the search below.
		float fontSize = Gdx.graphics.getHeight() * ((float)baseFontSize / (float)baseResolutionHeight);
		fontSize = (float)Math.ceil(fontSize);
		
		boolean contains = false;
		for (int i = 0; i < CALIBRI_SIZES.length; i++) {
			if (CALIBRI_SIZES[i] == fontSize) {
				contains = true;
				break;
			}
		}
		
		if (!contains) {
			int i = 1;
			// Searches outward from the computed size, checking size+i before size-i, so on a tie
			// the larger font wins: 24.6 rounds up to 25, 26 is found before 24 (not listed), so
			// 26 is used. The loop ends because the list is non-empty and every step widens the
			// window by one.
			while (!contains) {
				for (int j = 0; j < CALIBRI_SIZES.length; j++) {
					if (CALIBRI_SIZES[j] == (fontSize + i)) {
						fontSize += i;
						contains = true;
						break;
					}
				}
				

				for (int j = 0; j < CALIBRI_SIZES.length; j++) {
					if (CALIBRI_SIZES[j] == (fontSize - i)) {
						fontSize -= i;
						contains = true;
						break;
					}
				}
				
				i++;
			}
		}
		
		// The size search runs before the font name is checked, so an unknown name still pays for
		// it and then throws.
		if (fontName == FONT_CALIBRI) {
			return new MyBitmapFont(
					Gdx.files.internal(String.format("data/calibri%d.fnt", (int)fontSize)),
					V.assetManager.get("data/pack", TextureAtlas.class).findRegion(String.format("calibri%d", (int)fontSize))
					,false);
		} else {
			throw new RuntimeException("Font name not recognized");
		}
	}
	
	public static MyBitmapFont getBestFontSize(int font) {
		return getBestFontSize(font, 23, 480);
	}
	
	public static MyBitmapFont getBestFontSize(int font, int baseFontSize) {
		return getBestFontSize(font, baseFontSize, 480);
	}
	
	/**
	 * Returns the number of days between dates, including part days.
	 * <p>
	 * For example, if the difference is 5 days and 2 hours, then the 
	 * return value will be 6.
	 * 
	 * @param startDate  the start date (inclusive), not null
	 * @param endDate  the end date (exclusive), not null
	 * @return the number of days between dates including part days
	 */
	public static long daysBetween(Calendar startDate, Calendar endDate) {
	    return unitBetween(Calendar.DAY_OF_MONTH, startDate, endDate);
	}
	
	/**
	 * Returns the number of hours between dates, including part hours.
	 * 
	 * @param startDate  the start date (inclusive), not null
	 * @param endDate  the end date (exclusive), not null
	 * @return the number of hours between dates including part hours
	 */
	public static long hoursBetween(Calendar startDate, Calendar endDate) {
	    return unitBetween(Calendar.HOUR_OF_DAY, startDate, endDate);
	}

	/**
	 * Returns the number of units between dates, including part counts.
	 * <p>
	 * For example, if the difference is 5 days and 2 hours, with unit set as 
	 * Calendar.DAY_OF_MONTH, then the return value will be 6.
	 * 
	 * @param unit Unit in which to compute time between. Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, etc.
	 * 			can be used, similar to Calendar.add() method
	 * @param startDate  the start date (inclusive), not null
	 * @param endDate  the end date (exclusive), not null
	 * @return the number of units between dates including part units
	 */
	public static long unitBetween(int unit, Calendar startDate, Calendar endDate) {
		// Equal or reversed dates give 0 rather than a negative count.
		if (startDate.before(endDate) == false) {
			return 0;
	    }
	    // Works on a copy so the caller's start Calendar is left untouched.
	    Calendar date = (Calendar) startDate.clone();
	    long difference = 0;
	    // Steps one unit at a time until the copy reaches or passes the end, so any part unit
	    // counts as a whole one; 5 days 2 hours gives 6. Cost grows with the span, so a small unit
	    // over a long span loops many times.
	    while (date.before(endDate)) {
	        date.add(unit, 1);
	        difference++;
	    }
	    return difference;
	}
	
	/**
	 * Returns the number of units between dates, including part counts.
	 * <p>
	 * 
	 * @param unit Unit in which to compute time between. Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, etc.
	 * 			can be used, similar to Calendar.add() method
	 * @param startDate  the start date (inclusive), in milliseconds
	 * @param endDate  the end date (exclusive), in milliseconds
	 * @return the number of units between dates including part units
	 */
	public static long unitBetween(int unit, long startDate, long endDate) {
		// Both instants use the default time zone, so day steps follow local calendar days,
		// including daylight-saving changes.
		Calendar calStartDate = Calendar.getInstance();
		calStartDate.setTimeInMillis(startDate);
		
		Calendar calEndDate = Calendar.getInstance();
		calEndDate.setTimeInMillis(endDate);
		
		return unitBetween(unit, calStartDate, calEndDate);
	}
	
	/**
	 * Returns the number of units between start date and current time, including part counts.
	 * <p>
	 * 
	 * @param unit Unit in which to compute time between. Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, etc.
	 * 			can be used, similar to Calendar.add() method
	 * @param startDate  the start date (inclusive), in milliseconds
	 * @return the number of units between start date and now including part units
	 */
	public static long unitBetweenCurrentDate(int unit, long startDate) {
		Date date = new Date();
		long currentDate = date.getTime();
				
		return unitBetween(unit, startDate, currentDate);
	}
	
	public static float XtoTextCamera(float XinWorldCoords) {
		return XinWorldCoords / V.camera.viewportWidth * Gdx.graphics.getWidth();
	}
	
	public static float YtoTextCamera(float YinWorldCoords) {
		return YinWorldCoords / V.camera.viewportHeight * Gdx.graphics.getHeight();
	}
	
	public static float TextCameraToX(float XinTextCameraCoords) {
		return XinTextCameraCoords / Gdx.graphics.getWidth() * V.camera.viewportWidth;
	}
	
	public static float TextCameraToY(float YinTextCameraCoords) {
		return YinTextCameraCoords / Gdx.graphics.getHeight() * V.camera.viewportHeight;
	}
	
	public static Vector2 VectorToTextCamera(Vector2 xy) {
		// Mutates and returns the passed vector rather than a new one.
		return xy.set(XtoTextCamera(xy.x), YtoTextCamera(xy.y));
	}
	
	// Size of one screen pixel in world coordinates; use to convert from pixel coordinates
	// (X from 0 to width and Y from 0 to height) to world coords
	public static float getPixelWidth() {
		return V.camera.viewportWidth / Gdx.graphics.getWidth();
	}
	
	public static float getPixelHeight() {
		return V.camera.viewportHeight / Gdx.graphics.getHeight();
	}
	
	public static void switchToTextCamera() {
		// The batch must be ended before swapping the projection, or sprites already queued would
		// be drawn with the new matrix.
		V.batch.end();
		V.batch.setProjectionMatrix(V.cameraText.combined);
		V.batch.begin();
		// inCameraFrustum reads this flag to pick which camera to test against, so it must match
		// the batch's current projection.
		V.textCameraMode = true;
	}
	
	public static void switchToSpriteCamera() {
		V.batch.end();
		V.batch.setProjectionMatrix(V.camera.combined);
		V.batch.begin();
		V.textCameraMode = false;
	}
	
	/**
	 * Builds the visible area centered on the camera position and scaled by zoom, reusing one
	 * shared Rectangle; initStatics must run first and calls are not reentrant across threads.
	 */
	public static boolean inCameraFrustum(Rectangle boundingRectangle) {
		if (V.textCameraMode) {
			float frustumWidth = V.cameraText.viewportWidth * V.cameraText.zoom;
			float frustumHeight = V.cameraText.viewportHeight * V.cameraText.zoom;
			
			frustumRectangle.height = frustumHeight;
			frustumRectangle.width = frustumWidth;
			frustumRectangle.x = V.cameraText.position.x - frustumWidth / 2;
			frustumRectangle.y = V.cameraText.position.y - frustumHeight / 2;
		} else {
			float frustumWidth = V.camera.viewportWidth * V.camera.zoom;
			float frustumHeight = V.camera.viewportHeight * V.camera.zoom;
			
			frustumRectangle.height = frustumHeight;
			frustumRectangle.width = frustumWidth;
			frustumRectangle.x = V.camera.position.x - frustumWidth / 2;
			frustumRectangle.y = V.camera.position.y - frustumHeight / 2;
		}
		return OverlapTester.overlapRectangles(frustumRectangle, boundingRectangle);
	}

	private static Rectangle frustumRectangle; 
	private static Rectangle tempRectangle;
	/**
	 * Reuses a shared Rectangle, so the bounds are only valid for the duration of this call.
	 */
	public static boolean inCameraFrustum(float x, float y, float width, float height) {
		tempRectangle.x = x;
		tempRectangle.y = y;
		tempRectangle.width = width;
		tempRectangle.height = height;
		return inCameraFrustum(tempRectangle);
	}

	public static Rectangle getCameraBounds(Rectangle rectangle) {
		return rectangle;
	}
	
	/**
	 * Scales bounding rectangle. This method can increase or decrease rectangle size,
	 * depending on the scaleFactor, if scaleFactor is > 1.0 then rectangle size is increased,
	 * if scaleFactor is < 1.0 then rectangle size is decreased, if scaleFactor = 1.0 then
	 * nothing happens.
	 * <p>
	 * Keeps center of the rectangle at the same position.
	 * <p>
	 * <b>scaleFactor</b> cant be <= 0
	 * */
	public static Rectangle scaleBoundingRectangle(Rectangle rect, float scaleFactor) {
		// Mutates rect in place. Example: factor 1.5 on a 10x10 rect at (0,0) moves it to
		// (-2.5,-2.5) at 15x15, keeping the center at (5,5).
		if (scaleFactor != 1.0f) {
			if (scaleFactor <= 0.0f) {
				throw new RuntimeException("scaleFactor <= 0");
			} else if (scaleFactor > 1.0f) {
				float f = scaleFactor - 1.0f;
				float kWidth = rect.width * (f / 2.0f);
				float kHeight = rect.height * (f / 2.0f);
				rect.x -= kWidth;
				rect.y -= kHeight;
				rect.width += (2.0f * kWidth);
				rect.height += (2.0f * kHeight);
			} else if (scaleFactor < 1.0f) {
				float f = 1.0f - scaleFactor;
				float kWidth = rect.width * (f / 2.0f);
				float kHeight = rect.height * (f / 2.0f);
				rect.x += kWidth;
				rect.y += kHeight;
				rect.width -= (2.0f * kWidth);
				rect.height -= (2.0f * kHeight);
			} else {
				// Only reachable for NaN, which fails every comparison above.
				throw new RuntimeException("scaleFactor != R");
			}
		}
		return rect;
	}
	
	public static void log1(String tag, String message) {
		log(tag, message, V.USERS.SEBASTIAN);
	}
	
	public static void log1(String message) {
		log("TRABKA", message, V.USERS.SEBASTIAN);
	}
	
	/**
	 * With filtering on, a message is dropped unless it contains every non-empty filter string. A
	 * nonzero user must equal Custom.user to pass. A message that passes goes to Gdx.app.log.
	 */
	public static void log(String tag, String message, int user) {
		if (Custom.logFilteringEnabled) {
			boolean filterOut = false;
			if (Custom.logFilteringTagExpression.isEmpty() == false) {
				if (tag.contains(Custom.logFilteringTagExpression) == false) {
					filterOut = true;
				}
			}
			
			if (Custom.logFilteringMessageExpression.isEmpty() == false) {
				if (message.contains(Custom.logFilteringMessageExpression) == false) {
					filterOut = true;
				}
			}
			
			if (filterOut == true) {
				return;
			}
		}
		
		if (user != 0) {
			if (user != Custom.user) {
				return;
			}
		}
		Gdx.app.log(tag, message);
	}
	
	public static Color toColorFromFloatBits (Color color, float c) {
		int colorInt = NumberUtils.floatToIntBits(c) & 0xfeffffff;
		// Packed as Color.toFloatBits packs it: alpha in the high byte, then blue, green and red
		// in the low byte. Mask 0xfeffffff clears the lowest alpha bit.
		color.a = ((colorInt >>> 24) & 0xff) / 255f;
		color.b = ((colorInt >>> 16) & 0xff) / 255f;
		color.g = ((colorInt >>> 8) & 0xff) / 255f;
		color.r = (colorInt & 0xff) / 255f;
		return color;
	}
	
	/**
	 * Both branches compute the same linear value; position 0 gives zero, 1 gives one, and values
	 * outside 0..1 extrapolate.
	 */
	public static float getFloatValueFromRange(float position, float zero, float one) {
		float result;
		
		if (zero < one) {
			result = zero + (one - zero) * position;
		} else {
			result = zero - (zero - one) * position; 
		}
		
		return result;
	}
	
	/**
	 * Scales both ends of the high and low ranges, leaving the value's timeline untouched.
	 */
	public static void scaleEmitterValue (ScaledNumericValue value, float s) {
		value.setHigh(value.getHighMin() * s, value.getHighMax() * s);
		value.setLow(value.getLowMin() * s, value.getLowMax() * s);
	}

	/** Scales the emitter's scale, velocity, gravity and wind values by the graphic scale for the given height **/
	public static void scaleEmitter(ParticleEmitter emitter, float height) {
		// s is sized so the sprite spans 1/height of a 2-unit-tall view.
		float s = getScaleForGraphic(height, emitter.getSprite().getRegionHeight());
		scaleEmitterValue(emitter.getScale(), s);
		scaleEmitterValue(emitter.getVelocity(), s);
		scaleEmitterValue(emitter.getGravity(), s);
		scaleEmitterValue(emitter.getWind(), s);
	}
	
	/**
	 * heading must lie in 0..360; anything else throws. Headings up to 180 map to 360-heading;
	 * above 180, 360 % heading yields 360-heading only at 360 and otherwise returns 360 itself
	 * since heading exceeds 360/2. The result is offset by 90 and spread to a 30-degree cone.
	 */
	public static void rotateEmitter(ParticleEmitter emitter, float heading) {
		float angle;
		if (heading == 0) {
			angle = 0;
		} else if ((heading > 0) && (heading <= 180)) {
			angle = 360 - heading;
		} else if ((heading > 180) && (heading <= 360)) {
			angle = 360 % heading;
		} else {
			throw new RuntimeException("Heading overflow.");
		}

		angle += 90;
		emitter.getAngle().setHighMin(angle - 15);
		emitter.getAngle().setHighMax(angle + 15);
	}
	
	public static float getScaleForGraphic(float howManyObjectsPerHeight, float objectNaturalHeight) {
		// The screen height cancels, leaving 2/(howManyObjectsPerHeight*objectNaturalHeight);
		// example: height 10, 64 px sprite gives 0.003125.
		return 2.0f / Gdx.graphics.getHeight() * ((Gdx.graphics.getHeight() / howManyObjectsPerHeight) / objectNaturalHeight);
	}
	
	public static float getScaleForText(float howManyObjectsPerHeight, MyBitmapFont font) {
		// The text camera counts screen pixels, so no conversion to world units is needed.
		return (Gdx.graphics.getHeight() / howManyObjectsPerHeight) / font.getLineHeight();
	}
	
	/**
	 * @param heading heading in degrees
	 * @return heading float from interval 0 to 360
	 */
	public static float normalizeHeading(float heading) {
		float result = heading % 360;
		// Adding 360 handles negative remainders: -30 % 360 is -30, then (330) % 360 is 330. The
		// result is in 0 up to but not including 360.
		result = (result + 360) % 360;
		return result;
	}
	
	public static Vector2 NormalizeVector(Vector2 vector) {
		// A zero-length vector stays (0,0) instead of dividing by zero into NaN.
		float length = vector.dst(0, 0);
		if (length != 0) {
			vector.x = vector.x / length;
			vector.y = vector.y / length;
		} else {
			vector.x = 0;
			vector.y = 0;
		}
		
		return vector;
	}
	
	public static void ShowParams() {
		final int[] buffer = new int[2];
		// 0x846E: GL_ALIASED_LINE_WIDTH_RANGE
		Gdx.gl10.glGetIntegerv(0x846E, buffer, 0);
		
		if (buffer[0] == buffer[1]) {
			final int actualSize = buffer[1];
		}
	}
		
	public static void MeshCreate() {
		// Each vertex packs 3 position floats, 1 packed color float and 2 texture floats, 6 floats
		// in all.
		mesh = new Mesh(true, 3, 3, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
		mesh.setVertices(new float[] { -1f, -1f, 0, Color.toFloatBits(255, 0, 0, 255), 0, 0.5f, 
				1f, -1f, 0, Color.toFloatBits(0, 255, 0, 255), 0.5f, 0.5f, 
				1f, 1f, 0, Color.toFloatBits(0, 0, 255, 255), 0.5f, 0f });
		mesh.setIndices(new short[] { 0, 1, 2 });
		
		mesh2 = new Mesh(true, 4, 4, new VertexAttribute(Usage.Position, 3, "a_position"),
								new VertexAttribute(Usage.ColorPacked, 4, "a_color"),
								new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoords"));
		mesh2.setVertices(new float[] { -0.5f, 0.5f, 0, Color.toFloatBits(0, 255, 255, 255), 0, 0, 
										0.5f, 0.5f, 0, Color.toFloatBits(255, 255, 255, 255), 1, 0,
										0.5f, -0.5f, 0, Color.toFloatBits(255, 255, 0, 255), 1, 1,
										-0.5f, -0.5f, 0, Color.toFloatBits(255, 255, 255, 255), 0, 1
										});
		mesh2.setIndices(new short[] { 0, 1, 2, 3 });
		
		// No index buffer, so render draws the 4 vertices in order.
		mesh3 = new Mesh(true, 4, 0, new VertexAttribute(Usage.Position, 3, "a_position"),
								new VertexAttribute(Usage.ColorPacked, 4, "a_color"));
		
	}
	
	public static void MeshRender() {
		// Rewrites the whole vertex buffer every frame, stretching the right edge to x = 2.
		mesh2.setVertices(new float[] { -0.5f, 0.5f, 0, Color.toFloatBits(0, 255, 255, 255), 0, 0, 
				2f, 0.5f, 0, Color.toFloatBits(255, 255, 255, 255), 1, 0,
				2f, -0.5f, 0, Color.toFloatBits(255, 255, 0, 255), 1, 1,
				-0.5f, -0.5f, 0, Color.toFloatBits(255, 255, 255, 255), 0, 1
				});
		
		mesh3.setVertices(new float[] {
				 0.25f, 0.2f, -5f, Color.toFloatBits(0, 0, 255, 255),
				 0.25f + 1.925f, 0.2f, -5f, Color.toFloatBits(255, 255, 255, 255),
				 0.25f + 1.925f, 0.2f+ 0.425f,-5f, Color.toFloatBits(255, 255, 0, 255),
				 0.25f, 0.2f + 0.425f, -5f, Color.toFloatBits(255, 255, 255, 255)
		});
		
		mesh2.render(GL10.GL_TRIANGLE_FAN, 0, 4);
		mesh3.render(GL10.GL_TRIANGLE_FAN);
	}
	
	private void RegularPolygonCreate() {
		meshTriangle = new Mesh(true, 3, 3, new VertexAttribute(Usage.Position, 3, "pos"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "tex"),
				new VertexAttribute(Usage.ColorPacked, 4, "color"));		
		meshTriangle.setIndices(new short[] { 0,1,2 });
		
		for(int i=0 ; i < colorTail.length ; i++) {
			colorTail[i]= i*10;
			additionTail[i]=false;
		}
	}
	
	private void RegularPolygonRenderExtra2() {
		for(int i=0 ; i < colorTail.length ; i++) {
			colorTail[i]= i*10;
			additionTail[i]=false;
		}
		// Draws the circle as four quarters of thin triangles
		for (int j = 1 ; j <= 4; j++) {
	        float sw = 0.9f, sh = 0.0f;	        
	        float xx = 1.0f,yy = 1.0f;
	        if (j==2) {xx = 1.0f ;yy = -1.0f;}else if (j==3) {xx = -1.0f ;yy = -1.0f;} else if (j==4) {xx = -1.0f ;yy = 1.0f;}
	        
	        for (int i = 1; i <= this.angleCount; i++) {	        	
	            // Chord length by the law of cosines for an arc step of (pi/2)/angleCount*i on a
	            // circle of radius r.
	            float side = (float) Math.sqrt(Math.pow(this.r, 2) + Math.pow(this.r, 2) - 2 * this.r * this.r* Math.cos((float)Math.PI / 2 / this.angleCount * i));
	            float kat = ((float)Math.PI - (float)Math.PI / 2 / this.angleCount * i) / 2;
	            float h = (float)(yy * Math.sin(kat) * side);
	            float w = (float) (xx * (this.r - Math.cos(kat) * side));	            
	            // Flips the previous point into this quadrant's signs; after the first step sw and
	            // sh hold absolute values, so each triangle joins the last point to the new one.
	            sw*= xx; sh*= yy;
	            			            
	            // deltaTime2 accumulates once per triangle, not per frame, so the color step rate
	            // depends on angleCount.
	            deltaTime2+=V.deltaTime;
	            if ( deltaTime2 > 0.6f) {
	            		deltaTime2-=0.6f;
	            		if (additionTail[tailCounter])
	            		{
	            			colorTail[tailCounter]++;
	            			if(colorTail[tailCounter]>255) {colorTail[tailCounter]=255; additionTail[tailCounter]=false;}
	            		}
	            		else
	            		{
	            			colorTail[tailCounter]--;
	            			if(colorTail[tailCounter]<0) { colorTail[tailCounter]=0 ;additionTail[tailCounter]=true; }
	            		}
	            }
 	            // Advances the tail index every triangle regardless of the timer, wrapping at
 	            // tailLength.
 	            tailCounter++;
	            if ( tailCounter >=  tailLength)  tailCounter=0; 
	            color = colorTail[tailCounter];
	            		            
		    	meshTriangle.setVertices(new float[] {           			
		    			-sw, sh, 0.0f,
		    			0.0f, 0.0f,
		    			Color.toFloatBits(color, color, 255, 255),
		    		    
		    			0.0f, 0.0f, 0.0f, 1.0f, 1.0f,
		    			Color.toFloatBits(color, 255, color, 255),
		    			
		    		  	-w,h, 0.0f, 1.0f, 1.0f,
		    		  	Color.toFloatBits(color, color, color, 255)
		    		});	   		    
			    meshTriangle.render(GL10.GL_TRIANGLES, 0, 3);
	            sw = Math.abs(w); sh = Math.abs(h);	         
	        }
		}
	}

	private void RegularPolygonRenderExtra() {
		
		// Draws the circle as four quarters of thin triangles
		for (int j = 1 ; j <= 4; j++) {
	        float sw = 0.9f, sh = 0.0f;	        
	        float xx = 1.0f,yy = 1.0f;
	        if (j==2) {xx = 1.0f ;yy = -1.0f;}else if (j==3) {xx = -1.0f ;yy = -1.0f;} else if (j==4) {xx = -1.0f ;yy = 1.0f;}
	        
	        for (int i = 1; i <= this.angleCount; i++) {	        	
	            float side = (float) Math.sqrt(Math.pow(this.r, 2) + Math.pow(this.r, 2) - 2 * this.r * this.r * Math.cos((float)Math.PI / 2 / this.angleCount * i));
	            float kat = ((float)Math.PI - (float)Math.PI / 2 / this.angleCount * i) / 2;
	            float h = (float)(yy * Math.sin(kat) * side);
	            float w = (float) (xx * (this.r - Math.cos(kat) * side));	            
	            sw*= xx; sh*= yy;
	            			            
	            deltaTime2+=V.deltaTime;
	            if ( deltaTime2 > 0.2f) {
	            		deltaTime2-=0.2f;
	            		if (additionTail[tailCounter])
	            		{
	            			colorTail[tailCounter]++;
	            			if(colorTail[tailCounter]>255) {colorTail[tailCounter]=255; additionTail[tailCounter]=false;}
	            		}
	            		else
	            		{
	            			colorTail[tailCounter]--;
	            			if(colorTail[tailCounter]<0) { colorTail[tailCounter]=0 ;additionTail[tailCounter]=true; }
	            		}
	            }
 	            tailCounter++;
	            if ( tailCounter >=  tailLength)  tailCounter=0; 
	            color = colorTail[tailCounter];
	            		            
		    	meshTriangle.setVertices(new float[] {           			
		    			-sw, sh, 0.0f,
		    			0.0f, 0.0f,
		    			Color.toFloatBits(255, colorTail[tailCounter], colorTail[tailCounter], 255),
		    			
		    			0.0f, 0.0f, 0.0f, 1.0f, 1.0f,
		    			Color.toFloatBits(colorTail[tailCounter], colorTail[tailCounter], 255,255),
		    			
		    		  	-w,h, 0.0f, 1.0f, 1.0f,
		    		  	Color.toFloatBits(255, 255, colorTail[tailCounter], 255)
		    		});	   		    
			    meshTriangle.render(GL10.GL_TRIANGLES, 0, 3);
	            sw = Math.abs(w); sh = Math.abs(h);	         
	        }
		}
	}
	
	private void RegularPolygonRender() {
		
		// Draws the circle as four quarters of thin triangles
		for (int j = 1 ; j <= 4; j++) {
	        float sw = 0.9f, sh = 0.0f;	        
	        float xx = 1.0f,yy = 1.0f;
	        if (j==2) {xx = 1.0f ;yy = -1.0f;}else if (j==3) {xx = -1.0f ;yy = -1.0f;} else if (j==4) {xx = -1.0f ;yy = 1.0f;}
	        
	        for (int i = 1; i <= this.angleCount; i++) {	        	
	            float side = (float) Math.sqrt(Math.pow(this.r, 2) + Math.pow(this.r, 2) - 2 * this.r * this.r * Math.cos((float)Math.PI / 2 / this.angleCount * i));
	            float kat = ((float)Math.PI - (float)Math.PI / 2 / this.angleCount * i) / 2;
	            float h = (float)(yy * Math.sin(kat) * side);
	            float w = (float) (xx * (this.r - Math.cos(kat) * side));	            
	            sw*= xx; sh*= yy;
	            			            
	            deltaTime2+=V.deltaTime;
	            // Shared color bounces between 0 and 255, clamping at each end before reversing.
	            if ( deltaTime2 > 1.0f) {
	            		deltaTime2-=1.0f;
	            		if (colorAddition)
	            		{
	            			color++;
	            			if(color>255) {color=255; colorAddition=false;}
	            		}
	            		else
	            		{
	            			color--;
	            			if(color<0){color=0; colorAddition=true;}				           
	            		}
	            }
	            		            
		    	meshTriangle.setVertices(new float[] {           			
		    			-sw, sh, 0.0f,
		    			0.0f, 0.0f,
		    			Color.toFloatBits(255, color, color, 255),
		    			 		    			    			
		    			0.0f, 0.0f, 0.0f, 1.0f, 1.0f,
		    			Color.toFloatBits(255, color, color, 255),
		    			
		    		  	-w,h, 0.0f, 1.0f, 1.0f,
		    		  	Color.toFloatBits(255, 255, color, 255)
		    		});	   		    
			    meshTriangle.render(GL10.GL_TRIANGLES, 0, 3);
	            sw = Math.abs(w); sh = Math.abs(h);	         
	        }
		}
	}
	
	/** Return random int, between min and max values. **/
	static public int getRandomIntFromRange(int min, int max)
	{
		int ret  = 0;
		
		// Returns 0 when min > max. Bounds are inclusive; example: min -3, max 2 draws 0..5 and
		// subtracts 3. A range wider than Integer.MAX_VALUE overflows nextInt's bound.
		if (min <= max) {
			if (min >= 0) {
				ret = V.random.nextInt(max - min + 1) + min;
			} else { // 'min' is negative
				int anchor = Math.abs(min);
				ret  = V.random.nextInt(max + anchor + 1) - anchor;
			}
		}
		return ret;
	}
}
