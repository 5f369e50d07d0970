/*
 * Manages spending TapJoy points on two purchases: hiding the AdMob ads for a while, and
 * converting points into gold. It keeps the hide state in step with the shared V.TapJoyValues
 * store. Each buy method checks pointsTotal, records the choice in whatWeBuy and asks
 * gdxRequestHandler to spend the points. The bought and failed methods report the outcome, show a
 * toast and turn the related buttons back on. Hiding stamps the current time, and checkDates later
 * compares the elapsed time with the allowed window to show the ads again.
 */
package com.sylelor.airport;

import java.util.Date;

public class TapJoyUtil
{
	MainActivity mainActivity;

	public int POINTS_TO_HIDE_ADMOB = 20;
	public int POINTS_TO_HIDE_TAPJOY = 100;
	public int POINTS_TO_CONVERT = 10;
	public int GOLD_TO_RECEIVE_FROM_CONVERT = 10000;	
	public String CURRENCY_NAME = "Points";
	
	public int BUY_NOTHING = 0;
	public int BUY_HIDE_ADMOB = 1;
	public int BUY_HIDE_TAPJOY = 2;
	public int BUY_GOLD = 3;
	public int whatWeBuy = 0; 
	
	public int pointsTotal;
	
	public boolean adMobVisible = true;
	public long adMobHideDate = 0l;
	
	//how long ads stay hidden after buying: ADMOB_HIDE_ALLOWED_TIME units of ADMOB_HIDE_ALLOWED_UNIT
	public int ADMOB_HIDE_ALLOWED_UNIT = 5;
	public int ADMOB_HIDE_ALLOWED_TIME = 30;

	public boolean tapJoyVisible = true;
	public long tapJoyHideDate = 0l;	
	
	/**
	 * Pushes this instance's prices into V.TapJoyValues, then restores the saved visibility and
	 * hide time from it, so a new instance carries on an earlier hide window.
	 */
	public TapJoyUtil(MainActivity mainActivity)
	{	
		V.TapJoyValues.POINTS_TO_HIDE_ADMOB = POINTS_TO_HIDE_ADMOB;
		V.TapJoyValues.POINTS_TO_HIDE_TAPJOY = POINTS_TO_HIDE_TAPJOY;
		V.TapJoyValues.POINTS_TO_CONVERT = POINTS_TO_CONVERT;
		V.TapJoyValues.GOLD_TO_RECEIVE_FROM_CONVERT = GOLD_TO_RECEIVE_FROM_CONVERT;
		
		this.mainActivity = mainActivity;
		
		this.adMobHideDate = V.TapJoyValues.adMobHideDate;
		this.adMobVisible = V.TapJoyValues.adMobVisible;
		
		this.tapJoyHideDate = V.TapJoyValues.tapJoyHideDate;
		this.tapJoyVisible = V.TapJoyValues.tapJoyVisible;
	}	
		
	public void buyHideAdmob()
	{
		// Points equal to the price are enough: with 20 points and POINTS_TO_HIDE_ADMOB at 20, the
		// hide goes ahead.
		if(pointsTotal >= POINTS_TO_HIDE_ADMOB)
		{
			mainActivity.post.postHideAdmobClickedEnoughMoney();
			
			whatWeBuy = BUY_HIDE_ADMOB;
			
			mainActivity.gdxRequestHandler.spendPoints(POINTS_TO_HIDE_ADMOB);
			mainActivity.gdxRequestHandler.ShowShortToast("Please wait...");
			
			// The flag is set before posting, so updateTapJoyRunnable finds it set when it runs on
			// tapJoyHandler.
			mainActivity.tapJoyCallbacks.disableButtonsInRemoveAds = true;
			mainActivity.tapJoyHandler.post(mainActivity.tapJoyCallbacks.updateTapJoyRunnable);
		}
		else
		{
			mainActivity.post.postHideAdmobClickedNotEnoughMoney();
			mainActivity.gdxRequestHandler.ShowToast("You don't have enough points, here you can get more for free.");			
			mainActivity.showOffers();
		}
	}
	
	public void boughtHideAdmob()
	{
		mainActivity.post.postHideAdmobSuccess();
		mainActivity.gdxRequestHandler.ShowToast("Congratulations, your ads are hidden now!");
		mainActivity.tapJoyCallbacks.enableButtonsInRemoveAds = true;
		mainActivity.tapJoyHandler.post(mainActivity.tapJoyCallbacks.updateTapJoyRunnable);
		
		// Stamps the hide time that checkDates measures against, and saves it.
		setEnabledAdmob(false);
		
		mainActivity.tapJoyCallbacks.refreshAdWhirl = true;
		mainActivity.tapJoyHandler.post(mainActivity.tapJoyCallbacks.updateTapJoyRunnable);
		
		V.AdMobValues.showing = false;
	}
	
	public void boughtHideAdmobFailed(String message)
	{		
		mainActivity.gdxRequestHandler.ShowToast("Following error occured: " + message);
		mainActivity.tapJoyCallbacks.enableButtonsInRemoveAds = true;
		mainActivity.tapJoyHandler.post(mainActivity.tapJoyCallbacks.updateTapJoyRunnable);
	}
	
	/**
	 * Writes visibility and hide time both to this object and to V.TapJoyValues, then saves
	 * settings. Showing resets the time to 0, and hiding stores the current time in milliseconds
	 * since the epoch.
	 */
	public void setEnabledAdmob(boolean enable)
	{
        if(enable) 
        {
        	adMobVisible = true;
        	V.TapJoyValues.adMobVisible = adMobVisible;
        	
        	adMobHideDate = 0L;        	
        	V.TapJoyValues.adMobHideDate = adMobHideDate;
        }
        else
        {
        	adMobVisible = false;
        	V.TapJoyValues.adMobVisible = adMobVisible;
        	
        	Date now = new Date();
        	adMobHideDate = now.getTime();
        	V.TapJoyValues.adMobHideDate = adMobHideDate;
        }
        
        Settings.save();
	}	
	
	public void buyHideTapJoy()
	{
		
	}
	
	public void boughtHideTapJoy()
	{
		
	}
	
	public void boughtHideTapJoyFailed(String message)
	{
		
	}
	
	public void buyConvertPointsToGold()
	{
		if(pointsTotal >= POINTS_TO_CONVERT)
		{
			mainActivity.post.postConvertPointsClickedEnoughMoney();
			
			whatWeBuy = BUY_GOLD;
			
			mainActivity.gdxRequestHandler.spendPoints(POINTS_TO_CONVERT);		
		}
		else
		{
			mainActivity.post.postConvertPointsClickedNotEnoughMoney();
			mainActivity.gdxRequestHandler.ShowToast("You don't have enough points, here you can get more for free.");			
        	// Unlike buyHideAdmob, a shortage here calls showGetMorePoints on V.requestHandler
        	// instead of showOffers.
        	V.requestHandler.showGetMorePoints();
		}
	}
	
	public void boughtConvertPointsToGold()
	{
		mainActivity.post.postConvertPointsSuccess();
		V.Gold.add(GOLD_TO_RECEIVE_FROM_CONVERT);
		mainActivity.gdxRequestHandler.ShowToast("Congratulations, you get " + GOLD_TO_RECEIVE_FROM_CONVERT + " gold!");
		// Success and failure both turn convertPointsEnabled back on.
		V.pause.convertPointsEnabled = true;
	}
	
	public void boughtConvertPointsToGoldFailed(String message)
	{
		mainActivity.gdxRequestHandler.ShowToast("Following error occured: " + message);
		V.pause.convertPointsEnabled = true;
	}	
	
	public void checkDates()
	{		
		if(adMobVisible == false)
        {
			long elapsedTime = Misc.unitBetweenCurrentDate(ADMOB_HIDE_ALLOWED_UNIT,adMobHideDate);
			// The test is strictly greater: with the allowed time at 30, an elapsed count of 30
			// keeps the ads hidden and 31 shows them again.
			if(elapsedTime > ADMOB_HIDE_ALLOWED_TIME)
			{
				setEnabledAdmob(true);
				mainActivity.gdxRequestHandler.ShowToast("Congratulations, you get " + GOLD_TO_RECEIVE_FROM_CONVERT + " gold!");
				V.AdMobValues.showing = true;
			}
			else
			{
				V.AdMobValues.showing = false;
			}
        }
        else
        {        
        	V.AdMobValues.showing = true;
        }
		
		// Runs on every call, whichever branch set V.AdMobValues.showing.
		mainActivity.pausableAdWhirlLayout.refreshBecauseOfTapJoy();
	}	
}
