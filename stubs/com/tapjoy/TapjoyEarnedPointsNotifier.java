// Stand-in for the Tapjoy offer-wall SDK: the callback interface that TapjoyConnect answers through.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
