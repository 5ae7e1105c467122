/*
 * Starts one activity under Robolectric, either the package's launch activity or the class named
 * by the activity property, then runs the main looper in 20 ms steps for the requested seconds.
 * After each step it builds a one-line description of the screen and prints it, with the elapsed
 * time, only when it differs from the last one. A GameView is described by its current screen
 * class and the visible MultiLineText entities of its scene, read through reflection. Any other
 * activity is described by a walk of its view tree. The loop ends early once the activity is
 * finishing.
 */
package com.alvalio.android.giaicuuthanchet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.MultiLineText;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs an activity as Android would, under Robolectric (this app's host here), and prints
 * what it shows. `mvn -q test -Dtest=AppStart [-Dactivity=vn.melvetro.test.MediaStream] [-Dseconds=5]`.
 * Not a test: its name keeps `mvn test` from picking it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "");
		// With no activity property the package's launch intent is used; otherwise the named class
		// is resolved in this app's package.
		Intent intent = name.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
				: new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		controller.windowFocusChanged(true);
		Activity activity = controller.get();
		System.out.println("started " + type.getName());

		String shown = "";
		// Fifty ticks of 20 ms make one second, so the default 5 seconds gives 250 steps and step
		// 125 prints as 2.50 s.
		int ticks = (int) (50 * Float.parseFloat(System.getProperty("seconds", "5")));
		for (int i = 0; i < ticks && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			String now = describe(activity);
			if (!now.equals(shown)) {
				System.out.printf("%5.2f s: %s%n", i / 50f, now);
				shown = now;
			}
		}
		if (activity.isFinishing()) {
			System.out.println("activity finished");
		}
	}

	private static String describe(Activity activity) throws Exception {
		if (activity instanceof GameView) {
			// Reads GameView's private current screen by reflection, so renaming that field makes
			// this throw NoSuchFieldException.
			Field screen = GameView.class.getDeclaredField("currentGameState");
			screen.setAccessible(true);
			Object state = screen.get(activity);
			StringBuilder out = new StringBuilder("screen " + state.getClass().getSimpleName());
			org.anddev.andengine.c.a.f scene = ((GameView) activity).getEngine().getScene();
			Field text = MultiLineText.class.getDeclaredField("text");
			text.setAccessible(true);
			for (int layer = 0; layer < 3; layer++) {
				for (org.anddev.andengine.c.b.b entity : scene.a(layer).getEntities()) {
					if (entity instanceof MultiLineText && entity.isVisible()) {
						out.append(" '").append(text.get(entity)).append('\'');
					}
				}
			}
			return out.toString();
		}
		StringBuilder out = new StringBuilder();
		views(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void views(View view, StringBuilder out) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only views with ids from the app's own resource package are named, while views without
		// such ids are still walked for their children.
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			out.append(view.getResources().getResourceEntryName(view.getId()));
			if (view instanceof TextView) {
				out.append("='").append(((TextView) view).getText()).append('\'');
			}
			if (view instanceof AdapterView) {
				out.append('[').append(((AdapterView<?>) view).getCount()).append(" items]");
			}
			out.append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
