/*
 * Keeps one global value for making the game easier, together with the level progress at which it
 * last rose or fell, all in static fields. A crash raises the value by 0.1. promoteCrashFreeGame
 * lowers it by 0.1 only once progress has moved more than 0.1 past both the last crash and the
 * last reward. initStatics zeroes everything and should run before a new game.
 */
package com.sylelor.airport;

// contains values of different simple instruments to make the game easier

public class Handicap {

	public static float value;
	
	public static float lastIncrease;
	public static float lastDecrease;
	
	// for crash penalizations, who must not count two times in narrow periods of time 
	public static float lastCollisionIncrease;
	public static float lastCollisionDecrease;
	
	public static void initStatics(){
		value= 0.0f;
		lastIncrease= 0.0f;
		lastDecrease= 0.0f;
		lastCollisionIncrease= 0.0f;
		lastCollisionDecrease= 0.0f;
	}
	
	public static void increase(float value){
		
		// Zero, negative and NaN amounts are all rejected, because !(x > 0) is true for each of
		// them.
		if (!(value > 0)) throw new RuntimeException("Error: Handicap.increase(value): value must be positive!");
		
		lastIncrease= V.scenarioManager.levelProgress;
		Handicap.value+= value;
	}

	public static void decrease(float value){
		
		if (!(value > 0)) throw new RuntimeException("Error: Handicap.increase(value): value must be positive!");
		
		lastDecrease= V.scenarioManager.levelProgress;
		Handicap.value-= value;
	}

	
	public static void countCrash(){
		
		// The crash time is recorded here; increase also updates lastIncrease.
		lastCollisionIncrease= V.scenarioManager.levelProgress;
		increase(0.1f);
	}
		
	
	public static void promoteCrashFreeGame(){
		
		// Example: with a crash at 0.30, no reward comes until progress passes 0.40. If the reward
		// comes at 0.41, the next one cannot come before progress passes 0.51.
		if ( (V.scenarioManager.levelProgress - lastCollisionIncrease > 0.1f) && (V.scenarioManager.levelProgress - lastCollisionDecrease > 0.1f) ){
			
			lastCollisionDecrease= V.scenarioManager.levelProgress;
			decrease(0.1f);									
			
		}			
	}
}
