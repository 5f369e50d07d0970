package com.sylelor.airport;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class MiscAnd {
	/**
	 * A window with no title bar, fullscreen; must run before the activity sets its content view.
	 */
	public static void Fullscreen(Activity activity) {
		// Android refuses window features requested after content is added, so this call comes
		// first.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
