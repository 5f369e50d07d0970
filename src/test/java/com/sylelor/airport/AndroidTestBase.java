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
		GdxNativesLoader.disableNativesLoading = true;
	}

	ActivityController<MainActivity> controller;
	MainActivity activity;

	MainActivity startMainActivity() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	/** The state MainGDX.create sets up on the GL thread right after onResume. */
	void gameCreated() {
		Timers.initStatics();
		V.initStatics();
		Settings.load();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	boolean visible(int id) {
		View view = activity.findViewById(id);
		return view != null && view.getVisibility() == View.VISIBLE && view.isShown();
	}

	/** A private flag of MainGDX that render() reads at the next frame. */
	Object gameFlag(String name) throws Exception {
		java.lang.reflect.Field field = MainGDX.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity.mainGDX);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
