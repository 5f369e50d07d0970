// Stand-in for the AdWhirl ad banner SDK: keeps the config timeout it is given.
package com.adwhirl;

public class AdWhirlManager {
	public static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
