/*
 * Starts the game on the desktop and answers the game's platform requests there. main picks a
 * window size from the static resolution setting and may repack the texture atlases. It then
 * builds MainGDX with the single DesktopStarter as its request handler and opens an LWJGL or JOGL
 * window depending on Custom.user. The interface methods forward to that shared static MainGDX,
 * turn toasts into log lines, flip ad flags in V, or do nothing. Methods that use mainGDX depend
 * on main having created it first.
 */
package com.sylelor.airport;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.tools.imagepacker.TexturePacker;

public class DesktopStarter implements IActivityRequestHandler {

	private static DesktopStarter app;
	private static MainGDX mainGDX; 
	// 100 stworzone do tworzenia textur
	// 1 dla 960x540
	// 2 dla 800x480
	// 3 dla 480x320	
	static int resolution= 2;
	// na to czy przepakować textury
	static boolean repackTextures= false; 
	
	public static void main (String[] args) {
		// rozdzielczosc
		int resolutionWidth= 100;
		int resolutionHeight= 100;
	    // Any other value, such as 100, matches no branch and leaves the 100x100 window set above.
	    if (resolution == 1) {
        	resolutionWidth= 960;
        	resolutionHeight= 540;        	
	    } else if (resolution == 2) { 
	    	resolutionWidth= 800;
	    	resolutionHeight= 480;
	    } else if (resolution == 3) { 
	    	resolutionWidth= 480;
	    	resolutionHeight= 320;
	    }
		
		// The handler is created only once, so a repeated main call keeps the same instance that
		// MainGDX is given below.
		if (app == null) app= new DesktopStarter();
		
		// case of repacking images
		if (repackTextures) {
			// Packing runs before MainGDX is built, so a freshly written atlas is already in
			// ../airport/data when the game starts. Both paths are relative to the working
			// directory.
			TexturePacker.Settings settings = new TexturePacker.Settings();
			settings.padding = 2;
			// Two pixels of padding filled with copied edge pixels keep linear filtering from
			// bleeding neighbouring images into each other.
			settings.duplicatePadding = true;
	
			settings.maxWidth = 1024;
			settings.maxHeight = 512; 
	
			settings.stripWhitespace = false;
	
			// Incremental mode lets the packer skip work when the source images have not changed
			// since the last run.
			settings.incremental = true;
	
			settings.defaultFilterMin = Texture.TextureFilter.Linear;
			settings.defaultFilterMag = Texture.TextureFilter.Linear;
			
			TexturePacker.process(settings, "../airport-images", "../airport/data");			
		}
		
		// The same app instance is the handler for every request the game makes.
		mainGDX= new MainGDX(app);
		
		// user SEBASTIAN uses the LWJGL backend, otherwise JOGL
		if (V.USERS.SEBASTIAN == Custom.user){	
			// Windowed, no multisampling, no depth buffer and no vsync.
			LwjglApplicationConfiguration cfg= new LwjglApplicationConfiguration();
			cfg.title= "Airport Control " + resolutionWidth + "x" + resolutionHeight;
			cfg.width= resolutionWidth; cfg.height= resolutionHeight;		
			cfg.samples= 0;
			cfg.depth= 0;
			cfg.vSyncEnabled = false;
			cfg.fullscreen= false;
	
			new LwjglApplication(mainGDX, cfg);
		}  
		else 
		{
			// Every other Custom.user value opens a windowed JOGL application with the same title
			// and size.
			new JoglApplication(mainGDX, "Airport Control " + resolutionWidth + "x" + resolutionHeight, resolutionWidth, resolutionHeight, false);
		}
	}
	
	@Override
	public void startLevel(int levelNumber) {
		// The level starts directly on the calling thread; nothing is queued.
		mainGDX.AndroidStartLevel(levelNumber);
		
	}

	@Override
	public void LevelFinished() {		
		if (V.Level.passed) {
			
			
		} else {
			
			
		}
	}

	@Override
	public void GoBack() {		
		mainGDX.AndroidGoBack();
	}

	@Override
	public void Quit() {		
		mainGDX.AndroidQuit();
	}
	
	@Override
	public void ShowToast(String message) {
		// On desktop a toast is only logged, tagged for all users.
		Misc.log("ANDROID TOAST", message, V.USERS.ALL);
	}

	@Override
	public void ShowShortToast(String message) {
		Misc.log("ANDROID SHORT TOAST", message, V.USERS.ALL);
	}

	@Override
	public void showAdsInstant() {
		
		// The two flags are always set together, so the game sees one consistent ad state.
		V.AdMobValues.showing = true;
		V.TapJoyValues.adMobVisible = true;
			
	}

	@Override
	public void hideAdsInstant() {		
		V.AdMobValues.showing = false;
		V.TapJoyValues.adMobVisible = false;
			
	}

	@Override
	public void showAdsSmooth() {
		
		
	}
	@Override
	public void hideAdsSmooth() {
		
		
	}

	@Override
	public void showGameEvent() {
		
		// On desktop a game event only prints the server data.
		V.ServerData.printAllData();
		
	}
 
	@Override
	public void spendPoints(int points) {
		
	}
 
	@Override
	public void convertPointsToGold() {
		
		// On desktop the conversion credits a fixed 1000 gold.
		V.Gold.add(1000);
		
	}

	@Override
	public void showGetMorePoints() {
		
		
	}

	@Override
	public void showSpecialOffer() {
	
		
	}

	@Override
	public void hideTapJoy() {
	
		
	}

	@Override
	public void showTapJoy() {
		
		
	}

    @Override
    public void showAndroidMenu() {

        // Only a flag is raised; MainGDX decides what to do with it.
        mainGDX.showingAndroidMenu = true;

    }
	@Override
	public void showGetMoreGold() {
	
		
	}
}
