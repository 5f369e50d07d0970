/*
 * Holds one reusable scenario event slot. The newScenarioEvent* methods each set `type`, fill only
 * the fields for that kind of event and set `inUse` last. `free` returns the slot to EMPTY. Most
 * values come from `ScenarioEventParameter.getRandomizedValue`, which walks the cumulative
 * probabilities and returns the first value whose running sum reaches a random key in [0, 1). The
 * fill methods convert those values through `toString` and parse them, so a parameter must be set
 * or it yields null.
 */
package com.sylelor.airport;

import com.badlogic.gdx.utils.IntArray;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScenarioEvent {
	
	// TYPY ZDARZEŃ:
	
	public static final 	int							EMPTY = 0;
	public static final 	int							MESSAGE = 1;
	public static final 	int							AIRCRAFT = 2;
	public static final		int							WEATHER = 3;
	public static final		int							METHOD = 4;
	public static final		int							AIRCRAFTS_COUNT = 5;
	public static final		int							ACCEPTED_AIRCRAFTS_SETTING = 6;
	public static final		int							LIFE_COUNT_SETTING = 7;
	
	// ZMIENNE DOTYCZĄCE SAMOGO ZDARZENIA:
	public boolean										inUse = false; // Czy komórka ta jest zajęta
	/**
	 * Decides which group of fields below is meaningful. A reader should check it before trusting
	 * any other field, because `free` and the fill methods leave the fields of other event kinds
	 * untouched.
	 */
	public int											type = EMPTY;
	public String										message = "";
	
	// ZMIENNE DOTYCZĄCE AIRCRAFTA (WYLOSOWANE):
	public int											texture = -1;
	/**
	 * NaN marks a float that no fill method has written yet, for example `velocity` on an event
	 * that was only ever a WEATHER event.
	 */
	public float										velocity = Float.NaN;
	public float										howManyAircraftsPerHeight = Float.NaN;
	public int											edge = -1;
	public boolean										drunkPilot = false;
	public boolean										fire = false;
	public boolean										vip = false;
	public float										manaPoints = Float.NaN;
	public float										scorePoints = Float.NaN;
	public float										goldPoints = Float.NaN;
	
	// ZMIENNE DOTYCZĄCE POGODY (WYLOSOWANE):
	public boolean										thunderstorm = false;
	public float										thunderstormSpeed = Float.NaN;
	public float										cloudsSpeed = Float.NaN;
	
	// ZMIENNE DOTYCZĄCE METODY (WYLOSOWANE):
	public Method						method = null;
	
	// ZMIENNE DOTYCZĄCE MINIMALNEJ I MAKSYMALNEJ ILOŚCI AIRCRAFTÓW
	public float										minAircrafts = Float.NaN;
	/**
	 * The Min and Max variants write NaN into the bound they were not given. For example,
	 * `newScenarioEventAircraftsCountMin(3)` leaves min = 3 and max = NaN.
	 */
	public float										maxAircrafts = Float.NaN;
	
	// ZMIENNE DOTYCZĄCE USTAWIANIA AIRCRAFTÓW MOŻLIWYCH DO LĄDOWANIA NA DANYM ROLLWAYU
	public 		int									runwayNumber = -1; // Numer rollwaya, do którego ustawiamy AA
	public 		IntArray							acceptedAircrafts = null; // Tablica cyferek (int'ów), typów AA
	
	// ZMIENNA DOTYCZĄCY LICZBY ŻYĆ
	public 		int									lifeCount = -1;
	
	// ZMIENNE POMOCNICZE DLA SCENARIO_MANAGERA:
	public 		float								interval = 0.0f; // interwał czasu po jakim ma nastąpić ten event
	/**
	 * Only the two aircraft fill methods write this flag. Any other fill keeps whatever value the
	 * slot held before.
	 */
	public boolean 										forcePerforming = false;
	
	/**
	 * Starts free. The other fields keep their "unset" defaults (-1, NaN, false or null) until a
	 * fill method runs.
	 */
	public ScenarioEvent() {
		inUse = false;
		type = EMPTY;
	}
	
	/**
	 * Only clears the slot markers. Payload fields such as `message` or `acceptedAircrafts` keep
	 * their old values until the next fill overwrites them.
	 */
	public void free() {
		inUse = false;
		type = EMPTY;
	}
	public void newScenarioEventMessage(String message) {
		
		type = MESSAGE;
		this.message = message;
		
		inUse = true;
	}
	public void newScenarioEventMessage(ScenarioEventParameter message) {
		
		type = MESSAGE;
		// Draws one value. For example, with values {"a", "b"} and probabilities {0.3, 0.7}, a key
		// of 0.5 passes 0.3 and stops at the running sum 1.0, so it gives "b".
		this.message = message.getRandomizedValue().toString();
		
		inUse = true;
	}
	public void newScenarioEventAircraft(
		ScenarioEventParameter type, 
		ScenarioEventParameter edge,
		ScenarioEventParameter drunkPilot,
		ScenarioEventParameter fire,
		ScenarioEventParameter vip,
		ScenarioEventParameter manaPoints,
		ScenarioEventParameter scorePoints,
		ScenarioEventParameter goldPoints,
		ScenarioEventParameter message,
		ScenarioEventParameter forceSending) {

		this.type = AIRCRAFT;
		
		// The `type` parameter must hold AircraftType objects, since any other value fails this
		// cast. Texture, velocity and height per row are then taken together from that one drawn
		// type, so they always match each other.
		AircraftType aircraftType = (AircraftType) type.getRandomizedValue();
		this.texture = aircraftType.texture;
		this.velocity = aircraftType.linearVelocity;
		this.howManyAircraftsPerHeight = aircraftType.howManyAircraftsPerHeight;
		// Parsing the `toString` result accepts either a String such as "2" or a boxed Integer 2.
		// Both give edge 2, and a non-numeric value throws NumberFormatException.
		this.edge = Integer.parseInt(edge.getRandomizedValue().toString());
		
		// PARAMETRY WYLOSOWANE:
		this.drunkPilot = Boolean.parseBoolean(drunkPilot.getRandomizedValue().toString());
		this.fire = Boolean.parseBoolean(fire.getRandomizedValue().toString());
		this.vip = Boolean.parseBoolean(vip.getRandomizedValue().toString());
		this.manaPoints = Float.parseFloat(manaPoints.getRandomizedValue().toString());
		this.scorePoints = Float.parseFloat(scorePoints.getRandomizedValue().toString());
		this.goldPoints = Float.parseFloat(goldPoints.getRandomizedValue().toString());
		this.message = message.getRandomizedValue().toString();
		this.forcePerforming = Boolean.parseBoolean(forceSending.getRandomizedValue().toString());
		
		inUse = true;
	}
	
	/**
	 * Unlike the overload above, this one draws texture, velocity and height each on its own from
	 * separate parameters. As a result, they need not belong to the same aircraft type.
	 */
	public void newScenarioEventAircraft(
		ScenarioEventParameter texture, 
		ScenarioEventParameter linearVelocity, 
		ScenarioEventParameter howManyAircraftsPerHeight, 
		ScenarioEventParameter edge,
		ScenarioEventParameter drunkPilot,
		ScenarioEventParameter fire,
		ScenarioEventParameter vip,
		ScenarioEventParameter manaPoints,
		ScenarioEventParameter scorePoints,
		ScenarioEventParameter goldPoints,
		ScenarioEventParameter message,
		ScenarioEventParameter forceSending) {

		this.type = AIRCRAFT;
		
		this.texture = Integer.parseInt(texture.getRandomizedValue().toString());
		this.velocity = Float.parseFloat(linearVelocity.getRandomizedValue().toString());
		this.howManyAircraftsPerHeight = Float.parseFloat(howManyAircraftsPerHeight.getRandomizedValue().toString());
		this.edge = Integer.parseInt(edge.getRandomizedValue().toString());
		
		// PARAMETRY WYLOSOWANE:
		this.drunkPilot = Boolean.parseBoolean(drunkPilot.getRandomizedValue().toString());
		this.fire = Boolean.parseBoolean(fire.getRandomizedValue().toString());
		this.vip = Boolean.parseBoolean(vip.getRandomizedValue().toString());
		this.manaPoints = Float.parseFloat(manaPoints.getRandomizedValue().toString());
		this.scorePoints = Float.parseFloat(scorePoints.getRandomizedValue().toString());
		this.goldPoints = Float.parseFloat(goldPoints.getRandomizedValue().toString());
		this.message = message.getRandomizedValue().toString();
		this.forcePerforming = Boolean.parseBoolean(forceSending.getRandomizedValue().toString());
		
		inUse = true;
	}
	public void newScenarioEventWeather(
		ScenarioEventParameter thunderstorm,
		ScenarioEventParameter thunderstormSpeed, 
		ScenarioEventParameter cloudsSpeed) {
		
		this.type = WEATHER;
		
		// PARAMETRY WYLOSOWANE:
		this.thunderstorm = Boolean.parseBoolean(thunderstorm.getRandomizedValue().toString());
		this.thunderstormSpeed = Float.parseFloat(thunderstormSpeed.getRandomizedValue().toString());
		this.cloudsSpeed = Float.parseFloat(cloudsSpeed.getRandomizedValue().toString());
		
		inUse = true;
	}
	public void newScenarioEventMethod(Method method) {
		
		type = METHOD;
		// The Method is stored as given. No invocation happens here, and no other field is drawn.
		this.method = method;
		
		inUse = true;
	}
	public void newScenarioEventSettingAcceptedAircraftsToRunway(ScenarioEventParameter runwayNumber,
																 ScenarioEventParameter acceptedAircraftsIntArray) {
		
		type = ACCEPTED_AIRCRAFTS_SETTING;
		this.runwayNumber = Integer.parseInt(runwayNumber.getRandomizedValue().toString());
		// The parameter must hold IntArray values. The same IntArray object found in the
		// parameter's values is stored here, so every event drawn from it shares one array.
		this.acceptedAircrafts = (IntArray) acceptedAircraftsIntArray.getRandomizedValue();
		
		inUse = true;
	}
	public void newScenarioEventAircraftsCount(float minAircrafts, float maxAircrafts) {
		
		type = AIRCRAFTS_COUNT;
		this.minAircrafts = minAircrafts;
		this.maxAircrafts = maxAircrafts;
		
		inUse = true;
	}
	
	public void newScenarioEventAircraftsCountMin(float minAircrafts) {
		
		type = AIRCRAFTS_COUNT;
		this.minAircrafts = minAircrafts;
		this.maxAircrafts = Float.NaN;
		
		inUse = true;
	}
	
	public void newScenarioEventAircraftsCountMax(float maxAircrafts) {
		
		type = AIRCRAFTS_COUNT;
		this.minAircrafts = Float.NaN;
		this.maxAircrafts = maxAircrafts;
		
		inUse = true;
	}
	
	public void newScenarioEventLifeCountSetting(int lifeCount) {
		
		type = LIFE_COUNT_SETTING;
		this.lifeCount = lifeCount;
		
		inUse = true;
	}
	
	public void newScenarioEventLifeCountSetting(ScenarioEventParameter lifeCount) {
		
		type = LIFE_COUNT_SETTING;
		// The drawn value goes through `toString`, so it must read as a whole number. A value such
		// as "3.0" throws NumberFormatException.
		this.lifeCount = Integer.parseInt(lifeCount.getRandomizedValue().toString());
		
		inUse = true;
	}
	public void log(int user) {
		// `getDeclaredFields` also returns the static type constants, so those are logged
		// alongside the instance state. Reflection gives no guaranteed order, so the log order may
		// differ from the declaration order.
		Field[] scenarioEventFields = this.getClass().getDeclaredFields();
		for (int i = 0; i < scenarioEventFields.length; i++) {
			Field field = scenarioEventFields[i];
			field.setAccessible(true);
			String fieldName = field.getName();
			// If reading the field fails, this empty default is what gets logged for that field
			// name. The stack trace is printed first.
			Object fieldValue = "";
			try {
				fieldValue = field.get(this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			Misc.log(fieldName, "" + fieldValue, user);
		}
	}
}
