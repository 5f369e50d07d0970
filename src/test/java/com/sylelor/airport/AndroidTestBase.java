package com.sylelor.airport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the system would, without libGDX's native libraries. */
@RunWith(RobolectricTestRunner.class)
public abstract class AndroidTestBase {
	static {
		// This is set in a static initializer, so it takes effect before any test builds the
		// activity and before libGDX tries to load natives.
		GdxNativesLoader.disableNativesLoading = true;
	}

	ActivityController<MainActivity> controller;
	MainActivity activity;

	MainActivity startMainActivity() {
		// setup() drives the activity through create, start and resume, as the system would.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// This runs what those callbacks posted to the main looper, so views are in their settled
		// state.
		idle();
		return activity;
	}

	/** The state MainGDX.create sets up on the GL thread right after onResume. */
	void gameCreated() {
		Timers.initStatics();
		V.initStatics();
		Settings.load();
	}

	/**
	 * The game objects that the Android side reaches, built as MainGDX's loading steps and a level
	 * start build them, with doubles for what needs natives: the textures under the atlas and the
	 * camera.
	 */
	void gameLoaded() throws Exception {
		gameCreated();
		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = Game.atlas();
		// The asset manager is a double. Only the atlas is stubbed; other gets return Mockito's
		// default.
		V.assetManager = org.mockito.Mockito.mock(com.badlogic.gdx.assets.AssetManager.class);
		org.mockito.Mockito.when(V.assetManager.get("data/pack", com.badlogic.gdx.graphics.g2d.TextureAtlas.class)).thenReturn(atlas);
		// The viewport is 2 high and 2 * 800 / 480 ≈ 3.33 wide, the screen's aspect ratio.
		V.camera = Game.camera(org.mockito.Mockito.mock(com.badlogic.gdx.graphics.OrthographicCamera.class), 2f * Game.WIDTH / Game.HEIGHT, 2f);
		V.loadCommonGraphics();
		AircraftType.initialize();
		V.sidebar = new Sidebar();
		V.pause = new Pause();
		V.upgrades = new Upgrades();
		// a level being played, where the game's requests come from
		V.sidebar.newSidebar();
		V.pause.newPause();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	boolean visible(int id) {
		View view = activity.findViewById(id);
		// isShown also checks the ancestors, so a view under a hidden parent counts as not
		// visible. An id with no view gives false.
		return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
	}

	/** A private flag of MainGDX that render() reads at the next frame. */
	Object gameFlag(String name) {
		return Game.field(activity.mainGDX, name);
	}

	/**
	 * This is static, so one server serves every test in the JVM and its port is bound once.
	 */
	static logserver.LogServer logServer;
	/** Forms taken from the log server while waiting for another one, in the order they came. */
	final java.util.List<java.util.Map<String, String>> formsSeen = new java.util.ArrayList<java.util.Map<String, String>>();

	/** The stand-in log server on the port that the build points Post at. */
	static logserver.LogServer logServer() throws Exception {
		if (logServer == null) {
			// The server's output is discarded.
			logServer = new logserver.LogServer(logserver.LogServer.DEFAULT_PORT, new java.io.PrintStream(java.io.OutputStream.nullOutputStream()));
		}
		return logServer;
	}

	/** Waits for Post's background task to deliver a form with the given log_type and field value. */
	java.util.Map<String, String> awaitForm(String logType, String field, String value) throws Exception {
		// There is a 10 s wall-clock deadline. Each poll waits up to 100 ms, and idle() runs
		// between polls so work queued on the main looper can proceed.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			java.util.Map<String, String> form = logServer().forms.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (form == null) continue;
			// Every form taken off the queue is kept, matching or not. It is gone from the server,
			// so formsSeen(...) and the failure message rely on this list.
			formsSeen.add(form);
			if (logType.equals(form.get("log_type")) && value.equals(form.get(field))) return form;
		}
		throw new AssertionError("no " + logType + " form with " + field + "=" + value + " among " + formsSeen);
	}

	/**
	 * This counts only forms already taken by awaitForm; forms still queued on the server are not
	 * counted.
	 */
	int formsSeen(String logType, String field, String value) {
		int count = 0;
		for (java.util.Map<String, String> form : formsSeen) {
			if (logType.equals(form.get("log_type")) && value.equals(form.get(field))) count++;
		}
		return count;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
