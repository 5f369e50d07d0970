/*
 * Saves and restores game state as six small text files under a directory in external storage,
 * using libGDX file handles, with one value per line. save writes the files one after another, and
 * load reads them back in the same order. Each load method must read its lines in exactly the
 * order that the matching save method writes them, because nothing in a file names its values. The
 * shared static in and out fields hold whichever stream is current, so the finally blocks in save
 * and load can close the one left open when a step throws. Any Throwable is logged and swallowed,
 * so a failing file stops the sequence at that point: earlier values stay stored or assigned, and
 * later files are not touched.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	
	/**
	 * Directory prefix, relative to the external storage root, put in front of every file name
	 * below.
	 */
	private final static String PATH_TO_ALL_FILES = ".airportControl/";
	
	private final static String SOUND_SETTINGS_FILE = ".soundSettings";
	private final static String GRAPHIC_SETTINGS_FILE = ".graphicSettings";
	private final static String GAME_SETTINGS_FILE = ".gameSettings";
	private final static String GAME_PROGRESS_SETTINGS_FILE = ".gameProgressSettings";
	private final static String UPGRADES_SETTINGS_FILE = ".upgradesSettings";
	private final static String TAPJOY_FILE = ".randomSeed";

	/**
	 * Current reader or writer, replaced by each load or save step; the last one assigned is what
	 * the finally block in load or save closes.
	 */
	private static BufferedReader in = null;
	private static BufferedWriter out = null;
	
	/**
	 * Drops the shared stream references without closing them.
	 */
	public static void initStatics(){
		in = null;
		out = null;
		
	}
	
	/**
	 * Removes all six files but leaves the directory itself; libGDX's delete does not throw when a
	 * file is absent.
	 */
	public static void deleteAllFiles(){
		Gdx.files.external(PATH_TO_ALL_FILES + SOUND_SETTINGS_FILE).delete();
		Gdx.files.external(PATH_TO_ALL_FILES + GRAPHIC_SETTINGS_FILE).delete();
		Gdx.files.external(PATH_TO_ALL_FILES + GAME_SETTINGS_FILE).delete();
		Gdx.files.external(PATH_TO_ALL_FILES + GAME_PROGRESS_SETTINGS_FILE).delete();
		Gdx.files.external(PATH_TO_ALL_FILES + UPGRADES_SETTINGS_FILE).delete();
		Gdx.files.external(PATH_TO_ALL_FILES + TAPJOY_FILE).delete();
	}

//save---------------------------------------------------------------------------------------------
	public static void save() {
		// One try covers all six writes, so an exception in, say, saveGameSettings skips the
		// progress, upgrades and random-seed files while the sound and graphic files already hold
		// new data.
		try {
			Misc.log1("AndroidRuntime", "save start");
			
			saveSoundSettings();
			saveGraphicSettings();
			saveGameSettings();
			saveGameProgressSettings();
			saveUpgradesSettings();
			saveTapJoy();
			
			Misc.log1("AndroidRuntime", "save complete");
		} catch (Throwable e) {
			Misc.log1("AndroidRuntime", "save " + e.toString());
		} finally {
			try {
				// out still points at the writer from the last step that started; closing a
				// BufferedWriter that its own step already closed does nothing.
				if(out != null){
					out.close();
					Misc.log1("AndroidRuntime", "save out.close()");
				}
			} catch (IOException e) {
			} 
		}
	}

	private static void saveSoundSettings() throws IOException{
		// write(false) truncates the file, so each save replaces the previous contents instead of
		// appending.
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + SOUND_SETTINGS_FILE).write(false)));
		// Four lines: booleans as "true"/"false" and floats in Java's decimal form, for example
		// 0.75 becomes "0.75", which loadSoundSettings parses back.
		out.write(Boolean.toString(V.Sounds.soundsEnabled));
		out.newLine();
		out.write(Float.toString(V.Sounds.soundsLevel));
		out.newLine();
		out.write(Boolean.toString(V.Sounds.musicEnabled));
		out.newLine();
		out.write(Float.toString(V.Sounds.musicLevel));
		out.newLine();
		out.close();
	}

	private static void saveGraphicSettings() throws IOException{
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + GRAPHIC_SETTINGS_FILE).write(false)));
		out.write(Boolean.toString(V.cloudsEnabled));
		out.newLine();
		out.write(Boolean.toString(V.transparentScrolling));
		out.newLine();
		out.close();
	}
	
	private static void saveGameSettings() throws IOException{
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + GAME_SETTINGS_FILE).write(false)));
		// Written as a signed byte in decimal, so on load Byte.parseByte accepts only -128 to 127.
		out.write(Byte.toString(V.alertTutorialShowRemaining));
		out.newLine();
		out.write(Boolean.toString(V.fastFromStartEnabled));
		out.newLine();
		out.close();
	}
	
	private static void saveGameProgressSettings() throws IOException{
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + GAME_PROGRESS_SETTINGS_FILE).write(false)));
		// Gold is read through get() here and restored through _set() in loadGameProgressSettings;
		// the level is an int, so it must be parsed back with Integer.parseInt.
		out.write(Float.toString(V.Gold.get()));
		out.newLine();
		out.write(Float.toString(V.Level.score));
		out.newLine();
		out.write(Integer.toString(V.Level.maxUnlockedLevel));
		out.newLine();
		out.close();
	}
	
	private static void saveUpgradesSettings() throws IOException{
		// The file holds 25 lines: five upgrades with enabled, duration level and mana cost level
		// (15 lines), then five with enabled and passive level (10 lines). loadUpgradesSettings
		// reads exactly 25 and rejects any extra line, so adding a value means changing both
		// methods together.
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + UPGRADES_SETTINGS_FILE).write(false)));
		
		//slowerTime
		out.write(Boolean.toString(Upgrades.slowerTimeEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.slowerTimeDurationLevel));
		out.newLine();
		out.write(Integer.toString(Upgrades.slowerTimeManaCostLevel));
		out.newLine();
		
		//stopAircrafts
		out.write(Boolean.toString(Upgrades.stopAircraftsEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.stopAircraftsDurationLevel));
		out.newLine();
		out.write(Integer.toString(Upgrades.stopAircraftsManaCostLevel));
		out.newLine();
		
		//noCollisions
		out.write(Boolean.toString(Upgrades.noCollisionsEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.noCollisionsDurationLevel));
		out.newLine();
		out.write(Integer.toString(Upgrades.noCollisionsManaCostLevel));
		out.newLine();
		
		//removeThreats
		out.write(Boolean.toString(Upgrades.removeThreatsEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.removeThreatsDurationLevel));
		out.newLine();
		out.write(Integer.toString(Upgrades.removeThreatsManaCostLevel));
		out.newLine();
		
		//removeAircrafts
		out.write(Boolean.toString(Upgrades.removeAircraftsEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.removeAircraftsDurationLevel));
		out.newLine();
		out.write(Integer.toString(Upgrades.removeAircraftsManaCostLevel));
		out.newLine();
		
		//manaForLanding
		out.write(Boolean.toString(Upgrades.manaForLandingEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.manaForLandingPassiveLevel));
		out.newLine();
		
		//maxMana
		out.write(Boolean.toString(Upgrades.maxManaEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.maxManaPassiveLevel));
		out.newLine();
		
		//startMana
		out.write(Boolean.toString(Upgrades.startManaEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.startManaPassiveLevel));
		out.newLine();
		
		//lives
		out.write(Boolean.toString(Upgrades.livesEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.livesPassiveLevel));
		out.newLine();
		
		//goldForLanding
		out.write(Boolean.toString(Upgrades.goldForLandingEnabled));
		out.newLine();
		out.write(Integer.toString(Upgrades.goldForLandingPassiveLevel));
		out.newLine();
		
		out.close();
	}
	
	private static void saveTapJoy() throws IOException{
		out = new BufferedWriter(new OutputStreamWriter(Gdx.files
				.external(PATH_TO_ALL_FILES + TAPJOY_FILE).write(false)));
		// The two long values are written as decimal digits and read back with Long.parseLong.
		out.write(Boolean.toString(V.TapJoyValues.adMobVisible));
		out.newLine();
		out.write(Long.toString(V.TapJoyValues.adMobHideDate));
		out.newLine();
		out.write(Boolean.toString(V.TapJoyValues.tapJoyVisible));
		out.newLine();
		out.write(Long.toString(V.TapJoyValues.tapJoyHideDate));
		out.newLine();
		out.close();
	}
	
//load---------------------------------------------------------------------------------------------
	public static void load() {
		// Like save, a failure in any step skips all later steps.
		try{
			Misc.log1("AndroidRuntime", "load start");
			
			loadSoundSettings();
			loadGraphicSettings();
			loadGameSettings();
			loadGameProgressSettings();
			loadUpgradesSettings();
			// Runs only after every upgrade field has been restored, so it works from the loaded
			// levels; if an earlier file fails it does not run at all.
			Upgrades.calculate();
			loadTapJoy();
			Misc.log1("AndroidRuntime", "load complete");
	    }catch(Throwable e){
	    	Misc.log1("AndroidRuntime", "load " + e.toString());
	    }finally{
	    	try {
				// in refers to the reader of the step that was running when an exception stopped
				// the sequence, so that file is still closed.
				if(in != null){
					in.close();
					Misc.log1("AndroidRuntime", "load in.close()");
				}
			} catch (IOException e) {
			}
		}
	}
	
	private static void loadSoundSettings() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + SOUND_SETTINGS_FILE).read()));
		if(in == null){
			Misc.log1("Settings.loadSoundSettings ", "");
		}
		
		// readLine returns null at the end of the file: Boolean.parseBoolean(null) quietly gives
		// false, but Float.parseFloat(null) throws, so a file cut short fails as soon as a number
		// is missing.
		V.Sounds.soundsEnabled = Boolean.parseBoolean(in.readLine());
		V.Sounds.soundsLevel = Float.parseFloat(in.readLine());
		V.Sounds.musicEnabled = Boolean.parseBoolean(in.readLine());
		V.Sounds.musicLevel = Float.parseFloat(in.readLine());
		in.close();
	}
	
	private static void loadGraphicSettings() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + GRAPHIC_SETTINGS_FILE).read()));
		
		V.cloudsEnabled = Boolean.parseBoolean(in.readLine());
		V.transparentScrolling = Boolean.parseBoolean(in.readLine());
		in.close();
	}
	
	private static void loadGameSettings() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + GAME_SETTINGS_FILE).read()));
		
		// Byte.parseByte throws NumberFormatException for anything outside -128..127 or for
		// non-integer text, which aborts the rest of load.
		V.alertTutorialShowRemaining = Byte.parseByte(in.readLine());
		V.fastFromStartEnabled = Boolean.parseBoolean(in.readLine());
		in.close();
	}
	
	private static void loadGameProgressSettings() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + GAME_PROGRESS_SETTINGS_FILE).read()));
		
		V.Gold._set(Float.parseFloat(in.readLine()));
		V.Level.score = Float.parseFloat(in.readLine());
		// Integer.parseInt rejects a decimal form such as "3.0", so this line must have been
		// written with Integer.toString.
		V.Level.maxUnlockedLevel = Integer.parseInt(in.readLine());
		in.close();
	}
	
	private static void loadUpgradesSettings() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + UPGRADES_SETTINGS_FILE).read()));
		
		//slowerTime
		Upgrades.slowerTimeEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.slowerTimeDurationLevel = Integer.parseInt(in.readLine());
		Upgrades.slowerTimeManaCostLevel = Integer.parseInt(in.readLine());
		
		//stopAircrafts
		Upgrades.stopAircraftsEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.stopAircraftsDurationLevel = Integer.parseInt(in.readLine());
		Upgrades.stopAircraftsManaCostLevel = Integer.parseInt(in.readLine());
		
		//noCollisions
		Upgrades.noCollisionsEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.noCollisionsDurationLevel = Integer.parseInt(in.readLine());
		Upgrades.noCollisionsManaCostLevel = Integer.parseInt(in.readLine());
		
		//removeThreats
		Upgrades.removeThreatsEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.removeThreatsDurationLevel = Integer.parseInt(in.readLine());
		Upgrades.removeThreatsManaCostLevel = Integer.parseInt(in.readLine());
		
		//removeAircrafts
		Upgrades.removeAircraftsEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.removeAircraftsDurationLevel = Integer.parseInt(in.readLine());
		Upgrades.removeAircraftsManaCostLevel = Integer.parseInt(in.readLine());
		
		//manaForLanding
		Upgrades.manaForLandingEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.manaForLandingPassiveLevel = Integer.parseInt(in.readLine());
		
		//maxMana
		Upgrades.maxManaEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.maxManaPassiveLevel = Integer.parseInt(in.readLine());
		
		//startMana
		Upgrades.startManaEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.startManaPassiveLevel = Integer.parseInt(in.readLine());
		
		//lives
		Upgrades.livesEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.livesPassiveLevel = Integer.parseInt(in.readLine());
		
		//goldForLanding
		Upgrades.goldForLandingEnabled = Boolean.parseBoolean(in.readLine());
		Upgrades.goldForLandingPassiveLevel = Integer.parseInt(in.readLine());
		
		// After the 25 expected lines, any further line throws; load catches it, so
		// Upgrades.calculate and loadTapJoy are skipped, while the fields read above keep their
		// new values.
		if(in.readLine() != null){
			throw new RuntimeException("Nie pobrano wszystkich danych z pliku!");
		}
		
		in.close();
	}
	
	private static void loadTapJoy() throws IOException{
		in = new BufferedReader(new InputStreamReader(Gdx.files.external(
				PATH_TO_ALL_FILES + TAPJOY_FILE).read()));
		
		V.TapJoyValues.adMobVisible = Boolean.parseBoolean(in.readLine());
		V.TapJoyValues.adMobHideDate = Long.parseLong(in.readLine());
		V.TapJoyValues.tapJoyVisible = Boolean.parseBoolean(in.readLine());
		V.TapJoyValues.tapJoyHideDate = Long.parseLong(in.readLine());
		// The same check after four lines: a file with extra content fails even though all four
		// values were already assigned.
		if(in.readLine() != null){
			throw new RuntimeException("Nie pobrano wszystkich danych z pliku!");
		}
		in.close();
	}
}
