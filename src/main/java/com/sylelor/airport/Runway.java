/*
 * Models one runway in world coordinates: its axis and width, the aircraft types it accepts, a
 * test for whether an aircraft's two points give landing clearance, two rows of animated edge
 * lights, and a flare that runs along the axis while any aircraft highlights it. The constructor
 * reads the static texture regions, so loadTextures is expected to have run first. newRunway (or
 * its image-coordinate wrapper) sets the geometry and resets the light timers. Each frame update
 * advances the flare and the lights for the current mode, then render draws them with the shared
 * batch. The static highlight and unhighlight walk the shared V.runways array, and
 * switchLightsMode always passes through mode 3, which fades every light out before the requested
 * mode starts.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntArray;

public class Runway {
	
	/**
	 * Codes for setLightsColor that pick which texture the lit sprites use.
	 */
	public static final byte LIGHTS_COLOR_RED = 1;
	public static final byte LIGHTS_COLOR_YELLOW = 2;
	public static final byte LIGHTS_COLOR_WHITE = 3;
	
	/**
	 * Size of both light sprite arrays; lights are handled in pairs, with index i in the w1 row
	 * and i+1 in the w2 row.
	 */
	public static final byte MAX_LIGHTS_COUNT = 20;
 
	/**
	 * Used by ClearanceToLand when both points lie on the same side of the threshold line: the
	 * nearer point must be closer than this to the begin point.
	 */
	private static final float RUNWAY_CATCH_DISTANCE = 0.1f;
	private static final float RUNWAY_CATCH_LINE_DISTANCE = 0.05f;
	
	/**
	 * Used when the two points straddle the threshold line: both must lie within these distances
	 * of the begin point.
	 */
	private static final float RUNWAY_BEGINPOINT_POINT1_MAX_DISTANCE = 0.4f;
	private static final float RUNWAY_BEGINPOINT_POINT2_MAX_DISTANCE = 0.4f;
	
	/**
	 * Distance the flare moves along the axis per unit of V.deltaTime.
	 */
	private static final float HIGHLIGHT_SPEED_FACTOR = 0.6f;
	
	private static TextureRegion lightOffRegion;
	private static TextureRegion flareRegion;
	private static TextureRegion lightRedRegion;
	private static TextureRegion lightYellowRegion;
	private static TextureRegion lightWhiteRegion;

	
	
	public boolean inUse = false;
	
	/**
	 * The geometry fields hold NaN until newRunway fills them; Clear sets the begin and end points
	 * back to NaN.
	 */
	public Vector3 beginPoint = new Vector3(V.VECTOR3_NaN);
	public Vector3 endPoint = new Vector3(V.VECTOR3_NaN);
	public Vector2 w1 = new Vector2(V.VECTOR2_NaN);
	public Vector2 w2 = new Vector2(V.VECTOR2_NaN);
	public IntArray acceptedAircraftTypes;
	public LineEquation centerAxis = new LineEquation();
	public float width = Float.NaN;
	
	/**
	 * One scratch line shared by all runways; each constructor call replaces it.
	 */
	private static LineEquation tempLineEquation;
	
	public Vector2 position = new Vector2(V.VECTOR2_NaN);
	Vector2 tempVector = new Vector2(V.VECTOR2_NaN);
	public float highlightPosX;
	private float length = Float.NaN;
	/**
	 * Unit vector from the begin point to the end point, used to step the flare.
	 */
	private Vector2 axisNormalVector = new Vector2(V.VECTOR2_NaN);
	
	public MySprite beginPointHighlightSprite;
	public MySprite endPointHighlightSprite;
	
	/**
	 * 0 lights pairs one after another in a loop, 1 sweeps the pairs and then pauses, 2 blinks all
	 * lights together, 3 fades everything out before switching to nextMode.
	 */
	byte mode;
	byte nextMode;
	
	/**
	 * Even index of the next light pair to trigger in modes 0 and 1.
	 */
	byte lightsState;
	private byte lightsCount;
	MyTimer lightTimer;
	private float lightsTimePassed;
	private float lightsInterval0;
	private float lightsInterval11;
	private float lightsInterval12;
	private float lightsInterval2;
	private boolean lightsNewTurn;//true = one timer goes down
	/**
	 * A light is true while its fade cycle is running; update clears it when fadeInOut reports the
	 * cycle is finished.
	 */
	private final boolean[] lightsShouldBeUpdated = new boolean[MAX_LIGHTS_COUNT];
	private float lightsTimePassed1;
	private float lightsTimePassed2;
	
	public final MySprite[] lightsOnSprites = new MySprite[MAX_LIGHTS_COUNT];
	private final MySprite[] lightsOffSprites = new MySprite[MAX_LIGHTS_COUNT];
	public final MySprite highlightSprite;
	
	/**
	 * Ids of aircraft that currently highlight this runway; the flare is updated and drawn only
	 * while this list is non-empty.
	 */
	public IntArray highlightingAircraftIdsArray;
	
	public static void loadTextures(){
		lightOffRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("runwayLightOff");
		flareRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("runwayFlare");
		lightRedRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("runwayLightRed");
		lightYellowRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("runwayLightYellow");
		lightWhiteRegion = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("runwayLightWhite");
	}
	
	public Runway(){
		tempLineEquation = new LineEquation();
		for(int i=0; i<lightsShouldBeUpdated.length; i++) lightsShouldBeUpdated[i] = false;
		for(int i=0; i<lightsOnSprites.length; i++) lightsOnSprites[i] = new MySprite(50f, lightRedRegion);
		for(int i=0; i<lightsOffSprites.length; i++) lightsOffSprites[i] = new MySprite(50f, lightOffRegion);
		highlightSprite = new MySprite(50f, flareRegion);
		inUse = false;
		
		beginPointHighlightSprite = new MySprite(11f);
		beginPointHighlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		beginPointHighlightSprite.setScale(0.65f);
		beginPointHighlightSprite.setColor(0f, 1f, 0f, 0.6f);
		
		endPointHighlightSprite = new MySprite(11f);
		endPointHighlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		endPointHighlightSprite.setScale(0.65f);
		endPointHighlightSprite.setColor(1f, 0f, 0f, 0.6f);
		
		highlightingAircraftIdsArray = new IntArray();
		
	}
	
	/**
	 * Converts the image coordinates to world coordinates through V.background, then passes
	 * everything to newRunway.
	 */
	public void newRunwayFromGimpCoords(float runwayBeginX, float runwayBeginY, float runwayEndX, float runwayEndY, float widthX1, float widthY1, float widthX2, float widthY2, byte lightsCount, byte lightsColor, float lightsPadding){
		newRunway(V.background.ToWorldX(runwayBeginX), V.background.ToWorldY(runwayBeginY),  V.background.ToWorldX(runwayEndX), V.background.ToWorldY(runwayEndY),  V.background.ToWorldX(widthX1), V.background.ToWorldY(widthY1),  V.background.ToWorldX(widthX2), V.background.ToWorldY(widthY2), lightsCount, lightsColor, lightsPadding);
	}
	
	/**
	 * lightsTimePassed1 starts at lightsInterval12, so the first pause in mode 1 lasts the full 3.
	 */
	public void newRunway(float runwayBeginX, float runwayBeginY, float runwayEndX, float runwayEndY, float widthX1, float widthY1, float widthX2, float widthY2, byte lightsCount, byte lightsColor, float lightsPadding)
	{
		mode = 0;
		nextMode = 0;
		for(int i=0; i<lightsShouldBeUpdated.length; i++) lightsShouldBeUpdated[i] = false;
		lightsTimePassed = 0f;
		lightsState = 0;
		lightsInterval0 = 1.0f;
		lightsInterval11 = 0.2f; //Time between updates
		lightsInterval12 = 3f; //Time between changes (from up to down)
		lightsTimePassed1 = lightsInterval12;
		lightsInterval2 = 0.5f;
		lightsTimePassed2 = lightsInterval2;
		lightsNewTurn = false;
		highlightPosX = 0;
		
		beginPoint.set(runwayBeginX, runwayBeginY, 0);
		endPoint.set(runwayEndX, runwayEndY, 0);
	    centerAxis = LineEquation.GetLineFromPoints(centerAxis, beginPoint, endPoint);
	    // length caps the flare's travel in update.
	    length = beginPoint.dst(endPoint);
	    
	    axisNormalVector.set(endPoint.x - beginPoint.x, endPoint.y - beginPoint.y);
	    axisNormalVector = Misc.NormalizeVector(axisNormalVector);
	    
		w1.set(widthX1, widthY1);
		w2.set(widthX2, widthY2);
		
		Misc.log1("AndroidRuntime", "5");
		/*pomiar szerokosci - dlugosc odcienka laczacego oba konce*/
		{
			tempVector.set(widthX1, widthY1);
			// Width is the distance between the two edge points, e.g. w1 (0,0) and w2 (0,0.3) give
			// 0.3.
			width = tempVector.dst(widthX2, widthY2);
		}
	    
	    beginPointHighlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		beginPointHighlightSprite.setScale(0.65f);
	    endPointHighlightSprite.setRegion(V.assetManager.get("data/pack", TextureAtlas.class).findRegion("particle1"));
		endPointHighlightSprite.setScale(0.65f);
	    
		beginPointHighlightSprite.setMiddlePosition(runwayBeginX, runwayBeginY);
		endPointHighlightSprite.setMiddlePosition(runwayEndX, runwayEndY);
		
		inUse = true;
		this.lightsCount = lightsCount;
		
		highlightSprite.setPosition(beginPoint.x, beginPoint.y);
		// This runs after lightsCount is set because the placement loop reads it.
		setLightsCoords(lightsPadding);
		setLightsColor(lightsColor);
		
		highlightingAircraftIdsArray.clear();
	}
	
	/**
	 * Places the pairs starting at w1 and w2 and moves both rows by lightsPadding along the axis
	 * after each pair. Example: with the axis along +x and padding 0.1, pair 0 sits at w1 and w2,
	 * and pair 1 sits at w1+(0.1,0) and w2+(0.1,0).
	 */
	public void setLightsCoords(float lightsPadding){
		
		Vector2 axisVector = new Vector2(endPoint.x - beginPoint.x, endPoint.y - beginPoint.y);
		Vector2 paddingVector = Misc.NormalizeVector(axisVector).mul(lightsPadding);
		
		Vector2 firstRowCurrentPoint = new Vector2(w1.x, w1.y); 
		Vector2 secondRowCurrentPoint = new Vector2(w2); 
	    
		for(int i=0; i<lightsCount; i+=2){
	        lightsOffSprites[i].setMiddlePosition(firstRowCurrentPoint);
	        lightsOnSprites[i].setMiddlePosition(firstRowCurrentPoint);
	        
	        lightsOffSprites[i+1].setMiddlePosition(secondRowCurrentPoint);
	        lightsOnSprites[i+1].setMiddlePosition(secondRowCurrentPoint);
	        
	        firstRowCurrentPoint.add(paddingVector.x, paddingVector.y);
	        secondRowCurrentPoint.add(paddingVector);
		}
	}
	
	public void setAcceptedAircrafts(IntArray acceptedAircraftTypes){
		this.acceptedAircraftTypes = acceptedAircraftTypes;
	}
	
	/**
	 * Affects all MAX_LIGHTS_COUNT lit sprites, not only lightsCount of them; alpha 0 keeps them
	 * hidden until a mode fades them in.
	 */
	public void setLightsColor(byte lightsColor){
		TextureRegion color = null;
		if(lightsColor == LIGHTS_COLOR_RED) color = lightRedRegion;
		else if(lightsColor == LIGHTS_COLOR_YELLOW) color = lightYellowRegion;
		else if(lightsColor == LIGHTS_COLOR_WHITE) color = lightWhiteRegion;
		else new RuntimeException("Color not found.");
		for(int i=0; i<lightsOnSprites.length; i+=2){
			lightsOnSprites[i].setRegion(color);
			lightsOnSprites[i+1].setRegion(color);
			lightsOnSprites[i].setAlpha(0.f);
			lightsOnSprites[i+1].setAlpha(0.f);
			lightsOnSprites[i].setScale(1.f);
			lightsOnSprites[i+1].setScale(1.f);
		}
		
	}
	
	/**
	 * Splits space with the line through the begin point that is perpendicular to the axis, and
	 * compares the signs of the values it gives. If both points are on one side, point1 must be on
	 * the side away from the runway end, point2 must be within RUNWAY_CATCH_DISTANCE of the begin
	 * point, and point2 must be nearer to it than point1. Example: begin (0,0), end (1,0), point1
	 * (-0.2,0), point2 (-0.05,0) gives true. If the points straddle the line, the line through
	 * them must pass within RUNWAY_CATCH_LINE_DISTANCE of the begin point.
	 */
	public boolean ClearanceToLand(Vector3 point1, Vector3 point2, int aircraftType){
		boolean result = false;
		
		if(!inUse || acceptedAircraftTypes == null || !acceptedAircraftTypes.contains(aircraftType)) return result;
		
		tempLineEquation = centerAxis.GetPerpendicularLineThroughPoint(tempLineEquation, beginPoint);
		float endPointValue = tempLineEquation.CalculateForPoint(endPoint);
		float point1Value = tempLineEquation.CalculateForPoint(point1);
		float point2Value = tempLineEquation.CalculateForPoint(point2);
		
		if(((point1Value * point2Value)) > 0){
			if(endPointValue * point1Value <= 0 && beginPoint.dst(point2) < RUNWAY_CATCH_DISTANCE && beginPoint.dst(point1) > beginPoint.dst(point2)) result = true;
		}
		else{
			if(endPointValue * point1Value <= 0 && beginPoint.dst(point1) <= RUNWAY_BEGINPOINT_POINT1_MAX_DISTANCE && beginPoint.dst(point2) <= RUNWAY_BEGINPOINT_POINT2_MAX_DISTANCE){//czy wlot jest w obszarze wjatzdzalnym
				tempLineEquation = LineEquation.GetLineFromPoints(tempLineEquation, point1, point2);
				float distance = tempLineEquation.getDistanceToPoint(beginPoint);
				if(distance <= RUNWAY_CATCH_LINE_DISTANCE) result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Marks the runway unused and swaps in new NaN vectors and a blank axis; the lights, the
	 * highlight list and the accepted types stay as they were.
	 */
	public void Clear(){
		inUse = false;
		beginPoint = new Vector3(V.VECTOR3_NaN);
		endPoint = new Vector3(V.VECTOR3_NaN);
		centerAxis = new LineEquation();
		width = Float.NaN;
	}
	
	/**
	 * Adds the id once to every in-use runway that accepts the type, so repeated calls do not
	 * duplicate it.
	 */
	public static void highlight(int aircraftType, int aircraftId){
		for(int i=0; i<V.runways.length; i++){
			if(V.runways[i].inUse &&  V.runways[i].acceptedAircraftTypes != null && V.runways[i].acceptedAircraftTypes.contains(aircraftType) && !V.runways[i].highlightingAircraftIdsArray.contains(aircraftId)) V.runways[i].highlightingAircraftIdsArray.add(aircraftId);
		}		
	}
	
	/**
	 * When a runway's list becomes empty, the flare returns to the begin point, so the next
	 * highlight starts its run from the threshold.
	 */
	public static void unhighlight(int aircraftType, int aircraftId){
		for(int i=0; i<V.runways.length; i++){
			if(!V.runways[i].inUse || V.runways[i].acceptedAircraftTypes == null || !V.runways[i].acceptedAircraftTypes.contains(aircraftType)) continue;
			if(V.runways[i].highlightingAircraftIdsArray.contains(aircraftId)) V.runways[i].highlightingAircraftIdsArray.removeValue(aircraftId);
			if(V.runways[i].highlightingAircraftIdsArray.size == 0){
				V.runways[i].highlightPosX = 0;
				V.runways[i].highlightSprite.setPosition(V.runways[i].beginPoint.x, V.runways[i].beginPoint.y);
			}
		}	
	}

	public void update()
	{
		if(inUse && highlightingAircraftIdsArray.size > 0){
			
			highlightSprite.setAlpha(0.75f);
			highlightSprite.setScale(15f);
			
			
			tempVector = highlightSprite.getMiddlePosition(tempVector);
			// When the flare gets farther than length from the begin point it jumps back, so it
			// loops along the runway. Example: a length of 1 at 0.6 per unit of deltaTime gives
			// about 1.67 units per pass.
			if(tempVector.dst(beginPoint.x, beginPoint.y) > length){
				tempVector.set(beginPoint.x, beginPoint.y);
			}
			else{
				Vector2 tempVector2 = new Vector2(axisNormalVector);
				tempVector2.mul(V.deltaTime * HIGHLIGHT_SPEED_FACTOR);
				tempVector.add(tempVector2);
			}
			highlightSprite.setMiddlePosition(tempVector);
			
			beginPointHighlightSprite.scaleUpDown(1f, 2f, 0.3f);
			endPointHighlightSprite.scaleUpDown(0.1f, 0.2f, 0.3f);
			
			beginPointHighlightSprite.fadeInOut(0.1f, 1f, 0.9f);
			endPointHighlightSprite.fadeInOut(0.1f, 1f, 0.3f);
		}
		
		// A runway that is not in use gets no light animation.
		if(!inUse) return;
		
		//FADING LIGHTS
		if(mode == 0){
			lightsTimePassed += V.deltaTime;
			// Subtracting the interval keeps any time left over. With lightsCount 6, the pairs
			// start in the order 0, 2, 4, 0 and so on, one each lightsInterval0.
			if(lightsTimePassed > lightsInterval0){
				lightsShouldBeUpdated[lightsState] = true;
				lightsShouldBeUpdated[lightsState+1] = true;
				lightsState += 2;
				lightsState = (byte) (lightsState % lightsCount);
				lightsTimePassed -= lightsInterval0;
			}
			for(int i=0; i<lightsOnSprites.length; i+=2){
				if(lightsShouldBeUpdated[i]){
					if(lightsOnSprites[i].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i] = false;
					}
					float fade = lightsOnSprites[i].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i].setScale(value);
				}
				if(lightsShouldBeUpdated[i+1]) {
					if(lightsOnSprites[i+1].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i+1] = false;
					}
					float fade = lightsOnSprites[i+1].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i+1].setScale(value);
				}
			}
		}
		else if(mode == 1){
			
			// While lightsNewTurn is set, only the pause timer counts down from lightsInterval12;
			// otherwise the pairs trigger every lightsInterval11 until the last one, which starts
			// the pause.
			if(lightsNewTurn) lightsTimePassed1 -= V.deltaTime;
			else lightsTimePassed += V.deltaTime;
			if(lightsTimePassed1 < 0)
			{
				lightsNewTurn = false;
				lightsTimePassed1 += lightsInterval12;
			}
			if(lightsTimePassed > lightsInterval11 && !lightsNewTurn){
				lightsShouldBeUpdated[lightsState] = true;
				lightsShouldBeUpdated[lightsState+1] = true;
				lightsState += 2;
				if(lightsState >= lightsCount){
					lightsState = 0;
					lightsNewTurn = true;
				}
				lightsTimePassed -= lightsInterval11;
			}
			for(int i=0; i<lightsOnSprites.length; i+=2){
				if(lightsShouldBeUpdated[i]){
					if(lightsOnSprites[i].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i] = false;
					}
					float fade = lightsOnSprites[i].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i].setScale(value);
				}
				if(lightsShouldBeUpdated[i+1]) {
					if(lightsOnSprites[i+1].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i+1] = false;
					}
					float fade = lightsOnSprites[i+1].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i+1].setScale(value);
				}
			}
		}
		
		 // Every lightsInterval2, all light flags are set, so the lights blink together.
		 if(mode == 2){
			lightsTimePassed2 += V.deltaTime;
			if(lightsTimePassed2 > lightsInterval2){
				for(int i=0; i<lightsShouldBeUpdated.length; i++) lightsShouldBeUpdated[i] = true;
				lightsTimePassed2 -= lightsInterval2;
			}
			for(int i=0; i<lightsOnSprites.length; i+=2){
				if(lightsShouldBeUpdated[i]){
					if(lightsOnSprites[i].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i] = false;
					}
					float fade = lightsOnSprites[i].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i].setScale(value);
				}
				if(lightsShouldBeUpdated[i+1]) {
					if(lightsOnSprites[i+1].fadeInOut(0.f, 1.f, 2f, 0.5f, 1f)){
						lightsShouldBeUpdated[i+1] = false;
					}
					float fade = lightsOnSprites[i+1].getColor().a; //changes from 0 to 1
					float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
					lightsOnSprites[i+1].setScale(value);
				}
			}
		}
		
		// Fades each lit sprite toward 0 and keeps the scale tied to alpha. When no alpha is above
		// 0.001, it moves to nextMode and resets the fade state so the new mode starts from
		// scratch.
		if(mode == 3)
		{
			for(int i=0; i<lightsOnSprites.length; i+=2){
				lightsOnSprites[i].fadeOut(1f, 0f);
				float fade = lightsOnSprites[i].getColor().a; //changes from 1 to 0
				float value = Misc.getFloatValueFromRange(fade, 0.5f, 1f); //changes fade to scale
				lightsOnSprites[i].setScale(value);
				
				lightsOnSprites[i+1].fadeOut(1f, 0f);
				value = Misc.getFloatValueFromRange(lightsOnSprites[i+1].getColor().a, 0.5f, 1f); //changes fade to scale
				lightsOnSprites[i+1].setScale(value);
			}
			
			boolean flag = true;
			for(int i=0; i<lightsOnSprites.length; i++){
				if(lightsOnSprites[i].getColor().a > 0.001f){
					flag = false;
				}
			}
			if(flag){
				mode = nextMode;
				for(int i=0; i<lightsOnSprites.length; i++){
					lightsOnSprites[i].resetFadeSettings();
				}
				return;
			}
		}
	}
	
	/**
	 * The flare is drawn before the lights, and each light's off sprite before its lit one, so the
	 * lit glow sits on top; only lightsCount lights are drawn.
	 */
	public void render()
	{
		if(inUse && highlightingAircraftIdsArray.size > 0) highlightSprite.draw(V.batch);
		if(!inUse) return;
		for(int i=0; i<lightsCount; i++){
			lightsOffSprites[i].draw(V.batch);;
			lightsOnSprites[i].draw(V.batch);
		}
		
	}

	
	/**
	 * Returns false without change while a fade-out is already running. Otherwise it stores the
	 * target mode, enters mode 3, and resets the flags, the pair index and the timers so the new
	 * mode starts with pair 0 and full intervals.
	 */
	public boolean switchLightsMode(byte nextMode){
		boolean result = false;
		if(mode == 3) return result;
		this.nextMode = nextMode;
		mode = 3;

		for(int i=0; i<lightsShouldBeUpdated.length; i++) lightsShouldBeUpdated[i] = false;
		lightsNewTurn = false;
		lightsState = 0;
		lightsTimePassed = 0f;
		lightsTimePassed1 = lightsInterval12;
		lightsTimePassed2 = lightsInterval2;
		return true;
	}
}
