package com.sylelor.airport;

/*
 * POWINIEN PRZYJĄĆ PARAMETRY W POSTACI UŁAMKOWEJ
 */

public class ScenarioEventParameter {
	/**
	 * Parallel to probabilities: entry i is returned with probability probabilities[i]; null
	 * entries are never returned because their probability is forced to 0.
	 */
	public Object[] 	values;
	public float[] 		probabilities;
	public boolean		isSet = false;
	public ScenarioEventParameter() {
		isSet = false;
	}
	/**
	 * Fills NaN probabilities so non-null entries sum to 1. Mutates the caller's probability array
	 * in place and keeps references to both arrays. Mismatched lengths throw.
	 */
	public ScenarioEventParameter(Object[] parameterValues, float[] parameterValuesProbabilities, boolean isRandomlyDistributed) {
		
		if(parameterValues.length != parameterValuesProbabilities.length) {
			throw new RuntimeException("ScenarioEventParameter: Niezgodność wymiarów tablic!");
		}
		
		// SPRAWDZANIE - LICZENIE SUMY NA RAZIE BEZ UWZGLĘDNIENIA NAN'ÓW
		float sumAll = 0.0f;
		int nanAmount = 0;
		for(int i = 0; i < parameterValuesProbabilities.length; i++) {
			if(parameterValues[i] != null) { // wartości null są pomijane
				if(Float.isNaN(parameterValuesProbabilities[i])) { //wyszło NaN
					nanAmount++;
				}
				else { //NIE wyszło NaN
					sumAll += parameterValuesProbabilities[i];
				}
			}
		}
		
		// RÓWNY PODZIAŁ RESZTY MIĘDZY NAN'Y:
		float nanProbabilityRest;
		if(nanAmount == 0) { // Brak NaN'ów
			nanProbabilityRest = 0.0f;
		}
		else { // Co najmniej jeden Nan
			// Even share used when not randomly distributed, e.g. known 0.4 with three NaNs gives
			// 0.2 each.
			nanProbabilityRest = (1.0f - sumAll)/nanAmount;
		}
		
		// PODSTAWIANIE BRAKUJĄCYCH WARTOŚCI:
		for(int i = 0; i < parameterValuesProbabilities.length; i++) {
			if(parameterValues[i] != null) {
				if(Float.isNaN(parameterValuesProbabilities[i])) {
					// wyszło NaN
					if(nanAmount == 1) { 
						// Ostatni NaN dopełnia sumę do 1.0f
						parameterValuesProbabilities[i] = 1.0f - sumAll;
						sumAll += parameterValuesProbabilities[i];
						nanAmount--;
					}
					else {
						if(isRandomlyDistributed) {
							// Losujemy z zakresu pozostałego do 1.0f
							parameterValuesProbabilities[i] = Misc.getFloatValueFromRange(V.random.nextFloat(), 0.0f, 1.0f - sumAll);
							sumAll += parameterValuesProbabilities[i];
							nanAmount--;
						}
						else {
							parameterValuesProbabilities[i] = nanProbabilityRest;
							sumAll += parameterValuesProbabilities[i];
							nanAmount--;
						}
					}
				}
			}else {
				// Nulls get zero weight so getRandomizedValue can never pick them.
				parameterValuesProbabilities[i] = 0.0f;
			}
		}
		this.values = parameterValues;
		this.probabilities = parameterValuesProbabilities;
		this.isSet = true;
	}
	/**
	 * Roulette selection over cumulative probabilities. Returns null when the parameter is unset,
	 * or when rounding leaves the total slightly below the drawn key.
	 */
	public Object getRandomizedValue() {
		Object outputValue = null;
		if(isSet) {
			float key = V.random.nextFloat(); // Zakres wylosowanego klucza: <0, 1)
			float keyRange = 0.0f;
			for(int i = 0; i < probabilities.length; i++) {
				keyRange += probabilities[i];
				// With >=, a key equal to a running total picks the earlier entry; zero-weight
				// entries are skipped unless the key is exactly 0.
				if(keyRange >= key) {
					// Zwracamy odpowiadającą wartość dla tego klucza
					outputValue = values[i];
					break;
				}
			}
		}
		return outputValue;
	}
	public void log() {
		Misc.log("ScenarioManagerParameter", "", V.USERS.PAWEL);
		for(int i = 0; i < values.length; i++) {
			Misc.log("parameterValues[" + i + "]", "" + values[i], V.USERS.PAWEL);
		}
		for(int i = 0; i < probabilities.length; i++) {
			Misc.log("parameterValuesProbabilities[" + i + "]", "" + probabilities[i], V.USERS.PAWEL);
		}
	}
}
