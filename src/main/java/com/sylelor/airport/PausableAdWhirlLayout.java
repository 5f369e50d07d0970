/*
 * An AdWhirlLayout whose visibility follows its own paused flag, V.TapJoyValues.adMobVisible and
 * Pause.active; 0 and 4 are View.VISIBLE and View.INVISIBLE, and the public methods below only
 * trigger that re-evaluation.
 */
package com.sylelor.airport;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;

public class PausableAdWhirlLayout extends AdWhirlLayout
{

	boolean paused = false;

	public PausableAdWhirlLayout(Activity context, String keyAdWhirl)
	{
		super(context, keyAdWhirl);

	}

	public void refreshBecauseOfTapJoy()
	{
		if (!V.TapJoyValues.adMobVisible)
		{
			this.onWindowVisibilityChanged(4);
		}
		else
		{
			this.onWindowVisibilityChanged(0);
		}
	}

	public void onPause()
	{
		paused = true;
		this.onWindowVisibilityChanged(4);
	};

	public void onResume()
	{
		paused = false;
		this.onWindowVisibilityChanged(0);
	};

	// the requested visibility is ignored; it is derived from the pause and ad state
	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		boolean pauseActive = false;
		// Pause.active is consulted only when V.pause is non-null; otherwise pause counts as off.
		if (V.pause != null)
			pauseActive = Pause.active;
		visibility = (paused || !V.TapJoyValues.adMobVisible || pauseActive) ? 4 : 0;
		this.setVisibility(visibility);
		super.onWindowVisibilityChanged(visibility);
	}

}
