/*
 * Keeps a static, name-keyed registry of MyTimer objects and advances each one in Update.
 * initStatics must run before any other call, because the map starts out null.
 */
package com.sylelor.airport;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

public class Timers
{		
	public static ObjectMap<String,MyTimer> timers;
	
	public static void initStatics()
	{
		timers = new ObjectMap<String, MyTimer>();
	}
	
	public static void Update(float delta)
	{
		for (Iterator<String> i = timers.keys().iterator(); i.hasNext();)
		{
			timers.get(i.next()).update(delta);
		}
	}
	
	public static void RegisterTimer(String name, MyTimer timer)
	{
		timers.put(name, timer);
	}
	
	public static void UnregisterTimer(String name)
	{
		timers.remove(name);
	}
}
