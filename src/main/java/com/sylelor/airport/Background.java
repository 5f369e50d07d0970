/*
 * Sets up a playable scene: newBackground clears every runway in V.runways, loads one of four
 * 900x480 images, and configures two or three runways from pixel positions measured on that image.
 * loadBackground crops the image to the window's aspect ratio and stores the crop offsets in
 * xPadding and yPadding, along with the texture, region and sprite it puts in V. ToWorldX and
 * ToWorldY read those offsets and the region size, so they match the current window only after
 * loadBackground has run for it. reloadTexture repeats loadBackground with the last file name.
 */
package com.sylelor.airport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//Obsluga jednego tla
//Obsluguje takze pasy startowe, wiec jest to taki RunwaysManager II
public class Background {
	/**
	 * Pixel size of the background files. The crop and padding arithmetic in loadBackground
	 * assumes every image has exactly these dimensions.
	 */
	static int BACKGROUND_FILE_WIDTH = 900;
	static int BACKGROUND_FILE_HEIGHT = 480;

	//Oprocz dostosowania wielkosci pasow startowych, musze tez przypasowac taki x, ktory zaprzecza pusta przestrzen
	//dzieki temu mozna scalcowac jakiekolwiek proporcje bez obawy o to ze pojawia sie nam bialy pas po bokach
	private int xPadding;
	/**
	 * Top crop offset in file pixels, non-zero only when the window is wider than 900:480;
	 * xPadding is the matching left offset.
	 */
	private int yPadding;
	
	//Te stale beda zawsze takie same
	private final int BEACH_30_X1 = 278;
	/**
	 * Runway geometry for each scene is given in file pixels, where y grows downward. The X1..Y2
	 * points, the WIDTH points, and the light count, colour and padding are passed unchanged to
	 * newRunwayFromGimpCoords in that order.
	 */
	private final float BEACH_30_Y1 = 249;
	private final int BEACH_30_X2 = 452;
	private final float BEACH_30_Y2 = 249;
	private final int BEACH_30_WIDTHX1 = 280;
	private final int BEACH_30_WIDTHY1 = 232;
	private final int BEACH_30_WIDTHX2 = 280;
	private final int BEACH_30_WIDTHY2 = 268;
	private final byte BEACH_30_LIGHTS_COUNT = 16;
	private final byte BEACH_30_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float BEACH_30_LIGHTS_PADDING = 4f/51f;
	
	private final float BEACH_21_X1 = 619;
	private final float BEACH_21_Y1 = 179;
	private final float BEACH_21_X2 = 547;
	private final float BEACH_21_Y2 = 251;
	private final int BEACH_21_WIDTHX1 = 610;
	private final int BEACH_21_WIDTHY1 = 170;
	private final int BEACH_21_WIDTHX2 = 630;
	private final int BEACH_21_WIDTHY2 = 190;
	private final byte BEACH_21_LIGHTS_COUNT = 10;
	private final byte BEACH_21_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float BEACH_21_LIGHTS_PADDING = 1f/12f;
	
	private final int BEACH_03_X1 = 629;
	private final float BEACH_03_Y1 = 269;
	private final int BEACH_03_X2 = 495;
	private final float BEACH_03_Y2 = 269;
	private final int BEACH_03_WIDTHX1 = 629;
	private final int BEACH_03_WIDTHY1 = 260;
	private final int BEACH_03_WIDTHX2 = 629;
	private final int BEACH_03_WIDTHY2 = 280;
	private final byte BEACH_03_LIGHTS_COUNT = 8;
	private final byte BEACH_03_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float BEACH_03_LIGHTS_PADDING = 4f/47f;
	//////////////////////////	
	private final int GRASS_30_X1 = 595;
	private final float GRASS_30_Y1 = 157;
	private final int GRASS_30_X2 = 469;
	private final float GRASS_30_Y2 = 157;
	private final int GRASS_30_WIDTHX1 = 595;
	private final int GRASS_30_WIDTHY1 = 140;
	private final int GRASS_30_WIDTHX2 = 595;
	private final int GRASS_30_WIDTHY2 = 175;
	private final byte GRASS_30_LIGHTS_COUNT = 14;
	private final byte GRASS_30_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float GRASS_30_LIGHTS_PADDING = 4f/51;
	
	private final float GRASS_21_X1 = 380;
	private final float GRASS_21_Y1 = 258;
	private final float GRASS_21_X2 = 380;
	private final float GRASS_21_Y2 = 147;
	private final int GRASS_21_WIDTHX1 = 361;
	private final int GRASS_21_WIDTHY1 = 258;
	private final int GRASS_21_WIDTHX2 = 400;
	private final int GRASS_21_WIDTHY2 = 258;
	private final byte GRASS_21_LIGHTS_COUNT = 10;
	private final byte GRASS_21_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float GRASS_21_LIGHTS_PADDING = 2f/23f;
	//////////////////////////
	private final int FOREST_30_X1 = 488;
	private final float FOREST_30_Y1 = 189;
	private final int FOREST_30_X2 = 710;
	private final float FOREST_30_Y2 = 189;
	private final int FOREST_30_WIDTHX1 = 488;
	private final int FOREST_30_WIDTHY1 = 176;
	private final int FOREST_30_WIDTHX2 = 488;
	private final int FOREST_30_WIDTHY2 = 203;
	private final byte FOREST_30_LIGHTS_COUNT = 18;
	private final byte FOREST_30_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float FOREST_30_LIGHTS_PADDING = 1f/12.5f;
	
	private final float FOREST_21_X1 = 541;
	private final float FOREST_21_Y1 = 259;
	private final float FOREST_21_X2 = 641;
	private final float FOREST_21_Y2 = 233;
	private final int FOREST_21_WIDTHX1 = 538;
	private final int FOREST_21_WIDTHY1 = 250;	
	private final int FOREST_21_WIDTHX2 = 544;
	private final int FOREST_21_WIDTHY2 = 270;
	private final byte FOREST_21_LIGHTS_COUNT = 12;
	/**
	 * FOREST_21 is the only runway with white lights; every other runway uses red.
	 */
	private final byte FOREST_21_LIGHTS_COLOR = Runway.LIGHTS_COLOR_WHITE;
	private final float FOREST_21_LIGHTS_PADDING = 1f/12f;
	//////////////////////////
	private final float AUTUMN_12_X1 = 335;
	private final float AUTUMN_12_Y1 = 184;
	private final float AUTUMN_12_X2 = 335;
	private final float AUTUMN_12_Y2 = 255;
	private final float AUTUMN_12_WIDTHX1 = 317;
	private final float AUTUMN_12_WIDTHY1 = 184;
	private final float AUTUMN_12_WIDTHX2 = 354;
	private final float AUTUMN_12_WIDTHY2 = 184;
	private final byte AUTUMN_12_LIGHTS_COUNT = 10;
	private final byte AUTUMN_12_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float AUTUMN_12_LIGHTS_PADDING = 1f/12.25f;
	
	private final float AUTUMN_03_X1 = 565;
	private final float AUTUMN_03_Y1 = 236;
	private final float AUTUMN_03_X2 = 437;
	private final float AUTUMN_03_Y2 = 273;
	private final int AUTUMN_03_WIDTHX1 = 562;
	private final int AUTUMN_03_WIDTHY1 = 222;	
	private final int AUTUMN_03_WIDTHX2 = 571;
	private final int AUTUMN_03_WIDTHY2 = 255;
	private final byte AUTUMN_03_LIGHTS_COUNT = 16;
	private final byte AUTUMN_03_LIGHTS_COLOR = Runway.LIGHTS_COLOR_RED;
	private final float AUTUMN_03_LIGHTS_PADDING = 1f/12.5f;

	/**
	 * NONE matches no branch in newBackground. Passing it, or any value outside 1..4, clears all
	 * runways and leaves the previous image, crop and sprite in place.
	 */
	public static final byte NONE = 0;
	
	public static final byte BEACH = 1;
	public static final byte GRASS = 2;
	public static final byte FOREST = 3;
	public static final byte AUTUMN = 4;
	
	public static final String BEACH_FILENAME = "beach.jpg";
	public static final String GRASS_FILENAME = "grass.jpg";
	public static final String FOREST_FILENAME = "forest.jpg";
	public static final String AUTUMN_FILENAME = "autumn.jpg";
	
	private String actualFilename;
	
	public void newBackground(byte backgroundType) {		
		// Every runway is cleared, not only those reconfigured below. BEACH sets runways 0 to 2,
		// while the other scenes set only 0 and 1, so runway 2 stays cleared instead of keeping a
		// stale layout from the previous scene.
		for(int i=0;i<V.runways.length;i++)
		{
			V.runways[i].Clear();
		}
		
		if(backgroundType == BEACH)
		{
			// Each branch loads the image before setting up runways, so the crop that ToWorldX and
			// ToWorldY read already belongs to the new image.
			loadBackground(BEACH_FILENAME);
			
			//Bez R.diemnsions bo textureSize wystarczy
			//W ogole w calej klasie Background nie ma R.dimensions
			V.runways[0].newRunwayFromGimpCoords(BEACH_30_X1,BEACH_30_Y1,
												 BEACH_30_X2,BEACH_30_Y2,
												 BEACH_30_WIDTHX1,BEACH_30_WIDTHY1,
												 BEACH_30_WIDTHX2,BEACH_30_WIDTHY2,
												 BEACH_30_LIGHTS_COUNT,
												 BEACH_30_LIGHTS_COLOR,
												 BEACH_30_LIGHTS_PADDING);
			V.runways[1].newRunwayFromGimpCoords(BEACH_21_X1,BEACH_21_Y1,
												 BEACH_21_X2,BEACH_21_Y2,
												 BEACH_21_WIDTHX1,BEACH_21_WIDTHY1,
												 BEACH_21_WIDTHX2,BEACH_21_WIDTHY2,
												 BEACH_21_LIGHTS_COUNT,
												 BEACH_21_LIGHTS_COLOR,
												 BEACH_21_LIGHTS_PADDING);
			V.runways[2].newRunwayFromGimpCoords(BEACH_03_X1,BEACH_03_Y1,
												 BEACH_03_X2,BEACH_03_Y2,
												 BEACH_03_WIDTHX1,BEACH_03_WIDTHY1,
												 BEACH_03_WIDTHX2,BEACH_03_WIDTHY2,
												 BEACH_03_LIGHTS_COUNT,
												 BEACH_03_LIGHTS_COLOR,
												 BEACH_03_LIGHTS_PADDING);
		}
		else if(backgroundType == GRASS)
		{
			loadBackground(GRASS_FILENAME);			
			
			V.runways[0].newRunwayFromGimpCoords(GRASS_30_X1,GRASS_30_Y1,
					GRASS_30_X2,GRASS_30_Y2,
					GRASS_30_WIDTHX1,GRASS_30_WIDTHY1,
					GRASS_30_WIDTHX2,GRASS_30_WIDTHY2,
					GRASS_30_LIGHTS_COUNT,
					GRASS_30_LIGHTS_COLOR,
					GRASS_30_LIGHTS_PADDING);
			V.runways[1].newRunwayFromGimpCoords(GRASS_21_X1,GRASS_21_Y1,
					GRASS_21_X2,GRASS_21_Y2,
					GRASS_21_WIDTHX1,GRASS_21_WIDTHY1,
					GRASS_21_WIDTHX2,GRASS_21_WIDTHY2,
					GRASS_21_LIGHTS_COUNT,
					GRASS_21_LIGHTS_COLOR,
					GRASS_21_LIGHTS_PADDING);
		}
		else if(backgroundType == FOREST)
		{
			loadBackground(FOREST_FILENAME);			
			
			V.runways[0].newRunwayFromGimpCoords(FOREST_30_X1,FOREST_30_Y1,
					FOREST_30_X2,FOREST_30_Y2,
					FOREST_30_WIDTHX1,FOREST_30_WIDTHY1,
					FOREST_30_WIDTHX2,FOREST_30_WIDTHY2,
					FOREST_30_LIGHTS_COUNT,
					FOREST_30_LIGHTS_COLOR,
					FOREST_30_LIGHTS_PADDING);
			V.runways[1].newRunwayFromGimpCoords(FOREST_21_X1,FOREST_21_Y1,
					FOREST_21_X2,FOREST_21_Y2,
					FOREST_21_WIDTHX1,FOREST_21_WIDTHY1,
					FOREST_21_WIDTHX2,FOREST_21_WIDTHY2,
					FOREST_21_LIGHTS_COUNT,
					FOREST_21_LIGHTS_COLOR,
					FOREST_21_LIGHTS_PADDING);
		}
		else if(backgroundType == AUTUMN)
		{
			loadBackground(AUTUMN_FILENAME);			
			
			V.runways[0].newRunwayFromGimpCoords(AUTUMN_12_X1,AUTUMN_12_Y1,
					AUTUMN_12_X2,AUTUMN_12_Y2,
					AUTUMN_12_WIDTHX1,AUTUMN_12_WIDTHY1,
					AUTUMN_12_WIDTHX2,AUTUMN_12_WIDTHY2,
					AUTUMN_12_LIGHTS_COUNT,
					AUTUMN_12_LIGHTS_COLOR,
					AUTUMN_12_LIGHTS_PADDING);
			V.runways[1].newRunwayFromGimpCoords(AUTUMN_03_X1,AUTUMN_03_Y1,
					AUTUMN_03_X2,AUTUMN_03_Y2,
					AUTUMN_03_WIDTHX1,AUTUMN_03_WIDTHY1,
					AUTUMN_03_WIDTHX2,AUTUMN_03_WIDTHY2,
					AUTUMN_03_LIGHTS_COUNT,
					AUTUMN_03_LIGHTS_COLOR,
					AUTUMN_03_LIGHTS_PADDING);
		}	
	}
	
	/**
	 * Crops the 900x480 image so its full height fills the screen and its width is centred; a
	 * window wider than the image gets its full width and a centred part of its height. The
	 * result covers the window at any aspect ratio with no empty strips at the sides.
	 */
	public void loadBackground(String filename) {

		// Remembered so reloadTexture can rebuild the same image.
		actualFilename = filename;
		int WindowWidth = Gdx.graphics.getWidth();
		int WindowHeight = Gdx.graphics.getHeight();
		// Portrait windows are handled as landscape by swapping the sides, so the longer side is
		// always matched against the 900-pixel file width.
		if (WindowWidth < WindowHeight)
		{
			int o = WindowWidth;
			WindowWidth = WindowHeight;
			WindowHeight = o;
		}
		
		// For a 1920x1080 window the factor is 480/1080 ≈ 0.444, which gives a visible width of
		// about 853 file pixels. That fits in 900, so only the sides are cropped.
		float scaleFactor = (float)BACKGROUND_FILE_HEIGHT / (float)WindowHeight;
		// A window wider than the file (900:480) keeps the file's full width and crops its height
		// instead, centred by yPadding.
		if (WindowWidth * scaleFactor > BACKGROUND_FILE_WIDTH)
			scaleFactor = (float)BACKGROUND_FILE_WIDTH / (float)WindowWidth;
		
		// The int cast applies to the difference before the halving, so the halving is integer
		// division. In the 1920x1080 case, 900 - 853.3 becomes 46 and xPadding becomes 23; for
		// 800x480, xPadding is (900 - 800) / 2 = 50 and yPadding is 0.
		xPadding = (int)(BACKGROUND_FILE_WIDTH - (WindowWidth * scaleFactor) ) / 2;
		// For a 2400x1080 window the factor becomes 900/2400 = 0.375, the visible height is 405,
		// and yPadding is (int)(75) / 2 = 37.
		yPadding = (int)(BACKGROUND_FILE_HEIGHT - (WindowHeight * scaleFactor) ) / 2;
		
		// The previous texture is disposed before it is replaced, so switching scenes or reloading
		// does not keep the old GPU texture alive.
		if(V.backgroundTexture != null)
			V.backgroundTexture.dispose();
		V.backgroundTexture = new Texture(Gdx.files.internal("data/" + filename));
		V.backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The region width is the visible width truncated to int, while its height is 480 minus
		// twice yPadding, so the odd pixel left by halving is kept: 2400x1080 gives 900 by 406,
		// not 405. ToWorldX and ToWorldY divide by these region sizes.
		V.backgroundTextureRegion = new TextureRegion(V.backgroundTexture,xPadding,yPadding,
																   (int)(WindowWidth * scaleFactor),
																   BACKGROUND_FILE_HEIGHT - 2 * yPadding);
		
		// A fresh sprite is built around the new region on every call, so any reference to the
		// previous V.backgroundSprite or region still points at the disposed texture.
		V.backgroundSprite = new MySprite(1f,V.backgroundTextureRegion);
		V.backgroundSprite.setMiddlePosition(0f,0f);
		V.backgroundSprite.setColor(1f, 1f, 1f, 1f);
	}
	
	public void reloadTexture() {
		// Rebuilds the texture, region and sprite and recomputes the crop for the current window
		// size; the runways are not reconfigured here.
		loadBackground(actualFilename);
	}
	
	//Przelicza wspolrzedna x z pliku tla na wspolrzedna swiata
	public float ToWorldX(float x) {
		// With xPadding 50 and a region 800 wide, file x 50 gives (0/800) * 2 - 1 = -1, the left
		// edge. File x 450 gives 0 and file x 850 gives 1, and each result is then scaled by half
		// the viewport width.
		float x2 = (x - xPadding);
		// The visible width in file pixels, the crop width of loadBackground's region.
		x2 = x2 / (float)V.backgroundTextureRegion.getRegionWidth();
		x2 *= 2;
		// (1 - x2) * -1 equals x2 - 1, which shifts the 0..2 range to -1..1.
		x2 = (1 - x2) * -1;
		
		x2 = (V.camera.viewportWidth / 2) * x2;
		return x2;
	}
	
	/**
	 * Maps a file y, which grows downward, to world y, which grows upward, within -1..1. The top
	 * of loadBackground's crop (y = 0 unless the window is wider than the file) gives 1 and its
	 * bottom gives -1. The result is not multiplied by the viewport height.
	 */
	public float ToWorldY(float y) {
		// Adding yPadding back measures distance up from the crop's bottom row, file row
		// regionHeight + yPadding. With yPadding 37 and height 406, file y 443 gives -1, and file
		// y 240 gives (203/406) * 2 - 1 = 0.
		float y2 = (V.backgroundTextureRegion.getRegionHeight() + yPadding) - y;
		y2 = y2 / (float)V.backgroundTextureRegion.getRegionHeight();
		
		y2 *= 2;
		
		// Like ToWorldX, this is x2 - 1, turning 0..2 into -1..1; a file y above the crop gives
		// more than 1 and one below it less than -1.
		y2 = (1 - y2) * -1;
		
		return 1.0f * y2;
	}
	
}
