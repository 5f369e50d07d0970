// Stand-in for the Tapjoy offer-wall SDK: the callback interface that TapjoyConnect answers through.
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View adView);
	void getDisplayAdResponseFailed(String error);
}
