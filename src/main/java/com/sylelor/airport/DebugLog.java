/*
 * Pooled debug records: one touch event plus one aircraft record per slot of V.aircrafts, so
 * V.aircrafts must exist before the constructor runs. Each record is switched on by its new...
 * method and off by free, which lets the objects be reused. free on the log clears every record at
 * once. Each record's getString builds a text line by reflecting over its own declared fields,
 * skipping bookkeeping ones, and returns an empty string while the record is unused.
 */
package com.sylelor.airport;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;

public class DebugLog {
	TouchEvent touchEvent;
	Array<AircraftLog> aircraftLogs;
	boolean inUse;
	
	public DebugLog () {
		inUse = false;
		
		touchEvent = new TouchEvent();
		
		aircraftLogs = new Array<AircraftLog>(30);
		for (int i = 0; i < V.aircrafts.length; i++) {
			aircraftLogs.add(new AircraftLog());
		}
	}
	
	public void newDebugLog() {
		inUse = true;
	}
	
	public void free() {
		inUse = false;
		touchEvent.free();
		for (int i = 0; i < aircraftLogs.size; i++) {
			aircraftLogs.get(i).free();
		}
	}
	
	public class TouchEvent {
		public Vector3 vector;
		
		public class Kind {
			public static final String DOWN = "Down";
			public static final String UP = "Up";
			public static final String DRAGGED = "Dragged";
		}
		
		int pointer;
		float x;
		float y;
		float xUnprojected;
		float yUnprojected;
		String kind;
		String eater;
		boolean inUse;
		
		public TouchEvent() {
			vector = new Vector3(V.VECTOR3_NaN);
			inUse = false;
		}
		
		/**
		 * Stores the raw screen position and also its world position, produced by camera.unproject
		 * through the reusable vector.
		 */
		public void newTouchEvent(String kind, String eaterKind, int pointer, float x, float y) {
			this.kind = kind;
			this.eater = eaterKind;
			this.pointer = pointer;
			this.x = x;
			this.y = y;
			
			vector.set(x, y, 0);
			V.camera.unproject(vector);
			this.xUnprojected = vector.x;
			this.yUnprojected = vector.y;
			
			inUse = true;
		}
		
		public void free() {
			inUse = false;
		}
		
		public String getString() {
			String log = "";
			
			if (inUse) {
				log += "touchEvent:";
				
				// Fields are listed by reflection; names containing "this" are skipped to drop the
				// inner class's hidden reference to its outer instance, and getDeclaredFields
				// guarantees no order.
				Field[] fields = getClass().getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					fields[i].setAccessible(true);
					String name = fields[i].getName();
					
					//skip unwanted variables
					if (name.contains("inUse") || name.contains("this") || name.contains("vector"))
						continue;
					
					Object value = "";
					try {
						value = fields[i].get(this);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					
					// Each field appends " name=value,", so a pointer of 2 turns "touchEvent:"
					// into "touchEvent: pointer=2,"; if reading a field fails its value stays
					// empty.
					log = String.format("%s %s=%s,", log, name, value);
				}
			}
			
			return log;
		}
	}
	
	public class AircraftLog {
		boolean inUse;
		
		String aircraft;
		
		public AircraftLog () {
			inUse = false;
		}
		
		public void newAircraftLog(String aircraft) {
			inUse = true;
			
			this.aircraft = aircraft;
		}
		
		public void free() {
			inUse = false;
		}
		
		/**
		 * Uses the same reflective format as TouchEvent.getString but without a prefix, and
		 * currently yields " aircraft=<name>," for its single data field.
		 */
		public String getString() {
			String log = "";
			
			if (inUse) {
				Field[] fields = getClass().getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					Field field = fields[i];
		            field.setAccessible(true);
		            String name = field.getName();
		            
		          //skip unwanted variables
					if (name.contains("inUse") || name.contains("this"))
						continue;
		            
		            Object value = "";
					try {
						value = field.get(this);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					
					log = String.format("%s %s=%s,", log, name, value);
				}
			}
			
			return log;
		}
	}
}
