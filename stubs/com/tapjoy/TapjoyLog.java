// Stand-in for the Tapjoy offer-wall SDK: keeps the logging flag it is given.
package com.tapjoy;

public class TapjoyLog {
	public static boolean loggingEnabled;

	public static void enableLogging(boolean enable) {
		loggingEnabled = enable;
	}
}
