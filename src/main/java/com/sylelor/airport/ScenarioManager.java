/*
 * Runs a level's scripted sequence of scenario events, one at a time, on a timer. loadLevel calls
 * a numbered level method on Levels through reflection, and that method fills eventsList through
 * the add, set and insert methods here. start then sets up the scene and arms the timer. Each
 * later checkScenarioEvents call picks the event at eventIndex once the timer and the
 * flying-aircraft limits allow it, and performs it through performCurrentEvent. A performed event
 * advances eventIndex and rearms the timer with that event's own interval. Cyclic methods are
 * invoked on every check until the list is used up.
 */
package com.sylelor.airport;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScenarioManager
{
	/**
	 * Size of the pool of reusable events that the insert methods draw from. When every pooled
	 * event is in use, getFreeEvent makes a new one instead.
	 */
	private static final int TEMP_EVENTS_ARRAY_MAX_SIZE = 50;
	public byte backgroundType = Background.NONE;
	public float levelProgress = 0f;
	/**
	 * NaN means no lower bound. A number here makes checkScenarioEvents take the next event at
	 * once, without the timer, while fewer aircraft are flying.
	 */
	public float minAircraftsLevel = Float.NaN;
	/**
	 * NaN means no upper bound. A number here holds back events that are not forcePerforming while
	 * this many or more aircraft are flying.
	 */
	public float maxAircraftsLevel = Float.NaN;
	public boolean levelLoaded = false;
	public boolean lifeCountWasSet = false;
	public Array<ScenarioEvent> eventsList = new Array<ScenarioEvent>(100);
	/**
	 * Methods invoked on levelLoader on every checkScenarioEvents call while levelProgress is
	 * below 1, after any event has been performed.
	 */
	public Array<Method> methodsList = new Array<Method>(3);
	public Array<String> skillsToUnlock = new Array<String>(5);
	public Levels levelLoader = new Levels(this);
	/**
	 * Position of the next event to run. It only advances when an event is performed, and
	 * levelProgress is derived from it.
	 */
	public int eventIndex = 0;
	public MyTimer timer = null;
	private final Array<ScenarioEvent> tempEventsArray = new Array<ScenarioEvent>(TEMP_EVENTS_ARRAY_MAX_SIZE);
	/**
	 * The event chosen but not yet performed. While it is non-null, no new event is chosen, so a
	 * failed attempt is retried on the next check without testing the limits again.
	 */
	private ScenarioEvent currentEvent = null;
	
	public ScenarioManager()
	{
		// The timer is created with a zero interval and paused. start later sets the real first
		// delay and runs it.
		this.timer = new MyTimer("scenarioTimer", 0f);
		this.timer.pause();
		
		// The pool is filled up front, so events inserted during play normally reuse these
		// objects.
		for (int i = 0; i < TEMP_EVENTS_ARRAY_MAX_SIZE; i++)
		{
			ScenarioEvent newEvent = new ScenarioEvent();
			this.tempEventsArray.add(newEvent);
		}
	}
	
	/**
	 * Needs loadLevel to have succeeded and a background to have been set, or it throws. delay
	 * becomes the wait before the first event.
	 */
	public void start(float delay)
	{
		if (this.levelLoaded)
		{
			if (this.backgroundType != Background.NONE)
			{
				V.background.newBackground(this.backgroundType);
				V.clouds.setWeather(false, Misc.getFloatValueFromRange(V.random.nextFloat(), 18f, 25f));
				
				for (int i = 0; i < this.skillsToUnlock.size; i++)
				{
					try
					{
						// Each skill name maps to a static field on Upgrades named name plus
						// "Enabled", and that field is set to true. Reflection failures are
						// printed and the loop moves on to the next skill.
						Upgrades.class.getField(String.format("%sEnabled", this.skillsToUnlock.get(i))).set(null, true);
					}
					catch (IllegalArgumentException e)
					{
						e.printStackTrace();
					}
					catch (SecurityException e)
					{
						e.printStackTrace();
					}
					catch (IllegalAccessException e)
					{
						e.printStackTrace();
					}
					catch (NoSuchFieldException e)
					{
						e.printStackTrace();
					}
				}
				
				// This runs after every unlock flag has been set.
				V.upgrades.newUpgrades(false);
				
				this.eventIndex = 0;
				this.levelProgress = 0;
				this.timer.interval = delay;
				this.timer.start(true);
			}
			else
			{
				throw new RuntimeException("No background texture filename has been set!");
			}
		}
		else
		{
			throw new RuntimeException("No level loaded to scenarioManager!");
		}
	}
	
	/**
	 * Meant to be called repeatedly. With an empty list, 0/0 gives NaN, which fails the below-1
	 * test, so nothing runs. With 3 of 10 events done, progress is 0.3, and it reaches 1 when
	 * eventIndex equals the list size, which stops everything below.
	 */
	public void checkScenarioEvents()
	{
		this.levelProgress = (float)this.eventIndex / (float)this.eventsList.size;
		
		// This runs on every call, even after the scenario has finished.
		Handicap.promoteCrashFreeGame();
		
		if (this.levelProgress < 1f)
		{
			if (this.currentEvent == null)
			{
				ScenarioEvent nextEvent = this.eventsList.get(this.eventIndex);
				boolean minAircraftsNaN = Float.isNaN(this.minAircraftsLevel);
				boolean maxAircraftsNaN = Float.isNaN(this.maxAircraftsLevel);
				int aircraftsCount = Aircraft.count(Aircraft.COUNT_ALL_FLYING);
				
				// With both limits set, for example min 2 and max 5: one flying aircraft takes the
				// event at once, five hold it unless it is forced, and three wait for the timer.
				if ((minAircraftsNaN == false) && (maxAircraftsNaN == false))
				{
					if (aircraftsCount < this.minAircraftsLevel)
					{
						this.currentEvent = nextEvent;
					}
					else if (this.maxAircraftsLevel <= aircraftsCount)
					{
						// An event that is not forcePerforming stays in the list unchosen until
						// the count drops below the maximum.
						this.currentEvent = null;
						
						if (nextEvent.forcePerforming)
						{
							this.currentEvent = nextEvent;
						}
					}
					else
					{
						if (this.timer.getPerform())
						{
							this.currentEvent = nextEvent;
						}
					}
				}
				else if ((minAircraftsNaN == false) && (maxAircraftsNaN == true))
				{
					if (aircraftsCount < this.minAircraftsLevel)
					{
						this.currentEvent = nextEvent;
					}
					else
					{
						if (this.timer.getPerform())
						{
							this.currentEvent = nextEvent;
						}
					}
				}
				else if ((minAircraftsNaN == true) && (maxAircraftsNaN == false))
				{
					if (this.maxAircraftsLevel <= aircraftsCount)
					{
						this.currentEvent = null;
						
						if (nextEvent.forcePerforming)
						{
							this.currentEvent = nextEvent;
						}
					}
					else
					{
						if (this.timer.getPerform())
						{
							this.currentEvent = nextEvent;
						}
					}
				}
				else if ((minAircraftsNaN == true) && (maxAircraftsNaN == true))
				{
					if (this.timer.getPerform())
					{
						this.currentEvent = nextEvent;
					}
				}
			}
			
			// This runs even when no new event was chosen, so an event chosen earlier whose action
			// failed gets another attempt.
			this.performCurrentEvent();
			
			for (int i = 0; i < this.methodsList.size; i++)
			{
				try
				{
					// Each method is called with no arguments on levelLoader. Any reflection
					// failure is printed and rethrown as a RuntimeException, which stops the loop.
					this.methodsList.get(i).invoke(this.levelLoader);
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
					throw new RuntimeException("Invoking method: IllegalArgumentException");
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
					throw new RuntimeException("Invoking method: IllegalAccessException");
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
					throw new RuntimeException("Invoking method: InvocationTargetException");
				}
			}
		}
	}
	
	/**
	 * performed stays false only when an AIRCRAFT or WEATHER call reports failure. The event is
	 * then kept, and eventIndex and the timer are left unchanged.
	 */
	public void performCurrentEvent()
	{
		if (this.currentEvent != null)
		{
			boolean performed = false;
			
			if (this.currentEvent.type != ScenarioEvent.EMPTY)
			{
				switch (this.currentEvent.type)
				{
					// The result of Aircraft.push decides whether the event counts as done.
					case ScenarioEvent.AIRCRAFT:
						performed = Aircraft.push(this.currentEvent.texture,
																	this.currentEvent.velocity,
																	this.currentEvent.howManyAircraftsPerHeight,
																	this.currentEvent.edge,
																	this.currentEvent.drunkPilot,
																	this.currentEvent.fire,
																	this.currentEvent.vip,
																	this.currentEvent.manaPoints, this.currentEvent.scorePoints, this.currentEvent.goldPoints,
																	this.currentEvent.message);
						
						break;
						
					case ScenarioEvent.WEATHER:
						if (this.currentEvent.thunderstorm == true)
						{
							// A NaN speed selects the setWeather overload that takes no speed.
							if (Float.isNaN(this.currentEvent.thunderstormSpeed))
							{
								performed = V.clouds.setWeather(true);							
							}
							else
							{
								performed = V.clouds.setWeather(true, this.currentEvent.thunderstormSpeed);
							}
						}
						else
						{
							if (Float.isNaN(this.currentEvent.cloudsSpeed))
							{
								performed = V.clouds.setWeather(false);
							}
							else
							{
								performed = V.clouds.setWeather(false, this.currentEvent.cloudsSpeed);
							}
						}
						
						break;
						
					case ScenarioEvent.MESSAGE:
						V.Sounds.play(V.Sounds.messageDisplayed);
						V.requestHandler.ShowToast(this.currentEvent.message);
						performed = true;
						break;
						
					case ScenarioEvent.METHOD:
						// The event's method runs on levelLoader with no arguments, and any
						// reflection failure ends the game with a RuntimeException.
						try
						{
							this.currentEvent.method.invoke(this.levelLoader);
							performed = true;
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
							throw new RuntimeException("Invoking method: IllegalArgumentException");
						}
						catch (IllegalAccessException e)
						{
							e.printStackTrace();
							throw new RuntimeException("Invoking method: IllegalAccessException");
						}
						catch (InvocationTargetException e)
						{
							e.printStackTrace();
							throw new RuntimeException("Invoking method: InvocationTargetException");
						}
						
						break;
						
					case ScenarioEvent.AIRCRAFTS_COUNT:
						// Only values that are not NaN overwrite the limits, so this event cannot
						// clear a limit back to NaN. Only loadLevel does that.
						if (Float.isNaN(this.currentEvent.minAircrafts) == false)
						{
							this.minAircraftsLevel = this.currentEvent.minAircrafts;
						}
						
						if (Float.isNaN(this.currentEvent.maxAircrafts) == false)
						{
							this.maxAircraftsLevel = this.currentEvent.maxAircrafts;
						}
						
						performed = true;
						break;
						
					case ScenarioEvent.LIFE_COUNT_SETTING:
						V.Level.lifeCount = this.currentEvent.lifeCount;
						this.lifeCountWasSet = true;
						performed = true;
						break;
						
					case ScenarioEvent.ACCEPTED_AIRCRAFTS_SETTING:
						// runwayNumber indexes V.runways directly. A number outside the array
						// throws ArrayIndexOutOfBoundsException.
						V.runways[this.currentEvent.runwayNumber].setAcceptedAircrafts(this.currentEvent.acceptedAircrafts);
						performed = true;
						break;
						
					default:
						this.currentEvent.log(V.USERS.ALL);
						throw new RuntimeException("Unhandled event!");
				}
			}
			else
			{
				// An EMPTY event, for example one blanked by removeRemainingEvents, still counts
				// as performed. It advances the index and starts its own interval.
				performed = true;
			}
			
			if (performed == true)
			{
				// The next wait is the event's interval plus Handicap.value, clamped at zero. An
				// interval of 2 with a handicap of -3 gives -1, so the wait becomes 0. With a
				// handicap of 0.5 it becomes 2.5.
				this.timer.interval = this.currentEvent.interval;
				
				if (this.timer.interval + Handicap.value < 0)
				{
					this.timer.interval = 0.0f;
				}
				else
				{
					this.timer.interval += Handicap.value;
				}
				
				// free is called on every performed event, whether it came from the pool or was
				// built with new.
				this.currentEvent.free();
				this.currentEvent = null;
				
				this.eventIndex++;
				
				this.timer.start(true);
			}
		}
	}
	
	public void removeRemainingEvents()
	{
		// Starts after eventIndex, so the event at eventIndex itself keeps its type. Blanked
		// events stay in the list and still use up their intervals.
		for (int i = this.eventIndex + 1; i < this.eventsList.size; i++)
		{
			this.eventsList.get(i).type = ScenarioEvent.EMPTY;
		}
	}
	
	public void setBackground(byte backgroundType)
	{
		this.backgroundType = backgroundType;
	}
	
	public void setBackground(ScenarioEventParameter backgroundType)
	{
		// The randomized value is turned into text and parsed as a byte. Text such as "300" or
		// "1.5" throws NumberFormatException.
		this.backgroundType = Byte.parseByte(backgroundType.getRandomizedValue().toString());
	}
	
	/**
	 * Like the other add and set methods, this only appends an event. The setting takes effect
	 * when the scenario reaches that event in order, not when this is called.
	 */
	public void setLifeCount(int lifeCount)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventLifeCountSetting(lifeCount);
		this.append(scenarioEvent);
	}
	
	public void setLifeCount(ScenarioEventParameter lifeCount)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventLifeCountSetting(lifeCount);
		this.append(scenarioEvent);
	}
	
	public void setAircraftsCount(float min, float max)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventAircraftsCount(min, max);
		this.append(scenarioEvent);
	}
	
	public void setAircraftsCountMin(float min)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventAircraftsCountMin(min);
		this.append(scenarioEvent);
	}
	
	public void setAircraftsCountMax(float max)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventAircraftsCountMax(max);
		this.append(scenarioEvent);
	}
	
	/**
	 * Names are checked with Upgrades.checkSkill at load time, so a bad name fails here rather
	 * than in start.
	 */
	public void unlockSkill(String skillName)
	{
		if (Upgrades.checkSkill(skillName))
		{
			this.skillsToUnlock.add(skillName);
		}
		else
		{
			throw new RuntimeException(String.format("Skill %s requested to unlock doesn't exist!", skillName));
		}
	}
	
	public void addMessage(String message)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventMessage(message);
		this.append(scenarioEvent);
	}
	
	public void addMessage(ScenarioEventParameter message)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventMessage(message);
		this.append(scenarioEvent);
	}
	
	/**
	 * Inserted events come from the pool and are placed by time offset from the current event, not
	 * at the end of the list.
	 */
	public void insertMessage(float delay, String message)
	{
		ScenarioEvent scenarioEvent = this.getFreeEvent();
		scenarioEvent.newScenarioEventMessage(message);
		this.insert(delay, scenarioEvent);
	}
	
	public void insertMessage(float delay, ScenarioEventParameter message)
	{
		ScenarioEvent scenarioEvent = this.getFreeEvent();
		// The randomized value is resolved now, at insertion, into a plain string. addMessage
		// instead hands the parameter itself to the event.
		scenarioEvent.newScenarioEventMessage(message.getRandomizedValue().toString());
		this.insert(delay, scenarioEvent);
	}
	
	//aircraft defined by its type
	public void addAircraft(ScenarioEventParameter type,
													ScenarioEventParameter edge,
													ScenarioEventParameter drunkPilot,
													ScenarioEventParameter fire,
													ScenarioEventParameter vip,
													ScenarioEventParameter manaPoints, ScenarioEventParameter scorePoints, ScenarioEventParameter goldPoints,
													ScenarioEventParameter message, ScenarioEventParameter forceSending)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventAircraft(type, edge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, forceSending);
		this.append(scenarioEvent);
	}
	
	//use fully parametrized creation method
	public void addAircraft(ScenarioEventParameter texture, ScenarioEventParameter linearVelocity, ScenarioEventParameter howManyAircraftsPerHeight, 
													ScenarioEventParameter edge,
													ScenarioEventParameter drunkPilot,
													ScenarioEventParameter fire,
													ScenarioEventParameter vip,
													ScenarioEventParameter manaPoints, ScenarioEventParameter scorePoints, ScenarioEventParameter goldPoints,
													ScenarioEventParameter message, ScenarioEventParameter forceSending)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventAircraft(texture, linearVelocity, howManyAircraftsPerHeight, edge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, forceSending);
		this.append(scenarioEvent);
	}
	
	//aircraft defined by its type
	public void insertAircraft(float delay, ScenarioEventParameter type,
	  											 ScenarioEventParameter edge,
	  											 ScenarioEventParameter drunkPilot,
	  											 ScenarioEventParameter fire,
	  											 ScenarioEventParameter vip,
	  											 ScenarioEventParameter manaPoints, ScenarioEventParameter scorePoints, ScenarioEventParameter goldPoints,
	  											 ScenarioEventParameter message, ScenarioEventParameter forceSending)
	{
		ScenarioEvent scenarioEvent = this.getFreeEvent();
		scenarioEvent.newScenarioEventAircraft(type, edge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, forceSending);
		this.insert(delay, scenarioEvent);
	}
	
	//use fully parametrized creation method
	public void insertAircraft(float delay, 
														 ScenarioEventParameter texture, 
														 ScenarioEventParameter linearVelocity,
														 ScenarioEventParameter howManyAircraftsPerHeight,
														 ScenarioEventParameter edge,
														 ScenarioEventParameter drunkPilot,
														 ScenarioEventParameter fire,
														 ScenarioEventParameter vip,
														 ScenarioEventParameter manaPoints, ScenarioEventParameter scorePoints, ScenarioEventParameter goldPoints,
														 ScenarioEventParameter message, ScenarioEventParameter forceSending)
	{
		ScenarioEvent scenarioEvent = this.getFreeEvent();
		scenarioEvent.newScenarioEventAircraft(texture, linearVelocity, howManyAircraftsPerHeight, edge, drunkPilot, fire, vip, manaPoints, scorePoints, goldPoints, message, forceSending);
		this.insert(delay, scenarioEvent);
	}
	
	public void addWeather(ScenarioEventParameter thunderstorm, ScenarioEventParameter thunderstormSpeed, ScenarioEventParameter cloudsSpeed)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventWeather(thunderstorm, thunderstormSpeed, cloudsSpeed);
		this.append(scenarioEvent);
	}
	
	public void addMethod(Method method)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventMethod(method);
		this.append(scenarioEvent);
	}
	
	public void addSettingAcceptedAircrafts(ScenarioEventParameter runwayNumber, ScenarioEventParameter acceptedAircraftsIntArray)
	{
		ScenarioEvent scenarioEvent = new ScenarioEvent();
		scenarioEvent.newScenarioEventSettingAcceptedAircraftsToRunway(runwayNumber, acceptedAircraftsIntArray);
		this.append(scenarioEvent);
	}
	
	/**
	 * The list must hold at least one event. The delay is added to the last event's interval, so
	 * it becomes extra waiting after that event is performed. An interval of 1 plus addWait(2)
	 * waits 3 after it.
	 */
	public void addWait(float delay)
	{
		this.eventsList.get(this.eventsList.size - 1).interval = this.eventsList.get(this.eventsList.size - 1).interval + delay;
	}
	
	public void addWait(ScenarioEventParameter delay)
	{
		this.eventsList.get(this.eventsList.size - 1).interval = this.eventsList.get(this.eventsList.size - 1).interval + Float.parseFloat(delay.getRandomizedValue().toString());
	}
	
	public void append(ScenarioEvent scenarioEvent)
	{
		this.eventsList.add(scenarioEvent);
	}
	
	/**
	 * Returns the first pooled event not marked inUse, or a new event that is not part of the
	 * pool.
	 */
	private ScenarioEvent getFreeEvent()
	{
		for (int i = 0; i < this.tempEventsArray.size; i++)
		{
			if (this.tempEventsArray.get(i).inUse == false)
			{
				return this.tempEventsArray.get(i);
			}
		}
		
		return new ScenarioEvent();
	}
	
	/**
	 * Walks forward from the current event, subtracting each event's interval until the delay is
	 * used up. With intervals 2 and 3 and delay 4, it passes both events and inserts after them. A
	 * delay of 0 or less inserts at eventIndex, or just after the event pending there. A delay
	 * longer than all remaining intervals runs past the list end and throws.
	 */
	public void insert(float delay, ScenarioEvent scenarioEvent)
	{
		int index = this.eventIndex;
		if (this.currentEvent != null && delay <= 0f)
			index++;
		
		while (delay > 0f)
		{
			delay = delay - this.eventsList.get(index).interval;
			index++;
		}

		this.eventsList.insert(index, scenarioEvent);
	}
	
	public void registerCyclicMethod(Method method)
	{
		this.methodsList.add(method);
	}
	
	/**
	 * Lengthens the current wait and restarts the timer without changing eventIndex.
	 */
	public void delayEvents(float delay)
	{
		this.timer.interval += delay;
		this.timer.start();
	}
	
	public void loadLevel(int levelNumber)
	{
		this.levelProgress = 0;
		this.lifeCountWasSet = false;
		this.levelLoaded = false;
		// Nothing of the last level carries over: neither an event still pending nor its limits.
		this.currentEvent = null;
		this.minAircraftsLevel = Float.NaN;
		this.maxAircraftsLevel = Float.NaN;
		
		this.eventsList.clear();
		this.methodsList.clear();
		this.skillsToUnlock.clear();
		
		// Level 3 resolves to a public no-argument method named loadLevel3 on levelLoader, whose
		// class is Levels. Running it fills the lists through this manager.
		String methodName = String.format("loadLevel%d", levelNumber);
		Method m;
		
		try
		{
			m = this.levelLoader.getClass().getMethod(methodName, new Class[0]);
			m.invoke(this.levelLoader);
			// Set only if the level method returned normally. Any exception leaves it false, so
			// start refuses to run.
			this.levelLoaded = true;
		}
		catch (SecurityException e)
		{
			throw new RuntimeException("Security exception for " + methodName + "() while loading level!");
		}
		catch (NoSuchMethodException e)
		{
			throw new RuntimeException("No description method for level no. " + levelNumber + "!");
		}
		catch (IllegalArgumentException e)
		{
			throw new RuntimeException("IllegalArgumentException while loading level! " + e.getMessage());
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException("IllegalAccessException while loading level! " + e.getMessage());
		}
		catch (InvocationTargetException e)
		{
			throw new RuntimeException("InvocationTargetException while loading level! " + e.getMessage());
		}
		catch (RuntimeException e)
		{
			throw new RuntimeException("RuntimeException while loading level! " + e.getMessage());
		}
	}
	
	/**
	 * Writes each event's position, then the event's own log, for the given user id.
	 */
	public void logScenarioEvents(int userId)
	{
		for (int i = 0; i < this.eventsList.size; i++)
		{
			Misc.log("Scenario Event no.", String.valueOf(i), userId);
			this.eventsList.get(i).log(userId);
		}
	}
}
