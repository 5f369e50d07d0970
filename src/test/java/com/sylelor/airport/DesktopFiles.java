package com.sylelor.airport;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import java.io.File;


/**
 * libGDX's desktop files as Gdx.files, with external storage in a fresh temporary folder instead of
 * the home dir, and a Gdx.app that takes the game's log.
 */
class DesktopFiles {
	static Files install() throws Exception {
		// A fresh folder per install means saves from one test never reach another.
		final File home = java.nio.file.Files.createTempDirectory("airport-home").toFile();
		final LwjglFiles files = spy(new LwjglFiles());
		// Only external() is redirected. The spy runs the real desktop methods for every other
		// file type, relative to the working directory.
		doAnswer(call -> files.absolute(new File(home, (String) call.getArgument(0)).getPath())).when(files).external(anyString());
		Gdx.files = files;
		// A mock app records log and exit calls for tests to verify, and exit() does nothing.
		Gdx.app = mock(Application.class);
		return files;
	}
}
