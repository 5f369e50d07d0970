// Stand-in for the Tapjoy offer-wall SDK: the callback interface that TapjoyConnect answers through.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);
	void getFeaturedAppResponseFailed(String error);
}
