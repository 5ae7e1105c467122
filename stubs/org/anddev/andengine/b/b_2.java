// Stand-in for the game engine's engine (AndEngine, not available here): ticks the scene's update handlers on the main looper every 20 ms, passes touches and accelerometer data on, keeps the resource managers.
package org.anddev.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.b.a.a_2;
import org.anddev.andengine.c.a.f;

public class b_2 {
	public static final long TICK_MS = 20;

	private final org.anddev.andengine.b.c.c options;
	private final org.anddev.andengine.e.a.a musicManager = new org.anddev.andengine.e.a.a();
	private final org.anddev.andengine.e.b.b soundManager = new org.anddev.andengine.e.b.b();
	private final org.anddev.andengine.opengl.a.c textureManager = new org.anddev.andengine.opengl.a.c();
	private final org.anddev.andengine.opengl.c.b fontManager = new org.anddev.andengine.opengl.c.b();
	private final List<a_2> handlers = new ArrayList<a_2>();
	private final Handler looper = new Handler(Looper.getMainLooper());
	private f scene;
	private boolean running;
	private SensorManager sensorManager;
	private SensorEventListener sensorListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Each tick passes a fixed 0.02 s, however long actually passed, unlike AndEngine,
			// which passes the time measured since the last update.
			onUpdate(TICK_MS / 1000f);
			if (running) {
				looper.postDelayed(this, TICK_MS);
			}
		}
	};

	public b_2(org.anddev.andengine.b.c.c options) {
		this.options = options;
	}

	/** Starts ticking. */
	public void a() {
		if (!this.running) {
			this.running = true;
			this.looper.postDelayed(this.tick, TICK_MS);
		}
	}

	/** Stops ticking (pause); a() starts it again. */
	public void b() {
		this.running = false;
		this.looper.removeCallbacks(this.tick);
	}

	/** Stops ticking and the accelerometer. */
	public void h() {
		b();
		if (this.sensorListener != null) {
			this.sensorManager.unregisterListener(this.sensorListener);
			this.sensorListener = null;
		}
	}

	/** Resumes after the window came back: there are no GL resources to reload here. */
	public void i() {
	}

	public void onUpdate(float seconds) {
		for (a_2 handler : new ArrayList<a_2>(this.handlers)) {
			handler.a(seconds);
		}
		if (this.scene != null) {
			this.scene.onUpdate(seconds);
		}
	}

	public boolean onTouch(org.anddev.andengine.f.a.a_2 event) {
		return this.scene != null && this.scene.onTouch(event);
	}

	public boolean a(Context context, final org.anddev.andengine.sensor.accelerometer.b listener) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		this.sensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				org.anddev.andengine.sensor.accelerometer.a data = new org.anddev.andengine.sensor.accelerometer.a();
				data.setValues(event.values.clone());
				listener.a(data);
			}

			@Override
			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
		return this.sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	/** Sets the scene. */
	public void a(f scene) {
		this.scene = scene;
	}

	/** Sets the first scene. */
	public void b(f scene) {
		this.scene = scene;
	}

	public f getScene() {
		return this.scene;
	}

	/** Registers an engine-wide update handler. */
	public void a(a_2 handler) {
		this.handlers.add(handler);
	}

	public org.anddev.andengine.b.c.c c() {
		return this.options;
	}

	public org.anddev.andengine.e.a.a d() {
		return this.musicManager;
	}

	public org.anddev.andengine.e.b.b e() {
		return this.soundManager;
	}

	public org.anddev.andengine.opengl.a.c f() {
		return this.textureManager;
	}

	public org.anddev.andengine.opengl.c.b g() {
		return this.fontManager;
	}
}
