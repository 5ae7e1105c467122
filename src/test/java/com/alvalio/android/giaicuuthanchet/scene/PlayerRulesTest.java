package com.alvalio.android.giaicuuthanchet.scene;

import static com.alvalio.android.giaicuuthanchet.GameHarness.tap;
import static com.alvalio.android.giaicuuthanchet.GameHarness.tick;
import static com.alvalio.android.giaicuuthanchet.scene.GamePlayTest.menu;
import static com.alvalio.android.giaicuuthanchet.scene.GamePlayTest.play;
import static org.junit.Assert.assertEquals;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.entity.Enemy;
import com.alvalio.android.giaicuuthanchet.entity.ScrollBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules play rests on, in a running game between two ticks. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

	/** Only this enemy in the game. */
	static Enemy only(GameScene game, float x, float y, int type) {
		// Clearing first makes updateCollisions test the figure against this enemy alone.
		game.sprites.removeAllElements();
		Enemy e = new Enemy(x, y, type, 0, 0f, 0f);
		game.sprites.addElement(e);
		e.addToLayer(game.scene);
		return e;
	}

	@Test
	public void playerLandsRidesFallsOffIsCaughtAndCarried() throws Exception {
		GameScene game = play(menu());
		ScrollBar p = GameScene.player;
		p.setX(100);
		p.setY(300);
		// a small platform (74 wide) whose top is 5 below the feet (y + 75)
		Enemy platform = only(game, 60, 380, 0);
		platform.setVelocityY(4);
		game.updateCollisions();
		p.update();
		// Falling moves the figure 5 per update: 300 + 5 = 305, putting the feet (y + 75) at 380,
		// the platform's top.
		assertEquals(305, p.getY(), 0f);
		game.updateCollisions();
		platform.update();
		p.update();
		assertEquals(301, p.getY(), 0f);
		game.updateCollisions();
		// A second collision check in the same frame leaves the position unchanged.
		assertEquals(301, p.getY(), 0f);
		// the middle of the figure past the platform's end: it falls
		p.setX(120);
		game.updateCollisions();
		p.update();
		// Unsupported again, it falls by 5: 301 + 5 = 306.
		assertEquals(306, p.getY(), 0f);

		// a catcher holds the figure, which then rises with the world
		only(game, 120, 300, 7);
		game.updateCollisions();
		assertEquals(2, p.getState());
		assertEquals(126, p.getX(), 0f);
		p.setSpeed(4);
		p.update();
		assertEquals(284, p.getY(), 0f);

		// a carrier: riding, the world rushes past (bullet type 20) and the figure stays put;
		// after 250 updates it is back to normal and falls
		p.setState(0);
		only(game, 100, 300, 6);
		game.updateCollisions();
		assertEquals(4, p.getState());
		assertEquals(20, game.bulletType);
		// With no sprites left, nothing can change the riding state during the count.
		game.sprites.removeAllElements();
		for (int i = 0; i < 249; i++) {
			p.update();
		}
		// 249 updates are still not enough to end the ride, and y holds at 300 throughout.
		assertEquals(4, p.getState());
		assertEquals(300, p.getY(), 0f);
		p.update();
		assertEquals(0, p.getState());
		// The 250th update ends the ride, and the fall resumes at 5: 300 + 5 = 305.
		assertEquals(305, p.getY(), 0f);
	}

	@Test
	public void hazardCostsALifeThenEndsTheRun() throws Exception {
		GameScene game = play(menu());
		ScrollBar p = GameScene.player;
		game.lifeCount = 1;
		GameScene.score = 0;
		// Placing the hazard on the figure's own spot makes the collision happen without any
		// movement.
		only(game, p.getX(), p.getY(), 5);
		game.updateCollisions();
		assertEquals(0, game.lifeCount);
		assertEquals(6, p.getState());
		assertEquals(100, GameScene.score);
		assertEquals(0, GameScene.state);
		// coming back and with a sweet the figure passes through
		game.updateCollisions();
		p.setState(3);
		game.updateCollisions();
		assertEquals(0, GameScene.state);

		p.setState(0);
		game.updateCollisions();
		assertEquals(2, GameScene.state);
		assertEquals(5, p.getState());
		// A run that ends adds nothing more to the score.
		assertEquals(100, GameScene.score);
	}

	@Test
	public void milestoneBonusesChainOnceAndMergeWithTheSavedOnes() throws Exception {
		GameScene game = play(menu());
		GameScene.distance = 201;
		GameScene.score = 101;
		// +200 past 200 m makes 301, which earns +150 past 300
		GameScene.checkMilestones();
		assertEquals(451, GameScene.score);
		// Each milestone pays only once per run.
		GameScene.checkMilestones();
		assertEquals(451, GameScene.score);
		GameView.progressStore.setQuest("100000001", 5);
		GameScene.saveProgress();
		// The two milestones reached set the second and fourth digits, and digits already set stay
		// set.
		assertEquals("110100001", GameView.progressStore.getPlayer(5).getQuest());

		game.restartGame();
		GameScene.distance = 201;
		GameScene.checkMilestones();
		// Restart clears the paid milestones and the score: 0 + 200 = 200, which is below the 300
		// that would chain.
		assertEquals(200, GameScene.score);
	}

	@Test
	public void itemCountsAreSavedAsFourTwoDigitNumbers() throws Exception {
		GameView g = menu();
		GameScene game = play(g);
		game.sweetCount = 12;
		game.bombCount = 3;
		game.shotCount = 0;
		game.lifeCount = 5;
		tick(0.02f);
		// Each count is two digits: 12, 03, 00, 05.
		assertEquals("12030005", GameScene.saveKey);
		tap(g, 440, 765);
		// Restart reads the counts back from the saved key.
		game.restartGame();
		assertEquals(12, game.sweetCount);
		assertEquals(3, game.bombCount);
		assertEquals(0, game.shotCount);
		assertEquals(5, game.lifeCount);
	}

	@Test
	public void stageFollowsTheDistanceAndSetsTheBulletType() throws Exception {
		GameScene game = play(menu());
		GameScene.distance = 501;
		tick(0.02f);
		assertEquals(2, GameScene.stage);
		game.updateBulletType();
		assertEquals(5, game.bulletType);
		GameScene.boostActive = true;
		game.updateBulletType();
		assertEquals(3, game.bulletType);
		// riding keeps the carrier's speed unless boosted
		GameScene.player.setState(4);
		game.updateBulletType();
		assertEquals(15, game.bulletType);
		GameScene.boostActive = false;
		game.updateBulletType();
		assertEquals(15, game.bulletType);

		GameScene.player.setState(0);
		GameScene.stage = 5;
		GameScene.distance = 9000;
		tick(0.02f);
		assertEquals(5, GameScene.stage);
		// At 9000 m the stage stays 5, and its bullet type is 10.
		assertEquals(10, game.bulletType);
	}
}
