// Stand-in for the Tapjoy offer-wall SDK: the callback interface that TapjoyConnect answers through.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
