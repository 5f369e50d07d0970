// Stand-in for the Tapjoy offer-wall SDK. It shows no offers and no ads: the points balance starts
// at 0 at each connect, and only awardTapPoints, which only tests call, adds to it.
package com.tapjoy;

import android.content.Context;
import android.view.View;

public class TapjoyConnect {
	public static final String CURRENCY_NAME = "Points";

	private static TapjoyConnect instance;

	private final Context context;
	private int balance = 0;
	public String bannerAdSize;
	public int featuredAppDisplayCount;
	public int offersShown = 0;
	public TapjoyEarnedPointsNotifier earnedPointsNotifier;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(context);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void awardTapPoints(int amount) {
		balance += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount <= balance) {
			balance -= amount;
			notifier.getSpendPointsResponse(CURRENCY_NAME, balance);
		} else {
			notifier.getSpendPointsResponseFailed("Balance too low: " + balance + " points, " + amount + " needed.");
		}
	}

	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		notifier.getDisplayAdResponse(new View(context));
	}

	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
		notifier.getFeaturedAppResponseFailed("No featured app available.");
	}

	public void showFeaturedAppFullScreenAd() {
	}

	public void showOffers() {
		offersShown++;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setBannerAdSize(String size) {
		bannerAdSize = size;
	}

	public void setFeaturedAppDisplayCount(int count) {
		featuredAppDisplayCount = count;
	}
}
