// Stand-in for the AdWhirl ad banner SDK: keeps the test mode it is given.
package com.adwhirl;

public class AdWhirlTargeting {
	public static boolean testMode;

	public static void setTestMode(boolean testMode) {
		AdWhirlTargeting.testMode = testMode;
	}
}
