/*
 * Plays the game itself from the main menu: the intro pages, the start of a run, platforms, tilt,
 * pickups, stage music, the item buttons along the bottom row at y = 765, pause and game over.
 * play() seeds RandomUtils's static Random so each run lays out the same platforms, then waits
 * through the loading bar and the player's first drop before a test takes control. Most checks
 * read GameScene's static fields, such as state (0 while playing, 1 paused, 2 after game over),
 * score and distance, and the store's slots after each change.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import static com.alvalio.android.giaicuuthanchet.GameHarness.field;
import static com.alvalio.android.giaicuuthanchet.GameHarness.playing;
import static com.alvalio.android.giaicuuthanchet.GameHarness.screen;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;

import com.alvalio.android.giaicuuthanchet.GameHarness;
import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.core.RandomUtils;
import com.alvalio.android.giaicuuthanchet.entity.Enemy;
import com.alvalio.android.giaicuuthanchet.entity.ScrollBar;
import com.alvalio.android.giaicuuthanchet.ui.Label;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The game itself: new game, play, item buttons, pause, game over. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	/**
	 * NEW_GAME is the y of the menu's new game button; the intro's play button sits at 427,656.
	 */
	static final float NEW_GAME = 597, INTRO_PLAY_X = 427, INTRO_PLAY_Y = 656;

	/** The app on a phone with an accelerometer, at its main menu. */
	static GameView menu() {
		GameView g = GameHarness.start();
		// The accelerometer is added right after start, so the later sensor events have a sensor
		// to come from.
		shadowOf((SensorManager) g.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		tick(1.5f);
		assertTrue(screen(g) instanceof MainMenuScene);
		return g;
	}

	static final Field random;
	static {
		try {
			// The seeded Random replaces this private static before each run; a missing field
			// fails the class when it loads.
			random = RandomUtils.class.getDeclaredField("random");
			random.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	/** New game (same platforms each time), the intro skipped, its loading bar through and the comeback drop over. */
	static GameScene play(GameView g) throws Exception {
		// Seed 7 gives the same platforms each run; the intro is skipped with its play button, and
		// 3 s covers loading and the drop, after which the player's state is 0.
		random.set(null, new Random(7));
		tap(g, 240, NEW_GAME);
		tap(g, INTRO_PLAY_X, INTRO_PLAY_Y);
		tick(3f);
		assertEquals(0, GameScene.player.getState());
		return (GameScene) screen(g);
	}

	static String text(Label l) {
		// A Label keeps its shown string in the text field of its own text object.
		return field(field(l, "text"), "text");
	}

	static boolean shown(Object sprite) {
		return ((org.anddev.andengine.c.b.b) sprite).isVisible();
	}

	@Test
	public void newGameTurnsIntroPagesThenPlays() {
		GameView g = menu();
		// With these counts saved, the run starts with 1 sweet, 2 shots and 3 lives.
		GameView.progressStore.setQuest("01000203", 3);
		tap(g, 240, NEW_GAME);
		LevelScene intro = (LevelScene) screen(g);
		org.anddev.andengine.c.d.a[] pages = field(intro, "topSprites");
		assertTrue(shown(pages[0]) && !shown(pages[1]));
		// A tap on the page area turns from the first page to the second.
		tap(g, 100, 300);
		assertTrue(!shown(pages[0]) && shown(pages[1]));
		tap(g, INTRO_PLAY_X, INTRO_PLAY_Y);

		GameScene game = (GameScene) screen(g);
		assertTrue(game.overlay.isRunning());
		// leaving the app and coming back while it loads keeps the saved items
		new Instrumentation().callActivityOnPause(g);
		new Instrumentation().callActivityOnResume(g);
		g.onWindowFocusChanged(true);
		tick(0.5f);
		assertTrue(game.overlay.isRunning());
		tick(0.5f);
		assertFalse(game.overlay.isRunning());
		assertEquals(0, GameScene.state);
		assertEquals(6, GameScene.player.getState());
		assertEquals(3, game.lifeCount);
		assertEquals(1, game.sweetCount);
		assertEquals(2, game.shotCount);
		// Distance grows by 10 in one second of play.
		int distance = GameScene.distance;
		tick(1f);
		assertEquals(distance + 10, GameScene.distance);
		assertEquals("3", text(game.lifeLabel));
	}

	@Test
	public void platformsRiseThePlayerFallsTiltsAndPicksCoins() throws Exception {
		GameView g = menu();
		GameScene game = play(g);
		ScrollBar player = GameScene.player;
		assertFalse(game.sprites.isEmpty());
		Enemy platform = (Enemy) game.sprites.firstElement();
		float platformY = platform.getPosY(), playerY = player.getY();
		tick(0.1f);
		// Four rises of 5 units in 0.1 s bring the platform 20 higher, while the player either
		// drops (y grows) or rests at 725.
		assertEquals(platformY - 5 * 4, platform.getPosY(), 0f);
		assertTrue(player.getY() > playerY || player.getY() == 725);

		// tilting to the right: a reading of -3 is a tilt of 6, 5 * 6 / 10 = 3 units a tick from
		// the next tick on
		SensorManager sensors = (SensorManager) g.getSystemService(Context.SENSOR_SERVICE);
		float x = player.getX();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {-3f, 0f, 9.8f}).setTimestamp(1).build());
		tick(0.1f);
		// Four ticks of 3 units each: x grows by 12.
		assertEquals(x + 4 * 3, player.getX(), 0.01f);

		// An Enemy of kind 8 placed on the player is picked up within one 20 ms tick: score rises
		// by 1 and it leaves sprites.
		Enemy coin = new Enemy(player.getX(), player.getY(), 8, 0, 0f, 0f);
		game.sprites.addElement(coin);
		coin.addToLayer(game.scene);
		int score = GameScene.score;
		tick(0.02f);
		assertEquals(score + 1, GameScene.score);
		assertFalse(game.sprites.contains(coin));

		// an item box gives one item, however long the player touches it
		Enemy box = new Enemy(player.getX(), player.getY(), 9, 0, 0f, 0f);
		game.sprites.addElement(box);
		box.addToLayer(game.scene);
		int items = game.sweetCount + game.shotCount + game.bombCount;
		// Overlap for 0.1 s, several ticks, still yields one item in total.
		tick(0.1f);
		assertEquals(items + 1, game.sweetCount + game.shotCount + game.bombCount);

		// stages 1, 2 and 3 play their own tracks
		assertTrue(playing("mfx/1.ogg"));
		// Past 500 the stage 1 track gives way to mfx/3.ogg, and past 1000 to mfx/5.ogg.
		GameScene.distance = 501;
		tick(0.05f);
		assertTrue(playing("mfx/3.ogg") && !playing("mfx/1.ogg"));
		GameScene.distance = 1001;
		tick(0.05f);
		assertTrue(playing("mfx/5.ogg") && !playing("mfx/3.ogg"));
	}

	@Test
	public void itemButtonsSpendSweetShotAndBombThenJumpPauses() throws Exception {
		GameView g = menu();
		// Two of each item and 3 lives before the run.
		GameView.progressStore.setQuest("02020203", 3);
		GameScene game = play(g);
		assertEquals("2", text(game.sweetCountLabel));
		// 70 spends a sweet and sets the player's state to 3; 330 spends a shot, turns boost on
		// and picks bullet type 2; 200 spends a bomb and turns slow on.
		tap(g, 70, 765);
		assertEquals(1, game.sweetCount);
		assertEquals(3, GameScene.player.getState());
		tap(g, 330, 765);
		assertEquals(1, game.shotCount);
		assertTrue(GameScene.boostActive);
		assertEquals(2, game.bulletType);
		tap(g, 200, 765);
		assertEquals(1, game.bombCount);
		assertTrue(GameScene.slowActive);
		assertEquals("1", text(game.sweetCountLabel));
		assertEquals("1", text(game.shotCountLabel));
		assertEquals("1", text(game.bombCountLabel));

		// Pausing saves the counts: each item pair drops from 02 to 01, and lives stay 03.
		tap(g, 440, 765);
		assertEquals(1, GameScene.state);
		assertEquals("01010103", GameView.progressStore.getPlayer(3).getQuest());
	}

	@Test
	public void pauseResumesOrLeavesForTheShop() throws Exception {
		GameView g = menu();
		GameScene game = play(g);
		// While state is 1, distance does not move and the pause sprite shows.
		tap(g, 440, 765);
		assertEquals(1, GameScene.state);
		int distance = GameScene.distance;
		tick(0.5f);
		assertEquals(distance, GameScene.distance);
		assertTrue(shown(field(game, "pauseSprite")));

		// 240,412 resumes: state goes to 0 with returnToMenu set, which clears within 3 s while
		// distance moves again.
		tap(g, 240, 412);
		assertEquals(0, GameScene.state);
		assertTrue(GameScene.returnToMenu);
		tick(3f);
		assertFalse(GameScene.returnToMenu);
		assertTrue(GameScene.distance > distance);

		// leaving the app silences the stage track; coming back plays it again, still paused
		assertTrue(playing("mfx/1.ogg"));
		// Leaving the app stops mfx/1.ogg and resuming plays it again, with state 1 afterwards, so
		// 240,462 on the pause panel opens the shop.
		new Instrumentation().callActivityOnPause(g);
		assertFalse(playing("mfx/1.ogg"));
		new Instrumentation().callActivityOnResume(g);
		assertTrue(playing("mfx/1.ogg"));
		assertEquals(1, GameScene.state);
		tap(g, 240, 462);
		assertTrue(screen(g) instanceof ShopScreen);
	}

	@Test
	public void gameOverSavesOnceRetriesAndAsksTheRecordHoldersName() throws Exception {
		GameView g = menu();
		GameScene game = play(g);
		// No lives and the player at the top end the run within 0.1 s.
		game.lifeCount = 0;
		GameScene.score = 320;
		GameScene.player.setY(0);
		tick(0.1f);
		assertEquals(2, GameScene.state);
		assertEquals(String.valueOf(GameScene.distance), text(game.hintText));
		assertEquals("950", text(game.hintText2));
		// the score earned one bonus (+150); coins, items and milestones are saved once
		assertEquals(470, GameView.progressStore.getPlayer(2).getCoin());
		assertEquals("00000000", GameView.progressStore.getPlayer(3).getQuest());
		assertEquals("000100000", GameView.progressStore.getPlayer(5).getQuest());
		// A further second changes no coins, so the end is saved once, and the player's y is no
		// longer below 5.
		tick(1f);
		assertEquals(470, GameView.progressStore.getPlayer(2).getCoin());
		assertFalse(GameScene.player.getY() < 5);

		// 240,412 retries: state 0 and score 0; after 2.5 s a run reaching 1000 beats 950, shows
		// 1000 as the best and saves it to slot 1.
		tap(g, 240, 412);
		assertEquals(0, GameScene.state);
		assertEquals(0, GameScene.score);
		tick(2.5f);
		GameScene.distance = 1000;
		GameScene.player.setY(0);
		tick(0.1f);
		assertEquals(2, GameScene.state);
		assertEquals("1000", text(game.hintText2));
		assertEquals(1000, GameView.progressStore.getPlayer(1).getTimes());

		// 240,200 asks for the record holder's name through uiHandler; the typed name goes to slot
		// 1 on the positive button.
		tap(g, 240, 200);
		shadowOf(game.uiHandler.getLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(d).getView()).setText("Minh");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(game.uiHandler.getLooper()).idle();
		assertEquals("Minh", GameView.progressStore.getPlayer(1).getName());

		// 240,512 returns to the main menu, and uiHandler's looper thread ends within a second.
		tap(g, 240, 512);
		assertTrue(screen(g) instanceof MainMenuScene);
		assertTrue(GameHarness.ended(game.uiHandler));
	}
}
