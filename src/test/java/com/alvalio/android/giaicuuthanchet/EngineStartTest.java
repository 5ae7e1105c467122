package com.alvalio.android.giaicuuthanchet;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The game runs on the engine stand-in: tilt and touch reach the game. */
@RunWith(RobolectricTestRunner.class)
public class EngineStartTest {

	@Test
	public void tiltAndTouchReachTheGame() {
		GameView g = MenuTest.menu();

		// tilt: 2x the reading, clamped to 10 once the game turned the accelerometer on
		ShadowSensorManager sensors = shadowOf((SensorManager) g.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		// The sensor is added before this call, so the game has one to listen to when it turns the
		// accelerometer on.
		g.enableAccelerometer();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {3f, 20f, 9.8f}).setTimestamp(1).build());
		// An x reading of 3 doubles to 6.
		assertEquals(6f, g.getTiltValue(), 0f);
		// A y reading of 20 doubles to 40 and is clamped to 10.
		assertEquals(10f, GameHarness.<Float>field(g, "tiltY"), 0f);

		// a finger down on "new game" presses it
		touch(g, MotionEvent.ACTION_DOWN, 150, 580);
		// No ACTION_UP follows, so the button stays in state 1.
		assertEquals(1, ((Integer) field(field(screen(g), "newGameButton"), "state")).intValue());
	}
}
