// Stand-in for the Tapjoy offer-wall SDK: the callback interface that TapjoyConnect answers through.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointsTotal);
	void getUpdatePointsFailed(String error);
}
