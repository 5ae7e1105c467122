/*
 * A base activity that puts the engine, its render surface and an ad banner into one full-screen
 * frame layout, and runs the engine's life cycle from pause and window-focus events. onCreate asks
 * the subclass's a() for the engine, applies the engine's window, volume and orientation options,
 * then stacks the render surface under the bottom-centred ad view. Loading resources and the first
 * scene waits for the first focus gain after creation, through b() and then c(). After each
 * onPause, resumePending makes the next focus gain take a new wake lock and repeat the engine and
 * render-view start-up calls.
 */
package com.alvalio.android.giaicuuthanchet.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.anddev.andengine.b.b_2;
import org.anddev.andengine.b.c.a_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseActivity;

import vn.melvetro.android.sdk.MelvetroView;

public abstract class BaseGame extends BaseActivity implements DialogInterface.OnCancelListener, org.anddev.andengine.ui.a, vn.melvetro.android.sdk.f {
	/**
	 * Replaced in every onCreate and read in onResume, so it holds the tracker of the most
	 * recently created activity.
	 */
	public static com.google.android.apps.analytics.c analyticsTracker;
	/**
	 * Whether adView is meant to be in rootLayout; showAd and hideAd flip it as soon as they post
	 * their task, before the task has run.
	 */
	public static boolean viewAttached = true;
	private PowerManager.WakeLock wakeLock;
	private b_2 engine;
	private RenderSurfaceView renderSurfaceView;
	private boolean windowFocused;
	/**
	 * Set by onCreate and by each onPause, and cleared by the next focus gain once that gain has
	 * done its start-up work.
	 */
	private boolean resumePending;
	/**
	 * Makes b() and c() run only once for each activity instance, however many times focus
	 * returns.
	 */
	private boolean gameLoaded;
	public FrameLayout rootLayout;
	public MelvetroView adView;
	public FrameLayout.LayoutParams adLayoutParams;

	/**
	 * Lazily maps orientation enum ordinals to the cases in onCreate's switch: LANDSCAPE to 1 and
	 * PORTRAIT to 2, any other constant to 0 (the default case). The NoSuchFieldError catches keep
	 * the table usable if a constant is absent at run time.
	 */
	private static int[] getOrientationSwitchTable() {
		int[] table = orientationSwitchTable;
		if (table == null) {
			table = new int[a_2.values().length];
			try {
				table[a_2.LANDSCAPE.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				table[a_2.PORTRAIT.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			orientationSwitchTable = table;
		}
		return table;
	}

	private static int[] orientationSwitchTable;

	/**
	 * startActivity throws ActivityNotFoundException when no installed activity can view the
	 * parsed URI.
	 */
	public final void openUri(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));
		startActivity(intent);
	}

	protected final boolean enableAccelerometerSensor(org.anddev.andengine.sensor.accelerometer.b listener) {
		return this.engine.a(this, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tạo instance của Google Analytic
		analyticsTracker = com.google.android.apps.analytics.c.a();
		analyticsTracker.a("UA-00000000-0", getApplicationContext());
		analyticsTracker.d();

		this.resumePending = true;
		// Supplied by the subclass; GameView builds a portrait engine with a fixed 480 by 800
		// camera.
		this.engine = a();
		org.anddev.andengine.b.c.c engineOptions = this.engine.c();

		// The window flags and requestFeature must come before setContentView at the end of this
		// method, because requestFeature throws once content has been added.
		if (engineOptions.c()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.requestFeature(Window.FEATURE_NO_TITLE);
		}

		// Makes the hardware volume keys adjust the music stream instead of the ringer while this
		// activity is in front.
		if ((engineOptions.k()) || (engineOptions.i())) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		// Case 1 requests landscape and case 2 portrait; other orientations keep the activity
		// default.
		switch (getOrientationSwitchTable()[engineOptions.d().ordinal()]) {
			case 1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			default:
				break;
			}

		// This activity is handed to the ad view, which it serves through the
		// vn.melvetro.android.sdk.f interface it implements.
		this.adView = new MelvetroView(this);
		this.adView.a(this);

		this.rootLayout = new FrameLayout(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		BaseGame.viewAttached = true;
		// Kept in a field so that AddAdTask can re-attach the banner later with the same
		// wrap-content, bottom-centred placement.
		this.adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		this.renderSurfaceView = new RenderSurfaceView(this);
		this.renderSurfaceView.a();
		this.renderSurfaceView.a(this.engine);

		FrameLayout.LayoutParams glParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		glParams.gravity = Gravity.CENTER;
		FrameLayout.LayoutParams glParams2 = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) glParams);
		// The FrameLayout draws its children in the order they were added, so adding the surface
		// first keeps the ad banner drawn on top of the game.
		this.rootLayout.addView(renderSurfaceView, glParams2);
		this.rootLayout.addView(adView, adLayoutParams);
		setContentView(this.rootLayout, lp);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The same two option checks that pick the volume stream in onCreate decide the two extra
		// engine calls here.
		this.engine.h();
		if (this.engine.c().k()) {
			this.engine.e().b();
		}
		if (this.engine.c().i()) {
			this.engine.d().b();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The lock is null until the first focus gain; the isHeld check also stops a second
		// release after a lock has already been let go.
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}
		this.engine.b();
		this.renderSurfaceView.b();
		// The next focus gain takes the wake lock again and restarts the engine.
		this.resumePending = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsTracker.a("TheRescueOfDeathGod_Android");
		analyticsTracker.b();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (this.resumePending) {
				if (!this.gameLoaded) {
					// b() must come first: GameView.b creates the current screen, and c() builds
					// its scene from that screen, so calling them the other way round would meet a
					// null screen.
					b();
					org.anddev.andengine.c.a.f scene = c();
					this.engine.b(scene);
					this.gameLoaded = true;
				}
				this.resumePending = false;

				org.anddev.andengine.b.c.d wakeLockOptions = this.engine.c().m();
				// A new lock is made on every resume, with the options' level flags ORed with
				// ON_AFTER_RELEASE; the previous lock was released in onPause.
				this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
						wakeLockOptions.a() | PowerManager.ON_AFTER_RELEASE, "AndEngine");
				try {
					this.wakeLock.acquire();
				} catch (SecurityException e) {
					// A missing WAKE_LOCK permission is only logged, so start-up goes on without
					// the screen being held awake.
					org.anddev.andengine.d.b_2
							.a("You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !",
									e);
				}
				this.engine.i();
				this.renderSurfaceView.c();
				this.engine.a();
			}
			this.windowFocused = true;
		} else {
			this.windowFocused = false;
		}
	}

}
