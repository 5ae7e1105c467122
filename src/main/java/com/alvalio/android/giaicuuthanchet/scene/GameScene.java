/*
 * Runs one play session: enemies and pickups held in sprites and bombs appear at the bottom (y
 * 850), and the player, a ScrollBar, lands on them, collects them or is hurt by them, and uses
 * three item buttons. The static state field drives touch handling and overlays: 0 is play, 1 is
 * the pause panel and 2 is the game-over panel, which updateButtonStates shows through the paused
 * and game-over title sprites. Item counts come from progress record 3 on restart, and the nine
 * milestone flags are merged into record 5 by saveProgress. Session values are mostly static, so
 * they outlive one GameScene instance until restartGame resets them. load must run before
 * createScene and any touch, and createSprites before attachSprites, onSceneTouch and onHide,
 * since those use the overlay, buttons, labels and handler these calls create.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;

import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.core.RandomUtils;
import com.alvalio.android.giaicuuthanchet.ui.Button2;
import com.alvalio.android.giaicuuthanchet.ui.Label;
import com.alvalio.android.giaicuuthanchet.entity.Enemy;
import com.alvalio.android.giaicuuthanchet.entity.ScrollBar;
import com.alvalio.android.giaicuuthanchet.entity.Spawner;

import java.util.Vector;

import org.anddev.andengine.f.a.a_2;

public final class GameScene extends GameScreen {
	/**
	 * Shared with the pause and resume code: 0 playing, 1 paused, 2 run over, as the panels chosen
	 * in updateButtonStates show.
	 */
	public static int state = 0;
	public static boolean stopped = false;
	/**
	 * Picks the background frame, the bulletType table in updateBulletType and the music track;
	 * restartGame sets it to 1.
	 */
	static int stage;
	static int labelX = 435;
	/**
	 * Each flag is raised by a touch on its button, with its timer set to 500; a flag that is
	 * already raised keeps its running timer.
	 */
	static boolean slowActive, boostActive;
	static int boostTimer, slowTimer;
	static boolean resetPending;
	static ScrollBar player;
	static int score;
	/**
	 * Each touch-down in play spends one unit when the player is in state 0, moving it to state 1
	 * and starting its animation.
	 */
	private static int ammo;
	static int distance;
	static int comboCount;
	static int spawnCount;
	static int playerState;
	/**
	 * Read from record 3 in the constructor and written back to record 3 on each touch-up in play
	 * and on resume.
	 */
	static String saveKey = "tester";
	private static long startTime = System.currentTimeMillis();
	/**
	 * Set when the back button leaves the pause panel; updateAnimation clears it after cycleCount
	 * passes 2.
	 */
	static boolean returnToMenu = false;
	Label shotCountLabel;
	Label lifeLabel;
	Label scoreLabel;
	Label distanceLabel;
	Label bombCountLabel;
	private Button2 sweetButton;
	private Button2 shotButton;
	private Button2 bombButton;
	private Button2 pauseButton;
	/**
	 * Per-run item and life counts, filled by restartGame from two-digit fields of record 3 and
	 * changed by buttons and collisions.
	 */
	int sweetCount;
	int lifeCount;
	int shotCount;
	int bombCount;
	private Button2 backButton;
	private Button2 menuButton;
	private Button2 playButton;
	private Button2 retryButton;
	/**
	 * Passed to every new Enemy and Spawner; updateBulletType chooses it per stage, and a type 6
	 * catch sets it to 20.
	 */
	int bulletType;
	/**
	 * Bound to the looper of its own HandlerThread in createSprites, so its messages are handled
	 * off the thread that calls onSceneTouch.
	 */
	PaymentHandler2 uiHandler;
	LoadingProgress overlay;
	org.anddev.andengine.c.d.a playerSprite;
	private org.anddev.andengine.c.d.a shadowSprite;
	private org.anddev.andengine.c.d.a cornerSprite;
	private org.anddev.andengine.c.d.a pauseSprite;
	private org.anddev.andengine.c.d.a leftSprite;
	org.anddev.andengine.c.d.a rightSprite;
	private org.anddev.andengine.c.d.a jumpSprite;
	org.anddev.andengine.c.d.a timerSprite;
	Label hintText;
	Label hintText2;
	Label sweetCountLabel;
	private static int currentMusic;
	private static int previousMusic;
	/**
	 * Next distance step in units of 500: spawnEnemies adds a type 9 enemy once distance exceeds
	 * spawnLevel * 500, then raises it by one.
	 */
	private static int spawnLevel;
	/**
	 * Upper bound of the first roll in spawnEnemies; restartGame sets it to 6.
	 */
	private int attackRange;
	/**
	 * Nine one-shot flags, 0 or 1; each bonus is paid only while its flag is 0, and saveProgress
	 * stores them as nine digits in record 5.
	 */
	private static int milestone1;
	private static int milestone2;
	private static int milestone3;
	private static int milestone4;
	private static int milestone5;
	private static int milestone6;
	private static int milestone7;
	private static int milestone8;
	private static int milestone9;
	private boolean ready = true;
	boolean gameOver = false;
	int spawnDelay = 0;
	int hitCount = 0;
	/**
	 * Registered on the scene by createScene; 0.02 is its interval and GameUpdateHandler, given
	 * this scene, is its callback.
	 */
	private org.anddev.andengine.b.a.a.a updateTimer = new org.anddev.andengine.b.a.a.a(
			0.02F, true,
			new GameUpdateHandler(this));
	/**
	 * frameCount counts updates within a step of 40; cycleCount counts steps from 0 to 2.
	 */
	private int frameCount = 0;
	private int cycleCount = 0;
	/**
	 * sprites holds only Enemy objects and bombs only Spawner objects, as the casts in restartGame
	 * and updateCollisions require.
	 */
	Vector sprites;
	Vector bombs;
	/**
	 * Turns on the accelerometer and takes saveKey from record 3, so the progress store must be
	 * ready before a scene is built.
	 */
	public GameScene(GameView gameView) {
		super(gameView);
		gameView.enableAccelerometer();
		saveKey = GameView.getProgressStore().getPlayer(3).getQuest();
		sprites = new Vector();
		bombs = new Vector();
	}

	/**
	 * Adds type 8 enemies around guy, which updateCollisions later removes for score. With guy at
	 * x 100 and width 128, the offset is 128/4 - 24 = 8, so the row lands at x 108, 148 and 188,
	 * each 32 above guy.
	 */
	private void spawnAround(Enemy guy) {
		for (int i = 0; i < 3; i++) {
			Enemy enemy = new Enemy(guy.getPosX() + (guy.getWidth() / 4 - 24)
					* (i + 1) + (32 * i), guy.getPosY() - 32, 8, 0, 0f, this.bulletType) ;
			// Only enemies with x strictly between 0 and 440 are added; the rest are dropped
			// without being attached to the scene.
			if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
				this.sprites.addElement(enemy);
				enemy.addToLayer(this.scene);
			}
		}
		// A second roll adds up to two more type 8 enemies beside guy, 32 or 64 to the left or
		// right, some one row lower at y + 32, each kept only inside the same x range.
		switch (RandomUtils.randomInt(0, 5)) {
			case 0 :
				Enemy enemy = new Enemy(guy.getPosX() - 32, guy.getPosY(), 8,
						0, 0f, bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() + guy.getWidth(),
						guy.getPosY(), 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
			case 1 :
				enemy = new Enemy(guy.getPosX() - 64, guy.getPosY() + 32, 8, 0, 0f,
						bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() + guy.getWidth() + 32,
						guy.getPosY() + 32, 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
			case 2 :
				enemy = new Enemy(guy.getPosX() - 32, guy.getPosY(), 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() - 64, guy.getPosY() + 32,
						8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
			case 3 :
				enemy = new Enemy(guy.getPosX() - 32,
						guy.getPosY(), 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() + guy.getWidth() + 32,
						guy.getPosY() + 32, 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
			case 4 :
				enemy = new Enemy(guy.getPosX() + guy.getWidth(), guy.getPosY(), 8,
						0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() - 64, guy.getPosY() + 32,
						8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
			case 5 :
				enemy = new Enemy(guy.getPosX() + guy.getWidth(),
						guy.getPosY(), 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				enemy = new Enemy(guy.getPosX() + guy.getWidth() + 32,
						guy.getPosY() + 32, 8, 0, 0f, this.bulletType);
				if (enemy.getPosX() > 0 && enemy.getPosX() < 440.0F) {
					this.sprites.addElement(enemy);
					enemy.addToLayer(this.scene);
				}
				break;
		}
	}

	/**
	 * Must run before anything that touches player, since every method here that uses it assumes
	 * it exists.
	 */
	public static void initPlayer() {
		playerState = 0;
		player = new ScrollBar(50, 50, 5, 5);
	}

	// keys reach the game again once play has run for a moment
	public static void enableControls() {
		GameView.inputEnabled = true;
	}

	public static void endBoost() {
		boostActive = false;
	}

	public static void endSlow() {
		slowActive = false;
	}

	// a finished run leaves no boost or slow behind, with full timers for the next one
	public static void resetBoost() {
		boostActive = false;
		boostTimer = 500;
	}

	public static void resetSlow() {
		slowActive = false;
		slowTimer = 500;
	}

	/**
	 * Bonuses are checked in order and each sees the score raised by the ones before it. With
	 * score 290 and distance 250, the 200 m bonus gives 490, then the 300-point bonus gives 640
	 * and the 500-point bonus gives 940 in the same call.
	 */
	public static void checkMilestones() {
		if (distance > 1000 && milestone1 == 0) {
			milestone1 = 1;
			score += 100;
		}
		if (distance > 200 && milestone2 == 0) {
			milestone2 = 1;
			score += 200;
		}
		if (distance > 5000 && milestone3 == 0) {
			milestone3 = 1;
			score += 400;
		}
		if (score > 300 && milestone4 == 0) {

			milestone4 = 1;
			score += 150;
		}
		if (score > 500 && milestone5 == 0) {
			milestone5 = 1;
			score += 300;
		}
		if (score > 1000 && milestone6 == 0) {
			milestone6 = 1;
			score += 450;
		}
	}

	// fills unset milestone flags from record 5, then writes all nine back
	public static void saveProgress() {
		// Flags already at 1 stay 1; a 0 takes the stored digit, so a milestone earned in any
		// earlier run is kept. Record 5 must hold at least nine characters, each a digit, or
		// substring or Integer.valueOf throws.
		if (milestone1 == 0) {
			milestone1 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(0, 1));
		}
		if (milestone2 == 0) {
			milestone2 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(1, 2));
		}
		if (milestone3 == 0) {
			milestone3 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(2, 3));
		}
		if (milestone4 == 0) {
			milestone4 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(3, 4));
		}
		if (milestone5 == 0) {
			milestone5 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(4, 5));
		}
		if (milestone6 == 0) {
			milestone6 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(5, 6));
		}
		if (milestone7 == 0) {
			milestone7 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(6, 7));
		}
		if (milestone8 == 0) {
			milestone8 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(7, 8));
		}
		if (milestone9 == 0) {
			milestone9 = Integer.valueOf(GameView.getProgressStore().getPlayer(5)
					.getQuest().substring(8, 9));
		}
		// Writes the nine flags as one digit string, milestone1 first, for example "101000010".
		GameView.getProgressStore().setQuest(""+milestone1+""+milestone2+""+milestone3+""+milestone4+""+milestone5+""+milestone6+""+milestone7+""+milestone8+""+milestone9+"",5);
	}
	
	@Override
	public final void load() {
		// The overlay counts toward the number of game textures; onKeyEvent and onSceneTouch read
		// it, so this must come first.
		overlay = new LoadingProgress(gameView, scene, Textures.GAME_TEXTURES.length);
	}

	@Override
	public final void onKeyEvent(int key, KeyEvent event) {
		// Input is dropped while the overlay runs; every branch below only breaks, so key events
		// change no state.
		if (!overlay.isRunning()) {
			switch (state) {
				case 0 :
					switch (event.getAction()) {
						case KeyEvent.ACTION_DOWN :
							switch (key) {
								default :
									break;
							}
							break;
						default :
							break;
					}
					break;
				case 1 :
					event.getAction();
					break;
				default :
					break;
			}
		}
	}

	@Override
	public final void onSceneTouch(a_2 xtouch) {
		// Touches are ignored until the overlay finishes.
		if (overlay.isRunning()) {
			return;
		}
		switch (state) {
			case 0 :
				// Action code 0 arms the button under the finger with state 1; code 1 fires a
				// button only if the finger is still on it and it is armed, then disarms every
				// button, so a press dragged off a button does nothing.
				switch (xtouch.e()) {
					case 0 :
						// Runs on any touch-down in play, whether or not a button is hit.
						if (ammo > 0 && player.getState() == 0) {
							ammo--;
							player.setState(1);
							player.startAnimation();
						}

						if (sweetButton.contains(xtouch.b(), xtouch.c())) {
							sweetButton.setState(1);
						} else if (shotButton.contains(xtouch.b(), xtouch
								.c())) {
							shotButton.setState(1);
						} else if (bombButton.contains(xtouch.b(), xtouch
								.c())) {
							bombButton.setState(1);
						} else if (pauseButton.contains(xtouch.b(), xtouch
								.c())) {
							pauseButton.setState(1);
						}
						break;
					case 1 :
						if (sweetButton.contains(xtouch.b(), xtouch.c())
								&& sweetButton.getState() == 1) {
							// Sweet works only from player state 0 and moves it to state 3; the
							// first use pays the milestone8 bonus of 100.
							if (sweetCount > 0 && player.getState() == 0) {
								player.setState(3);
								sweetCount--;
								if (milestone8 == 0) {
									milestone8 = 1;
									score += 100;
								}
							}
						} else if (shotButton.contains(xtouch.b(), xtouch
								.c())
								&& shotButton.getState() == 1) {
							if (shotCount > 0) {
								if (milestone7 == 0) {
									milestone7 = 1;
									score += 100;
								}
								shotCount--;
								// A shot is spent even while boost runs, but then the timer is not
								// restarted.
								if (boostActive == false) {
									boostActive = true;
									boostTimer = 500;
								}
							}
						} else if (bombButton.contains(xtouch.b(), xtouch
								.c())
								&& bombButton.getState() == 1) {
							if (bombCount > 0) {
								bombCount--;
								// Same rule as the shot: a bomb spent during slow leaves slowTimer
								// as it is.
								if (!slowActive) {
									slowActive = true;
									slowTimer = 500;
								}
							}
						} else if (pauseButton.contains(xtouch.b(),
								xtouch.c())
								&& pauseButton.getState() == 1) {
							state = 1;
						}
						// Record 3 is rewritten with saveKey on every touch-up in play, whichever
						// button fired.
						GameView.getProgressStore()
								.setQuest(saveKey, 3);
						pauseButton.setState(0);
						bombButton.setState(0);
						sweetButton.setState(0);
						shotButton.setState(0);
					// Case 1 falls through to default, which only breaks.
					default :
						break;
				}
				break;
			case 1 :
				switch (xtouch.e()) {
					case 0 :
						if (playButton.contains(xtouch.b(), xtouch
								.c())) {
							playButton.setState(1);
						} else if (backButton.contains(xtouch.b(), xtouch
								.c())) {
							backButton.setState(1);
						} else if (menuButton.contains(xtouch.b(), xtouch
								.c())) {
							menuButton.setState(1);
						}
						break;
					case 1 :
						if (playButton.contains(xtouch.b(), xtouch
								.c())
								&& playButton.getState() == 1) {
							// Main menu
							gameView.setGameState(new MainMenuScene(gameView));
						} else if (backButton.contains(xtouch.b(), xtouch
								.c())
								&& backButton.getState() == 1) {
							// Back to game
							state = 0;
							// Leaving the pause panel returns to play and raises returnToMenu for
							// updateAnimation.
							returnToMenu = true;
						} else if (menuButton.contains(xtouch.b(), xtouch
								.c())
								&& menuButton.getState() == 1) {
							// Opens the shop scene in place of this one.
							gameView.setGameState(new ShopScreen(gameView));
						}
						playButton.setState(0);
						backButton.setState(0);
						menuButton.setState(0);
					default :
						break;
				}
				break;
			case 2 :
				switch (xtouch.e()) {
					case 0 :
						if (playButton.contains(xtouch.b(), xtouch
								.c())) {
							playButton.setState(1);
						} else if (retryButton.contains(xtouch.b(), xtouch
								.c())) {
							retryButton.setState(1);
						} else if (menuButton.contains(xtouch.b(), xtouch
								.c())) {
							menuButton.setState(1);
						} else if (GameView.getProgressStore().getPlayer(1).getTimes() == distance) {
							Message msg = uiHandler.obtainMessage(1);
							msg.obj = "KYLUC";
							uiHandler.sendMessage(msg);
						}
						break;
					case 1 :
						if (playButton.contains(xtouch.b(), xtouch
								.c())
								&& playButton.getState() == 1) {
							// Main menu
							gameView.setGameState(new MainMenuScene(gameView));
						} else if (retryButton.contains(xtouch.b(), xtouch
								.c())
								&& retryButton.getState() == 1) {
							// Restart
							restartGame();
						} else if (menuButton.contains(xtouch.b(), xtouch
								.c())
								&& menuButton.getState() == 1) {
							// Retry restarts in place; the other two buttons replace this scene
							// with the main menu or the shop.
							gameView.setGameState(new ShopScreen(gameView));
						}
						playButton.setState(0);
						retryButton.setState(0);
						menuButton.setState(0);
					default :
						break;
				}
				break;
		}
	}

	@Override
	public final void onShow() {
		// Textures load here and are unloaded in onHide, so each show is paired with one hide.
		gameView.getTextures().load(Textures.GAME_TEXTURES);
	}

	@Override
	public final void onHide() {
		gameView.getTextures().unload(Textures.GAME_TEXTURES);
		// After the textures, each sprite, label and button made in createSprites is released, so
		// onHide needs createSprites to have run.
		scene.e();
		scene.a();
		GameView.unloadTextures(playerSprite);
		GameView.unloadTextures(shadowSprite);
		GameView.unloadTextures(pauseSprite);
		GameView.unloadTextures(timerSprite);
		GameView.unloadTextures(jumpSprite);
		GameView.unloadTextures(cornerSprite);
		GameView.unloadTextures(leftSprite);
		GameView.unloadTextures(rightSprite);
		sweetCountLabel.release();
		shotCountLabel.release();
		lifeLabel.release();
		scoreLabel.release();
		distanceLabel.release();
		bombCountLabel.release();
		hintText.release();
		hintText2.release();
		sweetButton.release();
		shotButton.release();
		bombButton.release();
		pauseButton.release();
		playButton.release();
		menuButton.release();
		backButton.release();
		retryButton.release();
		// Quitting the looper ends the HandlerThread started in createSprites; uiHandler takes no
		// more messages after this.
		uiHandler.getLooper().quit();
		System.gc();
	}

	@Override
	public final org.anddev.andengine.c.a.f createScene() {
		// Needs the overlay from load; registers updateTimer so per-tick work starts with this
		// scene.
		overlay.attach();
		scene.a(updateTimer);
		return scene;
	}

	/**
	 * Leaving the app shows the pause screen unless the run has already ended in state 2.
	 */
	@Override
	public final void onPause() {
		// A finished run stays on its game-over panel; any other state turns to the pause panel.
		if (state != 2) {
			state = 1;
		}
		SoundManager.pause(SoundManager.MUSIC_STAGE_ONE);
		SoundManager.pause(SoundManager.MUSIC_STAGE_TWO);
		SoundManager.pause(SoundManager.MUSIC_STAGE_THREE);
	}

	@Override
	public final void onResume() {
		// Stores saveKey in record 3 again; music resumes only when sound is on.
		GameView.getProgressStore().setQuest(saveKey, 3);
		if (GameView.soundOn) {
			SoundManager.resume(SoundManager.MUSIC_STAGE_ONE);
			SoundManager.resume(SoundManager.MUSIC_STAGE_TWO);
			SoundManager.resume(SoundManager.MUSIC_STAGE_THREE);
		}
	}

	public final void restartGame() {
		// Static session fields are reset here because they persist across scene instances.
		resetPending = true;
		state = 0;
		stage = 1;
		spawnCount = 0;
		attackRange = 6;
		spawnLevel = 1;
		distance = 0;
		comboCount = 0;
		boostTimer = 500;
		slowTimer = 500;
		milestone9 = 0;
		milestone8 = 0;
		milestone7 = 0;
		milestone6 = 0;
		milestone5 = 0;
		milestone4 = 0;
		milestone3 = 0;
		milestone2 = 0;
		milestone1 = 0;
		slowActive = false;
		boostActive = false;
		// Each enemy and spawner is detached from the scene before the lists are cleared, so none
		// stay drawn after the reset.
		for (int i = 0; i < sprites.size(); i++) {
			((Enemy) sprites.elementAt(i)).removeFromLayer(this.scene);
		}
		for (int i = 0; i < bombs.size(); i++) {
			((Spawner) bombs.elementAt(i)).removeFromLayer(this.scene);
		}
		bombs.removeAllElements();
		sprites.removeAllElements();
		// Record 3 holds four two-digit counts: sweet, bomb, shot, life. "03020105" gives 3
		// sweets, 2 bombs, 1 shot and 5 lives; fewer than eight digits makes substring or
		// Integer.valueOf throw.
		sweetCount = Integer.valueOf(GameView.getProgressStore().getPlayer(3)
				.getQuest().substring(0, 2));
		bombCount = Integer.valueOf(GameView.getProgressStore().getPlayer(3)
				.getQuest().substring(2, 4));
		shotCount = Integer.valueOf(GameView.getProgressStore().getPlayer(3)
				.getQuest().substring(4, 6));
		lifeCount = Integer.valueOf(GameView.getProgressStore().getPlayer(3)
				.getQuest().substring(6, 8));
		score = 0;
		bulletType = 4;
		hitCount = 0;
		// State 6 is the same state used after losing a life; handleLanding skips a player in this
		// state.
		player.setState(6);
		player.setY(60.0F);
		player.setMode(1);
		player.setVisible(true);
	}

	public final void createSprites() {
		// Input turns on as soon as the sprites are built.
		GameView.inputEnabled = true;

		playerSprite = new org.anddev.andengine.c.d.a(GameView.screenWidth,
				GameView.screenHeight, Textures.getRegion(Textures.STAGES)
						.clone());
		// Gets (stage - 1) % 3 and (stage - 1) / 3, so stage 1 gives 0 and 0, and stage 5 gives 1
		// and 1.
		playerSprite.a((stage - 1) % 3, (stage - 1) / 3);

		shadowSprite = new org.anddev.andengine.c.d.a(GameView.screenWidth,
				Textures.getRegion(Textures.SPIKES).c(),
				Textures.getRegion(Textures.SPIKES));

		pauseSprite = new org.anddev.andengine.c.d.a(80, 240, Textures.getRegion(
				Textures.PAUSE_PANEL).clone(), (byte) 0);
		pauseSprite.a(false);

		timerSprite = new org.anddev.andengine.c.d.a(163, 303, Textures.getRegion(Textures.PAUSED_TITLE)
				.clone(), (byte) 0);
		timerSprite.a(false);

		jumpSprite = new org.anddev.andengine.c.d.a(107, 300, Textures.getRegion(Textures.GAME_OVER_TITLE)
				.clone(), (byte) 0);
		jumpSprite.a(false);

		rightSprite = new org.anddev.andengine.c.d.a(200, 350, Textures.getRegion(Textures.COUNTDOWN)
				.clone(), (byte) 0);
		rightSprite.a(false);

		cornerSprite = new org.anddev.andengine.c.d.a(5, 5, Textures.getRegion(Textures.LIFE_ICON)
				.clone(), (byte) 0);
		leftSprite = new org.anddev.andengine.c.d.a(445, 25, Textures.getRegion(Textures.COIN_ICON)
				.clone(), (byte) 0);
		leftSprite.a(0);

		// Count labels take their starting text from the current counts, so restartGame values
		// must be set before this runs.
		sweetCountLabel = new Label(scene, FontManager.TEXT_FONT, 75, 750,
				String.valueOf(this.sweetCount), 2);
		shotCountLabel = new Label(scene, FontManager.TEXT_FONT, 335,
				750, String.valueOf(this.shotCount), 2);
		lifeLabel = new Label(scene, FontManager.TEXT_FONT, 35, 55,
				String.valueOf(this.lifeCount), 2);
		scoreLabel = new Label(scene, FontManager.TEXT_FONT, labelX,
				25, String.valueOf(score), 6);
		distanceLabel = new Label(scene, FontManager.TEXT_FONT, 200,
				25, String.valueOf(distance) + " m", 15);
		bombCountLabel = new Label(scene, FontManager.TEXT_FONT, 205,
				750, String.valueOf(this.bombCount), 2);
		hintText = new Label(scene, FontManager.WHITE_FONT, 260, 303,
				"", 20);
		hintText.setVisible(false);

		hintText2 = new Label(scene, FontManager.WHITE_FONT, 260, 343,
				"", 20);
		hintText2.setVisible(false);

		// The four play buttons share the bottom row at y 735; touches are tested in the order
		// sweet, shot, bomb, pause.
		sweetButton = new Button2(scene, Textures.SWEET_BUTTON, 15, 735);
		shotButton = new Button2(scene, Textures.SHOT_BUTTON, 275, 735);
		bombButton = new Button2(scene, Textures.BOMB_BUTTON, 145, 735);
		pauseButton = new Button2(scene, Textures.PAUSE_BUTTON, 410, 735);

		playButton = new Button2(scene, Textures.PLAY_BUTTON, 155, 490);
		playButton.setVisible(false);

		menuButton = new Button2(scene, Textures.MENU_BUTTON, 155, 440);

		menuButton.setVisible(false);
		backButton = new Button2(scene, Textures.BACK_BUTTON, 155, 390);
		backButton.setVisible(false);

		// Retry shares back's position; updateButtonStates never shows both, since back belongs to
		// state 1 and retry to state 2.
		retryButton = new Button2(scene, Textures.RETRY_BUTTON, 155, 390);

		retryButton.setVisible(false);

		// Both music trackers start at stage one, so updateMusic switches only when stage changes.
		SoundManager.play(gameView, SoundManager.MUSIC_STAGE_ONE);
		currentMusic = SoundManager.MUSIC_STAGE_ONE;
		previousMusic = SoundManager.MUSIC_STAGE_ONE;

		SoundManager.load(gameView, SoundManager.EFFECT_MOVE);
		SoundManager.load(gameView, SoundManager.EFFECT_HIT);
		SoundManager.load(gameView, SoundManager.EFFECT_FALL);
		SoundManager.load(gameView, SoundManager.EFFECT_DIE);
		SoundManager.load(gameView, SoundManager.EFFECT_DIE_ALT);

		// uiHandler needs the started thread's looper; onHide quits that looper.
		HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		uiHandler = new PaymentHandler2(this,
				uiThread.getLooper());
	}

	/**
	 * Attaches the objects made in createSprites and the player, so it must follow createSprites
	 * and initPlayer.
	 */
	public final void attachSprites() {
		scene.b().a(playerSprite);
		scene.b().a(shadowSprite);
		scene.a(2).a(cornerSprite);
		scene.b().a(leftSprite);
		scene.a(2).a(rightSprite);
		this.player.addToLayer(scene);
		sweetButton.attachToLayer(2);
		shotButton.attachToLayer(2);
		sweetCountLabel.attachToLayer(2);
		bombButton.attachToLayer(2);
		pauseButton.attachToLayer(2);
		shotCountLabel.attachToLayer(2);
		lifeLabel.attachToLayer(2);
		scoreLabel.attachToLayer(2);
		distanceLabel.attachToLayer(2);
		bombCountLabel.attachToLayer(2);
		scene.a(2).a(pauseSprite);
		scene.a(2).a(timerSprite);
		scene.a(2).a(jumpSprite);
		playButton.attachToLayer(2);
		retryButton.attachToLayer(2);
		backButton.attachToLayer(2);
		menuButton.attachToLayer(2);
		hintText2.attachToLayer(2);
		hintText.attachToLayer(2);
	}

	/**
	 * Adds one base enemy at a random x below 280 and y 850, of kind stage - 1: roll 0 gives
	 * variant 0, rolls 2 and 3 give variant 1, and 1 or anything above 3 gives variant 2.
	 */
	public final void spawnEnemies() {
		Enemy enemy;
		switch (RandomUtils.randomInt(0, this.attackRange)) {
			case 0 :
				enemy = new Enemy(RandomUtils.randomFloat(280.0F), 850.0F,
						(stage - 1), 0, 0f, this.bulletType);
				break;
			case 2 :
			case 3 :
				enemy = new Enemy(RandomUtils.randomFloat(280.0F), 850.0F,
						(stage - 1), 1, 0f, this.bulletType);
				break;
			default :
				enemy = new Enemy(RandomUtils.randomFloat(280.0F), 850.0F,
						(stage - 1), 2, 0f, this.bulletType);
				break;
		}
		this.sprites.addElement(enemy);
		enemy.addToLayer(scene);
		Enemy enemy2;
		// A second roll picks what goes with the base enemy; every branch first checks the
		// distance step below.
		switch (RandomUtils.randomInt(0, 1)) {
			case 0 :
				switch (RandomUtils.randomInt(0, 2)) {
					case 0 :
						// Once distance exceeds spawnLevel * 500, a type 9 item box appears
						// centred above the base enemy (width / 2 - 21). With spawnLevel 1 and
						// distance 501 it spawns and the next needs more than 1000; only one step
						// is taken per call, however far distance has gone.
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else if (distance > 1000) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 65f, 5, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
						}
						break;
					case 1 :
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else
							switch (RandomUtils.randomInt(0, 1)) {
								case 0 :
									enemy2 = new Enemy(
											RandomUtils.randomFloat(400.0F),
											enemy.getPosY() - 55f, 7, 0, 0f, this.bulletType);
									this.sprites.addElement(enemy2);
									enemy2.addToLayer(this.scene);
									break;
							}
						break;
					case 2 :
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else {
							// Past 2000 a Spawner is added, given the player's position at this
							// moment and the current bulletType.
							if (distance > 2000) {
								Spawner spawn = new Spawner(
										RandomUtils.randomFloat(400.0F),
										enemy.getPosY() - 55f, player
												.getX(), player.getY(), this.bulletType, gameView);
								this.bombs.addElement(spawn);
								spawn.addToLayer(this.scene);
							}
						}
						break;
				}
				break;
			case 1 :
				switch (RandomUtils.randomInt(0, 2)) {
					case 0 :
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else {
							spawnAround(enemy);
						}
						break;
					case 1 :
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else {
							// Adds a type 6 enemy centred with offset 34 and 45 above the base
							// enemy.
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 34,
									enemy.getPosY() - 45f, 6, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
						}
						break;
					case 2 :
						if (distance > spawnLevel * 500) {
							enemy2 = new Enemy(enemy.getPosX()
									+ enemy.getWidth() / 2f - 21,
									enemy.getPosY() - 46f, 9, 0, 0f, this.bulletType);
							this.sprites.addElement(enemy2);
							enemy2.addToLayer(this.scene);
							spawnLevel++;
						} else {
							spawnAround(enemy);
						}
						break;
				}
				break;
		}
	}

	/**
	 * Three passes over sprites: platforms, then hazards and pickups, then type 8 items collected
	 * for score.
	 */
	public final void updateCollisions() {
		for (int i = 0; i < sprites.size(); i++) {
			// Types below 5 are platforms. The first one stood on ends the pass; each platform not
			// stood on before it resets mode to 1, so mode ends at 1 when the player stands on
			// none.
			if (((Enemy) sprites.elementAt(i)).getType() < 5) {
				if (player.isStandingOn((Enemy) sprites.elementAt(i))) {
					// Only states 0 and 3 snap to the platform: y is set 75 above it and vertical
					// speed copied, so the player rides it in mode 2.
					if (player.getState() == 0 || player.getState() == 3) {
						player
								.setY(((Enemy) sprites.elementAt(i)).getPosY()
										- 75f);
						player.setMode(2);
						player
								.setVelocityY(((Enemy) sprites.elementAt(i)).getVelocityY());
					}
					break;
				} else {
					player.setMode(1);
				}
			}
		}
		for (int i = 0; i < sprites.size(); i++) {
			if (((Enemy) sprites.elementAt(i)).getType() >= 5) {
				// Types 5 and up affect the player only in states 0 and 3.
				switch (player.getState()) {
					case 0 :
					case 3 :
						if (player.collidesWith((Enemy) sprites.elementAt(i))) {
							switch (((Enemy) sprites.elementAt(i))
									.getType()) {
								// Type 6 catches the player: state 4, bulletType 20, position
								// fixed to the enemy's centre and y, with an enemy timer of 17.
								case 6 :
									SoundManager.playOnce(SoundManager.EFFECT_HIT);
									player.setState(4);
									this.bulletType = 20;
									player
											.setX(((Enemy) sprites.elementAt(i))
													.getPosX()
													+ ((Enemy) sprites.elementAt(i))
															.getWidth()
													/ 2);
									player
											.setY(((Enemy) sprites.elementAt(i))
													.getPosY());
									player.startAnimation();
									((Enemy) sprites.elementAt(i)).setTimer(17);
									break;
								// Type 9 gives one random item once (markDefeated): 1 adds a sweet,
								// 2 a shot and 3 a bomb, matching the inclusive range 1 to 3.
								case 9 :
									if (((Enemy) sprites.elementAt(i)).getState() == 1) {
										break;
									}
									SoundManager.playOnce(SoundManager.EFFECT_FALL);
									((Enemy) sprites.elementAt(i)).setTimer(40);
									((Enemy) sprites.elementAt(i)).markDefeated();
									switch (RandomUtils.randomInt(1, 3)) {
										case 1 :
											sweetCount++;
											break;
										case 2 :
											shotCount++;
											break;
										case 3 :
											bombCount++;
											break;
									}
									break;
								case 7 :
									// Type 7 acts only from state 0, holding the player 6 right of
									// and 12 above the enemy in state 2.
									if (player.getState() == 0) {
										player.setState(2);
										player.setX(((Enemy) sprites
												.elementAt(i)).getPosX()+6);
										player.setY(((Enemy) sprites.elementAt(i))
												.getPosY() - 12);
									}
									break;
								case 5 :
									// Type 5 acts only from state 0. With lives left one is lost
									// and the player goes to state 6, the first loss paying the
									// milestone9 bonus; with none left the run ends in state 2 and
									// the player stays hidden.
									if (player.getState() == 0) {
										player.setState(5);
										player.setVisible(false);
										if (lifeCount > 0) {
											if (milestone9 == 0) {
												milestone9 = 1;
												score += 100;
											}
											SoundManager.playOnce(SoundManager.EFFECT_DIE_ALT);
											lifeCount--;
											player.setState(6);
										} else {
											state = 2;
											SoundManager.playOnce(SoundManager.EFFECT_DIE);
										}
										((Enemy) sprites.elementAt(i)).setTimer(40);
									}
									break;
							}
						}
						break;
				}
			}
		}
		// Removing at i and stepping i back keeps the element that shifts into slot i from being
		// skipped.
		for (int i = 0; i < sprites.size(); i++) {
			if (player.collidesWith((Enemy) sprites.elementAt(i))
					&& ((Enemy) sprites.elementAt(i)).getType() == 8) {
				((Enemy) sprites.elementAt(i)).removeFromLayer(this.scene);
				this.sprites.removeElementAt(i);
				i--;
				// Each type 8 is worth 2 while slow is active and 1 otherwise.
				if (slowActive) {
					score += 2;
				} else {
					score += 1;
				}
				SoundManager.playOnce(SoundManager.EFFECT_MOVE);
			}
		}
	}

	/**
	 * Chooses which panels and panel buttons appear for the current state; states outside 0 to 2
	 * change nothing.
	 */
	public final void updateButtonStates() {
		switch (state) {
			case 0 :
				pauseSprite.a(false);
				timerSprite.a(false);
				jumpSprite.a(false);

				playButton.setVisible(false);
				retryButton.setVisible(false);
				backButton.setVisible(false);
				menuButton.setVisible(false);
				break;
			case 1 :
				pauseSprite.a(true);
				timerSprite.a(true);
				jumpSprite.a(false);

				playButton.setVisible(true);
				retryButton.setVisible(false);
				backButton.setVisible(true);
				menuButton.setVisible(false);
				break;
			case 2 :
				pauseSprite.a(true);
				timerSprite.a(false);
				jumpSprite.a(true);

				playButton.setVisible(true);
				retryButton.setVisible(true);
				backButton.setVisible(false);
				menuButton.setVisible(true);
				break;
		}
	}

	/**
	 * Per stage, boost gives 2, 3, 5, 7, 8 and no boost gives 4, 5, 7, 9, 10. In player state 4
	 * boost forces 15 and no boost keeps the current value, such as the 20 set by a type 6 catch.
	 * Other stages leave bulletType unchanged.
	 */
	public final void updateBulletType() {
		switch (stage) {
			case 1 :
				if (boostActive) {
					if (player.getState() != 4) {
						bulletType = 2;
					} else {
						bulletType = 15;
					}
				} else if (player.getState() != 4) {
					bulletType = 4;
				}
				break;
			case 2 :
				if (boostActive) {
					if (player.getState() != 4) {
						bulletType = 3;
					} else {
						bulletType = 15;
					}
				} else if (player.getState() != 4) {
					bulletType = 5;
				}
				break;
			case 3 :
				if (boostActive) {
					if (player.getState() != 4) {
						bulletType = 5;
					} else {
						bulletType = 15;
					}
				} else if (player.getState() != 4) {
					bulletType = 7;
				}
				break;
			case 4 :
				if (boostActive) {
					if (player.getState() != 4) {
						bulletType = 7;
					} else {
						bulletType = 15;
					}
				} else if (player.getState() != 4) {
					bulletType = 9;
				}
				break;
			case 5 :
				if (boostActive) {
					if (player.getState() != 4) {
						bulletType = 8;
					} else {
						bulletType = 15;
					}
				} else if (player.getState() != 4) {
					bulletType = 10;
				}
				break;
		}
	}

	/**
	 * Applies only in play and not in states 5 or 6, so a player already dead or just hit is not
	 * charged twice.
	 */
	public final void handleLanding() {
		if (state == 0 && player.getState() != 5
				&& player.getState() != 6) {
			// Falling below y 5 costs a life: with lifeCount 1 it drops to 0 and the player goes
			// to state 6; the next fall with 0 lives ends the run.
			if (player.getY() < 5) {
				if (lifeCount > 0) {
					if (milestone9 == 0) {
						milestone9 = 1;
						score += 100;
					}
					SoundManager.playOnce(SoundManager.EFFECT_DIE_ALT);
					lifeCount--;
					player.setState(6);
				} else {
					player.setState(5);
					state = 2;
					SoundManager.playOnce(SoundManager.EFFECT_DIE);
				}
			}
		}
	}

	public final void updateMusic() {
		// Stages past 3 keep the last chosen track.
		switch (stage) {
			case 1 :
				currentMusic = SoundManager.MUSIC_STAGE_ONE;
				break;
			case 2 :
				currentMusic = SoundManager.MUSIC_STAGE_TWO;
				break;
			case 3 :
				currentMusic = SoundManager.MUSIC_STAGE_THREE;
				break;
		}
		// When the track changes, the new one plays and the other two are released; updating
		// previousMusic means this happens once per change.
		if (previousMusic != currentMusic) {
			switch (currentMusic) {
				case 1 :
					SoundManager.play(gameView, SoundManager.MUSIC_STAGE_ONE);
					SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
					SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
					break;
				case 2 :
					SoundManager
							.play(gameView, SoundManager.MUSIC_STAGE_TWO);
					SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
					SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
					break;
				case 3 :
					SoundManager
							.play(gameView, SoundManager.MUSIC_STAGE_THREE);
					SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
					SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
					break;
			}
			previousMusic = currentMusic;
		}
	}

	// steps through frames 0 to 2, one per 40 updates, shrinking the sprite within each step
	public final void updateAnimation() {
		frameCount++;
		// frameCount runs 1 to 39, then wraps to 0 and cycleCount advances.
		if (frameCount == 40) {
			cycleCount++;
			frameCount = 0;
		}
		// After steps 0, 1 and 2, cycleCount wraps to 0 and returnToMenu is cleared.
		if (cycleCount > 2) {
			cycleCount = 0;
			returnToMenu = false;
		}
		// The value passed is 24 * 0.8 / frameCount: 19.2 at frame 1, 0.8 at 24 and 0.768 at 25.
		if (frameCount < 26) {
			rightSprite.c((float) (24 * 0.8 / frameCount));
			rightSprite.a(cycleCount);
		} else {
			// From frame 26 it is 0.8 + 3.2 / (frameCount - 24): 2.4 at 26, falling to about 1.01
			// at 39.
			rightSprite.c((float) (0.8 + 4 * 0.8 / (frameCount - 24)));
			rightSprite.a(cycleCount);
		}
	}
}
