/*
 * Checks that Settings.save writes the shared statics in V and Upgrades to files and that
 * Settings.load reads them back, using desktop files installed before each test. Each test sets
 * values, saves, changes them in memory, loads and compares, so only values that really went
 * through the files pass. Extra text in the upgrades file stops the load there: upgrade values
 * read before it are kept, and the ads file is not read.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest {
	/**
	 * Kept so a test can open and change the saved files directly.
	 */
	com.badlogic.gdx.Files files;

	@Before
	public void setUp() throws Exception {
		files = DesktopFiles.install();
		Settings.initStatics();
	}

	@Test
	public void savedSettingsAndProgressComeBackOnLoad() {
		V.Sounds.soundsEnabled = false;
		V.Sounds.musicLevel = 0.25f;
		V.transparentScrolling = true;
		V.alertTutorialShowRemaining = 2;
		V.Gold._set(1234f);
		V.Level.maxUnlockedLevel = 4;
		Upgrades.livesPassiveLevel = 3;
		V.TapJoyValues.adMobVisible = false;
		V.TapJoyValues.adMobHideDate = 987654321L;
		// Each value differs from the one set before the load, so any field that is not saved or
		// not loaded fails.
		Settings.save();

		V.Sounds.soundsEnabled = true;
		V.Sounds.musicLevel = 1f;
		V.transparentScrolling = false;
		V.alertTutorialShowRemaining = 3;
		V.Gold._set(0f);
		V.Level.maxUnlockedLevel = 0;
		Upgrades.livesPassiveLevel = 0;
		V.TapJoyValues.adMobVisible = true;
		V.TapJoyValues.adMobHideDate = 0L;
		Settings.load();

		assertFalse(V.Sounds.soundsEnabled);
		assertEquals(0.25f, V.Sounds.musicLevel, 0f);
		assertTrue(V.transparentScrolling);
		assertEquals(2, V.alertTutorialShowRemaining);
		assertEquals(1234f, V.Gold.get(), 0f);
		assertEquals(4, V.Level.maxUnlockedLevel);
		assertEquals(3, Upgrades.livesPassiveLevel);
		assertFalse(V.TapJoyValues.adMobVisible);
		assertEquals(987654321L, V.TapJoyValues.adMobHideDate);
	}

	@Test
	public void strayExtraLineStopsTheLoadBeforeTheFilesAfterIt() {
		V.TapJoyValues.adMobVisible = true;
		Upgrades.goldForLandingPassiveLevel = 2;
		Settings.save();
		FileHandle upgrades = files.external(".airportControl/.upgradesSettings");
		// With append set to true, the stray line goes after the saved upgrade values.
		upgrades.writeString("stray\n", true);

		Upgrades.goldForLandingPassiveLevel = 0;
		// Set to the opposite of the saved value, so reading the ads file would set it back to
		// true.
		V.TapJoyValues.adMobVisible = false;
		Settings.load();

		// the upgrades read before the stray line stay, the ads file after it is not read
		assertEquals(2, Upgrades.goldForLandingPassiveLevel);
		assertFalse(V.TapJoyValues.adMobVisible);
	}
}
