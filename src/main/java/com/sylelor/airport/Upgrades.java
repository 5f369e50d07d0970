/*
 * Holds the upgrade catalogue as public static fields and per-skill formula methods, and builds
 * the upgrade screen from them. The catalogue has five active skills, each with a duration track
 * and a mana-cost track, and five passive skills, each with a single value track. Every per-skill
 * member is reached by reflection from a skill name plus a fixed suffix, so the name arrays, the
 * suffix arrays and the member names must stay in step; the constructor checks this and throws if
 * anything is missing. newUpgrades runs calculate() to turn stored levels into current values,
 * then fills a detailed scroller with one item per skill and a general scroller with packages of
 * three. It attaches upgrade and downgrade buttons whose clicks change a level and rebuild the
 * screen through newUpgrades(false). update eases the two scrollers vertically so the list for the
 * current mode sits at the middle position, and render and touch calls are forwarded only once
 * rendering has been allowed.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.InvocationTargetException;

/**
 * Implements both the drawing side (update/render) and touch handling; an instance holds only
 * layout and scroller state, while all skill data lives in static fields shared by every instance.
 */
public class Upgrades implements IDrawable, ITouchHandler {
	
	/**
	 * Passed unchanged to every MyButton constructor in newUpgrades, so both values apply to all
	 * upgrade and downgrade buttons alike.
	 */
	public static final float BUTTONS_PER_HEIGHT = 12f;
	public static final float BUTTONS_TOUCH_SCALE = 1.3f;
	
	/**
	 * Skill names double as reflection prefixes: each is joined with a suffix to form a member
	 * name, so SLOWER_TIME plus "DurationLevel" must resolve to the public static field
	 * slowerTimeDurationLevel. Renaming a member without renaming its prefix makes the constructor
	 * check throw.
	 */
	public final static String SLOWER_TIME = "slowerTime";
	public final static String STOP_AIRCRAFTS = "stopAircrafts";
	public final static String NO_COLLISIONS = "noCollisions";
	public final static String REMOVE_THREATS = "removeThreats";
	public final static String REMOVE_AIRCRAFTS = "removeAircrafts";
	
	/**
	 * Passive prefixes are combined with the passive suffixes (PassiveLevel, PassiveCalculate and
	 * so on) instead of the Duration and ManaCost ones. LIVES is also compared by value in the
	 * passive button handlers, which adjust V.Level.lifeCount for that skill.
	 */
	public final static String MANA_FOR_LANDING = "manaForLanding";
	public final static String MAX_MANA = "maxMana";
	public final static String START_MANA = "startMana";
	public final static String LIVES = "lives";
	public final static String GOLD_FOR_LANDING = "goldForLanding";
	
	
	/**
	 * Number of skills grouped in one VerticalPackage of the general scroller; with ten skills
	 * this gives ceil(10 / 3) = 4 packages holding 3, 3, 3 and 1 skills.
	 */
	private static final int SKILLS_PER_ITEM = 3;
	
	/**
	 * Layout parameters handed to newHorizontalScroller when newUpgrades is asked to create pages;
	 * nothing else in this class reads them.
	 */
	private static float PAGES_CIRCLES_POSITION_Y = 0.25f;
	private static float SKILLS_LEFT_PADDING = 0.15f;
	private static float SKILLS_PADDING = 0.1f;
	
	/**
	 * Static regions shared by every upgrade and downgrade button; they stay null until the
	 * constructor assigns them from the atlas, and newUpgrades reads them each time it builds
	 * buttons.
	 */
	public static TextureRegion UPGRADE_BUTTON_REGION;
	public static TextureRegion DOWNGRADE_BUTTON_REGION;
	
	/**
	 * Target centre of the selected list; newUpgrades uses it for the starting positions and
	 * update() moves the scrollers toward it on every call.
	 */
	public float middleX;
	public float middleY;
	
	/**
	 * Mode decides which scroller is brought to middleY: the general list in MODE_GENERAL_LIST
	 * (detailed list parked at middleY + 2), the detailed list in MODE_DETAILED_LIST (general list
	 * parked at middleY - 2).
	 */
	public final static int MODE_GENERAL_LIST = 0;
	public final static int MODE_DETAILED_LIST = 1;
	
	public int mode = MODE_GENERAL_LIST;
	public boolean dontAnimate = true;
	
	/**
	 * General scroller holds VerticalPackage pages of Skill items, detailed scroller holds one
	 * Skill per item; only the constructor adds items to them in this class, and newUpgrades
	 * refills those same items in place by position.
	 */
	public HorizontalScroller horizontalScrollerGeneral;
	public HorizontalScroller horizontalScrollerDetailed;
	
	/**
	 * Gates render() and all three touch handlers; it is false after construction and is set
	 * through setRenderAllowed, which newUpgrades calls with true at its end.
	 */
	private boolean renderAllowed;
	
	/**
	 * Order here sets display order: the active skills fill the first five slots of both
	 * scrollers, then the passive skills follow. Adding a name requires public members for every
	 * required suffix, or the constructor throws.
	 */
	public static String[] SKILL_ACTIVE_NAMES = {SLOWER_TIME, STOP_AIRCRAFTS, NO_COLLISIONS, REMOVE_THREATS, REMOVE_AIRCRAFTS};
	public static String[] SKILL_PASSIVE_NAMES = {MANA_FOR_LANDING, MAX_MANA, START_MANA, LIVES, GOLD_FOR_LANDING};
	
	/**
	 * Suffixes that must exist as public members for each active name, and suffixes of methods
	 * that must take one int. The no-argument UpdateExternalValuesOnChange method that newUpgrades
	 * looks up for passive skills is not in any of these lists.
	 */
	final String requiredActiveSkillsFields[] = {"Title", "Description", "IconRegion", "Enabled", "DurationEnabled", "ManaCostEnabled", "DurationMaxLevel", "ManaCostMaxLevel", "DurationLevel", "ManaCostLevel", "Duration", "ManaCost"};
	final String requiredActiveSkillsMethods[] = {"DurationCalculate", "DurationGoldCalculate", "ManaCostCalculate", "ManaCostGoldCalculate"};
	/**
	 * Passive skills need a single value track: current and max level, the computed Passive value
	 * and the unit string shown with it.
	 */
	final String requiredPassiveSkillsFields[] = {"Title", "Description", "IconRegion", "Enabled", "PassiveMaxLevel", "PassiveLevel", "Passive", "PassiveValueUnit"};
	final String requiredPassiveSkillsMethods[] = {"PassiveCalculate", "PassiveGoldCalculate"};
	
	static {
		
		// The static block assigns fields declared further down, which Java allows; because those
		// declarations carry no initializers, the values set here survive. Adding an initializer
		// to any of those declarations would run after this block and overwrite its value. Icon
		// regions are copied from Sidebar and Pause at the moment this class initializes, so later
		// reassignments of those fields are not seen here.
		System.out.println("loaded Upgrades ");
		
		// Static tuning for slowerTime: max levels, mana base and step, and the gold bases used by
		// the cost formulas. With base 50 and step 2, the mana cost at duration level 0 and mana
		// level 0 is 50.
		slowerTimeTitle = "Slower time";
		slowerTimeDescription = "Slow down time.";
		slowerTimeIconRegion = Sidebar.clockNormalRegion;
		slowerTimeDurationMaxLevel = 10;
		slowerTimeManaCostMaxLevel = 10;
		slowerTimeManaBaseValue = 50f;
		slowerTimeManaStepValue = 2f;
		slowerTimeDurationGoldCostBaseValue = 300f;
		slowerTimeManaCostGoldCostBaseValue = 700f;
		
		// Runtime state: levels start at 0, the skill itself starts disabled, and Duration and
		// ManaCost hold NaN until calculate() fills them.
		slowerTimeEnabled = false;
		slowerTimeDurationLevel = 0;
		slowerTimeManaCostLevel = 0;
		slowerTimeDurationEnabled = true;
		slowerTimeManaCostEnabled = true;
		slowerTimeDuration = Float.NaN;
		slowerTimeManaCost = Float.NaN;
		
		stopAircraftsTitle = "Stop aircrafts";
		stopAircraftsDescription = "Freeze flying aircrafts.";
		stopAircraftsIconRegion = Sidebar.stopNormalRegion;
		stopAircraftsDurationMaxLevel = 10;
		stopAircraftsManaCostMaxLevel = 10;
		stopAircraftsManaBaseValue = 88f;
		stopAircraftsManaStepValue = 3f;
		stopAircraftsDurationGoldCostBaseValue = 525f;
		stopAircraftsManaCostGoldCostBaseValue = 1225f;
		
		stopAircraftsEnabled = false;
		stopAircraftsDurationLevel = 0;
		stopAircraftsManaCostLevel = 0;
		stopAircraftsDurationEnabled = true;
		stopAircraftsManaCostEnabled = true;
		stopAircraftsDuration = Float.NaN;
		stopAircraftsManaCost = Float.NaN;
		
		noCollisionsTitle = "No collisions";
		noCollisionsDescription = "Let the aircrafts pass by without collision.";
		noCollisionsIconRegion = Sidebar.nocollisionsNormalRegion;
		noCollisionsDurationMaxLevel = 10;
		noCollisionsManaCostMaxLevel = 10;
		noCollisionsManaBaseValue = 151f;
		noCollisionsManaStepValue = 4f;
		noCollisionsDurationGoldCostBaseValue = 900f;
		noCollisionsManaCostGoldCostBaseValue = 2100f;
		
		noCollisionsEnabled = false;
		noCollisionsDurationLevel = 0;
		noCollisionsManaCostLevel = 0;
		noCollisionsDurationEnabled = true;
		noCollisionsManaCostEnabled = true;
		noCollisionsDuration = Float.NaN;
		noCollisionsManaCost = Float.NaN;
		
		removeThreatsTitle = "Remove threats";
		removeThreatsDescription = "Remove the threats from the aircrafts.";
		removeThreatsIconRegion = Sidebar.cleanNormalRegion;
		// removeThreats has no duration track: DurationEnabled is false, its duration max level
		// and gold base are 0, and its duration calculators return 0. The fields still exist
		// because the constructor requires every active suffix.
		removeThreatsManaCostMaxLevel = 10;
		removeThreatsManaBaseValue = 250f;
		removeThreatsManaStepValue = 7f;
		removeThreatsManaCostGoldCostBaseValue = 2500f;
		
		removeThreatsEnabled = false;
		removeThreatsDurationLevel = 0;
		removeThreatsManaCostLevel = 0;
		removeThreatsDurationEnabled = false;
		removeThreatsManaCostEnabled = true;
		removeThreatsDuration = Float.NaN;
		removeThreatsManaCost = Float.NaN;
		removeThreatsDurationMaxLevel = 0;
		removeThreatsDurationGoldCostBaseValue = 0f;
		
		removeAircraftsTitle = "Remove aircrafts";
		removeAircraftsDescription = "Remove the aircrafts from the air.";
		removeAircraftsIconRegion = Sidebar.deleteNormalRegion;
		removeAircraftsManaCostMaxLevel = 10;
		removeAircraftsManaBaseValue = 300f;
		removeAircraftsManaStepValue = 10f;
		removeAircraftsManaCostGoldCostBaseValue = 3000f;
		
		removeAircraftsEnabled = false;
		removeAircraftsDurationLevel = 0;
		removeAircraftsManaCostLevel = 0;
		// Same shape as removeThreats: the duration track is switched off and only the mana-cost
		// track can level up.
		removeAircraftsDurationEnabled = false;
		removeAircraftsManaCostEnabled = true;
		removeAircraftsDuration = Float.NaN;
		removeAircraftsManaCost = Float.NaN;
		removeAircraftsDurationMaxLevel = 0;
		removeAircraftsDurationGoldCostBaseValue = 0f;
		
		// Passive tuning: manaForLanding gives 15 at level 0 and 25 at its max level 10, with step
		// 1, and each gold cost is a multiple of 4500.
		manaForLandingTitle = "Energy for landing";
		manaForLandingDescription = "Get more energy for each landing.";
		manaForLandingIconRegion = Pause.manaForLandingIconRegion;
		manaForLandingPassiveMaxLevel = 10;
		manaForLandingBaseValue = 15f;
		manaForLandingGoldCostBaseValue = 4500f;
		manaForLandingStepValue = 1f;
		manaForLandingPassiveValueUnit = "EP";
		
		manaForLandingEnabled = false;
		manaForLandingPassiveLevel = 0;
		manaForLandingPassive = Float.NaN;
		
		maxManaTitle = "Max mana";
		maxManaDescription = "Increase the capacity of your energy bar.";
		maxManaIconRegion = Pause.maxManaIconRegion;
		maxManaPassiveMaxLevel = 10;
		maxManaBaseValue = 300f;
		maxManaGoldCostBaseValue = 5500f;
		maxManaStepValue = 5f;
		maxManaPassiveValueUnit = "EP";
		
		maxManaEnabled = false;
		maxManaPassiveLevel = 0;
		maxManaPassive = Float.NaN;
		
		startManaTitle = "Start energy";
		startManaDescription = "Start the level with more energy.";
		startManaIconRegion = Pause.startManaIconRegion;
		startManaPassiveMaxLevel = 10;
		startManaBaseValue = 150f;
		startManaGoldCostBaseValue = 3500f;
		startManaStepValue = 10f;
		startManaPassiveValueUnit = "EP";
		
		startManaEnabled = false;
		startManaPassiveLevel = 0;
		startManaPassive = Float.NaN;
		
		livesTitle = "Lives";
		livesDescription = "Gain another chance.";
		livesIconRegion = Pause.livesIconRegion;
		livesPassiveMaxLevel = 10;
		// Lives start from 2 and add 1 per level, so level 3 gives 5; the lives buttons
		// additionally change V.Level.lifeCount directly.
		livesBaseValue = 2f;
		livesGoldCostBaseValue = 5500f;
		livesStepValue = 1f;
		livesPassiveValueUnit = "lives";
		
		livesEnabled = false;
		livesPassiveLevel = 0;
		livesPassive = Float.NaN;
		
		goldForLandingTitle = "Gold for landing";
		goldForLandingDescription = "Get additional gold for each landing (independent from game level).";
		goldForLandingIconRegion = Pause.goldForLandingIconRegion;
		goldForLandingPassiveMaxLevel = 10;
		// With base 0 and step 1, the passive value equals the level: 0 at level 0 and 10 at the
		// maximum.
		goldForLandingBaseValue = 0f;
		goldForLandingGoldCostBaseValue = 7000f;
		goldForLandingStepValue = 1f;
		goldForLandingPassiveValueUnit = "G";
		
		goldForLandingEnabled = false;
		goldForLandingPassiveLevel = 0;
		goldForLandingPassive = Float.NaN;
		
	}
	
	/**
	 * Validates by reflection that every name in both skill lists has all required fields and
	 * int-taking methods, collecting every problem before throwing so one run reports all gaps.
	 * getField and getMethod see public members only, so each required member must be public, and
	 * Field.get on a static field ignores the instance argument. After validation it creates the
	 * Skill items for both scrollers and fetches the two button regions from the "data/pack" atlas
	 * through V.assetManager.
	 */
	public Upgrades () {
		
		Array<String> errors = new Array<String>();

		//sprawdzenie, czy istnieją wszystkie pola i metody odczytywane przez refleksję
		for (int i = 0; i < SKILL_ACTIVE_NAMES.length; i++) {
			
			for (int j = 0; j < requiredActiveSkillsFields.length; j++) {
				
				// String.format joins prefix and suffix, so "slowerTime" and "ManaCost" give
				// "slowerTimeManaCost".
				final String fieldName = String.format("%s%s", SKILL_ACTIVE_NAMES[i], requiredActiveSkillsFields[j]);
				
				try {
					final java.lang.reflect.Field field = this.getClass().getField(fieldName);
					
					try {
						// Reading the value only checks that it can be accessed; the result is
						// discarded.
						field.get(this);
					} catch (IllegalAccessException e) {
						errors.add("Wymagane pole jest niedostępne: " + fieldName);
					}
				} catch (NoSuchFieldException e) {
					errors.add("Brak wymaganego pola: " + fieldName);
				}
				
			}
			
			for (int j = 0; j < requiredActiveSkillsMethods.length; j++) {
				final String methodName = String.format("%s%s", SKILL_ACTIVE_NAMES[i], requiredActiveSkillsMethods[j]);
				
				try {
					// Only a public method with one int parameter is checked, not its return type,
					// though calculate stores the result in a float field and newUpgrades parses
					// its toString as a float.
					Upgrades.class.getMethod(methodName, int.class);
				} catch (SecurityException e) {
					errors.add("Wymagana metoda nie jest dostępna: " + methodName + "()");
				} catch (NoSuchMethodException e) {
					errors.add("Brak wymaganej metody: " + methodName + "(int)");
				}
			}
			
		}
		
		for (int i = 0; i < SKILL_PASSIVE_NAMES.length; i++) {
			
			for (int j = 0; j < requiredPassiveSkillsFields.length; j++) {
				
				final String fieldName = String.format("%s%s", SKILL_PASSIVE_NAMES[i], requiredPassiveSkillsFields[j]);
				
				try {
					final java.lang.reflect.Field field = this.getClass().getField(fieldName);
					
					try {
						field.get(this);
					} catch (IllegalAccessException e) {
						errors.add("Wymagane pole jest niedostępne: " + fieldName);
					}
				} catch (NoSuchFieldException e) {
					errors.add("Brak wymaganego pola: " + fieldName);
				}
				
			}
			
			for (int j = 0; j < requiredPassiveSkillsMethods.length; j++) {
				final String methodName = String.format("%s%s", SKILL_PASSIVE_NAMES[i], requiredPassiveSkillsMethods[j]);
				
				try {
					Upgrades.class.getMethod(methodName, int.class);
				} catch (SecurityException e) {
					errors.add("Wymagana metoda nie jest dostępna: " + methodName + "()");
				} catch (NoSuchMethodException e) {
					errors.add("Brak wymaganej metody: " + methodName + "(int)");
				}
			}
			
		}
		
		// Each error is logged separately before the single RuntimeException, so the log lists
		// every missing member while the exception message stays generic.
		if (errors.size > 0) {
			for (int i = 0; i < errors.size; ++i) {
				Misc.log("Upgrade error", errors.get(i), V.USERS.ALL);
			}
			throw new RuntimeException("Brak wymaganych pól z informacjami o upgrade'ach!");
		}
		
		horizontalScrollerGeneral = new HorizontalScroller();
		
		int count = 0;
		
		// The loop runs ceil(10 / 3) = 4 times, and the count guard stops adding Skills once all
		// ten exist, so the last package gets just one.
		for (int i = 0; i < Math.ceil(((float) SKILL_ACTIVE_NAMES.length + (float) SKILL_PASSIVE_NAMES.length) / (float) SKILLS_PER_ITEM); i++) {
			
			VerticalPackage verticalPackage = new VerticalPackage();
			
			for (int j = 0; j < SKILLS_PER_ITEM; j++) {
				if (count < SKILL_ACTIVE_NAMES.length + SKILL_PASSIVE_NAMES.length) {
					verticalPackage.add(new Skill());
					count++;
				}
			}
			horizontalScrollerGeneral.items.add(verticalPackage);
		}
		
		horizontalScrollerDetailed = new HorizontalScroller();
		
		// One detailed Skill per skill name; newUpgrades indexes these items by position in list
		// order, so their number must equal the combined length of both name lists.
		for (int i = 0; i < SKILL_ACTIVE_NAMES.length + SKILL_PASSIVE_NAMES.length; i++) {
			horizontalScrollerDetailed.items.add(new Skill());
		}
		
		UPGRADE_BUTTON_REGION = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("upgrade");
		DOWNGRADE_BUTTON_REGION = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("downgrade");
		
		renderAllowed = false;
		
	}
	
	//--Metody obliczające kolejne wartości parametrów------------------------------------------------
	
	public static String slowerTimeTitle;
	public static String slowerTimeDescription;
	public static TextureRegion slowerTimeIconRegion;
	public static int slowerTimeDurationMaxLevel; //ile można maksymalnie ulepszyć upgrade
	public static int slowerTimeManaCostMaxLevel;
	public static float slowerTimeManaBaseValue;
	public static float slowerTimeManaStepValue;
	public static float slowerTimeDurationGoldCostBaseValue; //początkowa puła złota, kwota tym wyższa im wyżej obecny level
	public static float slowerTimeManaCostGoldCostBaseValue;
	
	public static boolean slowerTimeEnabled;
	public static int slowerTimeDurationLevel; //obecny level
	public static int slowerTimeManaCostLevel;
	public static boolean slowerTimeDurationEnabled;
	public static boolean slowerTimeManaCostEnabled;
	/**
	 * Derived values written by calculate(); they hold NaN from the static block until the first
	 * calculate() call.
	 */
	public static float slowerTimeDuration;
	public static float slowerTimeManaCost;
	
	public static float slowerTimeDurationCalculate(int durationLevel) {
		return 5f + (float) durationLevel * 1f; //Na starcie 5s, potem co poziom +1s
	}
	
	/**
	 * Simplifies to durationLevel * base: level 0 gives 0, level 1 gives 300, level 2 gives 600.
	 * newUpgrades charges the value for level + 1 on upgrade and refunds the value for the current
	 * level on downgrade, so a refund returns exactly what the last upgrade cost.
	 */
	public static float slowerTimeDurationGoldCalculate(int durationLevel) {
		return slowerTimeDurationGoldCostBaseValue + (durationLevel - 1) * slowerTimeDurationGoldCostBaseValue;
	}
	
	/**
	 * Reads the current duration level from the static field, not from the argument, so each
	 * duration level raises the mana cost by one step while each mana-cost level lowers it by one.
	 * Example: duration level 3 and mana level 1 give 50 + 6 - 2 = 54.
	 */
	public static float slowerTimeManaCostCalculate(int manaCostLevel) {
		return slowerTimeManaBaseValue + (float) slowerTimeDurationLevel * slowerTimeManaStepValue - (float) manaCostLevel * slowerTimeManaStepValue; //Kosztuje tym mniej many, im więcej poziomów wyżej
	}
	
	public static float slowerTimeManaCostGoldCalculate(int manaCostLevel) {
		return slowerTimeManaCostGoldCostBaseValue + (manaCostLevel - 1) * slowerTimeManaCostGoldCostBaseValue;
	}
	
	//-----
	
	public static String stopAircraftsTitle;
	public static String stopAircraftsDescription;
	public static TextureRegion stopAircraftsIconRegion;
	public static int stopAircraftsDurationMaxLevel; //ile można maksymalnie ulepszyć upgrade
	public static int stopAircraftsManaCostMaxLevel;
	public static float stopAircraftsManaBaseValue;
	public static float stopAircraftsManaStepValue;
	public static float stopAircraftsDurationGoldCostBaseValue; //początkowa puła złota, kwota tym wyższa im wyżej obecny level
	public static float stopAircraftsManaCostGoldCostBaseValue;
	
	public static boolean stopAircraftsEnabled;
	public static int stopAircraftsDurationLevel; //obecny level
	public static int stopAircraftsManaCostLevel;
	public static boolean stopAircraftsDurationEnabled;
	public static boolean stopAircraftsManaCostEnabled;
	public static float stopAircraftsDuration;
	public static float stopAircraftsManaCost;
	
	public static float stopAircraftsDurationCalculate(int durationLevel) {
		return 5f + (float) durationLevel * 1f; //Na starcie 5s, potem co poziom +1s
	}
	
	public static float stopAircraftsDurationGoldCalculate(int durationLevel) {
		return stopAircraftsDurationGoldCostBaseValue + (durationLevel - 1) * stopAircraftsDurationGoldCostBaseValue;
	}
	
	public static float stopAircraftsManaCostCalculate(int manaCostLevel) {
		// Same formula as slowerTime with base 88 and step 3: duration level 2 and mana level 4
		// give 88 + 6 - 12 = 82.
		return stopAircraftsManaBaseValue + (float) stopAircraftsDurationLevel * stopAircraftsManaStepValue - (float) manaCostLevel * stopAircraftsManaStepValue; //Kosztuje tym mniej many, im więcej poziomów wyżej
	}
	
	public static float stopAircraftsManaCostGoldCalculate(int manaCostLevel) {
		return stopAircraftsManaCostGoldCostBaseValue + (manaCostLevel - 1) * stopAircraftsManaCostGoldCostBaseValue;
	}
	
	//-----
	
	public static String noCollisionsTitle;
	public static String noCollisionsDescription;
	public static TextureRegion noCollisionsIconRegion;
	public static int noCollisionsDurationMaxLevel; //ile można maksymalnie ulepszyć upgrade
	public static int noCollisionsManaCostMaxLevel;
	public static float noCollisionsManaBaseValue;
	public static float noCollisionsManaStepValue;
	public static float noCollisionsDurationGoldCostBaseValue; //początkowa puła złota, kwota tym wyższa im wyżej obecny level
	public static float noCollisionsManaCostGoldCostBaseValue;
	
	public static boolean noCollisionsEnabled;
	public static int noCollisionsDurationLevel; //obecny level
	public static int noCollisionsManaCostLevel;
	public static boolean noCollisionsDurationEnabled;
	public static boolean noCollisionsManaCostEnabled;
	public static float noCollisionsDuration;
	public static float noCollisionsManaCost;
	
	public static float noCollisionsDurationCalculate(int durationLevel) {
		return 5f + (float) durationLevel * 1f; //Na starcie 5s, potem co poziom +1s
	}
	
	public static float noCollisionsDurationGoldCalculate(int durationLevel) {
		return noCollisionsDurationGoldCostBaseValue + (durationLevel - 1) * noCollisionsDurationGoldCostBaseValue;
	}
	
	public static float noCollisionsManaCostCalculate(int manaCostLevel) {
		// Base 151 and step 4: duration 10 with mana 0 gives 151 + 40 = 191, duration 0 with mana
		// 10 gives 111.
		return noCollisionsManaBaseValue + (float) noCollisionsDurationLevel * noCollisionsManaStepValue - (float) manaCostLevel * noCollisionsManaStepValue; //Kosztuje tym mniej many, im więcej poziomów wyżej
	}
	
	public static float noCollisionsManaCostGoldCalculate(int manaCostLevel) {
		return noCollisionsManaCostGoldCostBaseValue + (manaCostLevel - 1) * noCollisionsManaCostGoldCostBaseValue;
	}
	
	//-----
	
	public static String removeThreatsTitle;
	public static String removeThreatsDescription;
	public static TextureRegion removeThreatsIconRegion;
	public static int removeThreatsDurationMaxLevel;
	public static int removeThreatsManaCostMaxLevel;
	public static float removeThreatsManaBaseValue;
	public static float removeThreatsManaStepValue;
	public static float removeThreatsDurationGoldCostBaseValue;
	public static float removeThreatsManaCostGoldCostBaseValue;
	
	public static boolean removeThreatsEnabled;
	public static int removeThreatsDurationLevel; //obecny level
	public static int removeThreatsManaCostLevel;
	public static boolean removeThreatsDurationEnabled;
	public static boolean removeThreatsManaCostEnabled;
	public static float removeThreatsDuration;
	public static float removeThreatsManaCost;
	
	public static float removeThreatsDurationCalculate(int durationLevel) {
		return 0f;
	}
	
	public static float removeThreatsDurationGoldCalculate(int durationLevel) {
		return 0f;
	}
	
	public static float removeThreatsManaCostCalculate(int manaCostLevel) {
		// With no duration term, the cost drops by 7 per level from 250, so level 10 gives 180.
		return removeThreatsManaBaseValue - (float) manaCostLevel * removeThreatsManaStepValue; //Kosztuje tym mniej many, im więcej poziomów wyżej
	}
	
	public static float removeThreatsManaCostGoldCalculate(int manaCostLevel) {
		return removeThreatsManaCostGoldCostBaseValue + (manaCostLevel - 1) * removeThreatsManaCostGoldCostBaseValue;
	}
	
	//-----
	
	public static String removeAircraftsTitle;
	public static String removeAircraftsDescription;
	public static TextureRegion removeAircraftsIconRegion;
	public static int removeAircraftsDurationMaxLevel;
	public static int removeAircraftsManaCostMaxLevel;
	public static float removeAircraftsManaBaseValue;
	public static float removeAircraftsManaStepValue;
	public static float removeAircraftsDurationGoldCostBaseValue;
	public static float removeAircraftsManaCostGoldCostBaseValue;
	
	public static boolean removeAircraftsEnabled;
	public static int removeAircraftsDurationLevel; //obecny level
	public static int removeAircraftsManaCostLevel;
	public static boolean removeAircraftsDurationEnabled;
	public static boolean removeAircraftsManaCostEnabled;
	public static float removeAircraftsDuration;
	public static float removeAircraftsManaCost;
	
	public static float removeAircraftsDurationCalculate(int durationLevel) {
		return 0f;
	}
	
	public static float removeAircraftsDurationGoldCalculate(int durationLevel) {
		return 0f;
	}
	
	public static float removeAircraftsManaCostCalculate(int manaCostLevel) {
		// Drops by 10 per level from 300, so the maximum level 10 gives 200.
		return removeAircraftsManaBaseValue - (float) manaCostLevel * removeAircraftsManaStepValue; //Kosztuje tym mniej many, im więcej poziomów wyżej
	}
	
	public static float removeAircraftsManaCostGoldCalculate(int manaCostLevel) {
		return removeAircraftsManaCostGoldCostBaseValue + (manaCostLevel - 1) * removeAircraftsManaCostGoldCostBaseValue;
	}
	
	//-----
	
	public static String manaForLandingTitle;
	public static String manaForLandingDescription;
	public static TextureRegion manaForLandingIconRegion;
	public static int manaForLandingPassiveMaxLevel;
	public static float manaForLandingBaseValue;
	public static float manaForLandingGoldCostBaseValue;
	public static float manaForLandingStepValue;
	public static String manaForLandingPassiveValueUnit;
	
	public static boolean manaForLandingEnabled;
	public static int manaForLandingPassiveLevel;
	public static float manaForLandingPassive;
	
	/**
	 * Hook invoked by the passive buttons after a level change; its boolean result is ignored
	 * there, and this one has no side effect.
	 */
	public static boolean manaForLandingUpdateExternalValuesOnChange() {
		return true;
	}
	
	public static float manaForLandingPassiveCalculate(int passiveLevel) {
		return manaForLandingBaseValue + (float) passiveLevel * manaForLandingStepValue;
	}
	
	public static float manaForLandingPassiveGoldCalculate(int passiveLevel) {
		return manaForLandingGoldCostBaseValue + (passiveLevel - 1) * manaForLandingGoldCostBaseValue;
	}
	
	//-----
	
	public static String maxManaTitle;
	public static String maxManaDescription;
	public static TextureRegion maxManaIconRegion;
	public static int maxManaPassiveMaxLevel; 
	public static float maxManaBaseValue;
	public static float maxManaGoldCostBaseValue;
	public static float maxManaStepValue;
	public static String maxManaPassiveValueUnit;
	
	public static boolean maxManaEnabled;
	public static int maxManaPassiveLevel; //obecny level
	public static float maxManaPassive;
	
	public static boolean maxManaUpdateExternalValuesOnChange() {
		// Copies maxManaPassive into V.Level.manaMaxPoints. The buttons invoke this after
		// newUpgrades(false), whose calculate() call has already refreshed maxManaPassive, so the
		// copy reflects the new level.
		V.Level.manaMaxPoints = maxManaPassive;
		return true;
	}
	
	public static float maxManaPassiveCalculate(int passiveLevel) {
		// Base 300 plus 5 per level: level 4 gives 320.
		return maxManaBaseValue + (float) passiveLevel * maxManaStepValue;
	}
	
	public static float maxManaPassiveGoldCalculate(int passiveLevel) {
		return maxManaGoldCostBaseValue + (passiveLevel - 1) * maxManaGoldCostBaseValue;
	}
	
	//-----
	
	public static String startManaTitle;
	public static String startManaDescription;
	public static TextureRegion startManaIconRegion;
	public static int startManaPassiveMaxLevel; 
	public static float startManaBaseValue;
	public static float startManaGoldCostBaseValue;
	public static float startManaStepValue;
	public static String startManaPassiveValueUnit;
	
	public static boolean startManaEnabled;
	public static int startManaPassiveLevel; //obecny level
	public static float startManaPassive;
	
	public static boolean startManaUpdateExternalValuesOnChange() {
		return true;
	}
	
	public static float startManaPassiveCalculate(int passiveLevel) {
		// Base 150 plus 10 per level: level 10 gives 250.
		return startManaBaseValue + (float) passiveLevel * startManaStepValue;
	}
	
	public static float startManaPassiveGoldCalculate(int passiveLevel) {
		return startManaGoldCostBaseValue + (passiveLevel - 1) * startManaGoldCostBaseValue;
	}
	
	//-----
	
	public static String livesTitle;
	public static String livesDescription;
	public static TextureRegion livesIconRegion;
	public static int livesPassiveMaxLevel; 
	public static float livesBaseValue;
	public static float livesGoldCostBaseValue;
	public static float livesStepValue;
	public static String livesPassiveValueUnit;
	
	public static boolean livesEnabled;
	public static int livesPassiveLevel; //obecny level
	public static float livesPassive;
	
	public static boolean livesUpdateExternalValuesOnChange() {
		return true;
	}
	
	public static float livesPassiveCalculate(int passiveLevel) {
		return livesBaseValue + (float) passiveLevel * livesStepValue;
	}
	
	public static float livesPassiveGoldCalculate(int passiveLevel) {
		return livesGoldCostBaseValue + (passiveLevel - 1) * livesGoldCostBaseValue;
	}
	
	//-----
	
	public static String goldForLandingTitle;
	public static String goldForLandingDescription;
	public static TextureRegion goldForLandingIconRegion;
	public static int goldForLandingPassiveMaxLevel; 
	public static float goldForLandingBaseValue;
	public static float goldForLandingGoldCostBaseValue;
	public static float goldForLandingStepValue;
	public static String goldForLandingPassiveValueUnit;
	
	public static boolean goldForLandingEnabled;
	public static int goldForLandingPassiveLevel; //obecny level
	public static float goldForLandingPassive;
	
	public static boolean goldForLandingUpdateExternalValuesOnChange() {
		return true;
	}
	
	public static float goldForLandingPassiveCalculate(int passiveLevel) {
		return goldForLandingBaseValue + (float) passiveLevel * goldForLandingStepValue;
	}
	
	public static float goldForLandingPassiveGoldCalculate(int passiveLevel) {
		return goldForLandingGoldCostBaseValue + (passiveLevel - 1) * goldForLandingGoldCostBaseValue;
	}
	
	//------------------------------------------------------------------------------------------------
	
	public static void calculate() {
		
		// Turns stored levels into current values: each active skill gets Duration and ManaCost,
		// each passive skill gets Passive, by invoking the matching Calculate method with the
		// current level. A reflection failure is logged and the loop goes on to the next skill,
		// leaving that skill's unwritten fields at their previous values (NaN before the first
		// successful run). newUpgrades calls this first so that everything it reads afterwards is
		// current.
		for (int i = 0; i < SKILL_ACTIVE_NAMES.length; i++) {
			
			final String skillName = SKILL_ACTIVE_NAMES[i];
			
			try {
				
				final java.lang.reflect.Field zczPoziom = Upgrades.class.getField(String.format("%sDurationLevel", skillName));
				final int poziom = zczPoziom.getInt(null);
				final java.lang.reflect.Method method = Upgrades.class.getMethod(String.format("%sDurationCalculate", skillName), int.class);
				final java.lang.reflect.Field doZmiany = Upgrades.class.getField(String.format("%sDuration", skillName));
				// invoke returns a boxed Float, which Field.set unboxes into the primitive float
				// field; null works as the target because every member involved is static.
				doZmiany.set(null, method.invoke(null, poziom));
				
				// ManaCostCalculate reads the DurationLevel field, not the Duration value just
				// written, so the order of these two steps does not change the result.
				final java.lang.reflect.Field zczPoziom2 = Upgrades.class.getField(String.format("%sManaCostLevel", skillName));
				final int poziom2 = zczPoziom2.getInt(null);
				final java.lang.reflect.Method method2 = Upgrades.class.getMethod(String.format("%sManaCostCalculate", skillName), int.class);
				final java.lang.reflect.Field doZmiany2 = Upgrades.class.getField(String.format("%sManaCost", skillName));
				doZmiany2.set(null, method2.invoke(null, poziom2));
				
			} catch (SecurityException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (InvocationTargetException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (NoSuchMethodException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (IllegalArgumentException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (IllegalAccessException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (NoSuchFieldException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			}
			
		}
		
		for (int i = 0; i < SKILL_PASSIVE_NAMES.length; i++) {
			
			final String skillName = SKILL_PASSIVE_NAMES[i];
			
			try {
				
				final java.lang.reflect.Field doZmiany = Upgrades.class.getField(String.format("%sPassive", skillName));
				final java.lang.reflect.Field poziom = Upgrades.class.getField(String.format("%sPassiveLevel", skillName));
				final java.lang.reflect.Method method = Upgrades.class.getMethod(String.format("%sPassiveCalculate", skillName), int.class);
				
				doZmiany.set(null, method.invoke(null, poziom.getInt(null)));

			} catch (SecurityException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (InvocationTargetException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (NoSuchMethodException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (IllegalArgumentException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (IllegalAccessException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			} catch (NoSuchFieldException e) {
				Misc.log("Upgrades.calculate ", e.getMessage(), V.USERS.ALL);
			}
			
		}
		
	}
	
	/**
	 * Only stores the target; the scrollers reach it through later update() calls.
	 */
	public void setMiddlePosition(float middleX, float middleY) {
		this.middleX = middleX;
		this.middleY = middleY;
	}
	
	/**
	 * Forwards the flag to both scrollers and keeps a copy that gates render and touch handling
	 * here.
	 */
	@Override
	public void setRenderAllowed(boolean activeScreenSelectedAllowed) {
		horizontalScrollerDetailed.setRenderAllowed(activeScreenSelectedAllowed);
		horizontalScrollerGeneral.setRenderAllowed(activeScreenSelectedAllowed);
		renderAllowed = activeScreenSelectedAllowed;
	}
	
	/**
	 * Full rebuild including scroller pages; clicks and refresh() use the variant that only
	 * repositions existing pages.
	 */
	public void newUpgrades() {
		newUpgrades(true);
	}
	
	/**
	 * Rebuilds every Skill item from the static data. It places the scrollers by mode and
	 * recalculates derived values, then walks the active and passive names in list order, filling
	 * detailed item k and general package k / 3, slot k % 3. For each track it works out upgrade
	 * and downgrade costs, the values one level up and down, and which buttons are enabled, and it
	 * counts affordable upgrades for V.sidebar. Buttons are recreated on every call, so the levels
	 * and costs they capture are refreshed each time.
	 */
	public void newUpgrades(boolean createHorizontalSrollerPages) {
		
		// Starting positions match the targets that update() uses for the current mode, except
		// that x is 0 for some of them; update() then sets x to middleX on each call.
		if (mode == MODE_DETAILED_LIST) {
			horizontalScrollerDetailed.setMiddlePosition(0, middleY);
			horizontalScrollerGeneral.setMiddlePosition(0, middleY-2);
		} else if (mode == MODE_GENERAL_LIST) {
			horizontalScrollerDetailed.setMiddlePosition(0, middleY+2);
			horizontalScrollerGeneral.setMiddlePosition(middleX, middleY);
		}
		
		calculate();
		
		int detailedSkillIndex = 0;
		int generalSkillVerticalPackageIndex = 0;
		int generalSkillVerticalPackageItemIndex = 0;
		
		// Counts enabled upgrade buttons; at most 5 × 2 + 5 = 15, well inside the byte range.
		byte availableUpgrades = 0;
		
		// One try covers both loops, so a single reflection failure stops filling the remaining
		// skills, while the scroller setup, sidebar count and render flag after the try still run.
		try {
			
			for (int i = 0; i < SKILL_ACTIVE_NAMES.length; i++) {
				
				final String skillName = SKILL_ACTIVE_NAMES[i];
				
				Skill skillDetailed = (Skill) horizontalScrollerDetailed.items.get(detailedSkillIndex);
				// The general slot is item generalSkillVerticalPackageItemIndex of package
				// generalSkillVerticalPackageIndex; both advance in step with detailedSkillIndex
				// at the end of each iteration.
				Skill skillGeneral = (Skill) ((VerticalPackage) horizontalScrollerGeneral.items.get(generalSkillVerticalPackageIndex)).get(generalSkillVerticalPackageItemIndex);
				
				TextureRegion iconRegion = (TextureRegion) Upgrades.class.getField(String.format("%sIconRegion", skillName)).get(null);
				String title = (String) Upgrades.class.getField(String.format("%sTitle", skillName)).get(null);
				String description = (String) Upgrades.class.getField(String.format("%sDescription", skillName)).get(null);
				boolean skillEnabled = Upgrades.class.getField(String.format("%sEnabled", skillName)).getBoolean(null);
				
				boolean durationEnabled = Upgrades.class.getField(String.format("%sDurationEnabled", skillName)).getBoolean(null);
				float durationCurrent = Upgrades.class.getField(String.format("%sDuration", skillName)).getFloat(null);
				int durationCurrentLevel = Upgrades.class.getField(String.format("%sDurationLevel", skillName)).getInt(null);
				
				java.lang.reflect.Method durationGoldMethod = Upgrades.class.getMethod(String.format("%sDurationGoldCalculate", skillName), new Class[] {int.class});
				// Method.invoke returns an Object, which is converted through toString and
				// parseFloat. Since the gold formula is level × base, at level 2 with base 300 the
				// current gold is 600 and the next is 900: upgrading costs 900 and downgrading
				// refunds 600.
				float durationCurrentGold = Float.parseFloat(durationGoldMethod.invoke(null, durationCurrentLevel).toString());
				float durationNextGold = Float.parseFloat(durationGoldMethod.invoke(null, durationCurrentLevel + 1).toString());
				float durationUpgradeCost = durationNextGold;
				float durationDowngradeCost = durationCurrentGold;
				
				java.lang.reflect.Method durationMethod = Upgrades.class.getMethod(String.format("%sDurationCalculate", skillName), new Class[] {int.class});
				float durationUpgradeValue = Float.parseFloat(durationMethod.invoke(null, durationCurrentLevel + 1).toString());
				// The formula is also evaluated for level - 1 at level 0, which gives 4 for
				// slowerTime, while the downgrade flag below stays false there.
				float durationDowngradeValue = Float.parseFloat(durationMethod.invoke(null, durationCurrentLevel - 1).toString());
				
				int durationMaxLevel = Upgrades.class.getField(String.format("%sDurationMaxLevel", skillName)).getInt(null);
				
				boolean durationUpgradeEnabled = false;
				
				// An upgrade needs room below the max level, a cost no higher than V.Gold.get(),
				// and the skill itself enabled. With slowerTime at level 9 of 10 and 2900 gold,
				// level 10 costs 3000, so the button stays disabled.
				if (durationCurrentLevel >= 0 && durationCurrentLevel < durationMaxLevel && durationUpgradeCost <= V.Gold.get() && skillEnabled) {
					durationUpgradeEnabled = true;
					availableUpgrades++;
				}
				
				boolean durationDowngradeEnabled = false;
				
				// A downgrade ignores gold and the skill's enabled flag: any level from 1 up to
				// the max can be lowered.
				if (durationCurrentLevel > 0 && durationCurrentLevel <= durationMaxLevel) {
					durationDowngradeEnabled = true;
				}
				
				// The anonymous button captures effectively final locals (skillName, the current
				// level and the costs) as they were when this call ran; each click rebuilds all
				// buttons through newUpgrades(false), so the captured values are refreshed after
				// every click.
				MyButton durationUpgradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_durationUpgradeButton", skillName), BUTTONS_PER_HEIGHT, UPGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							// Checks the flag on the attached Skill (set as object below), then
							// raises the level to the captured level + 1 only when V.Gold.sub with
							// the upgrade cost returns true.
							if (skill.durationUpgradeEnabled) {
								
								if (V.Gold.sub(durationUpgradeCost)) {
									Upgrades.class.getField(String.format("%sDurationLevel", skillName)).set(null, durationCurrentLevel + 1);
									// Rebuilds the whole screen so that new values, costs and
									// buttons take effect; it is called on V.upgrades rather than
									// on this.
									V.upgrades.newUpgrades(false);
								}
								
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						}
						
					}
					
					@Override
					public void onClickWhenDisabled() {
						// Picks the toast by the Skill's enabled flag: a disabled skill gets the
						// disabled message, and any other refusal gets the not-enough-gold
						// message.
						Skill skill = (Skill) object;
						
						if (!skill.enabled) {
							V.requestHandler.ShowToast(Skill.SKILL_DISABLED_MESSAGE);
						} else {
							V.requestHandler.ShowToast(Skill.SKILL_UPGRADE_IMPOSSIBLE_NOT_ENOUGH_GOLD_MESSAGE);
						}
						
					}
					
				};
				
				durationUpgradeButton.object = skillDetailed;
				durationUpgradeButton.enabled = durationUpgradeEnabled;
				
				MyButton durationDowngradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_durationDowngradeButton", skillName), BUTTONS_PER_HEIGHT, DOWNGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							if (skill.durationDowngradeEnabled) {
								// Sets the level to the captured level - 1 and passes the
								// downgrade cost, the gold value of the current level, to
								// V.Gold.add.
								Upgrades.class.getField(String.format("%sDurationLevel", skillName)).set(null, durationCurrentLevel - 1);
								V.Gold.add(durationDowngradeCost);
								V.upgrades.newUpgrades(false);
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						}
						
					}
					
					// A disabled downgrade button gives no feedback.
					@Override
					public void onClickWhenDisabled() {
						
					}
					
				};
				
				durationDowngradeButton.object = skillDetailed;
				durationDowngradeButton.enabled = durationDowngradeEnabled;
				
				// The mana-cost track mirrors the duration track with its own max level and gold
				// base; slowerTime at mana level 1 charges 1400 for level 2 and refunds 700.
				boolean manaCostEnabled = Upgrades.class.getField(String.format("%sManaCostEnabled", skillName)).getBoolean(null);
				float manaCostCurrent = Upgrades.class.getField(String.format("%sManaCost", skillName)).getFloat(null);
				int manaCostCurrentLevel = Upgrades.class.getField(String.format("%sManaCostLevel", skillName)).getInt(null);
				
				java.lang.reflect.Method manaCostGoldMethod = Upgrades.class.getMethod(String.format("%sManaCostGoldCalculate", skillName), new Class[] {int.class});
				float manaCostCurrentGold = Float.parseFloat(manaCostGoldMethod.invoke(null, manaCostCurrentLevel).toString());
				float manaCostNextGold = Float.parseFloat(manaCostGoldMethod.invoke(null, manaCostCurrentLevel + 1).toString());
				float manaCostUpgradeCost = manaCostNextGold;
				float manaCostDowngradeCost = manaCostCurrentGold;
				
				java.lang.reflect.Method manaCostMethod = Upgrades.class.getMethod(String.format("%sManaCostCalculate", skillName), new Class[] {int.class});
				// ManaCostCalculate reads DurationLevel from the static field, so these up and
				// down values keep the current duration level fixed.
				float manaCostUpgradeValue = Float.parseFloat(manaCostMethod.invoke(null, manaCostCurrentLevel + 1).toString());
				float manaCostDowngradeValue = Float.parseFloat(manaCostMethod.invoke(null, manaCostCurrentLevel - 1).toString());
				
				int manaCostMaxLevel = Upgrades.class.getField(String.format("%sManaCostMaxLevel", skillName)).getInt(null);
				
				boolean manaCostUpgradeEnabled = false;
				
				if (manaCostCurrentLevel >= 0 && manaCostCurrentLevel < manaCostMaxLevel && manaCostUpgradeCost <= V.Gold.get() && skillEnabled) {
					manaCostUpgradeEnabled = true;
					availableUpgrades++;
				}
				
				boolean manaCostDowngradeEnabled = false;
				
				if (manaCostCurrentLevel > 0 && manaCostCurrentLevel <= manaCostMaxLevel) {
					manaCostDowngradeEnabled = true;
				}
				
				MyButton manaCostUpgradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_manaCostUpgradeButton", skillName), BUTTONS_PER_HEIGHT, UPGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							if (skill.manaCostUpgradeEnabled) {
								
								if (V.Gold.sub(manaCostUpgradeCost)) {
									Upgrades.class.getField(String.format("%sManaCostLevel", skillName)).set(null, manaCostCurrentLevel + 1);
									V.upgrades.newUpgrades(false);
								}
								
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						}
						
					}
					
					@Override
					public void onClickWhenDisabled() {
						Skill skill = (Skill) object;
						
						if (!skill.enabled) {
							V.requestHandler.ShowToast(Skill.SKILL_DISABLED_MESSAGE);
						} else {
							V.requestHandler.ShowToast(Skill.SKILL_UPGRADE_IMPOSSIBLE_NOT_ENOUGH_GOLD_MESSAGE);
						}
						
					}
					
				};
				
				manaCostUpgradeButton.object = skillDetailed;
				manaCostUpgradeButton.enabled = manaCostUpgradeEnabled;
				
				MyButton manaCostDowngradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_manaCostDowngradeButton", skillName), BUTTONS_PER_HEIGHT, DOWNGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							if (skill.manaCostDowngradeEnabled) {
								Upgrades.class.getField(String.format("%sManaCostLevel", skillName)).set(null, manaCostCurrentLevel - 1);
								V.Gold.add(manaCostDowngradeCost);
								V.upgrades.newUpgrades(false);
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						}
						
					}
					
					@Override
					public void onClickWhenDisabled() {
						
					}
					
				};
				
				manaCostDowngradeButton.object = skillDetailed;
				manaCostDowngradeButton.enabled = manaCostDowngradeEnabled;
				
				// Only the duration pair is cleared, after the buttons already took their enabled
				// state, so this changes just the flags handed to the Skill items; the upgrade
				// flag already requires skillEnabled, so in practice only the downgrade flag
				// changes.
				if (!skillEnabled) {
					durationUpgradeEnabled = false;
					durationDowngradeEnabled = false;
				}
				
				// One-based position of this skill in the detailed list, passed to the general
				// item.
				int tempSkillIndex = detailedSkillIndex + 1;
				
				// The detailed item gets the four buttons and the big background; the passive
				// block is filled with zero, empty and null values because this is an active
				// skill.
				skillDetailed.newDetailedSkill(title, description, skillEnabled,
											   durationEnabled, durationCurrent, durationCurrentLevel, durationMaxLevel, durationUpgradeEnabled, durationDowngradeEnabled, durationUpgradeCost, durationDowngradeCost, durationUpgradeValue, durationDowngradeValue, durationUpgradeButton, durationDowngradeButton,
											   manaCostEnabled, manaCostCurrent, manaCostCurrentLevel, manaCostMaxLevel, manaCostUpgradeEnabled, manaCostDowngradeEnabled, manaCostUpgradeCost, manaCostDowngradeCost, manaCostUpgradeValue, manaCostDowngradeValue, manaCostUpgradeButton, manaCostDowngradeButton,
											   false, 0, "", 0, 0, false, false, 0, 0, 0, 0, null, null,
											   iconRegion, V.CommonGraphics.scrollerItemBigBackgroundRegion);
				
				// The general item receives the same numbers but no buttons, plus the small
				// background and the one-based index.
				skillGeneral.newGeneralSkill(title, description, skillEnabled,
											 durationEnabled, durationCurrent, durationCurrentLevel, durationMaxLevel, durationUpgradeEnabled, durationDowngradeEnabled, durationUpgradeCost, durationDowngradeCost, durationUpgradeValue, durationDowngradeValue, null, null,
											 manaCostEnabled, manaCostCurrent, manaCostCurrentLevel, manaCostMaxLevel, manaCostUpgradeEnabled, manaCostDowngradeEnabled, manaCostUpgradeCost, manaCostDowngradeCost, manaCostUpgradeValue, manaCostDowngradeValue, null, null,
											 false, 0, "", 0, 0, false, false, 0, 0, 0, 0, null, null,	
											 iconRegion, V.CommonGraphics.scrollerItemSmallBackgroundRegion, tempSkillIndex);
				
				((VerticalPackage) horizontalScrollerGeneral.items.get(generalSkillVerticalPackageIndex)).refreshLayout();
				
				detailedSkillIndex++;
				generalSkillVerticalPackageItemIndex++;
				
				// Every third skill moves on to the next package: after the five active skills the
				// position is package 1, slot 2, where manaForLanding lands, and goldForLanding
				// ends alone in package 3, slot 0.
				if (generalSkillVerticalPackageItemIndex >= SKILLS_PER_ITEM) {
					generalSkillVerticalPackageItemIndex = 0;
					generalSkillVerticalPackageIndex++;
				}
				
			}
			
			//dodawanie pasywnych ulepszeń:
			
			for (int i = 0; i < SKILL_PASSIVE_NAMES.length; i++) {
				
				final String skillName = SKILL_PASSIVE_NAMES[i];
				
				Skill skillDetailed = (Skill) horizontalScrollerDetailed.items.get(detailedSkillIndex);
				Skill skillGeneral = (Skill) ((VerticalPackage) horizontalScrollerGeneral.items.get(generalSkillVerticalPackageIndex)).get(generalSkillVerticalPackageItemIndex);
				
				TextureRegion iconRegion = (TextureRegion) Upgrades.class.getField(String.format("%sIconRegion", skillName)).get(null);
				String title = (String) Upgrades.class.getField(String.format("%sTitle", skillName)).get(null);
				String description = (String) Upgrades.class.getField(String.format("%sDescription", skillName)).get(null);
				boolean skillEnabled = Upgrades.class.getField(String.format("%sEnabled", skillName)).getBoolean(null);
				
				// The passive track uses one level; the current value is computed here instead of
				// being read from the Passive field, and gives the same result after calculate().
				int passiveCurrentLevel = Upgrades.class.getField(String.format("%sPassiveLevel", skillName)).getInt(null);
				
				java.lang.reflect.Method passiveMethod = Upgrades.class.getMethod(String.format("%sPassiveCalculate", skillName), new Class[] {int.class});
				float passiveCurrent = Float.parseFloat(passiveMethod.invoke(null, passiveCurrentLevel).toString());
				
				String passiveValueUnit = (String) Upgrades.class.getField(String.format("%sPassiveValueUnit", skillName)).get(null);
				
				java.lang.reflect.Method passiveGoldMethod = Upgrades.class.getMethod(String.format("%sPassiveGoldCalculate", skillName), new Class[] {int.class});
				float passiveCurrentGold = Float.parseFloat(passiveGoldMethod.invoke(null, passiveCurrentLevel).toString());
				float passiveNextGold = Float.parseFloat(passiveGoldMethod.invoke(null, passiveCurrentLevel + 1).toString());
				
				float passiveUpgradeCost = passiveNextGold;
				float passiveDowngradeCost = passiveCurrentGold;
				
				float passiveUpgradeValue = Float.parseFloat(passiveMethod.invoke(null, passiveCurrentLevel + 1).toString());
				float passiveDowngradeValue = Float.parseFloat(passiveMethod.invoke(null, passiveCurrentLevel - 1).toString());
				
				int passiveMaxLevel = Upgrades.class.getField(String.format("%sPassiveMaxLevel", skillName)).getInt(null);
				
				boolean passiveUpgradeEnabled = false;
				
				// Same rules as the active tracks: maxMana at level 0 with 5500 gold can upgrade,
				// because level 1 costs 1 × 5500.
				if (passiveCurrentLevel >= 0 && passiveCurrentLevel < passiveMaxLevel && passiveUpgradeCost <= V.Gold.get() && skillEnabled) {
					passiveUpgradeEnabled = true;
					availableUpgrades++;
				}
				
				boolean passiveDowngradeEnabled = false;
				
				if (passiveCurrentLevel > 0 && passiveCurrentLevel <= passiveMaxLevel) {
					passiveDowngradeEnabled = true;
				} 
				
				// Looks up the no-argument UpdateExternalValuesOnChange hook; a passive name
				// without it raises NoSuchMethodException, which ends the whole fill loop in the
				// catch below.
				java.lang.reflect.Method passiveUpdateMethod = Upgrades.class.getMethod(String.format("%sUpdateExternalValuesOnChange", skillName), new Class[] {});
				
				MyButton passiveUpgradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_passiveUpgradeButton", skillName), BUTTONS_PER_HEIGHT, UPGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							// Besides raising the stored level, a lives upgrade also adds one to
							// V.Level.lifeCount.
							if (skillName.equals(LIVES)) {
								
								if (skill.passiveUpgradeEnabled) {
									
									if (V.Gold.sub(passiveUpgradeCost)) {
										Upgrades.class.getField(String.format("%sPassiveLevel", skillName)).set(null, passiveCurrentLevel + 1);
										V.Level.lifeCount++;
										V.upgrades.newUpgrades(false);
										// The hook runs after newUpgrades(false), so calculate()
										// has already refreshed the Passive field it may read, as
										// maxMana's hook does.
										passiveUpdateMethod.invoke(null);
									}
									
								}
								
							} else {
								
								if (skill.passiveUpgradeEnabled) {
									
									if (V.Gold.sub(passiveUpgradeCost)) {
										Upgrades.class.getField(String.format("%sPassiveLevel", skillName)).set(null, passiveCurrentLevel + 1);
										V.upgrades.newUpgrades(false);
										passiveUpdateMethod.invoke(null);
									}
									
								}
								
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (InvocationTargetException e) {
							// Hook failures are printed to standard error instead of going through
							// Misc.log.
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onClickWhenDisabled() {
						Skill skill = (Skill) object;
						
						if (!skill.enabled) {
							V.requestHandler.ShowToast(Skill.SKILL_DISABLED_MESSAGE);
						} else {
							V.requestHandler.ShowToast(Skill.SKILL_UPGRADE_IMPOSSIBLE_NOT_ENOUGH_GOLD_MESSAGE);
						}
						
					}
					
				};
				
				passiveUpgradeButton.object = skillDetailed;
				passiveUpgradeButton.enabled = passiveUpgradeEnabled;
				
				MyButton passiveDowngradeButton = new MyButton(MyButton.CLICK_WITH_UP, String.format("%s_passiveDowngradeButton", skillName), BUTTONS_PER_HEIGHT, DOWNGRADE_BUTTON_REGION, BUTTONS_TOUCH_SCALE) {

					@Override
					public void onClick() {
						
						try {
							Skill skill = (Skill) object;
							
							if (skillName.equals(LIVES)) {
								
								// A life cannot be sold while V.Level.lifeCount is 1 or less; the
								// toast is shown and nothing changes.
								if (V.Level.lifeCount <= 1) {
									V.requestHandler.ShowToast(Skill.SKILL_DOWNGRADE_IMPOSSIBLE_LAST_LIFE_MESSAGE);
								} else {
									
									if (skill.passiveDowngradeEnabled) {
										Upgrades.class.getField(String.format("%sPassiveLevel", skillName)).set(null, passiveCurrentLevel - 1);
										// Removes a life, refunds the gold value of the current
										// level, rebuilds, and then runs the hook.
										V.Level.lifeCount--;
										V.Gold.add(passiveDowngradeCost);
										V.upgrades.newUpgrades(false);
										passiveUpdateMethod.invoke(null);
									}
									
								}
								
							} else {
								
								if (skill.passiveDowngradeEnabled) {
									Upgrades.class.getField(String.format("%sPassiveLevel", skillName)).set(null, passiveCurrentLevel - 1);
									V.Gold.add(passiveDowngradeCost);
									V.upgrades.newUpgrades(false);
									passiveUpdateMethod.invoke(null);
								}
								
							}
							
						} catch (IllegalArgumentException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (SecurityException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (IllegalAccessException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (NoSuchFieldException e) {
							Misc.log("Skill MyButton.onClick() Exception", e.getMessage(), V.USERS.ALL);
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onClickWhenDisabled() {
						
					}
					
				};
				
				passiveDowngradeButton.object = skillDetailed;
				passiveDowngradeButton.enabled = passiveDowngradeEnabled;
				
				int tempSkillIndex = detailedSkillIndex + 1;
				

				// As with the active skills, this runs after the buttons got their state and
				// changes only what the Skill items see; for a disabled passive skill, the
				// downgrade flag passed on becomes false.
				if (!skillEnabled) {
					passiveUpgradeEnabled = false;
					passiveDowngradeEnabled = false;
				}
				
				// Passive items zero out both active blocks and carry the passive value, unit and
				// buttons in the third block.
				skillDetailed.newDetailedSkill(title, description, skillEnabled,
											   false, 0, 0, 0, false, false, 0, 0, 0, 0, null, null,
											   false, 0, 0, 0, false, false, 0, 0, 0, 0, null, null,
											   true, passiveCurrent, passiveValueUnit, passiveCurrentLevel, passiveMaxLevel, passiveUpgradeEnabled, passiveDowngradeEnabled, passiveUpgradeCost, passiveDowngradeCost, passiveUpgradeValue, passiveDowngradeValue, passiveUpgradeButton, passiveDowngradeButton,
											   iconRegion, V.CommonGraphics.scrollerItemBigBackgroundRegion);
				
				skillGeneral.newGeneralSkill(title, description, skillEnabled,
											 false, 0, 0, 0, false, false, 0, 0, 0, 0, null, null,
											 false, 0, 0, 0, false, false, 0, 0, 0, 0, null, null,
											 true, passiveCurrent, passiveValueUnit, passiveCurrentLevel, passiveMaxLevel, passiveUpgradeEnabled, passiveDowngradeEnabled, passiveUpgradeCost, passiveDowngradeCost, passiveUpgradeValue, passiveDowngradeValue, null, null,
											 iconRegion, V.CommonGraphics.scrollerItemSmallBackgroundRegion, tempSkillIndex);
				
				((VerticalPackage) horizontalScrollerGeneral.items.get(generalSkillVerticalPackageIndex)).refreshLayout();
				
				detailedSkillIndex++;
				generalSkillVerticalPackageItemIndex++;
				
				if (generalSkillVerticalPackageItemIndex >= SKILLS_PER_ITEM) {
					generalSkillVerticalPackageItemIndex = 0;
					generalSkillVerticalPackageIndex++;
				}
				
			}
			
		} catch (NoSuchFieldException e1) {
			// Every failure kind is only logged; items filled before the failing skill keep their
			// new contents, and the rest keep whatever they held.
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (IllegalAccessException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (SecurityException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (NoSuchMethodException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (NumberFormatException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (IllegalArgumentException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		} catch (InvocationTargetException e1) {
			Misc.log("Upgrades.newUpgrades() Exception", e1.getMessage(), V.USERS.ALL);
		}
		
		// Pages are built from scratch only on request; clicks pass false, which repositions the
		// existing items and keeps the current page layout.
		if (createHorizontalSrollerPages) {
			horizontalScrollerDetailed.newHorizontalScroller(PAGES_CIRCLES_POSITION_Y, SKILLS_LEFT_PADDING, SKILLS_PADDING);
			horizontalScrollerGeneral.newHorizontalScroller(PAGES_CIRCLES_POSITION_Y, SKILLS_LEFT_PADDING, SKILLS_PADDING, 0.3f);
		} else {
			horizontalScrollerDetailed.updatePositions();
			horizontalScrollerGeneral.updatePositions();
		}
		
		// Passes on the count of upgrades affordable now, taken over all three upgrade track
		// kinds.
		V.sidebar.setAvailableUpgradesNumber(availableUpgrades);
		
		// Rendering is switched on at the end of every call, even after a logged failure, so a
		// partly filled screen is still shown.
		setRenderAllowed(true);
		
	}
	
	/**
	 * Same as a click-triggered rebuild: recalculates values and buttons without recreating
	 * scroller pages.
	 */
	public void refresh() {
		newUpgrades(false);
	}
	
	/**
	 * Counts detailed items with an enabled duration upgrade whose cost fits the given gold, using
	 * the flags and costs stored by the last newUpgrades call. Passive items were built with
	 * duration fields false and 0, and the mana-cost and passive tracks are not read, so only
	 * active duration upgrades add to the count. Example: two enabled items costing 300 and 900
	 * with 500 gold give 1.
	 */
	public byte checkAvailableUpgrades(float gold) {
		
		byte availableUpgrades = 0;
		
		for (int i = 0; i < horizontalScrollerDetailed.items.size; i++) {
			Skill skill = (Skill) horizontalScrollerDetailed.items.get(i);
			
			if (skill.durationUpgradeEnabled && skill.durationUpgradeCost <= gold) availableUpgrades ++;
			
		}
		
		return availableUpgrades;
	}
	
	/**
	 * The general scroller gets the event first; the detailed one sees it only if the general one
	 * does not consume it, and nothing is handled while rendering is off.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer) {
		
		if (renderAllowed) {
			
			if (horizontalScrollerGeneral.touchUp(x, y, pointer)) {
				return true;
			} else {
				
				if (horizontalScrollerDetailed.touchUp(x, y, pointer)) {
					return true;
				}
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Same routing as touchUp: general scroller first, then detailed, and only while rendering is
	 * allowed.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer) {
		
		if (renderAllowed) {
			
			if (horizontalScrollerGeneral.touchDown(x, y, pointer)) {
				return true;
			} else {
				
				if (horizontalScrollerDetailed.touchDown(x, y, pointer)) {
					return true;
				}
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Same routing as touchUp, applied to drags.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		if (renderAllowed) {
			
			if (horizontalScrollerGeneral.touchDragged(x, y, pointer)) {
				return true;
			} else {
				
				if (horizontalScrollerDetailed.touchDragged(x, y, pointer)) {
					return true;
				}
				
			}
			
		}
		
		return false;
	}
	
	/**
	 * Eases each scroller's middleY toward its target by 2.5 times V.deltaTimePause per call,
	 * snapping once within 0.05, and sets x to middleX each time. In general mode the targets are
	 * middleY for the general list and middleY + 2 for the detailed one; detailed mode uses
	 * middleY for the detailed list and middleY - 2 for the general one. With a 2-unit gap and
	 * V.deltaTimePause of 0.02, each call moves 0.05, so the gap closes in about 40 calls.
	 */
	@Override
	public void update() {
		
		if (mode == MODE_GENERAL_LIST) {
			
			float differenceGeneralY = middleY - horizontalScrollerGeneral.middleY;
			
			// Within 0.05 the position snaps to the exact target and the movement ends.
			if (Math.abs(differenceGeneralY) < 0.05f) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, middleY);
			} else if (differenceGeneralY > 0) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, horizontalScrollerGeneral.middleY + V.deltaTimePause * 2.5f);
			} else if (differenceGeneralY < 0) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, horizontalScrollerGeneral.middleY - V.deltaTimePause * 2.5f);
			}
			
			float differenceDetailedY = (middleY + 2) - horizontalScrollerDetailed.middleY;
			
			if (Math.abs(differenceDetailedY) < 0.05f) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, middleY + 2);
			} else if (differenceDetailedY > 0) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, horizontalScrollerDetailed.middleY + V.deltaTimePause * 2.5f);
			} else if (differenceDetailedY < 0) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, horizontalScrollerDetailed.middleY - V.deltaTimePause * 2.5f);
			}
			
		} else if (mode == MODE_DETAILED_LIST) {
			
			float differenceDetailedY = middleY - horizontalScrollerDetailed.middleY;
			
			if (Math.abs(differenceDetailedY) < 0.05f) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, middleY);
			} else if (differenceDetailedY > 0) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, horizontalScrollerDetailed.middleY + V.deltaTimePause * 2.5f);
			} else if (differenceDetailedY < 0) {
				horizontalScrollerDetailed.setMiddlePosition(middleX, horizontalScrollerDetailed.middleY - V.deltaTimePause * 2.5f);
			}
			
			float differenceGeneralY = (middleY - 2) - horizontalScrollerGeneral.middleY;
			
			if (Math.abs(differenceGeneralY) < 0.05f) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, middleY - 2);
			} else if (differenceGeneralY > 0) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, horizontalScrollerGeneral.middleY + V.deltaTimePause * 2.5f);
			} else if (differenceGeneralY < 0) {
				horizontalScrollerGeneral.setMiddlePosition(middleX, horizontalScrollerGeneral.middleY - V.deltaTimePause * 2.5f);
			}
			
		}
		
		// Both scrollers update after their positions are set, in either mode.
		horizontalScrollerDetailed.update();
		horizontalScrollerGeneral.update();
	}
	
	/**
	 * The detailed scroller is drawn before the general one, and neither is drawn while rendering
	 * is off.
	 */
	@Override
	public void render() {
		
		if (renderAllowed) {
			horizontalScrollerDetailed.render();
			horizontalScrollerGeneral.render();
		}
		
	}
	
	public float getMiddleX() {
		return middleX;
	}
	
	public float getMiddleY() {
		return middleY;
	}
	
	/**
	 * Linear search of both name lists; returns true only for an exact, case-sensitive match, as
	 * String.equals requires.
	 */
	public static boolean checkSkill(String skillName) {
		
		for (int i = 0; i < SKILL_ACTIVE_NAMES.length; i++) {
			
			if (SKILL_ACTIVE_NAMES[i].equals(skillName)) return true;
			
		}
		
		for (int i = 0; i < SKILL_PASSIVE_NAMES.length; i++) {
			
			if (SKILL_PASSIVE_NAMES[i].equals(skillName)) return true;
			
		}
		
		return false;
	}
	
}
