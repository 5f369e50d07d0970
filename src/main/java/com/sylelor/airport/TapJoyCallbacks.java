/*
 * Receives Tapjoy SDK callbacks for point totals, spending, display ads, featured apps and earned
 * points, and passes their results to MainActivity. Callbacks that change views do not touch them
 * directly: they raise a boolean flag and post updateTapJoyRunnable to mainActivity.tapJoyHandler,
 * and the runnable acts on whichever flags are raised. Because the flags are shared, one run can
 * handle several callbacks' requests, and a later run may find nothing left to do. Spend responses
 * choose their follow-up from tapJoyUtil.whatWeBuy, which has to be set before spending starts,
 * and then reset it to BUY_NOTHING. Point totals are copied into both tapJoyUtil.pointsTotal and
 * V.TapJoyValues.pointsTotal.
 */
package com.sylelor.airport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

public class TapJoyCallbacks implements TapjoyEarnedPointsNotifier,	TapjoySpendPointsNotifier,
										TapjoyDisplayAdNotifier, TapjoyFeaturedAppNotifier, TapjoyNotifier{
	
	MainActivity mainActivity;
	
	/**
	 * Pending-work flags, raised by the callbacks and read by updateTapJoyInUi on the handler's
	 * thread.
	 */
	boolean updateTapJoyAd = false;
	boolean updateTapJoyPointsInAndroid = false;
	boolean earnedTapJoyPoints = false;
	/**
	 * Read together with earnedTapJoyPoints to build the toast text.
	 */
	int earnedTapJoyPointAmount = 0;
	boolean disableButtonsInRemoveAds = false;
	boolean enableButtonsInRemoveAds = false;
	boolean refreshAdWhirl = false;
	boolean updateBuyButtonsAvailability = false;
	
	public TapJoyCallbacks(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	/**
	 * The single runnable posted for every request; it carries no data itself, because the work to
	 * do lives in the flags.
	 */
	final Runnable updateTapJoyRunnable = new Runnable(){
		public void run(){
			updateTapJoyInUi();
		}
	};
	
	private void updateTapJoyInUi(){
		if(updateTapJoyAd){
			// Clearing the layout first keeps only the latest ad view in it.
			mainActivity.tapJoyLayout.removeAllViews();
			mainActivity.tapJoyLayout.addView(mainActivity.tapJoyAdView);
			updateTapJoyAd = false;
		}
		
		if(updateTapJoyPointsInAndroid){
			mainActivity.updatePointsInRemoveAdsView();
			updateTapJoyPointsInAndroid = false;
		}
		
		// A flag is cleared only after its action runs, so a callback that raises it again later
		// gets a new run.
		if(earnedTapJoyPoints){
			Toast.makeText(mainActivity, "You just earned " + earnedTapJoyPointAmount + " points.", Toast.LENGTH_LONG).show();
			earnedTapJoyPoints = false;
		}
		
		if(disableButtonsInRemoveAds){
			mainActivity.setEnabledButtonsInRemoveAds(false);
			disableButtonsInRemoveAds = false;
		}
		
		if(enableButtonsInRemoveAds){
			mainActivity.setEnabledButtonsInRemoveAds(true);
			enableButtonsInRemoveAds = false;
		}
		
		if(refreshAdWhirl){
			mainActivity.pausableAdWhirlLayout.refreshBecauseOfTapJoy();
			refreshAdWhirl = false;
		}
		
		if(updateBuyButtonsAvailability){
			// The comparison is <=, so having exactly the required points counts as enough: with a
			// hypothetical threshold of 100, a total of 100 enables the option and 99 disables it.
			if(mainActivity.tapJoyUtil.POINTS_TO_CONVERT <= mainActivity.tapJoyUtil.pointsTotal){
				V.convertPointsEnoughPoints = true;
			}else{
				V.convertPointsEnoughPoints = false;
			}
			
			if(mainActivity.tapJoyUtil.POINTS_TO_HIDE_ADMOB <= mainActivity.tapJoyUtil.pointsTotal){
				mainActivity.hideAdmobButtonEnoughPoints = true;
			}else{
				mainActivity.hideAdmobButtonEnoughPoints = false;
			}
			
			if(mainActivity.tapJoyUtil.POINTS_TO_HIDE_TAPJOY <= mainActivity.tapJoyUtil.pointsTotal){
				mainActivity.hideTapJoyButtonEnoughPoints = true;
			}else{
				mainActivity.hideTapJoyButtonEnoughPoints = false;
			}
		}
		
	}
	
	//abstract TapjoyNotifier----------------------------------------------------------------------
		@Override
		public void getUpdatePoints(String currencyName, int pointsTotal) {
			// A different currency name throws before any total or flag changes, so the views keep
			// the old value.
			if(!currencyName.equals(mainActivity.tapJoyUtil.CURRENCY_NAME)){
				throw new RuntimeException("getUpdatePoints: received currencyName: " + currencyName);
			}else{
				mainActivity.tapJoyUtil.pointsTotal = pointsTotal;
				V.TapJoyValues.pointsTotal = pointsTotal;
			}
			// Two flags are raised, so the points view and the buy-button availability are both
			// refreshed from the new total.
			updateTapJoyPointsInAndroid = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);
			updateBuyButtonsAvailability = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);
		}

		
		@Override
		public void getUpdatePointsFailed(String error) {
			// Without a new total, the buttons are checked against the last pointsTotal stored.
			updateBuyButtonsAvailability = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);
		}
	//--------------------------------------------------------------------------------------------
	
	//abstract TapjoyFeaturedAppNotifier----------------------------------------------------------
		@Override
		public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
			// Gets the SDK singleton and shows the featured app full-screen.
			TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();
		}

		@Override
		public void getFeaturedAppResponseFailed(String error) {
			mainActivity.gdxRequestHandler.ShowToast("No featured app to display.");
		}
	//--------------------------------------------------------------------------------------------
	
	//abstract TapjoySpendPointsNotifier---------------------------------------------------------------------
		@Override
		public void getSpendPointsResponse(String currencyName, int pointTotal) {
			// The totals are updated before the purchase handler below runs.
			if(!currencyName.equals(mainActivity.tapJoyUtil.CURRENCY_NAME)){
				throw new RuntimeException("getSpendPointsResponse: received currencyName: " + currencyName);
			}else{
				mainActivity.tapJoyUtil.pointsTotal = pointTotal;
				V.TapJoyValues.pointsTotal = pointTotal;
			}
			updateTapJoyPointsInAndroid = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);
			
			// Only one handler runs, chosen by the pending purchase; any other value of whatWeBuy
			// runs none of them.
			if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_HIDE_ADMOB){
				mainActivity.tapJoyUtil.boughtHideAdmob();
			}else if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_HIDE_TAPJOY){
				mainActivity.tapJoyUtil.boughtHideTapJoy();
			}else if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_GOLD){
				mainActivity.tapJoyUtil.boughtConvertPointsToGold();
			}
			// Resetting here means a later spend response without a new purchase being set up
			// triggers no bought* handler.
			mainActivity.tapJoyUtil.whatWeBuy = mainActivity.tapJoyUtil.BUY_NOTHING;
		}

		@Override
		public void getSpendPointsResponseFailed(String error) {
			if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_HIDE_ADMOB){
				mainActivity.tapJoyUtil.boughtHideAdmobFailed(error);
			}else if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_HIDE_TAPJOY){
				mainActivity.tapJoyUtil.boughtHideTapJoyFailed(error);
			}else if(mainActivity.tapJoyUtil.whatWeBuy == mainActivity.tapJoyUtil.BUY_GOLD){
				mainActivity.tapJoyUtil.boughtConvertPointsToGoldFailed(error);
			}
			// Reset on failure too, so a failed purchase is not retried or completed by a later
			// response.
			mainActivity.tapJoyUtil.whatWeBuy = mainActivity.tapJoyUtil.BUY_NOTHING;
		}
	//--------------------------------------------------------------------------------------------
	
	//abstract TapjoyDisplayAdNotifier-------------------------------------------------------------------------
		@Override
		public void getDisplayAdResponse(View adView) {
			mainActivity.tapJoyAdView = adView;
			// The fixed 320x50 size is in density-independent units: a density of 2.0 gives
			// 640x100 pixels, and 1.5 gives 480x75, with the cast to int truncating any fraction.
			float density = mainActivity.getResources().getDisplayMetrics().density;
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				(int)(320f * density), (int)(50f * density)); // pozwala skalowac wzgledem dpi urzadzenia
			
			mainActivity.tapJoyAdView.setLayoutParams(layout);
			// Raised only once the view is sized, so a run already queued never adds it unsized.
			updateTapJoyAd = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);
		}
		
		@Override
		public void getDisplayAdResponseFailed(String error) {
			
		}
	//--------------------------------------------------------------------------------------------
	
	//abstract TapjoyEarnedPointsNotifier----------------------------------------------------------
		@Override
		public void earnedTapPoints(int amount) {
			// The amount is stored before the flag is raised, so the toast shows the amount from the
			// most recent callback that the runnable sees.
			earnedTapJoyPointAmount = amount;
			earnedTapJoyPoints = true;
			mainActivity.tapJoyHandler.post(updateTapJoyRunnable);	
		}

		
	//--------------------------------------------------------------------------------------------
}
