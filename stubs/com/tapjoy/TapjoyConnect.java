// Stand-in for the Tapjoy offer-wall SDK. It shows no offers and no ads: the points balance starts
// at 0 at each connect, and only awardTapPoints, which only tests call, adds to it. Like the SDK,
// it answers later, not inside the call: each answer is posted to the main looper.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TapjoyConnect {
	public static final String CURRENCY_NAME = "Points";

	private static TapjoyConnect instance;

	private final Context context;
	private final Handler answers = new Handler(Looper.getMainLooper());
	private int balance = 0;
	public String bannerAdSize;
	public int featuredAppDisplayCount;
	public int offersShown = 0;
	public TapjoyEarnedPointsNotifier earnedPointsNotifier;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	/**
	 * appId and secretKey are ignored here, while the Tapjoy SDK uses them to connect to its
	 * server.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect(context);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void awardTapPoints(final int amount) {
		answers.post(() -> {
			balance += amount;
			if (earnedPointsNotifier != null) {
				earnedPointsNotifier.earnedTapPoints(amount);
			}
		});
	}

	/**
	 * The balance is held locally and never fetched from a server, so getUpdatePointsFailed is
	 * never called here.
	 */
	public void getTapPoints(final TapjoyNotifier notifier) {
		answers.post(() -> notifier.getUpdatePoints(CURRENCY_NAME, balance));
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		answers.post(() -> {
			if (amount <= balance) {
				balance -= amount;
				notifier.getSpendPointsResponse(CURRENCY_NAME, balance);
			} else {
				notifier.getSpendPointsResponseFailed("Balance too low: " + balance + " points, " + amount + " needed.");
			}
		});
	}

	public void getDisplayAd(final TapjoyDisplayAdNotifier notifier) {
		answers.post(() -> notifier.getDisplayAdResponse(new View(context)));
	}

	public void getFeaturedApp(final TapjoyFeaturedAppNotifier notifier) {
		answers.post(() -> notifier.getFeaturedAppResponseFailed("No featured app available."));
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
