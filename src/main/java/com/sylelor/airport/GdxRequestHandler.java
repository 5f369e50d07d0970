/*
 * Android side of the request interface the game calls. Every request except startLevel becomes an
 * empty Message whose what field holds one of the GDX_ codes. That message is posted to a Handler,
 * and handleMessage then does the Android work for that code on the Handler's thread. Any data
 * that travels with a request, such as toast text or a point count, is first stored in a field of
 * this object and read back when the message is handled. If a second request of the same kind
 * arrives before the first is handled, its value overwrites the first one. handleMessage relies on
 * MainActivity's mainGDX, post, tapJoyCallbacks, tapJoyUtil and layout fields.
 */
package com.sylelor.airport;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.ApplicationListener;
import com.tapjoy.TapjoyConnect;

public class GdxRequestHandler implements IActivityRequestHandler {

	ApplicationListener mainGdx;
	MainActivity mainActivity;
	/**
	 * Hold the latest toast text until handleMessage reads it; they start empty rather than null.
	 */
	String toastToShowFromGdx= "";
	String toastShortToShowFromGdx= "";
	
	/**
	 * Message codes read from Message.what. Each must be distinct, because handleMessage tests
	 * every code in its own if.
	 */
	protected final int GDX_LEVEL_FINISHED= 2;
	protected final int GDX_BACK= 3;
	protected final int GDX_QUIT= 4;
	protected final int GDX_TOAST= 5;
	protected final int GDX_HIDE_ADS_INSTANT= 6;
	protected final int GDX_HIDE_ADS_SMOOTH= 7;
	protected final int GDX_SHOW_ADS_INSTANT= 8;
	protected final int GDX_SHOW_ADS_SMOOTH= 9;
	protected final int GDX_POST_GAME_EVENT= 10;
	protected final int GDX_SPEND_POINTS= 11;
	protected final int GDX_GET_MORE_POINTS= 12;
	protected final int GDX_SHOW_SPECIAL_OFFER= 13;
	protected final int GDX_BUY_GOLD= 14;
	protected final int GDX_SHOW_TAP_JOY= 15;
	protected final int GDX_HIDE_TAP_JOY= 16;
	protected final int GDX_TOAST_SHORT= 17;
	protected final int GDX_SHOW_ANDROID_MENU= 18;
	protected final static int GDX_SHOW_GET_MORE_GOLD= 19;
	
	/**
	 * Set by spendPoints and reset to 0 once the spend request has been sent.
	 */
	int pointsToSpend= 0;
	
	/**
	 * The activity is kept for the whole life of this handler and supplies the game, the ad views
	 * and the TapJoy objects.
	 */
	public GdxRequestHandler(MainActivity mainActivity) {
		this.mainActivity= mainActivity;
	}
	
	@Override
	public void showGameEvent() {
		handler.sendEmptyMessage(GDX_POST_GAME_EVENT);
	}
 
	@Override
	public void showAdsInstant() {
		Misc.log1("AndroidRuntime", "bedziemy pokazywac reklamy");
		handler.sendEmptyMessage(GDX_SHOW_ADS_INSTANT);
	}

	@Override
	public void hideAdsInstant() {
		Misc.log1("AndroidRuntime", "bedziemy chowac reklamy");
		handler.sendEmptyMessage(GDX_HIDE_ADS_INSTANT);		
	}

	@Override
	public void showAdsSmooth() {
		handler.sendEmptyMessage(GDX_SHOW_ADS_SMOOTH);
		
	}

	@Override
	public void hideAdsSmooth() {
		handler.sendEmptyMessage(GDX_HIDE_ADS_SMOOTH);		
	}

	@Override
	public void LevelFinished() {
		handler.sendEmptyMessage(GDX_LEVEL_FINISHED);		
	}

	@Override
	public void Quit() {
		handler.sendEmptyMessage(GDX_QUIT);		
	}

	@Override
	public void GoBack() {
		handler.sendEmptyMessage(GDX_BACK);		
	}

	@Override
	public void spendPoints(int points) {
		// The amount is stored before the message is queued, so handleMessage sends this value.
		pointsToSpend= points;
		handler.sendEmptyMessage(GDX_SPEND_POINTS);
	}
	
	@Override
	public void ShowToast(String message) {
		// The text is stored first because an empty message carries nothing; GDX_TOAST reads it
		// back.
		toastToShowFromGdx= message;
		handler.sendEmptyMessage(GDX_TOAST);			
	}

	@Override
	public void ShowShortToast(String message) {
		toastShortToShowFromGdx= message;
		handler.sendEmptyMessage(GDX_TOAST_SHORT);		
	}

	@Override
	public void showAndroidMenu() {
		handler.sendEmptyMessage(GDX_SHOW_ANDROID_MENU);		
	}
	
	// w przypadku wyboru planszy
	@Override
	public void startLevel(int levelNumber) {
		// Unlike the other requests, this calls MainGDX at once on the caller's thread instead of
		// going through the handler.
		mainActivity.mainGDX.AndroidStartLevel(levelNumber);
	}	
	@Override
	public void convertPointsToGold() {
		handler.sendEmptyMessage(GDX_BUY_GOLD);
	}

	@Override
	public void showGetMorePoints() {
		handler.sendEmptyMessage(GDX_GET_MORE_POINTS);		
	}
	@Override
	public void showSpecialOffer() {
		handler.sendEmptyMessage(GDX_SHOW_SPECIAL_OFFER);		
	}

	@Override
	public void hideTapJoy() {
		handler.sendEmptyMessage(GDX_HIDE_TAP_JOY);		
	}

	@Override
	public void showTapJoy() {
		handler.sendEmptyMessage(GDX_SHOW_TAP_JOY);		
	}

	@Override
	public void showGetMoreGold() {
		handler.sendEmptyMessage(GDX_SHOW_GET_MORE_GOLD);		
	}

	// runs the requests from the game on the UI thread
	protected Handler handler = new Handler() {
		// The Handler is built at field initialisation, so it is bound to the looper of the thread
		// that constructs this object, and every branch runs there. The branches are independent
		// ifs, and exactly one matches each code.
		@Override
		public void handleMessage(Message msg) {				
			
			//ustawiamy teraz stan gry w zaleznosci od wiadomosci
			if (msg.what == GDX_BACK)
			{			
				// The Android menu layout is made visible before the game is told to go back, so
				// the two stay in step.
				LinearLayout mainLayout= (LinearLayout)mainActivity.findViewById(R.id.mainLayout);
				mainLayout.setVisibility(View.VISIBLE);						
				mainActivity.mainGDX.AndroidGoBack();
			}
			if (msg.what == GDX_SHOW_ANDROID_MENU)
			{			
				LinearLayout mainLayout= (LinearLayout)mainActivity.findViewById(R.id.mainLayout);
				mainLayout.setVisibility(View.VISIBLE);									
			}			
			if (msg.what == GDX_QUIT)
			{
				// The exit event is posted and the state saved before the task is moved to the
				// back. The activity is only backgrounded, not finished.
				GdxRequestHandler.this.mainActivity.post.postGameExit();
				mainActivity.mainGDX.AndroidSaveState();
				mainActivity.moveTaskToBack(true);				
			}			
			if (msg.what == GDX_TOAST)
			{
				Toast.makeText(mainActivity, toastToShowFromGdx, Toast.LENGTH_LONG).show();
			}
			if (msg.what == GDX_TOAST_SHORT)
			{
				Toast.makeText(mainActivity, toastShortToShowFromGdx, Toast.LENGTH_SHORT).show();
			}
			if (msg.what == GDX_SHOW_ADS_INSTANT){
				Misc.log1("AndroidRuntime", "pokazujemy reklamy");
				// Ads are shown or hidden by resuming or pausing the ad layout instead of changing
				// its visibility.
				GdxRequestHandler.this.mainActivity.pausableAdWhirlLayout.onResume();
			}
			if (msg.what == GDX_HIDE_ADS_INSTANT){				
				GdxRequestHandler.this.mainActivity.pausableAdWhirlLayout.onPause();
			}
			
			if (msg.what == GDX_POST_GAME_EVENT){				
				V.ServerData.printAllData();
				GdxRequestHandler.this.mainActivity.post.postGameEvent();
			}
			
			if (msg.what == GDX_SPEND_POINTS){
				// Results arrive through tapJoyCallbacks; the field is cleared right away, so a
				// later spend needs a new spendPoints call.
				TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointsToSpend, mainActivity.tapJoyCallbacks);
				pointsToSpend= 0;
			}
			if (msg.what == GDX_GET_MORE_POINTS){
				// The event is posted first, then the TapJoy offer wall is opened.
				GdxRequestHandler.this.mainActivity.post.postShowTapJoyOffersFromLibGDX();
				mainActivity.showOffers();				
			}
			if (msg.what == GDX_SHOW_SPECIAL_OFFER){
				GdxRequestHandler.this.mainActivity.post.postShowTapJoySpecialOfferFromLibGDX();
				mainActivity.showSpecialOffers();
			}
			if (msg.what == GDX_BUY_GOLD){
				mainActivity.tapJoyUtil.buyConvertPointsToGold();
			}
			if (msg.what == GDX_HIDE_TAP_JOY){
				mainActivity.tapJoyLayout.setVisibility(View.INVISIBLE);
			}
			if (msg.what == GDX_SHOW_TAP_JOY){
				// A display ad is requested before the TapJoy layout is shown; hiding it only
				// makes the layout invisible.
				TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(mainActivity.tapJoyCallbacks);
				mainActivity.tapJoyLayout.setVisibility(View.VISIBLE);
			}
			if (msg.what == GDX_SHOW_GET_MORE_GOLD){
				GdxRequestHandler.this.mainActivity.post.postShowGetMoreGold();
			}
			
		}		
	};	
}
