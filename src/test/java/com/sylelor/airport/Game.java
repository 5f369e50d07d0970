package com.sylelor.airport;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.mockito.MockedConstruction;

/**
 * The desktop game (MainGDX with DesktopStarter as its handler) run frame by frame without libGDX's
 * native libraries: textures, batch, meshes and cameras are Mockito doubles, the atlas holds the
 * committed atlas's regions, and Gdx.files are the desktop files.
 */
class Game implements AutoCloseable {
	/**
	 * The viewport is 2 world units high, so one world unit is 240 pixels tall.
	 */
	static final int WIDTH = 800, HEIGHT = 480;

	final List<MockedConstruction<?>> constructions = new ArrayList<MockedConstruction<?>>();
	final DesktopStarter handler = new DesktopStarter();
	MainGDX game;
	/**
	 * This is a fixed frame time, so runUntil's seconds are game seconds whatever the wall-clock
	 * speed.
	 */
	float delta = 1 / 30f;

	static Game load() throws Exception {
		Game game = new Game();
		game.start();
		game.frames(20);
		return game;
	}

	void start() throws Exception {
		install();
		create();
	}

	/** The engine doubles and the desktop files, once per test. */
	void install() throws Exception {
		DesktopFiles.install();
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(WIDTH);
		when(Gdx.graphics.getHeight()).thenReturn(HEIGHT);
		// The delta is read on every call, so changing it takes effect on the next frame.
		when(Gdx.graphics.getDeltaTime()).thenAnswer(call -> delta);
		Gdx.gl = Gdx.gl10 = mock(GL10.class);
		Gdx.input = mock(Input.class);
		Gdx.audio = mock(Audio.class);
		// Each new sound is its own double.
		when(Gdx.audio.newSound(any(FileHandle.class))).thenAnswer(call -> mock(Sound.class));

		final TextureAtlas atlas = atlas();
		constructions.add(mockConstruction(AssetManager.class, (manager, context) -> {
			when(manager.update()).thenReturn(true);
			when(manager.get(anyString(), eq(Sound.class))).thenAnswer(call -> mock(Sound.class));
			// One Music double per manager is shared by every music load, so V.Sounds.music can be
			// verified.
			when(manager.get(anyString(), eq(Music.class))).thenReturn(mock(Music.class));
			when(manager.get("data/pack", TextureAtlas.class)).thenReturn(atlas);
		}));
		// Every Texture made during the test reports 1024 x 512.
		constructions.add(mockConstruction(Texture.class, (texture, context) -> texture(texture)));
		constructions.add(mockConstruction(SpriteBatch.class));
		constructions.add(mockConstruction(Mesh.class));
		// This expects the two-float camera constructor; its arguments become the viewport.
		constructions.add(mockConstruction(OrthographicCamera.class,
				(camera, context) -> camera(camera, (Float) context.arguments().get(0), (Float) context.arguments().get(1))));
	}

	/** The committed atlas's regions on a texture double. */
	static TextureAtlas atlas() {
		Texture page = texture(mock(Texture.class));
		TextureAtlas atlas = new TextureAtlas();
		TextureAtlasData data = new TextureAtlasData(new FileHandle("src/main/assets/data/pack"), new FileHandle("src/main/assets/data"), false);
		for (TextureAtlasData.Region region : data.getRegions()) {
			// The regions keep their pixel coordinates from the atlas file, on a page double sized
			// 1024 x 512.
			atlas.addRegion(region.name, page, region.left, region.top, region.width, region.height);
		}
		return atlas;
	}

	/** A camera double with the viewport it is made with, centred on 0, 0. */
	static OrthographicCamera camera(final OrthographicCamera camera, float viewportWidth, float viewportHeight) throws Exception {
		camera.viewportWidth = viewportWidth;
		camera.viewportHeight = viewportHeight;
		camera.zoom = 1;
		// position is a final field, so the double's own vector is set through reflection.
		Field position = com.badlogic.gdx.graphics.Camera.class.getField("position");
		position.setAccessible(true);
		position.set(camera, new Vector3());
		// screen pixels to world units, as Camera.unproject does for an orthographic camera
		doAnswer(call -> {
			Vector3 v = call.getArgument(0);
			// Example: pixel (400, 239) gives x = 0 and y = 2 * 240 / 480 - 1 = 0, the centre.
			// Screen y grows downward; world y grows upward.
			float x = 2 * v.x / WIDTH - 1, y = 2 * (HEIGHT - v.y - 1) / HEIGHT - 1;
			return v.set(camera.position.x + x * camera.viewportWidth / 2 * camera.zoom,
					camera.position.y + y * camera.viewportHeight / 2 * camera.zoom, 0);
		}).when(camera).unproject(any(Vector3.class));
		return camera;
	}

	/** A new MainGDX as DesktopStarter.main makes it, created and sized like the window does. */
	void create() throws Exception {
		game = new MainGDX(handler);
		Field mainGDX = DesktopStarter.class.getDeclaredField("mainGDX");
		mainGDX.setAccessible(true);
		// DesktopStarter's static reference is pointed at this game, so the handler's calls reach
		// it.
		mainGDX.set(null, game);
		game.create();
		// resize follows create, as a window does on opening.
		game.resize(WIDTH, HEIGHT);
	}

	static Texture texture(Texture texture) {
		when(texture.getWidth()).thenReturn(1024);
		when(texture.getHeight()).thenReturn(512);
		return texture;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** Renders frames of game time until the condition holds, at most the given seconds. */
	boolean runUntil(java.util.function.BooleanSupplier condition, float seconds) {
		// The condition is checked after each frame; 30 s is about 900 frames.
		for (float time = 0; time < seconds; time += delta) {
			game.render();
			if (condition.getAsBoolean()) return true;
		}
		return false;
	}

	/**
	 * Starts a level the way a tapped LevelChoiceItem does and waits until it is being played; a
	 * level in play is left first through the pause screen's back button.
	 */
	void startLevel(int number) {
		if (V.playing) {
			// One frame lets the game act on leaving the level before the next one starts.
			handler.GoBack();
			game.render();
		}
		V.Level.start(number);
		game.render();
		// The result is ignored; a level that never starts shows in the caller's later assertions.
		runUntil(() -> V.playing && !(Boolean) field(game, "startingLevel"), 30);
	}

	Aircraft firstAircraftOnScene(float seconds) {
		final Aircraft[] found = new Aircraft[1];
		runUntil(() -> {
			for (Aircraft aircraft : V.aircrafts) {
				// When several aircraft qualify in one frame, the last one in the array wins.
				if (aircraft.inUse && aircraft.inAir && aircraft.onScene()) found[0] = aircraft;
			}
			return found[0] != null;
		}, seconds);
		return found[0];
	}

	/**
	 * Drags a path from the aircraft to the runway's begin point, coming in along its axis, in the
	 * few touch events of a quick drag.
	 */
	void drawPath(Aircraft aircraft, Runway runway) {
		Vector3 axis = new Vector3(runway.endPoint).sub(runway.beginPoint).nor();
		// The path comes in 0.35 world units before the begin point along the axis and ends 0.02
		// units short of it.
		Vector3 approach = new Vector3(runway.beginPoint).sub(axis.x * 0.35f, axis.y * 0.35f, 0);
		Vector3 end = new Vector3(runway.beginPoint).sub(axis.x * 0.02f, axis.y * 0.02f, 0);
		float startX = aircraft.aircraftSprite.getMiddleX(), startY = aircraft.aircraftSprite.getMiddleY();
		int[] at = screen(startX, startY);
		game.touchDown(at[0], at[1], 0, 0);
		game.render();
		for (int i = 1; i <= 4; i++) {
			at = screen(startX + (approach.x - startX) * i / 4, startY + (approach.y - startY) * i / 4);
			game.touchDragged(at[0], at[1], 0);
			game.render();
		}
		for (int i = 1; i <= 3; i++) {
			at = screen(approach.x + (end.x - approach.x) * i / 3, approach.y + (end.y - approach.y) * i / 3);
			game.touchDragged(at[0], at[1], 0);
			game.render();
		}
		// No frame follows, so the caller's next frame processes the release.
		game.touchUp(at[0], at[1], 0, 0);
	}

	/** A quick tap at a world point: press and release reach the game before its next frame. */
	void click(float worldX, float worldY) {
		// With 0 frames held, press and release arrive before the same frame.
		tap(worldX, worldY, 0);
	}

	/** A tap at a world point held down over some frames, as a person's tap is. */
	void tap(float worldX, float worldY, int framesHeld) {
		int[] at = screen(worldX, worldY);
		game.touchDown(at[0], at[1], 0, 0);
		frames(framesHeld);
		game.touchUp(at[0], at[1], 0, 0);
		game.render();
	}

	void click(com.badlogic.gdx.math.Rectangle rectangle) {
		click(rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height / 2);
	}

	/** A private field of the game's own objects, such as a touch rectangle or a flag. */
	static Object field(Object owner, String name) {
		try {
			// Only the object's own class is searched, not its superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static com.badlogic.gdx.math.Rectangle rectangle(Object owner, String name) {
		return (com.badlogic.gdx.math.Rectangle) field(owner, name);
	}

	/** Screen pixels of a world point, the inverse of the camera's unproject. */
	int[] screen(float worldX, float worldY) {
		// This assumes the camera sits at 0, 0 with zoom 1. World (0, 0) gives pixel (400, 239),
		// which unproject maps back to the centre.
		return new int[] {Math.round((worldX / (V.camera.viewportWidth / 2) + 1) * WIDTH / 2),
				Math.round(HEIGHT - 1 - (worldY / (V.camera.viewportHeight / 2) + 1) * HEIGHT / 2)};
	}

	@Override
	public void close() {
		// Each construction mock is closed, so the next test can register the same classes again.
		for (MockedConstruction<?> construction : constructions) {
			construction.close();
		}
	}
}
