/*
 * Builds lists of form fields for analytics events (game state, program start and exit, ad and
 * offer actions, first visits to settings screens) and sends each as an HTTP form POST. Each event
 * method ends in postGeneric, which appends device_id and date and hands the list to a
 * PostInformationTask, whose background thread runs postData. postData logs the fields, posts them
 * with a fresh client and discards both the response and any network error. Some events are
 * reported only once per Post instance, tracked by the visited flags.
 */
package com.sylelor.airport;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Post
{

	/**
	 * Plain HTTP endpoint; every form field, device_id included, is sent unencrypted. The system
	 * property airport.logServer points it elsewhere (the stand-in log server of stubs/).
	 */
	private static final String URL_TO_SERVER = System.getProperty("airport.logServer", "http://203.0.113.10/log/");

	/**
	 * Codes go out as decimal strings; the groups reuse numbers (1 is START_LEVEL_EVENT,
	 * CREATED_REASON, ANDROID_EXIT_REASON and SHOW_REMOVE_ADS), so a code means something only
	 * together with its log_type.
	 */
	int START_LEVEL_EVENT = 1;
	int FINISHED_LEVEL_EVENT = 2;
	int LIVE_LOST_EVENT = 3;
	int ALL_LIVES_LOST_EVENT = 4;
	int UPGRADES_VISITED_EVENT = 5;
	int UPGRADES_LEFT_EVENT = 6;
	int CREATED_REASON = 1;
	int RESUMED_REASON = 2;
	int ANDROID_EXIT_REASON = 1;
	int GAME_EXIT_REASON = 2;
	int PAUSE_PROCESS_EXIT_REASON = 3;
	/**
	 * In action_reason codes the tens digit picks the feature and the ones digit 1, 2 or 3 marks
	 * clicked with enough money, clicked without enough, and success; plain 1 and 2 mark the first
	 * showing of two screens.
	 */
	int SHOW_REMOVE_ADS = 1;
	int HIDE_ADMOB_CLICKED_ENOUGH_MONEY_REASON = 11;
	int HIDE_ADMOB_CLICKED_NOT_ENOUGH_MONEY_REASON = 12;
	int HIDE_ADMOB_SUCCESS_REASON = 13;
	int SHOW_GET_MORE_GOLD = 2;
	int CONVERT_POINTS_CLICKED_ENOUGH_MONEY_REASON = 21;
	int CONVERT_POINTS_CLICKED_NOT_ENOUGH_MONEY_REASON = 22;
	int CONVERT_POINTS_SUCCESS_REASON = 23;
	int SHOW_TAPJOY_OFFERS_FROM_ANDROID = 31;
	int SHOW_TAPJOY_OFFERS_FROM_LIBGDX = 32;
	int SHOW_TAPJOY_SPECIAL_OFFER_FROM_ANDROID = 41;
	int SHOW_TAPJOY_SPECIAL_OFFER_FROM_LIBGDX = 42;
	int HIDE_TAPJOY_CLICKED_ENOUGH_MONEY_REASON = 51;
	int HIDE_TAPJOY_CLICKED_NOT_ENOUGH_MONEY_REASON = 52;
	int HIDE_TAPJOY_SUCCESS_REASON = 53;
	/**
	 * Once-only flags for this instance; a new Post starts with them cleared.
	 */
	boolean showRemoveAdsVisited = false;
	boolean showGetMoreGoldVisited = false;

	int MAIN_OPTIONS = 1;
	int SOUNDS_OPTIONS = 2;
	int GRAPHICS_OPTIONS = 3;
	int GAME_OPTIONS = 4;
	public boolean settingsVisited = false;
	public boolean soundsSettingsVisited = false;
	public boolean graphicSettingsVisited = false;
	public boolean gameSettingsVisited = false;

	MainActivity mainActivity;

	public Post(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void postGameEvent()
	{
		// The list gets 17 fields here plus the two postGeneric appends; 10 is only the initial
		// capacity.
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>(10);
		postPairs.add(new BasicNameValuePair("log_type", "game_event"));
		// Values are read when this runs, so they must be filled in before the call.
		postPairs.add(new BasicNameValuePair("event_type", Integer.toString(V.ServerData.eventType)));
		postPairs.add(new BasicNameValuePair("gold", Integer.toString(V.ServerData.gold)));
		postPairs.add(new BasicNameValuePair("gold_gathered", Integer.toString(V.ServerData.goldGathered)));
		postPairs.add(new BasicNameValuePair("level", Integer.toString(V.ServerData.level)));
		postPairs.add(new BasicNameValuePair("max_unlocked_level", Integer.toString(V.ServerData.maxUnlockedLevel)));
		postPairs.add(new BasicNameValuePair("actual_mana", Integer.toString(V.ServerData.currentMana)));
		postPairs.add(new BasicNameValuePair("max_mana", Integer.toString(V.ServerData.maxMana)));
		postPairs.add(new BasicNameValuePair("available_skills", Integer.toString(V.ServerData.availableSkills)));
		postPairs.add(new BasicNameValuePair("upgrades_available", Integer.toString(V.ServerData.upgradesAvailable)));
		postPairs.add(new BasicNameValuePair("lives_left", Integer.toString(V.ServerData.livesLeft)));
		postPairs.add(new BasicNameValuePair("remove_threats_used", Integer.toString(V.ServerData.removeThreatsUsed)));
		postPairs.add(
				new BasicNameValuePair("remove_aircrafts_used", Integer.toString(V.ServerData.removeAircraftsUsed)));
		postPairs.add(new BasicNameValuePair("slower_time_used", Integer.toString(V.ServerData.slowerTimeUsed)));
		postPairs.add(new BasicNameValuePair("no_collisions_used", Integer.toString(V.ServerData.noCollisionsUsed)));
		postPairs.add(new BasicNameValuePair("stop_aircrafts_used", Integer.toString(V.ServerData.stopAircraftsUsed)));
		postPairs.add(new BasicNameValuePair("average_fps", Integer.toString(V.ServerData.averageFPS)));

		postGeneric(postPairs);
	}

	public void postCreatedStart()
	{
		int create_reason = CREATED_REASON;
		// Sends 1 for a fresh creation; postResumedStart sends 2 through the same method.
		postParametrizedStart(create_reason);
	}

	public void postResumedStart()
	{
		int create_reason = RESUMED_REASON;
		postParametrizedStart(create_reason);
	}

	/**
	 * Only the reason travels besides log_type and the fields postGeneric adds.
	 */
	public void postParametrizedStart(int start_reason)
	{
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>(10);
		postPairs.add(new BasicNameValuePair("log_type", "program_started"));
		postPairs.add(new BasicNameValuePair("start_reason", Integer.toString(start_reason)));

		postGeneric(postPairs);
	}

	public void postAndroidExit()
	{
		int exit_reason = ANDROID_EXIT_REASON;
		postParametrizedExit(exit_reason);
	}

	public void postGameExit()
	{
		int exit_reason = GAME_EXIT_REASON;
		postParametrizedExit(exit_reason);
	}

	public void postPauseProcessExit()
	{
		int exit_reason = PAUSE_PROCESS_EXIT_REASON;
		postParametrizedExit(exit_reason);
	}

	public void postParametrizedExit(int exit_reason)
	{
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>(10);
		postPairs.add(new BasicNameValuePair("log_type", "program_exited"));
		postPairs.add(new BasicNameValuePair("exit_reason", Integer.toString(exit_reason)));

		postGeneric(postPairs);
	}

	public void postShowRemoveAds()
	{
		// Only the first call on this instance posts; later calls do nothing.
		if (!showRemoveAdsVisited)
		{
			int action_reason = SHOW_REMOVE_ADS;
			postParametrizedTapJoy(action_reason);
			showRemoveAdsVisited = true;
		}
	}

	public void postHideAdmobClickedEnoughMoney()
	{
		int action_reason = HIDE_ADMOB_CLICKED_ENOUGH_MONEY_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postHideAdmobClickedNotEnoughMoney()
	{
		int action_reason = HIDE_ADMOB_CLICKED_NOT_ENOUGH_MONEY_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postHideAdmobSuccess()
	{
		int action_reason = HIDE_ADMOB_SUCCESS_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postShowGetMoreGold()
	{
		if (!showGetMoreGoldVisited)
		{
			int action_reason = SHOW_GET_MORE_GOLD;
			postParametrizedTapJoy(action_reason);
			showGetMoreGoldVisited = true;
		}
	}

	public void postConvertPointsClickedEnoughMoney()
	{
		int action_reason = CONVERT_POINTS_CLICKED_ENOUGH_MONEY_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postConvertPointsClickedNotEnoughMoney()
	{
		int action_reason = CONVERT_POINTS_CLICKED_NOT_ENOUGH_MONEY_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postConvertPointsSuccess()
	{
		int action_reason = CONVERT_POINTS_SUCCESS_REASON;
		postParametrizedTapJoy(action_reason);
	}

	public void postShowTapJoyOffersFromAndroid()
	{
		int action_reason = SHOW_TAPJOY_OFFERS_FROM_ANDROID;
		postParametrizedTapJoy(action_reason);
	}

	public void postShowTapJoyOffersFromLibGDX()
	{
		int action_reason = SHOW_TAPJOY_OFFERS_FROM_LIBGDX;
		postParametrizedTapJoy(action_reason);
	}

	public void postShowTapJoySpecialOfferFromAndroid()
	{
		int action_reason = SHOW_TAPJOY_SPECIAL_OFFER_FROM_ANDROID;
		postParametrizedTapJoy(action_reason);
	}

	public void postShowTapJoySpecialOfferFromLibGDX()
	{
		int action_reason = SHOW_TAPJOY_SPECIAL_OFFER_FROM_LIBGDX;
		postParametrizedTapJoy(action_reason);
	}

	public void postParametrizedTapJoy(int action_reason)
	{
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>(10);
		postPairs.add(new BasicNameValuePair("log_type", "tap_joy_action"));
		postPairs.add(new BasicNameValuePair("action_reason", Integer.toString(action_reason)));

		postGeneric(postPairs);
	}

	protected void postSettingsVisited()
	{
		if (!settingsVisited)
		{
			// Each of the four settings screens is reported at most once per Post instance.
			settingsVisited = true;
			postParametrizedSettingsVisited(MAIN_OPTIONS);
		}
	}

	protected void postSoundsSettingsVisited()
	{
		if (!soundsSettingsVisited)
		{
			soundsSettingsVisited = true;
			postParametrizedSettingsVisited(SOUNDS_OPTIONS);
		}
	}

	protected void postGraphicSettingsVisited()
	{
		if (!graphicSettingsVisited)
		{
			graphicSettingsVisited = true;
			postParametrizedSettingsVisited(GRAPHICS_OPTIONS);
		}
	}

	protected void postGameSettingsVisited()
	{
		if (!gameSettingsVisited)
		{
			gameSettingsVisited = true;
			postParametrizedSettingsVisited(GAME_OPTIONS);
		}
	}

	public void postParametrizedSettingsVisited(int options_type)
	{
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>(10);
		postPairs.add(new BasicNameValuePair("log_type", "options_visited"));
		postPairs.add(new BasicNameValuePair("options_type", Integer.toString(options_type)));

		postGeneric(postPairs);
	}

	public void postData(List<NameValuePair> postPairs)
	{
		// Create a new HttpClient and Post Header
		HttpParams httpParameters = new BasicHttpParams();
		// Connect and read each time out after 3000 ms, so a slow server ends the attempt instead
		// of holding the task.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
		HttpConnectionParams.setSoTimeout(httpParameters, 3000);

		// A new client per post; nothing is pooled between events.
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL_TO_SERVER);

		try
		{
			// Add your data
			Misc.log1("server", "== begin ==");
			// Two passes so the log_type entry is printed first and the other fields follow in
			// list order.
			for (int i = 0; i < postPairs.size(); i++)
			{
				if (postPairs.get(i).getName() == "log_type")
					Misc.log1("server", "log_type: " + postPairs.get(i).getValue());
			}
			for (int i = 0; i < postPairs.size(); i++)
			{
				if (postPairs.get(i).getName() != "log_type")
					Misc.log1("server", postPairs.get(i).getName() + ": " + postPairs.get(i).getValue());
			}
			Misc.log1("server", "== end ==");

			httppost.setEntity(new UrlEncodedFormEntity(postPairs));

			// Execute HTTP Post Request
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// The response body is dropped; BasicResponseHandler throws HttpResponseException, a
			// ClientProtocolException, for a status of 300 or above, so a rejected post is ignored
			// just like a network failure.
			String response = httpClient.execute(httppost, responseHandler);
		}
		catch (ClientProtocolException e)
		{
		}
		catch (IOException e)
		{
		}
		// Each post has its own client, so its connections are closed with it.
		httpClient.getConnectionManager().shutdown();
		// The caller's list is emptied after the attempt, so each event builds a fresh list rather
		// than reusing one.
		postPairs.clear();

	}

	public void postGeneric(List<NameValuePair> postPairs)
	{
		// Every event carries the device id and the send time in milliseconds since the epoch, as
		// a decimal string.
		postPairs.add(new BasicNameValuePair("device_id", Installation.id(mainActivity)));
		postPairs.add(new BasicNameValuePair("date", System.currentTimeMillis() + ""));

		// Each event gets a new task, since an AsyncTask instance can run only once; postData then
		// runs off the calling thread.
		new PostInformationTask().execute(postPairs);

	}

	/**
	 * An inner class, so doInBackground can call postData on the enclosing Post.
	 */
	public class PostInformationTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object... params)
		{
			// The varargs array holds the single list passed to execute.
			postData((List<NameValuePair>) params[0]);
			return null;
		}

	}

}
