/*
 * Counts down a repeating or one-shot interval and raises a flag each time it elapses; the
 * constructor registers the timer by name with Timers and dispose unregisters it. Callers start
 * it, feed elapsed time to update, and poll getPerform, which reads and clears the flag so each
 * firing is seen once.
 */
package com.sylelor.airport;

// #################################################################
// MyTimer
// #################################################################
public class MyTimer
{
	// ###################################################################################
	// Members
	// ###################################################################################
	public String		name				= "";
	public boolean		perform				= false;
	public boolean		active				= false;
	public boolean		once				= false;
	public float		interval			= 0f;
	public float		remainingInterval	= 0f;
	public float		val					= 0f;
	public boolean 		up					= true;

	// ###################################################################################
	// MyTimer::MyTimer
	// ###################################################################################
	public MyTimer(String name, float interval)
	{
		this.name			= name;
		this.interval		= interval;
		active				= false;
		once				= false;
		perform				= false;
		// Registration happens on construction, so an unstarted timer is registered too; only
		// dispose removes it.
		Timers.RegisterTimer(name, this);
	}

	// ###################################################################################
	// MyTimer::MyTimer
	// ###################################################################################
	public MyTimer(String name)
	{
		this(name, 1f);
	}

	// ###################################################################################
	// MyTimer::start
	// ###################################################################################
	public void start()
	{
		start(false);
	}

	// ###################################################################################
	// MyTimer::start
	// ###################################################################################
	public void start(boolean once)
	{
		val					= 0f;
		up					= true;
		active				= true;
		// Each start restarts the countdown from the full interval.
		remainingInterval	= interval;
		this.once			= once;
	}

	public void pause()
	{
		active = false;
	}
	
	/**
	 * Resumes from the time left at pause, unlike start, which resets it.
	 */
	public void unPause()
	{
		active = true;
	}
	
	// ###################################################################################
	// MyTimer::update
	// ###################################################################################
	public void update(float deltaTime)
	{
		if (active)
		{
			remainingInterval -= deltaTime;

			if (remainingInterval <= 0f)
			{
				perform				= true;
				// The overshoot carries into the next period so firings don't drift: interval 1,
				// remaining 0.1, delta 0.25 leaves -0.15 and then 0.85. A delta of several
				// intervals still raises perform only once.
				remainingInterval	= interval + remainingInterval;
				if (once)
					active = false;
			}
		}
	}

	// ###################################################################################
	// MyTimer::getPerform
	// ###################################################################################
	public boolean getPerform()
	{
		// Two firings between polls collapse into a single true.
		boolean z = false;
		if (perform)
		{
			perform = false;
			z = true;
		}
		return z;
	}

	public void dispose()
	{
		Timers.UnregisterTimer(name);
	}
}
