/*
 * Defines the catalogue of aircraft variants, each one a texture index paired with a speed
 * constant and a size constant, and groups them into Object arrays by origin and by speed. The
 * texture index of each instance is the slot that initialize fills in V.aircraftRegions and
 * V.aircraftGreyscaleRegions. ARMY1 to ARMY6 use slots 0 to 5, and CIVIL1 to CIVIL7 use slots 6 to
 * 12. initialize must run after the asset manager has loaded the "data/pack" atlas, and before
 * anything reads those slots.
 */
package com.sylelor.airport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AircraftType {
	/**
	 * Index into V.aircraftRegions and V.aircraftGreyscaleRegions. The -1 and NaN defaults are
	 * always overwritten, because the class has a single constructor and it sets all three fields.
	 */
	public int texture = -1;
	public float linearVelocity = Float.NaN;
	public float howManyAircraftsPerHeight = Float.NaN;
	
	/**
	 * Size constants grow from SIZE1 to SIZE4 and are passed as howManyAircraftsPerHeight,
	 * sometimes with a 0.5 offset; for example, CIVIL2 gets 13.5 + 0.5 = 14, the largest value in
	 * the table.
	 */
	public static final float SIZE1 = 10f;
	public static final float SIZE2 = 11f;
	public static final float SIZE3 = 12f;
	public static final float SIZE4 = 13.5f;
	
	/**
	 * Speed constants fall from SPEED1 to SPEED4. Military types use only the two highest and
	 * civil types only the two lowest, so in this table the larger sizes go with the lower speeds.
	 */
	public static final float SPEED1 = 0.06f;
	public static final float SPEED2 = 0.05f;
	public static final float SPEED3 = 0.04f;
	public static final float SPEED4 = 0.03f;
	
	/**************************
	 * MILITARY AIRCRAFTS
	 **************************/
	public static final AircraftType ARMY1 = new AircraftType(0,SPEED2,SIZE1+0.5f);	
	
	public static final AircraftType ARMY2 = new AircraftType(1,SPEED1,SIZE1);
	
	public static final AircraftType ARMY3 = new AircraftType(2,SPEED1,SIZE1+0.5f);
	
	public static final AircraftType ARMY4 = new AircraftType(3,SPEED1,SIZE1);
	
	public static final AircraftType ARMY5 = new AircraftType(4,SPEED2,SIZE1+0.5f);	
	
	public static final AircraftType ARMY6 = new AircraftType(5,SPEED1,SIZE1);
	/**************************************/
	
	public static final AircraftType CIVIL1 = new AircraftType(6,SPEED3,SIZE3-0.5f);
	public static final AircraftType CIVIL2 = new AircraftType(7,SPEED4,SIZE4+0.5f);
	public static final AircraftType CIVIL3 = new AircraftType(8,SPEED4,SIZE4);
	public static final AircraftType CIVIL4 = new AircraftType(9,SPEED4,SIZE4);
	public static final AircraftType CIVIL5 = new AircraftType(10,SPEED3,SIZE3);
	public static final AircraftType CIVIL6 = new AircraftType(11,SPEED3,SIZE3);
	public static final AircraftType CIVIL7 = new AircraftType(12,SPEED3,SIZE3);
	
	/**************************
	 * SMALL SLOW AIRCRAFTS
	 **************************/
	public static Object[] SMALL_SLOW = 
		{ CIVIL1,
		  CIVIL5,
		  CIVIL6,
		  CIVIL7};	
	/**
	 * The four speed groups split the types by speed constant: SMALL_SLOW holds the SPEED3 civil
	 * types, this one the SPEED4 civil types, BIG_FAST the SPEED2 military types and BIG_VERY_FAST
	 * the SPEED1 ones. Together, 4 + 3 + 2 + 4 covers all thirteen types exactly once.
	 */
	public static Object[] SMALL_VERY_SLOW = 
	{ CIVIL2,
	  CIVIL3,
	  CIVIL4};	
	/**************************************/
	
	/**************************
	 * BIG FAST AIRCRAFTS
	 **************************/
	public static Object[] BIG_FAST = 
		{ ARMY1,
		  ARMY5};	
	public static Object[] BIG_VERY_FAST = 
	{ ARMY2,
	  ARMY3,
	  ARMY4,
	  ARMY6};	
	
	/**************************************/
	
	public static Object[] AIRCRAFTS_CIVIL = 
		{ CIVIL1,
		  CIVIL2,
		  CIVIL3,
		  CIVIL4,
		  CIVIL5,
		  CIVIL6,
		  CIVIL7};	
	
	/**
	 * Elements are typed Object, so readers must cast them back to AircraftType. The arrays are
	 * public, static and not final, so any reassignment or element change is seen by every reader.
	 */
	public static Object[] AIRCRAFTS_MILITARY = 
		{ ARMY1,
		  ARMY2,
		  ARMY3,
		  ARMY4,
		  ARMY5,
		  ARMY6};
	
	/**
	 * Civil types come first here, so a position in this array is not the texture index; for
	 * example, CIVIL1 sits at 0 but has texture 6.
	 */
	public static Object[] AIRCRAFTS_ALL = 
		{ CIVIL1,
		  CIVIL2,
		  CIVIL3,
		  CIVIL4,
		  CIVIL5,
		  CIVIL6,
		  CIVIL7,
		  
		  ARMY1,
		  ARMY2,
		  ARMY3,
		  ARMY4,
		  ARMY5,
		  ARMY6};
	
	
	/**
	 * Tworzy obiekt z uzupelnionymi wartosciami
	 * @param Texture numer tekstury
	 * @param LinearVelocity szybkosc samolotu
	 * @param HowManyAircraftsPerHeight ile samolotow na wysokosc
	 */
	public AircraftType(int Texture, float LinearVelocity, float HowManyAircraftsPerHeight) {
		texture = Texture;
		linearVelocity = LinearVelocity;
		howManyAircraftsPerHeight = HowManyAircraftsPerHeight;
	}
	
	/**
	 * Each slot's index matches the texture field of the instance with the same name; for example,
	 * CIVIL1 has texture 6 and slot 6 gets region "civil1". AssetManager.get throws if "data/pack"
	 * is not loaded yet, and findRegion returns null for a missing name, which leaves that slot
	 * null. Both arrays need at least 13 slots.
	 */
	public static void initialize()
    {	
		V.aircraftRegions[0] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army1");
		V.aircraftRegions[1] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army2");
		V.aircraftRegions[2] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army3");
		V.aircraftRegions[3] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army4");
		V.aircraftRegions[4] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army5");
		V.aircraftRegions[5] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army6");
		V.aircraftRegions[6] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil1");
		V.aircraftRegions[7] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil2");
		V.aircraftRegions[8] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil3");
		V.aircraftRegions[9] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil4");
		V.aircraftRegions[10] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil5");
		V.aircraftRegions[11] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil6");
		V.aircraftRegions[12] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil7");
		
		// The greyscale variant of each region is looked up under the same name with "off"
		// appended and stored at the same index, so one texture number selects either picture.
		V.aircraftGreyscaleRegions[0] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army1" + "off");
		V.aircraftGreyscaleRegions[1] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army2" + "off");
		V.aircraftGreyscaleRegions[2] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army3" + "off");
		V.aircraftGreyscaleRegions[3] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army4" + "off");
		V.aircraftGreyscaleRegions[4] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army5" + "off");
		V.aircraftGreyscaleRegions[5] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("army6" + "off");
		V.aircraftGreyscaleRegions[6] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil1" + "off");
		V.aircraftGreyscaleRegions[7] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil2" + "off");
		V.aircraftGreyscaleRegions[8] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil3" + "off");
		V.aircraftGreyscaleRegions[9] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil4" + "off");
		V.aircraftGreyscaleRegions[10] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil5" + "off");
		V.aircraftGreyscaleRegions[11] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil6" + "off");
		V.aircraftGreyscaleRegions[12] = V.assetManager.get("data/pack", TextureAtlas.class).findRegion("civil7" + "off");
    }
}
