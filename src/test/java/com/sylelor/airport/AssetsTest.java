/*
 * Checks the committed assets with libGDX's file parsers and no native libraries. Every region
 * name the game requests must be in the atlas, and the atlas pages must have power-of-two sizes.
 * The four backgrounds must be exactly 1024 by 512, each font's letters must lie inside their
 * atlas region, and both particle effects and all listed sound files must be present. Only the
 * first test uses the list of requested regions; each test reloads the atlas itself.
 */
package com.sylelor.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Every file and atlas region that the game reads exists, read through libGDX's own parsers. */
public class AssetsTest {
	static final String DATA = "src/main/assets/data/";
	/**
	 * Each size N has a data file calibriN.fnt and an atlas region calibriN.
	 */
	static final int[] CALIBRI_SIZES = {16, 20, 23, 26, 29, 39};

	static List<String> regionsTheCodeAsksFor() {
		List<String> names = new ArrayList<String>(Arrays.asList("particle1", "particle2", "warning", "iceCube", "vipStar",
				"cloud", "storm", "selection", "upgradesOffCircle", "upgradesOnCircle", "pauseBackground", "pauseResume",
				"pauseRetry", "pauseNextLevel", "pauseQuit", "pauseBack", "pauseUpgrade", "pauseTapJoy", "pauseTapJoyConvert",
				"pauseTapJoyGetMorePoints", "pauseTapJoyFeaturedOffer", "upgradesManaForLanding", "upgradesMaxMana",
				"upgradesStartMana", "life", "upgradesGoldForLanding", "runwayLightOff", "runwayFlare", "runwayLightRed",
				"runwayLightYellow", "runwayLightWhite", "sidebarBackground", "horizontalSelectionBorder",
				"verticalSelectionBorder", "pause", "upgrade", "downgrade", "scrollerItemBigBackground",
				"scrollerItemSmallBackground"));
		// Each aircraft needs two regions, its name and its name plus "off", such as army1 and
		// army1off; these 13 names add 26 regions.
		for (String aircraft : new String[] {"army1", "army2", "army3", "army4", "army5", "army6", "civil1", "civil2", "civil3",
				"civil4", "civil5", "civil6", "civil7"}) {
			names.add(aircraft);
			names.add(aircraft + "off");
		}
		// Cloud regions are numbered from 1, so a count of n asks for cloud1 through cloudn.
		for (int i = 0; i < Clouds.CLOUDS_TYPE_COUNT; i++) {
			names.add("cloud" + (i + 1));
		}
		// Six skills times three states give 18 names, such as clockNormal, clockActive and
		// clockInactive.
		for (String skill : new String[] {"clock", "delete", "nocollisions", "stop", "clean", "faster"}) {
			for (String state : new String[] {"Normal", "Active", "Inactive"}) {
				names.add(skill + state);
			}
		}
		for (int size : CALIBRI_SIZES) {
			names.add(String.format("calibri%d", size));
		}
		return names;
	}

	@Test
	public void atlasHasEveryRegionOnPowerOfTwoPages() throws Exception {
		// The final false reads the atlas without flipping y.
		TextureAtlasData atlas = new TextureAtlasData(new FileHandle(DATA + "pack"), new FileHandle(DATA), false);
		// Keyed by name; a repeated name keeps the later region, which still passes an existence
		// check.
		Map<String, TextureAtlasData.Region> regions = new HashMap<String, TextureAtlasData.Region>();
		for (TextureAtlasData.Region region : atlas.getRegions()) {
			regions.put(region.name, region);
		}
		for (String name : regionsTheCodeAsksFor()) {
			assertNotNull(name, regions.get(name));
		}
		for (TextureAtlasData.Page page : atlas.getPages()) {
			assertTrue(page.textureFile.exists());
			java.awt.image.BufferedImage image = ImageIO.read(page.textureFile.file());
			// A power of two has a single bit set, so width & (width - 1) is 0; 1024 & 1023 is 0,
			// but 1000 & 999 is 992.
			assertEquals(0, image.getWidth() & (image.getWidth() - 1));
			assertEquals(0, image.getHeight() & (image.getHeight() - 1));
		}
		// The backgrounds are separate files, not atlas regions, so their sizes are checked on
		// their own.
		for (String background : new String[] {Background.BEACH_FILENAME, Background.GRASS_FILENAME, Background.FOREST_FILENAME, Background.AUTUMN_FILENAME}) {
			java.awt.image.BufferedImage image = ImageIO.read(new FileHandle(DATA + background).file());
			assertEquals(1024, image.getWidth());
			assertEquals(512, image.getHeight());
		}
	}

	@Test
	public void fontsFitTheirGlyphPageRegions() {
		TextureAtlasData atlas = new TextureAtlasData(new FileHandle(DATA + "pack"), new FileHandle(DATA), false);
		for (int size : CALIBRI_SIZES) {
			BitmapFontData font = new BitmapFontData(new FileHandle(String.format(DATA + "calibri%d.fnt", size)), false);
			// The region named after this size becomes the glyph page; with several matches, the
			// last one wins.
			TextureAtlasData.Region page = null;
			for (TextureAtlasData.Region region : atlas.getRegions()) {
				if (region.name.equals("calibri" + size)) page = region;
			}
			// 'A' to 'z' also covers the six ASCII characters between 'Z' and 'a', so the font
			// needs glyphs for those too.
			for (char c = 'A'; c <= 'z'; c++) {
				Glyph glyph = font.getGlyph(c);
				assertNotNull(glyph);
				// Glyph source coordinates are relative to the region, so each glyph must end
				// within the region's width and height.
				assertTrue(glyph.srcX + glyph.width <= page.width && glyph.srcY + glyph.height <= page.height);
			}
		}
	}

	@Test
	public void effectsAndSoundsExist() {
		TextureAtlasData atlas = new TextureAtlasData(new FileHandle(DATA + "pack"), new FileHandle(DATA), false);
		List<String> names = new ArrayList<String>();
		for (TextureAtlasData.Region region : atlas.getRegions()) {
			names.add(region.name);
		}
		for (String effectFile : new String[] {"burningEngineEffect", "starsEffect"}) {
			ParticleEffect effect = new ParticleEffect();
			effect.loadEmitters(new FileHandle(DATA + effectFile));
			assertTrue(effect.getEmitters().size > 0);
			for (ParticleEmitter emitter : effect.getEmitters()) {
				// An emitter names its image as a file, so dropping ".png" gives the region name:
				// x.png must match a region x.
				assertTrue(emitter.getImagePath(), names.contains(emitter.getImagePath().replace(".png", "")));
			}
		}
		for (String sound : new String[] {"music", "click", "aircraftCrashed", "aircraftSelected", "aircraftClearedToLand",
				"messageDisplayed", "collisionThreatenOccured", "thunderstormComing", "skillUsed", "skillUsedFullscreen",
				"newSkillAvailable", "newUpgradeAvailable"}) {
			// A missing file reports length 0, so this fails for a missing file and for an empty
			// one.
			assertTrue(sound, new FileHandle(DATA + "sfx/" + sound + ".ogg").length() > 0);
		}
	}
}
