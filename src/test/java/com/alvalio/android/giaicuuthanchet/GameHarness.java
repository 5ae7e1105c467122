package com.alvalio.android.giaicuuthanchet;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.scene.GameScreen;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game under Robolectric and drives it as a player would: ticks, touches (not a test). */
public final class GameHarness {
	private GameHarness() {
	}

	/** The game as Android starts it: created, resumed, shown, with window focus (which starts the engine). */
	public static GameView start() {
		// statics of an earlier test's game
		GameView.paused = false;
		GameView.inputEnabled = true;
		GameView.viewAttached = true;
		GameView.mode = 1;
		GameView.state = 0;
		GameView.soundOn = false;
		GameView.dataLoaded = false;
		// setup() creates, starts, resumes and shows the activity; focus is sent on its own
		// because it is what starts the engine.
		ActivityController<GameView> controller = Robolectric.buildActivity(GameView.class).setup();
		controller.windowFocusChanged(true);
		return controller.get();
	}

	/** Lets that much main-looper time pass (the engine ticks every 20 ms). */
	public static void tick(float seconds) {
		// Rounded to whole milliseconds, so 0.05 s lets 50 ms of looper time pass.
		ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** A touch at camera coordinates (480x800) on the render view. */
	public static void touch(GameView g, int action, float x, float y) {
		View view = g.rootLayout.getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Camera coordinates are scaled to view pixels: on a 960x1600 view, (240, 400) becomes
		// (480, 800).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
				y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		// The event is built fresh for each call and recycled once dispatched.
		event.recycle();
	}

	/** Finger down and up at one point, then a few ticks. */
	public static void tap(GameView g, float x, float y) {
		touch(g, MotionEvent.ACTION_DOWN, x, y);
		touch(g, MotionEvent.ACTION_UP, x, y);
		tick(0.05f);
	}

	/** Is the game's sound from that asset playing? */
	public static boolean playing(String path) {
		// Sounds with a null player are skipped; the first match ends the search.
		for (Object sound : GameHarness.<Object[]>staticField(SoundManager.class, "sounds")) {
			org.anddev.andengine.e.b.c player = field(sound, "soundPlayer");
			if (player != null && player.getPath().equals(path) && player.c()) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static <T> T staticField(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(null);
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test as an assertion error instead of a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	/** Has the handler's looper thread ended (waiting up to a second)? */
	public static boolean ended(android.os.Handler h) throws InterruptedException {
		Thread t = h.getLooper().getThread();
		// Waits at most one second; a thread still alive after that gives false.
		t.join(1000);
		return !t.isAlive();
	}

	public static GameScreen screen(GameView g) {
		return field(g, "currentGameState");
	}

	/** A field's value, private or inherited. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		// Walks up from the runtime class so inherited fields are found; when a name repeats, the
		// nearest declaration wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new AssertionError("no field " + name + " in " + o.getClass());
	}
}
