/*
 * Builds the event queue for each playable level through a ScenarioManager. Each loader sets the
 * background, the lives and the accepted aircraft indexes per slot, and unlocks skills, then
 * appends messages, waits, aircraft and weather in play order. Survival levels queue traffic in
 * parts: each survival loader registers a part method with scenario.addMethod, the parts then hand
 * over to one another in a loop, and progressSurvivalParameters hardens shared instance fields
 * after each part. The nested Params class builds the ScenarioEventParameter values that pair
 * candidate values with chances, and static helpers fill the level-choice scrollers.
 */
package com.sylelor.airport;

import static com.sylelor.airport.Levels.Params.*;
import static com.sylelor.airport.Misc.getFloatValueFromRange;
import static com.sylelor.airport.Misc.getRandomIntFromRange;
import static com.sylelor.airport.V.EDGES;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * Each loader writes into the ScenarioManager given to the constructor. The survival loaders also
 * read and change the instance fields declared below, so those fields hold the state of the
 * survival run in progress.
 */
public class Levels {
	
	/**
	 * Tutorial ids run from 0 to TUTORIAL_LEVELS_COUNT - 1 and the adventure ids follow them.
	 * Together the two counts give the 9 entries the adventure scroller lists, ids 0 to 8.
	 */
	public static final int TUTORIAL_LEVELS_COUNT = 4;
	public static final int ADVENTURE_LEVELS_COUNT = 5;
	/**
	 * Number of survival ids listed from SURVIVAL_FIRST_LEVEL upward. With 4 it covers 1000000001
	 * to 1000000004, and each of these needs its own case in getLevelChoiceItem.
	 */
	public static final int SURVIVAL_LEVELS_COUNT = 4;
	public static final int MODE_ADVENTURE = 1;
	public static final int MODE_SURVIVAL = 2;
	/**
	 * Survival ids start at this value, well clear of the adventure ids 0 to 8, so the two ranges
	 * share one switch in getLevelChoiceItem without clashing. The survival loader methods carry
	 * the same numbers in their names.
	 */
	public static final int SURVIVAL_FIRST_LEVEL = 1000000001;
	public static final int SURVIVAL_SECOND_LEVEL = 1000000002;
	public static final int SURVIVAL_THIRD_LEVEL = 1000000003;
	public static final int SURVIVAL_FOURTH_LEVEL = 1000000004;
	// order in which aircraft types become available in survival mode
	public static int[] aircraftTypesIndexes = { 0, 7, 1, 8, 2, 9, 3, 10, 4, 11, 5, 12, 6 };
	
	/**
	 * Wait appended between consecutive intro messages in the tutorial and adventure loaders.
	 */
	float MESSAGES_BREAK_TIME = 4f;
	
	/**
	 * Target of every call that builds a level; it is set once, by the constructor.
	 */
	private final ScenarioManager scenario;
	
	/**
	 * Position in aircraftTypesIndexes of the most recently unlocked survival type.
	 * initialSurvivalSettings leaves it at 2 after adding three types, and
	 * progressSurvivalParameters raises it by one on every fourth call.
	 */
	int aircraftAvailabilityIndex;
	/**
	 * Survival aircraft types currently on offer. Only initialSurvivalSettings creates it, so it
	 * stays null until a survival level has loaded. The part methods pass its backing items array
	 * to makeEquallyPossible.
	 */
	Array<AircraftType> aircrafts;
	
	/**
	 * Grows by 0.25 on each progressSurvivalParameters call. Reaching 1 unlocks the next type and
	 * resets the counter to 0.
	 */
	float aircraftsIncreaseCounter;
	/**
	 * Survival tuning values. initialSurvivalSettings sets them and progressSurvivalParameters
	 * steps them. They cover the aircraft count per part, the wait range, the mana, score and gold
	 * passed with each aircraft, the chances passed to the three aircraft flags, and the speed
	 * passed to addWeather.
	 */
	float
	maxAircraftsForPart,
	minWaitTime,
	maxWaitTime,
	survivalMana,
	survivalScore,
	survivalGold,
	fireProbability,
	drunkProbability,
	vipProbability,
	thunderstormSpeed
	;

	/**
	 * The scenario is kept for the object's lifetime, and all loaders append to it.
	 */
	public Levels(ScenarioManager scenario) {
		this.scenario = scenario;
	}

//======== EXPERIMENTS ========== //

	private float lastFireSentTime = 0;
	
	/**
	 * Autumn level with 99 lives and all ten skills unlocked. It also registers sampleCyclicMethod
	 * as a cyclic method with the scenario, so besides the fixed queue below it can insert
	 * aircraft while running.
	 */
	public void loadLevel9() {
		scenario.setBackground(Background.AUTUMN);
		// Two index lists. The second goes to slot 0 and the first to both slots 1 and 2, so slots
		// 1 and 2 accept the same indexes, 6 to 12.
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(6);
		acceptedAircrafts1.add(7);
		acceptedAircrafts1.add(8);
		acceptedAircrafts1.add(9);
		acceptedAircrafts1.add(10);
		acceptedAircrafts1.add(11);
		acceptedAircrafts1.add(12);
		acceptedAircrafts2.add(0);
		acceptedAircrafts2.add(1);
		acceptedAircrafts2.add(2);
		acceptedAircrafts2.add(3);
		acceptedAircrafts2.add(4);
		acceptedAircrafts2.add(5);
		// The first argument is the slot number and the second is the list of aircraft indexes
		// that slot accepts, both wrapped as single fixed values.
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts2));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircrafts1));
		scenario.setLifeCount(99);
		// The method is looked up by name with getDeclaredMethod. Renaming sampleCyclicMethod
		// without changing this string makes registration throw a RuntimeException.
		registerCyclicMethod("sampleCyclicMethod");
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.REMOVE_THREATS);
		scenario.unlockSkill(Upgrades.NO_COLLISIONS);
		scenario.unlockSkill(Upgrades.REMOVE_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		// Runs after the unlockSkill calls, the same order used by levels 3 to 8.
		Upgrades.calculate();

		// Opening aircraft: a fixed CIVIL2 from the right edge, with all three flags off, 5 for
		// each numeric value and the last flag on. All other aircraft in this level leave that
		// last flag off.
		scenario.addAircraft(oneValue(AircraftType.CIVIL2), oneValue(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(""), ALWAYS_TRUE);
		scenario.addWait(2.5f);
		// Three rounds, each of one civil and one military aircraft with a 5% chance on the second
		// flag, followed by a single wait.
		for (int i = 0; i < 3; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(""), ALWAYS_FALSE);
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), ALWAYS_FALSE, oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			// randomFloatFromRange draws its number now, while the level is being built. Each wait
			// therefore has a fixed length in the queue and is not drawn again when it plays.
			scenario.addWait(randomFloatFromRange(5, 10));
		}
		scenario.addMessage("Uwaga! Nadchodzi burza!");
		// The weather follows the message with no wait in between. The second value, 30.5, plays
		// the role that survival fills from thunderstormSpeed, and the third is Float.NaN, as in
		// every addWeather call in this class.
		scenario.addWeather(ALWAYS_TRUE, oneValue(30.5f), oneValue(Float.NaN));
		// One civil aircraft with its first flag forced on, queued right after the storm starts.
		scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(10f), oneValue(10f), oneValue(10f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(randomFloatFromRange(5, 6));
		// Ten rounds of four aircraft, with a wait of 3.5 to 6.5 after each. The third aircraft of
		// each round has its second flag forced on, and the fourth has a 5% chance on its second
		// flag and 30% on its third.
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.1f), ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(3.5f, 6.5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), ALWAYS_FALSE, oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(3.5f, 6.5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(3.5f, 6.5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), TRUE(.3f), oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(3.5f, 6.5f));
		}
		scenario.addMessage("Uwaga! Nadchodzi burza!");
		scenario.addWeather(ALWAYS_TRUE, oneValue(30.5f), oneValue(Float.NaN));
		// The same four-aircraft round after a second storm, with waits narrowed to 2.5 to 5,
		// adding 40 more aircraft.
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.1f), ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(2.5f, 5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), ALWAYS_FALSE, oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(2.5f, 5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(2.5f, 5f));
			scenario.addAircraft(makeEquallyPossible(AircraftType.AIRCRAFTS_MILITARY), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, TRUE(.05f), TRUE(.3f), oneValue(6f), oneValue(6f), oneValue(6f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(randomFloatFromRange(2.5f, 5f));
		}
	}
	
	/**
	 * Each call checks how long ago the last aircraft was inserted. If more than 10 units of
	 * V.Level.timeFromBeginning have passed and no aircraft in use has fireOnBoard set, it inserts
	 * a CIVIL1 from the right edge with its second flag forced on.
	 */
	public void sampleCyclicMethod() {
		// lastFireSentTime starts at 0, so the first insert can happen once the level clock passes
		// 10. It moves forward only when an aircraft is actually inserted, so while a fire is
		// present the count repeats on every call.
		if (V.Level.timeFromBeginning - lastFireSentTime > 10) {
			int future_fires = 0;
			// V.aircrafts is scanned in full, but only slots marked inUse are counted.
			for (int i = 0; i < V.aircrafts.length; i++) {
				if (V.aircrafts[i].inUse) {
					if (V.aircrafts[i].fireOnBoard) {
						future_fires++;
					}
				}
			}
			if (future_fires == 0) {
				// Index 0 is passed to insertAircraft rather than appending with addAircraft.
				scenario.insertAircraft(0, oneValue(AircraftType.CIVIL1), oneValue(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(""), ALWAYS_FALSE);
				lastFireSentTime = V.Level.timeFromBeginning;
			}
		}
	}

	/**
	 * When V.Level.forceEnding is set, drops the events the scenario still holds and clears the
	 * flag. One request therefore empties the queue once, and later calls do nothing until the
	 * flag is set again.
	 */
	public void checkForceLevelEnding() {
		if (V.Level.forceEnding) {
			// Must run before the flag is cleared; otherwise the request is lost with the queue
			// still intact.
			scenario.removeRemainingEvents();
			V.Level.forceEnding = false;
		}
	}
	
//======== TUTORIAL LEVELS ========== //
	
	public void loadLevel10() {
		// Grass level with one life and the same accepted lists as loadLevel9.
		// Upgrades.calculate() runs first, and this level unlocks no skills.
		Upgrades.calculate();
		scenario.setBackground(Background.GRASS);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(6);
		acceptedAircrafts1.add(7);
		acceptedAircrafts1.add(8);
		acceptedAircrafts1.add(9);
		acceptedAircrafts1.add(10);
		acceptedAircrafts1.add(11);
		acceptedAircrafts1.add(12);
		acceptedAircrafts2.add(0);
		acceptedAircrafts2.add(1);
		acceptedAircrafts2.add(2);
		acceptedAircrafts2.add(3);
		acceptedAircrafts2.add(4);
		acceptedAircrafts2.add(5);
		// Slot 0 takes indexes 0 to 5, and slots 1 and 2 both take 6 to 12.
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts2));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircrafts1));
		scenario.setLifeCount(1);
		
		// The three opening messages are spaced by waits of 1 rather than MESSAGES_BREAK_TIME.
		scenario.addMessage("Welcome to Airport Control!");
		scenario.addWait(1);
		scenario.addMessage("Try to land all aircrafts.");
		scenario.addWait(1);
		scenario.addMessage("And beware of dangerous flames.");
		
		int future_fires = 0;
		int aircraftsCount = getRandomIntFromRange(40, 50);
		aircraftsCount = 3;
		
		for (int i = 0; i <= aircraftsCount; i++) {
			ScenarioEventParameter future_fireOnBoard = TRUE(0);
			String future_message = "";
			if (future_fires == 0) {
				boolean fire = false;
				if (i > 25) {
					fire = true;
				}
				else if (i > 15) {
					if(V.random.nextBoolean()) {
						fire = true;
					}
				}
				if (fire) {
					future_fireOnBoard = TRUE(1);
					future_message = "Aircrafts that are on fire, should land immediately!";
					future_fires++;
				}
			}
			else {
				future_fireOnBoard = TRUE(.25f);
			}
			scenario.addAircraft(makeRandomized(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, future_fireOnBoard, ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(future_message), ALWAYS_FALSE);
			// Each wait is drawn between 1.5 and 5 while the level is built.
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), 1.5f, 5));
		}
	}

	/**
	 * Grass level with one life and aircraftsCount + 1 civil aircraft. It sets no accepted lists
	 * of its own and unlocks no skills.
	 */
	public void loadLevel11() {
		Upgrades.calculate();
		scenario.setBackground(Background.GRASS);
		scenario.setLifeCount(1);
		scenario.addMessage("Storm is coming, better be prepared!");
		scenario.addWait(1);
		
		// Counts fires already scheduled. After the first one is placed, the selection branch
		// below is no longer taken.
		int future_fires = 0;
		// Sets the base count. The <= in the loop adds one more aircraft, so a count of 40 yields
		// 41 aircraft.
		int aircraftsCount = getRandomIntFromRange(40, 50);
		
		for (int i = 0; i <= aircraftsCount; i++) {
			// The flag's true chance is 0 unless a branch below changes it.
			ScenarioEventParameter future_fireOnBoard = TRUE(0);
			String future_message = "";
			// Until the first fire is scheduled, indexes up to 15 get none and indexes 16 to 25
			// get one on a coin flip. Index 26 gets one for certain, so if every flip fails, the
			// fire lands on the 27th aircraft. The base count of at least 40 guarantees that index
			// is reached.
			if (future_fires == 0) {
				boolean fire = false;
				if (i > 25) {
					fire = true;
				}
				else if (i > 15) {
					if(V.random.nextBoolean()) {
						fire = true;
					}
				}
				// The chosen aircraft gets the flag at chance 1 plus the hint message.
				// Incrementing future_fires stops this branch for the rest of the loop.
				if (fire) {
					future_fireOnBoard = TRUE(1);
					future_message = "Aircrafts that are on fire, should land immediately!";
					future_fires++;
				}
			}
			else {
				// After the first fire, each later aircraft has a 25% chance of the same flag and
				// no message.
				future_fireOnBoard = TRUE(.25f);
			}
			// The type comes from makeRandomized over AIRCRAFTS_CIVIL. The first flag stays off,
			// and the fourth argument carries the chance chosen above.
			scenario.addAircraft(makeRandomized(AircraftType.AIRCRAFTS_CIVIL), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, future_fireOnBoard, ALWAYS_FALSE, oneValue(5f), oneValue(5f), oneValue(5f), oneValue(future_message), ALWAYS_FALSE);
			// Wait drawn between 1.5 and 5 now, while the queue is built.
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), 1.5f, 5));
		}
	}
	
	/**
	 * First tutorial: six ARMY5 aircraft and one life, with slots 0 and 1 both accepting index 4.
	 * Hints arrive partly through addMessage and partly through the message argument of
	 * addAircraft.
	 */
	public void loadLevel0() {
		Upgrades.calculate();
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(4);
		acceptedAircrafts2.add(4);
		// Two separate lists with the same single index, one per slot.
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount(1);
		
		// The hint travels in this aircraft's message argument, so it is tied to the aircraft
		// rather than queued as a separate message.
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue("Drag a plane to the highlighted runway to land."), ALWAYS_FALSE);
		// Waits of 11 - 2 = 9 separate the groups. Aircraft within a group are added with no wait
		// between them.
		scenario.addWait(11f - 2f);
		scenario.addMessage("Observe the signs to prepare for approaching aircrafts.");
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue("Avoid collisions till the landing."), ALWAYS_FALSE);
		scenario.addWait(11f - 2);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue("Don't forget the multitouch."), ALWAYS_FALSE);
	}

	/**
	 * Second tutorial: thirteen aircraft, mostly ARMY4 and CIVIL3 pairs from opposite edges. Slot
	 * 1 accepts index 3, slot 0 accepts index 8, and 5 is passed to setAircraftsCountMax.
	 */
	public void loadLevel1() {
		Upgrades.calculate();
		scenario.setAircraftsCountMax(5);
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(3);
		acceptedAircrafts2.add(8);
		// Slot 1 is set before slot 0 here, so the call order does not follow slot numbers.
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount(1);

		scenario.addMessage("Now you have new types of aircrafts to guide!");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Notice which runway lights up for them.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue("Bigger aircrafts need bigger runways."), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addMessage("And they are faster than the small ones.");
		scenario.addWait(7);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		// 6 - 2.5 gives waits of 3.5 between the middle pairs.
		scenario.addWait(6 - 2.5f);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(6 - 2.5f);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(6 - 2.5f);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(12);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(12);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
	}

	/**
	 * Third tutorial: ten aircraft in five pairs separated by waits of 7, 7, 10 and 10. Slot 1
	 * accepts indexes 3 and 4, and slot 0 accepts 8 and 6.
	 */
	public void loadLevel2() {
		Upgrades.calculate();
		scenario.setAircraftsCountMax(5);
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(6);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount(1);

		scenario.addMessage("Dragged planes change the color.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("It indicates their speed and destination.");
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(7);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(7);
		scenario.addMessage("Warm color points out the faster plane.");
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL3), makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.BOTTOM), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY5), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(1f), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
	}

	/**
	 * Skills tutorial. It unlocks six skills, then queues ten CIVIL1 and ARMY4 pairs between
	 * groups of messages on the two ways of selecting with a skill.
	 */
	public void loadLevel3() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		// Upgrades.calculate() runs after the six unlockSkill calls and before
		// manaForLandingPassive is read below.
		Upgrades.calculate();
		scenario.setAircraftsCountMax(5);
		// Every aircraft in this level passes this value as its first numeric argument; for
		// example, a passive value of 2 gives 10.
		float mana = Upgrades.manaForLandingPassive * 5;
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(3);
		acceptedAircrafts2.add(6);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount(1);

		scenario.addMessage("On the left you have sidebar with skills.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Orange shows your current energy.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Energy is needed for using skills.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("You get more energy when aircraft lands on runway.");
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(10);
		scenario.addMessage("You can use your skills in different ways:");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("First, after choosing your skill, try touching and dragging");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("to cover aircrafts with selection.");
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(5);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(2);
		scenario.addMessage("Now touch in one place");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("and touch in another (without dragging).");
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(5);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(2);
		scenario.addMessage("You can also use previous modes in multitouch manner.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Try it now.");
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(5);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(2);
		scenario.addMessage("Be sure to check upgrades menu when you pause the game.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Stars above pause button will let you know");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("when you can buy another upgrade.");
		scenario.addWait(10);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addWait(5);
		scenario.addAircraft(makeRandomized(AircraftType.CIVIL1), makeEquallyPossible(EDGES.LEFT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(makeRandomized(AircraftType.ARMY4), makeEquallyPossible(EDGES.RIGHT), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(mana), oneValue(1f), oneValue(1f), oneValue(""), ALWAYS_FALSE);
	}

	/**
	 * Storm level: 65 aircraft drawn evenly from four types across three addWeather calls. Lives
	 * are taken from Upgrades.livesPassive.
	 */
	public void loadLevel4() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		Upgrades.calculate();
		scenario.setAircraftsCountMax(5);
		scenario.setBackground(Background.GRASS);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(6);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		// The cast truncates the float, so 3.7 becomes 3.
		scenario.setLifeCount((int)Upgrades.livesPassive);

		scenario.addMessage("Storm is coming.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("If a plane flies into a storm cloud");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("you will loose control over it.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		// Opening burst of five aircraft 0.5 apart. All aircraft here pass 0 as the first numeric
		// value and 15 for the other two.
		for (int i = 0; i < 5; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(15f), oneValue(15f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(.5f);
		}
		scenario.addWait(5);
		scenario.addWeather(ALWAYS_TRUE, oneValue(30f), oneValue(Float.NaN));
		// The wait comes before each aircraft here, so 25 aircraft arrive 5 apart after the first
		// storm call.
		for (int i = 0; i < 25; i++) {
			scenario.addWait(5);
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(15f), oneValue(15f), oneValue(""), ALWAYS_FALSE);
		}
		// The second storm passes 60, twice the first, and the next 25 aircraft are only 0.5
		// apart.
		scenario.addWeather(ALWAYS_TRUE, oneValue(60f), oneValue(Float.NaN));
		for (int i = 0; i < 25; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(15f), oneValue(15f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(.5f);
		}
		scenario.addWeather(ALWAYS_TRUE, oneValue(30f), oneValue(Float.NaN));
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(15f), oneValue(15f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(.5f);
		}
	}

	/**
	 * Forest level that adds STOP_AIRCRAFTS to the level 4 skills. It repeats a 31-aircraft round
	 * three times, 93 aircraft in all, and in each round five aircraft have the second flag forced
	 * on.
	 */
	public void loadLevel5() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		Upgrades.calculate();
		scenario.setAircraftsCountMax(5);
		scenario.setBackground(Background.FOREST);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(10);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount((int)Upgrades.livesPassive);

		scenario.addMessage("Now you can stop aircrafts with your new skill.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Also, watch out for fires!");
		scenario.addWait(MESSAGES_BREAK_TIME);
		// Each round is 1 flagged aircraft + 7, a storm, 1 + 7, 1 + 7, then 2 + 5; the flagged
		// ones have no wait after them.
		for (int day = 0; day < 3; day++) {
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 7; i++) {
				scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			// Each round starts one storm of speed 40 after its first eight aircraft.
			scenario.addWeather(ALWAYS_TRUE, oneValue(40f), oneValue(Float.NaN));
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 7; i++) {
				scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 7; i++) {
				scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
			scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(makeEquallyPossible(AircraftType.ARMY2, AircraftType.ARMY6, AircraftType.ARMY5, AircraftType.CIVIL3, AircraftType.CIVIL1, AircraftType.CIVIL5), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(17f), oneValue(17f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
		}
	}

	/**
	 * Beach level with three slots and NO_COLLISIONS unlocked. It runs two rounds of 51 aircraft
	 * and then 11 more, 113 in all, with up to 7 passed to setAircraftsCountMax.
	 */
	public void loadLevel6() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.NO_COLLISIONS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		Upgrades.calculate();
		scenario.setAircraftsCountMax(7);
		scenario.setBackground(Background.BEACH);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		IntArray acceptedAircrafts3 = new IntArray();
		// Empty list used to give slot 2 no accepted indexes from the middle of round 0 to the
		// middle of round 1.
		IntArray acceptedAircraftsEmpty = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts3.add(6);
		acceptedAircrafts3.add(8);
		acceptedAircrafts3.add(9);
		acceptedAircrafts3.add(10);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircrafts3));
		scenario.setLifeCount((int)Upgrades.livesPassive);

		// One parameter built once and passed to every addAircraft in this level, with eight
		// equally possible types.
		ScenarioEventParameter samoloty = makeEquallyPossible(AircraftType.ARMY1, AircraftType.ARMY2, AircraftType.ARMY5, AircraftType.ARMY6, AircraftType.CIVIL1, AircraftType.CIVIL3, AircraftType.CIVIL4, AircraftType.CIVIL5);
		scenario.addMessage("Now you can switch aircrafts into no collission mode.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Aircrafts with a star are VIPs.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("VIPs grant you more gold and energy.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		for (int day = 0; day < 2; day++) {

			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			// Third flag forced on. This happens twice per round, after the messages about VIPs.
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_TRUE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addWeather(ALWAYS_TRUE, oneValue(25f), oneValue(Float.NaN));
			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_TRUE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 7; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 4; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			// Round 0 empties slot 2 and round 1 restores acceptedAircrafts3, so the message order
			// matches the slot change that follows it.
			if (day == 0) {
				scenario.addMessage("One of the runways is closed.");
				scenario.addWait(MESSAGES_BREAK_TIME);
				scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircraftsEmpty));
			}
			else if (day == 1) {
				scenario.addMessage("Runway has been repaired and it's open now.");
				scenario.addWait(MESSAGES_BREAK_TIME);
				scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircrafts3));
			}
			for (int i = 0; i < 5; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 10; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
				scenario.addWait(4);
			}
			scenario.addWeather(ALWAYS_TRUE, oneValue(25f), oneValue(Float.NaN));
		}
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(21f), oneValue(21f), oneValue(""), ALWAYS_FALSE);
			scenario.addWait(4);
		}
	}

	/**
	 * Autumn level that adds REMOVE_THREATS, offers ten types and passes 7 to
	 * setAircraftsCountMax. Apart from the waits after messages, no addWait separates its
	 * aircraft.
	 */
	public void loadLevel7() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.REMOVE_THREATS);
		scenario.unlockSkill(Upgrades.NO_COLLISIONS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		Upgrades.calculate();
		scenario.setAircraftsCountMax(7);
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts2.add(11);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount((int)Upgrades.livesPassive);

		ScenarioEventParameter samoloty = makeEquallyPossible(AircraftType.ARMY1, AircraftType.ARMY2, AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.ARMY6, AircraftType.CIVIL1, AircraftType.CIVIL3, AircraftType.CIVIL4, AircraftType.CIVIL5, AircraftType.CIVIL6);
		scenario.addMessage("Now you can remove threats from your aircrafts.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Notice that some planes are moving strangely.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("They will not fly straightly.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		
		// Five groups of ten queued back to back; the first aircraft of each group has its first
		// flag forced on.
		for (int day = 0; day < 5; day++) {

			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 9; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
		}
		
		scenario.addWeather(ALWAYS_TRUE, oneValue(40f), oneValue(Float.NaN));
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		for (int i = 0; i < 5; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_TRUE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		for (int i = 0; i < 3; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
		// The two messages and their waits are the only spacing in the middle of this level.
		scenario.addMessage("Nearby airport is closed.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		scenario.addMessage("Prepare for increased traffic from north.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		// Ten aircraft all from the TOP edge, following the message about traffic from the north.
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.TOP), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
		for (int i = 0; i < 5; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		for (int i = 0; i < 10; i++) {
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_TRUE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		for (int day = 0; day < 5; day++) {

			for (int i = 0; i < 10; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
		}
	}

	
	/**
	 * Grass level with all ten skills and 13 types, with slots 0 and 1 splitting indexes 0 to 5
	 * and 6 to 12. It runs ten rounds of 19 aircraft, 190 in all, and each round ends with a storm
	 * of 25.
	 */
	public void loadLevel8() {
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.REMOVE_THREATS);
		scenario.unlockSkill(Upgrades.NO_COLLISIONS);
		scenario.unlockSkill(Upgrades.REMOVE_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		Upgrades.calculate();
		scenario.setAircraftsCountMax(8);
		scenario.setBackground(Background.GRASS);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(2);
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(7);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts2.add(11);
		acceptedAircrafts2.add(12);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.setLifeCount((int)Upgrades.livesPassive);

		ScenarioEventParameter samoloty = makeEquallyPossible(AircraftType.ARMY1, AircraftType.ARMY2, AircraftType.ARMY3, AircraftType.ARMY4, AircraftType.ARMY5, AircraftType.ARMY6, AircraftType.CIVIL1, AircraftType.CIVIL2, AircraftType.CIVIL3, AircraftType.CIVIL4, AircraftType.CIVIL5, AircraftType.CIVIL6, AircraftType.CIVIL7);
		scenario.addMessage("Now you can remove aircrafts with your new skill.");
		scenario.addWait(MESSAGES_BREAK_TIME);
		
		// Inside a round, groups of four random aircraft are separated by one aircraft that forces
		// the first flag, then one that forces the third, then one that forces the second.
		for (int day = 0; day < 10; day++) {
			for (int i = 0; i < 4; i++) {
				// Background aircraft with a 7% chance on the first flag and 10% on the second.
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), TRUE(.07f), TRUE(.1f), ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_TRUE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 4; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), TRUE(.07f), TRUE(.1f), ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_TRUE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 4; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), TRUE(.07f), TRUE(.1f), ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
			scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_TRUE, ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			for (int i = 0; i < 4; i++) {
				scenario.addAircraft(samoloty, makeEquallyPossible(EDGES.ALL), TRUE(.07f), TRUE(.1f), ALWAYS_FALSE, oneValue(0f), oneValue(23f), oneValue(23f), oneValue(""), ALWAYS_FALSE);
			}
			// Level 8 adds no waits either; this storm call closes each round.
			scenario.addWeather(ALWAYS_TRUE, oneValue(25f), oneValue(Float.NaN));
		}
	}

	/**
	 * Called once at the end of each survival part, after that part has queued its aircraft, so
	 * the changes apply to the next part. From the initial settings, one call gives 18 aircraft
	 * per part, waits of 7.5 to 12.5, mana 4, score 2, gold 6, chances 0.2, 0.25 and 0.25, and
	 * storm speed 31.
	 */
	public void progressSurvivalParameters() {
		// The aircraft count grows by 3 per call with no cap.
		maxAircraftsForPart += 3;
		// Both wait bounds drop by 0.5 per call and stay 5 apart until the lower one reaches 0
		// after 16 calls. The upper one reaches 0 after 26.
		if (minWaitTime > 0f) minWaitTime -= .5f;
		else minWaitTime = 0f;
		if (maxWaitTime > 0f) maxWaitTime -= .5f;
		else maxWaitTime = 0f;
		survivalMana += 2;
		survivalScore += 1;
		survivalGold += 2;
		// The chances climb by 0.05 per call while below their cap. Once a value is at or past the
		// cap, the next call sets it to the cap: 0.9 for fire and drunk, 0.3 for vip.
		if (fireProbability < .9f) fireProbability += .05f;
		else fireProbability = .9f;
		if (drunkProbability < .9f) drunkProbability += .05f;
		else drunkProbability = .9f;
		if (vipProbability < .3f) vipProbability += .05f;
		else vipProbability = .3f;
		// Storm speed climbs by 1 per call from 30 and is then held at 60.
		if (thunderstormSpeed < 60) thunderstormSpeed += 1;
		else thunderstormSpeed = 60;
		// 0.25 is exact in binary, so four additions reach exactly 1 and a new type unlocks on
		// every fourth call. For example, the 4th call moves aircraftAvailabilityIndex from 2 to 3
		// and adds AIRCRAFTS_ALL[aircraftTypesIndexes[3]], which is AIRCRAFTS_ALL[8].
		aircraftsIncreaseCounter += 0.25f;
		if (aircraftsIncreaseCounter >= 1) {
			// Adding stops once the index reaches AIRCRAFTS_ALL.length - 1, so
			// aircraftTypesIndexes needs an entry for every position up to that bound.
			if (aircraftAvailabilityIndex < AircraftType.AIRCRAFTS_ALL.length - 1) {
				aircraftAvailabilityIndex++;
				aircrafts.add((AircraftType) AircraftType.AIRCRAFTS_ALL[aircraftTypesIndexes[aircraftAvailabilityIndex]]);
			}
			// The counter resets whether or not a type was added.
			aircraftsIncreaseCounter = 0f;
		}
	}

	/**
	 * Resets every survival field to its starting value and builds the first three types from
	 * aircraftTypesIndexes positions 0 to 2, which are AIRCRAFTS_ALL indexes 0, 7 and 1. Each
	 * survival loader calls it first, so starting a survival level discards the progress of any
	 * earlier run.
	 */
	public void initialSurvivalSettings() {
		Upgrades.calculate();
		scenario.unlockSkill(Upgrades.SLOWER_TIME);
		scenario.unlockSkill(Upgrades.STOP_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.REMOVE_THREATS);
		scenario.unlockSkill(Upgrades.NO_COLLISIONS);
		scenario.unlockSkill(Upgrades.REMOVE_AIRCRAFTS);
		scenario.unlockSkill(Upgrades.MANA_FOR_LANDING);
		scenario.unlockSkill(Upgrades.MAX_MANA);
		scenario.unlockSkill(Upgrades.START_MANA);
		scenario.unlockSkill(Upgrades.LIVES);
		scenario.unlockSkill(Upgrades.GOLD_FOR_LANDING);
		// Lives come from Upgrades.livesPassive after the calculate call above and are truncated
		// to an int.
		scenario.setLifeCount((int)Upgrades.livesPassive);
		// Starting values; progressSurvivalParameters steps them from here.
		maxAircraftsForPart = 15;
		minWaitTime = 8f;
		maxWaitTime = 13f;
		survivalMana = 2;
		survivalScore = 1;
		survivalGold = 4;
		fireProbability = .15f;
		drunkProbability = .2f;
		vipProbability = .2f;
		thunderstormSpeed = 30;
		aircraftAvailabilityIndex = 0;
		aircraftsIncreaseCounter = 0f;
		// Capacity equals AIRCRAFTS_ALL.length, the most types the unlock steps can bring the list
		// to.
		aircrafts = new Array<AircraftType>(AircraftType.AIRCRAFTS_ALL.length);
		aircrafts.add((AircraftType) AircraftType.AIRCRAFTS_ALL[aircraftTypesIndexes[aircraftAvailabilityIndex]]);
		// aircraftAvailabilityIndex ends at 2, pointing at the last type added.
		// progressSurvivalParameters relies on this when it increments before reading.
		aircraftAvailabilityIndex++;
		aircrafts.add((AircraftType) AircraftType.AIRCRAFTS_ALL[aircraftTypesIndexes[aircraftAvailabilityIndex]]);
		aircraftAvailabilityIndex++;
		aircrafts.add((AircraftType) AircraftType.AIRCRAFTS_ALL[aircraftTypesIndexes[aircraftAvailabilityIndex]]);
	}
	
//======== SURVIVAL LEVELS ========== //
	
	public void loadLevel1000000001() {
		// Autumn survival. Slot 0 takes indexes 6 to 12 and slot 1 takes 0 to 5, the reverse of
		// the other survival levels. It then queues loadSurvivalAntiBoringPart by name.
		initialSurvivalSettings();
		scenario.setBackground(Background.AUTUMN);
		IntArray acceptedAircrafts1 = new IntArray();
		acceptedAircrafts1.add(6);
		acceptedAircrafts1.add(7);
		acceptedAircrafts1.add(8);
		acceptedAircrafts1.add(9);
		acceptedAircrafts1.add(10);
		acceptedAircrafts1.add(11);
		acceptedAircrafts1.add(12);
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts2.add(0);
		acceptedAircrafts2.add(1);
		acceptedAircrafts2.add(2);
		acceptedAircrafts2.add(3);
		acceptedAircrafts2.add(4);
		acceptedAircrafts2.add(5);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		// getDeclaredMethod finds the part by its exact name, so renaming
		// loadSurvivalAntiBoringPart breaks this lookup.
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalAntiBoringPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}
	
	/**
	 * Beach survival with a third slot that accepts indexes 6 to 12, like slot 1.
	 */
	public void loadLevel1000000002() {
		initialSurvivalSettings();
		scenario.setBackground(Background.BEACH);
		IntArray acceptedAircrafts1 = new IntArray();
		IntArray acceptedAircrafts2 = new IntArray();
		IntArray acceptedAircrafts3 = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(2);
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(7);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts2.add(11);
		acceptedAircrafts2.add(12);
		acceptedAircrafts3.add(6);
		acceptedAircrafts3.add(7);
		acceptedAircrafts3.add(8);
		acceptedAircrafts3.add(9);

		acceptedAircrafts3.add(10);
		acceptedAircrafts3.add(11);
		acceptedAircrafts3.add(12);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(2), Params.oneValue(acceptedAircrafts3));
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalAntiBoringPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}
	
	/**
	 * Forest survival: slot 0 takes 0 to 5 and slot 1 takes 6 to 12, the same as the grass
	 * variant.
	 */
	public void loadLevel1000000003() {
		initialSurvivalSettings();
		scenario.setBackground(Background.FOREST);
		IntArray acceptedAircrafts1 = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(2);
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(7);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts2.add(11);
		acceptedAircrafts2.add(12);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalAntiBoringPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}
	
	/**
	 * Grass survival, with the same slot lists and the same part chain as the forest variant.
	 */
	public void loadLevel1000000004() {
		initialSurvivalSettings();
		scenario.setBackground(Background.GRASS);
		IntArray acceptedAircrafts1 = new IntArray();
		acceptedAircrafts1.add(0);
		acceptedAircrafts1.add(1);
		acceptedAircrafts1.add(2);
		acceptedAircrafts1.add(3);
		acceptedAircrafts1.add(4);
		acceptedAircrafts1.add(5);
		IntArray acceptedAircrafts2 = new IntArray();
		acceptedAircrafts2.add(6);
		acceptedAircrafts2.add(7);
		acceptedAircrafts2.add(8);
		acceptedAircrafts2.add(9);
		acceptedAircrafts2.add(10);
		acceptedAircrafts2.add(11);
		acceptedAircrafts2.add(12);
		scenario.addSettingAcceptedAircrafts(Params.oneValue(0), Params.oneValue(acceptedAircrafts1));
		scenario.addSettingAcceptedAircrafts(Params.oneValue(1), Params.oneValue(acceptedAircrafts2));
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalAntiBoringPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}
	
	/**
	 * Opening burst of a survival run: six aircraft with all three flags off and waits drawn
	 * between 1 and 2, then one parameter step, then loadSurvivalFirstPart is queued. The later
	 * parts hand over among themselves and never queue this method again.
	 */
	public void loadSurvivalAntiBoringPart() {
		// The loop runs from i = 0 to 5 inclusive, giving six aircraft.
		for (int i = 0; i <= 5; i++) {
			// Candidate types come from aircrafts.items, the backing array of the available-type
			// list. Mana, score and gold are the values current when this part runs.
			scenario.addAircraft(makeEquallyPossible(aircrafts.items), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(survivalMana), oneValue(survivalScore), oneValue(survivalGold), oneValue(""), ALWAYS_TRUE);
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), 1, 2));
		}
		// Stepping before addMethod means loadSurvivalFirstPart reads the raised values when it
		// runs, starting from 18 aircraft per part.
		progressSurvivalParameters();
		try {
			// The next part is found by name, so all four part names must stay in step with these
			// strings.
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalFirstPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}

	/**
	 * Queues maxAircraftsForPart + 1 aircraft with all flags off and waits drawn between the
	 * current bounds, then steps the parameters and queues the second part. On the first pass this
	 * is 19 aircraft with waits of 7.5 to 12.5.
	 */
	public void loadSurvivalFirstPart() {
		// maxAircraftsForPart is a float compared against the int counter, and the <= adds one
		// extra aircraft.
		for (int i = 0; i <= maxAircraftsForPart; i++) {
			scenario.addAircraft(makeEquallyPossible(aircrafts.items), makeEquallyPossible(EDGES.ALL), ALWAYS_FALSE, ALWAYS_FALSE, ALWAYS_FALSE, oneValue(survivalMana), oneValue(survivalScore), oneValue(survivalGold), oneValue(""), ALWAYS_TRUE);
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), minWaitTime, maxWaitTime));
		}
		// Steps the parameters before the next part is queued, as in each part.
		progressSurvivalParameters();
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalSecondPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}

	/**
	 * Like the first part, but the three flags are drawn from fireProbability, drunkProbability
	 * and vipProbability, in that order. On the first pass this gives 22 aircraft, chances of
	 * 0.25, 0.3 and 0.3, and waits of 7 to 12.
	 */
	public void loadSurvivalSecondPart() {
		for (int i = 0; i <= maxAircraftsForPart; i++) {
			// The chances are wrapped here by value, so later steps do not change aircraft already
			// queued by this loop.
			scenario.addAircraft(makeEquallyPossible(aircrafts.items), makeEquallyPossible(EDGES.ALL), TRUE(fireProbability), TRUE(drunkProbability), TRUE(vipProbability), oneValue(survivalMana), oneValue(survivalScore), oneValue(survivalGold), oneValue(""), ALWAYS_TRUE);
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), minWaitTime, maxWaitTime));
		}
		progressSurvivalParameters();
		try {
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalThirdPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}

	/**
	 * Splits one part around a storm: a random share of the aircraft comes before addWeather and
	 * the rest after. The part still queues maxAircraftsForPart + 1 aircraft in total, then steps
	 * the parameters and queues loadSurvivalFirstPart.
	 */
	public void loadSurvivalThirdPart() {
		int future_aircraftsCount = 0;
		// The loop condition runs again before every pass, so a new divisor is drawn each time,
		// and the loop stops at the first i above maxAircraftsForPart divided by that draw. With
		// 24 and divisors kept between 2 and 6, i = 0 to 4 always pass, 13 never does, and 5 to 13
		// aircraft precede the storm.
		for (int i = 0; i <= maxAircraftsForPart / getFloatValueFromRange(V.random.nextFloat(), 2f, 6f); i++) {
			scenario.addAircraft(makeEquallyPossible(aircrafts.items), makeEquallyPossible(EDGES.ALL), TRUE(fireProbability), TRUE(drunkProbability), TRUE(vipProbability), oneValue(survivalMana), oneValue(survivalScore), oneValue(survivalGold), oneValue(""), ALWAYS_TRUE);
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), minWaitTime, maxWaitTime));
			future_aircraftsCount++;
		}
		// The storm speed is the current thunderstormSpeed, 33 on the first pass.
		scenario.addWeather(ALWAYS_TRUE, oneValue(thunderstormSpeed), oneValue(Float.NaN));
		// Starts where the first loop stopped, so the two loops together count from 0 to
		// maxAircraftsForPart. For example, with 24 and 7 aircraft before the storm, 18 follow it,
		// 25 in all.
		for (int i = future_aircraftsCount; i <= maxAircraftsForPart; i++) {
			scenario.addAircraft(makeEquallyPossible(aircrafts.items), makeEquallyPossible(EDGES.ALL), TRUE(fireProbability), TRUE(drunkProbability), TRUE(vipProbability), oneValue(survivalMana), oneValue(survivalScore), oneValue(survivalGold), oneValue(""), ALWAYS_TRUE);
			scenario.addWait(getFloatValueFromRange(V.random.nextFloat(), minWaitTime, maxWaitTime));
		}
		// Each first, second and third cycle makes three steps, so maxAircraftsForPart grows by 9
		// per cycle.
		progressSurvivalParameters();
		try {
			// Returning to loadSurvivalFirstPart instead of the anti-boring part makes the three
			// parts repeat for as long as the scenario keeps running queued methods.
			scenario.addMethod(getClass().getDeclaredMethod("loadSurvivalFirstPart"));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}

	/**
	 * Resolves a method of this class that takes no arguments by its name and passes it to
	 * scenario.registerCyclicMethod. A wrong or renamed name prints a stack trace and becomes a
	 * RuntimeException.
	 */
	public void registerCyclicMethod(String method) {
		try {
			scenario.registerCyclicMethod(getClass().getDeclaredMethod(method));
		}
		catch (SecurityException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: SecurityException");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new RuntimeException("registerMethod: NoSuchMethodException");
		}
	}
	
	/**
	 * Builds ScenarioEventParameter values, each pairing an Object[] of candidates with a float[]
	 * of chances of the same length plus a flag. Its members are statically imported, so loaders
	 * can write ALWAYS_TRUE or TRUE(.05f) directly.
	 */
	public static class Params {
		
		/**
		 * Format string with one %s placeholder.
		 */
		public static final String AIRPORT_CLOSED = "Emergency! %s airport is closed because of heavy storm. Aircrafts are redirected to your airport immediately!";

		/**
		 * A single candidate with weight 1. These constants are shared instances, reused by each
		 * call that passes them.
		 */
		public static final ScenarioEventParameter ALWAYS_TRUE = new ScenarioEventParameter(new Object[] { true }, new float[] { 1 }, false);
		public static final ScenarioEventParameter ALWAYS_FALSE = new ScenarioEventParameter(new Object[] { false }, new float[] { 1 }, false);
		/**
		 * Candidates true and false at 0.5 each.
		 */
		public static final ScenarioEventParameter HALF_TRUE_FALSE = new ScenarioEventParameter(new Object[] { true, false }, new float[] { .5f, .5f }, false);
		
		/**
		 * For example, TRUE(.05f) yields candidates {true, false} with chances {0.05, 0.95}.
		 * Callers in this class pass values from 0 to 1, so neither chance is negative.
		 */
		public static ScenarioEventParameter TRUE(float trueChances) {
			return TRUE_FALSE(trueChances, 1 - trueChances);
		}
		
		/**
		 * Mirror of TRUE: FALSE(.2f) gives {true, false} with chances {0.8, 0.2}.
		 */
		public static ScenarioEventParameter FALSE(float falseChances) {
			return TRUE_FALSE(1 - falseChances, falseChances);
		}
		
		/**
		 * Candidate order is always true first, then false, matching the chance order.
		 */
		public static ScenarioEventParameter TRUE_FALSE(float trueChances, float falseChances) {
			return new ScenarioEventParameter(new Object[] { true, false }, new float[] { trueChances, falseChances }, false);
		}
		
		/**
		 * Wraps any single value, such as a type, an edge, a number, a message string or an
		 * IntArray slot list, with weight 1.
		 */
		public static ScenarioEventParameter oneValue(Object value) {
			return new ScenarioEventParameter(new Object[] { value }, new float[] { 1 }, false);
		}
		
		/**
		 * Every chance is set to Float.NaN and the last constructor argument is true.
		 * makeEquallyPossible below differs only in passing false.
		 */
		public static ScenarioEventParameter makeRandomized(Object... values) {
			float[] probabilities = new float[values.length];
			for (int i = 0; i < probabilities.length; i++) {
				probabilities[i] = Float.NaN;
			}
			return new ScenarioEventParameter(values, probabilities, true);
		}

		/**
		 * Same NaN chances but with the flag false. Loaders pass it type lists, EDGES.ALL or
		 * single edges, and aircrafts.items.
		 */
		public static ScenarioEventParameter makeEquallyPossible(Object... values) {
			float[] probabilities = new float[values.length];
			for (int i = 0; i < probabilities.length; i++) {
				probabilities[i] = Float.NaN;
			}
			return new ScenarioEventParameter(values, probabilities, false);
		}

		/**
		 * Draws the value at once from V.random, so the result is a plain number fixed at the time
		 * of the call.
		 */
		public static float randomFloatFromRange(float a, float b) {
			return getFloatValueFromRange(V.random.nextFloat(), a, b);
		}

	}
	
//======== HORIZONTAL SCROLLERS METHODS ========== //
	
	public static void fillLevelsHorizontalScrollerForAdventureMode(HorizontalScroller hs) {

		// Adds ids 0 to 8 in order and enables those not above V.Level.maxUnlockedLevel. With
		// maxUnlockedLevel 4, the four tutorials and the first adventure level are enabled, and
		// ids 5 to 8 are listed but disabled.
		for (int i = 0; i < TUTORIAL_LEVELS_COUNT + ADVENTURE_LEVELS_COUNT; i++) {
			LevelChoiceItem item = getLevelChoiceItem(i);
			// An id equal to maxUnlockedLevel counts as unlocked.
			if (i <= V.Level.maxUnlockedLevel) {
				item.enabled = true;
			}
			else {
				item.enabled = false;
			}
			hs.items.add(item);
		}
	}

	/**
	 * Lists ids 1000000001 to 1000000004, all enabled with no unlock check.
	 */
	public static void fillLevelsHorizontalScrollerForSurvivalMode(HorizontalScroller hs) {
		for (int i = SURVIVAL_FIRST_LEVEL; i < SURVIVAL_FIRST_LEVEL + SURVIVAL_LEVELS_COUNT; i++) {
			LevelChoiceItem item = getLevelChoiceItem(i);
			item.enabled = true;
			hs.items.add(item);
		}
	}
	
	/**
	 * Builds one scroller item: the switch picks the title and description for the id, and
	 * newLevelChoiceItem stores them together with the id.
	 */
	private static LevelChoiceItem getLevelChoiceItem(int i) {
		LevelChoiceItem item = new LevelChoiceItem();
		String title, description;
		
		// Adventure and survival ids share this switch; the SURVIVAL_* constants are compile-time
		// constants, so they are valid case labels.
		switch (i) {
		case 0:
			title = "Tutorial #1";
			description = "Learn how to lead planes safely to the ground.";
			break;
		case 1:
			title = "Tutorial #2: First leg";
			description = "Get to know new aircrafts and find your feet.";
			break;
		case 2:
			title = "Tutorial #3: Warm-up";
			description = "Gain some final tips on how to keep the air traffic under control.";
			break;
		case 3:
			title = "Tutorial #4: Skills";
			description = "Do you have them?";
			break;
		case 4:
			title = "1. Foul weather";
			description = "Bad weather conditions are not a problem for an experienced air traffic controller like you! Try to avoid storm clouds to maintain control over your aircrafts and lead them safely to the ground.";
			break;
		case 5:
			title = "2. Technical problems";
			description = "Some manufacturing defects occur and there are fires on board! Will you manage to land all threatened planes before the crash?";
			break;
		case 6:
			title = "3. Film festival";
			description = "Your airport becomes a destination for many celebrities from around the world! Show them your best side and don't let anyone collide on this significant day!";
			break;
		case 7:
			title = "4. Pilot training";
			description = "Try to calm down the chaos during the training of new pilots. Be patient as they don't know yet how to fulfill your commands properly and moreover they have to challenge with many dangers!";
			break;
		case 8:
			title = "5. Bermuda Triangle";
			description = "Mysterious circumstances cause fires, storms and don't let some pilots steer their machines. You have to take control over this situation!";
			break;
		case 9:
			title = "[OLD] Additional Level 1";
			description = "This is the level that was hidden until now. You can be the first to play and pass it.";
			break;
		case 10:
			title = "[OLD] Additional Level 1";
			description = "This is the level that was hidden until now. You can be the first to play and pass it.";
			break;
		case 11:
			title = "[OLD] Additional Level 1";
			description = "This is the level that was hidden until now. You can be the first to play and pass it.";
			break;

		case SURVIVAL_FIRST_LEVEL:
			title = "Autumn";
			description = "Try the survival in the autumnal scenery.";
			break;
		case SURVIVAL_SECOND_LEVEL:
			title = "Beach";
			description = "Take the survival on the gold coast.";
			break;
		case SURVIVAL_THIRD_LEVEL:
			title = "Forest";
			description = "Play the survival in deep forest.";
			break;
		case SURVIVAL_FOURTH_LEVEL:
			title = "Grass";
			description = "Challenge the survival in the grassy scenery.";
			break;
			
		// Any id without a case lands here, and %d puts the id into the description. For example,
		// raising SURVIVAL_LEVELS_COUNT to 5 makes the survival scroller request 1000000005, which
		// shows this text.
		default:
			title = "This title shouldn't appear!";
			description = String.format("Verify if ADVENTURE_LEVELS_COUNT and SURVIVAL_LEVELS_COUNT constants in class Levels are valid and if title and description is defined for level %d.", i);
			break;
		}
		
		
		// The item is filled only after the switch, so every path, the default included, must
		// assign both strings.
		item.newLevelChoiceItem(i, title, description);
		return item;
	}
	
	
	
	
}
