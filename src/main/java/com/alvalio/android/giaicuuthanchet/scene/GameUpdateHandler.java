/*
 * Per-frame update callback for GameScene, called by the engine's update loop; its argument is not
 * used. While the owner's overlay is running, each call loads one texture from
 * Textures.GAME_TEXTURES and advances the overlay, creating sprites and restarting the game near
 * the end. After that, each call refreshes the HUD labels and branches on GameScene.state. State 0
 * runs play: timers, movement, collisions, distance, stages, culling, spawning and building
 * saveKey. State 1 shows the ad, and state 2 plays the ending and stores the result once. Most
 * game state is in static fields of GameScene, which this handler and GameScene both read and
 * write.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.util.Log;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.entity.Enemy;
import com.alvalio.android.giaicuuthanchet.entity.Spawner;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

final class GameUpdateHandler implements org.anddev.andengine.b.a.a.b {
    private GameScene owner;

    GameUpdateHandler(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public final void a(org.anddev.andengine.b.a.a.a pSecondsElapsed) {
        // During loading, one texture is loaded per frame, and the return below keeps all game
        // logic from running until loading is over.
        if (owner.overlay.isRunning()) {
            // The overlay can count more steps than there are textures; this bound keeps the extra
            // steps from indexing past the array.
            if (owner.overlay.getCurrent() < Textures.GAME_TEXTURES.length) {
                owner.gameView.getTextures().loadTexture(Textures.GAME_TEXTURES[owner.overlay.getCurrent()]);
            }
            owner.overlay.advance();
            // With a total of 40 steps, sprites are created and the game restarted at step 35 and
            // attached at step 40, so creation comes before attachment.
            if (owner.overlay.getCurrent() == owner.overlay.getTotal() - 5) {
                owner.createSprites();
                GameScene.initPlayer();
                owner.restartGame();
            } else if (owner.overlay.getCurrent() == owner.overlay.getTotal()) {
                owner.attachSprites();
            }
            return;
        }
        // spawnDelay counts frames after loading; once it passes 50, controls are enabled, and
        // pinning it at 100 keeps it above 50, so enableControls runs again on every later frame.
        owner.spawnDelay = owner.spawnDelay + 1;
        if (owner.spawnDelay > 50) {
            owner.enableControls();
            owner.spawnDelay = 100;
        }
        owner.updateMusic();
        owner.sweetCountLabel.setText(String.valueOf(owner.sweetCount));
        owner.shotCountLabel.setText(String.valueOf(owner.shotCount));
        owner.bombCountLabel.setText(String.valueOf(owner.bombCount));
        owner.lifeLabel.setText(String.valueOf(owner.lifeCount));
        owner.scoreLabel.setText(String.valueOf(GameScene.score));
        // Right-aligns the score: with labelX 460 and a label 60 wide, the label starts at x 400.
        owner.scoreLabel.setPosition(GameScene.labelX - owner.scoreLabel.getWidth(), 25.0f);
        owner.distanceLabel.setText(String.valueOf(GameScene.distance) + " m");
        owner.updateButtonStates();
        // Both arguments come from the stage: stage 1 passes 0 and 0, stage 4 passes 0 and 1,
        // stage 5 passes 1 and 1.
        owner.playerSprite.a((GameScene.stage - 1) % 3, (GameScene.stage - 1) / 3);
        Log.e("Tuannnnnnnn vo doi------", String.valueOf(GameView.state));
        switch (GameScene.state) {
            case 0:
                owner.gameView.hideAd();
                owner.timerSprite.a(GameScene.returnToMenu);
                // While returnToMenu is set, only updateAnimation runs and the rest of the frame
                // is skipped.
                if (GameScene.returnToMenu) {
                    owner.updateAnimation();
                    return;
                }
                owner.hintText.setVisible(false);
                owner.hintText2.setVisible(false);
                // The single bulletType value sets player speed here and, below, each bomb's
                // speedY and each enemy's velocityY.
                GameScene.player.setSpeed((float) owner.bulletType);
                // boostTimer counts down one per frame. At 480, which is 20 frames after a reset
                // to 500, bulletType takes its boost value. At 0 the boost ends, the timer goes
                // back to 500 and bulletType takes its normal value. For example, stage 3 uses 5
                // during the boost and 7 after it. Player state 4 uses 15 and 20 whatever the
                // stage, and a stage outside 1 to 5 leaves bulletType unchanged.
                if (GameScene.boostActive) {
                    if (GameScene.boostTimer == 480) {
                        if (GameScene.player.getState() == 4) {
                            owner.bulletType = 15;
                        } else if (GameScene.stage == 1) {
                            owner.bulletType = 2;
                        } else if (GameScene.stage == 2) {
                            owner.bulletType = 3;
                        } else if (GameScene.stage == 3) {
                            owner.bulletType = 5;
                        } else if (GameScene.stage == 4) {
                            owner.bulletType = 7;
                        } else if (GameScene.stage == 5) {
                            owner.bulletType = 8;
                        }
                    }
                    if (GameScene.boostTimer > 0) {
                        GameScene.boostTimer = GameScene.boostTimer - 1;
                    } else {
                        GameScene.boostTimer = 500;
                        GameScene.endBoost();
                        if (GameScene.player.getState() == 4) {
                            owner.bulletType = 20;
                        } else if (GameScene.stage == 1) {
                            owner.bulletType = 4;
                        } else if (GameScene.stage == 2) {
                            owner.bulletType = 5;
                        } else if (GameScene.stage == 3) {
                            owner.bulletType = 7;
                        } else if (GameScene.stage == 4) {
                            owner.bulletType = 9;
                        } else if (GameScene.stage == 5) {
                            owner.bulletType = 10;
                        }
                    }
                }
                // slowTimer counts down one per frame; at 0 it is reset to 500 and endSlow() is
                // called.
                if (GameScene.slowActive) {
                    if (GameScene.slowTimer > 0) {
                        GameScene.slowTimer = GameScene.slowTimer - 1;
                    } else {
                        GameScene.slowTimer = 500;
                        GameScene.endSlow();
                    }
                }
                // Each frame every bomb gets the current speed and the player's current position
                // as its target before it updates.
                for (int i = 0; i < owner.bombs.size(); i++) {
                    ((Spawner) owner.bombs.elementAt(i)).setSpeedY(owner.bulletType);
                    ((Spawner) owner.bombs.elementAt(i)).setTargetX(GameScene.player.getX());
                    ((Spawner) owner.bombs.elementAt(i)).setTargetY(GameScene.player.getY());
                    ((Spawner) owner.bombs.elementAt(i)).update();
                }
                for (int i2 = 0; i2 < owner.sprites.size(); i2++) {
                    ((Enemy) owner.sprites.elementAt(i2)).setVelocityY((float) owner.bulletType);
                }
                owner.updateBulletType();
                owner.handleLanding();
                GameScene.player.update();
                owner.updateCollisions();
                // Tilt beyond ±1 sets direction 1 or 2; inside that dead zone the previous
                // direction is kept, while the tilt magnitude is always passed on.
                if (owner.gameView.getTiltValue() > 1.0f) {
                    GameScene.player.setDirection(1);
                }
                if (owner.gameView.getTiltValue() < -1.0f) {
                    GameScene.player.setDirection(2);
                }
                GameScene.player.setTilt(Math.abs(owner.gameView.getTiltValue()));
                // hitCount counts frames, and every fifth frame adds 1 m, so 60 frames add 12 m.
                owner.hitCount = owner.hitCount + 1;
                if (owner.hitCount % 5 == 0) {
                    GameScene.distance = GameScene.distance + 1;
                }
                // The stage advances when distance exceeds stage × 500: stage 1 ends after 500 m
                // and stage 2 after 1000 m, up to stage 5. Resetting hitCount restarts the
                // five-frame cycle.
                if (GameScene.stage < 5) {
                    if (GameScene.distance > GameScene.stage * 500) {
                        owner.hitCount = 0;
                        GameScene.stage = GameScene.stage + 1;
                    }
                }
                // Enemies above y −50 are removed from the layer and from the vector; i3-- keeps
                // the element shifted into the freed index from being skipped.
                for (int i3 = 0; i3 < owner.sprites.size(); i3++) {
                    ((Enemy) owner.sprites.elementAt(i3)).update();
                    if (((Enemy) owner.sprites.elementAt(i3)).getPosY() < -50.0f) {
                        // With comboCount at 8 or more, an enemy of type 0 to 4 leaving the screen
                        // adds 1 m; other types add nothing.
                        if (GameScene.comboCount >= 8) {
                            if (((Enemy) owner.sprites.elementAt(i3)).getType() == 0) {
                                GameScene.distance = GameScene.distance + 1;
                            }
                            if (((Enemy) owner.sprites.elementAt(i3)).getType() == 1) {
                                GameScene.distance = GameScene.distance + 1;
                            }
                            if (((Enemy) owner.sprites.elementAt(i3)).getType() == 2) {
                                GameScene.distance = GameScene.distance + 1;
                            }
                            if (((Enemy) owner.sprites.elementAt(i3)).getType() == 3) {
                                GameScene.distance = GameScene.distance + 1;
                            }
                            if (((Enemy) owner.sprites.elementAt(i3)).getType() == 4) {
                                GameScene.distance = GameScene.distance + 1;
                            }
                        }
                        ((Enemy) owner.sprites.elementAt(i3)).removeFromLayer(owner.scene);
                        owner.sprites.removeElementAt(i3);
                        i3--;
                    }
                }
                // Bombs above y −50 are removed the same way, with i4-- so no element is skipped.
                for (int i4 = 0; i4 < owner.bombs.size(); i4++) {
                    if (((Spawner) owner.bombs.elementAt(i4)).getPosY() < -50.0f) {
                        ((Spawner) owner.bombs.elementAt(i4)).removeFromLayer(owner.scene);
                        owner.bombs.removeElementAt(i4);
                        i4--;
                    }
                }
                // After more than 80 frames spawnCount is pinned at 100. From then on, each frame
                // spawns a wave when there are no enemies or when the last enemy is above y 650.
                GameScene.spawnCount = GameScene.spawnCount + 1;
                if (GameScene.spawnCount > 80) {
                    GameScene.spawnCount = 100;
                    if (owner.sprites.size() == 0) {
                        owner.spawnEnemies();
                    } else if (((Enemy) owner.sprites.lastElement()).getPosY() < 650.0f) {
                        owner.spawnEnemies();
                    }
                }
                // saveKey joins sweet, bomb, shot and life counts, each padded to two digits: 3,
                // 12, 0 and 5 give "03120005". A count over 99 adds a digit, so the fields are no
                // longer fixed width.
                if (owner.sweetCount < 10) {
                    GameScene.saveKey = new StringBuilder("0").append(String.valueOf(owner.sweetCount)).toString();
                } else {
                    GameScene.saveKey = new StringBuilder("").append(String.valueOf(owner.sweetCount)).toString();
                }
                if (owner.bombCount < 10) {
                    GameScene.saveKey = new StringBuilder(String.valueOf(GameScene.saveKey)).append("0").append(String.valueOf(owner.bombCount)).toString();
                } else {
                    String str = GameScene.saveKey;
                    GameScene.saveKey = new StringBuilder(String.valueOf(str)).append(String.valueOf(owner.bombCount)).toString();
                }
                if (owner.shotCount < 10) {
                    GameScene.saveKey = new StringBuilder(String.valueOf(GameScene.saveKey)).append("0").append(String.valueOf(owner.shotCount)).toString();
                } else {
                    String str = GameScene.saveKey;
                    GameScene.saveKey = new StringBuilder(String.valueOf(str)).append(String.valueOf(owner.shotCount)).toString();
                }
                if (owner.lifeCount < 10) {
                    GameScene.saveKey = new StringBuilder(String.valueOf(GameScene.saveKey)).append("0").append(String.valueOf(owner.lifeCount)).toString();
                    return;
                }
                String str = GameScene.saveKey;
                GameScene.saveKey = new StringBuilder(String.valueOf(str)).append(String.valueOf(owner.lifeCount)).toString();
                return;
            // State 1 shows the ad and hides both hint texts.
            case 1:
                owner.gameView.showAd();
                owner.hintText.setVisible(false);
                owner.hintText2.setVisible(false);
                return;
            // State 2 plays the ending: the player keeps updating with state 5 and vertical
            // direction 1, and it is hidden once its y passes 400.
            case 2:
                owner.gameView.showAd();
                GameScene.player.update();
                GameScene.player.setState(5);
                GameScene.player.setVerticalDirection(1);
                GameScene.player.setDirection(0);
                if (GameScene.player.getY() > 400.0f) {
                    GameScene.player.setVisible(false);
                }
                owner.hintText.setText(String.valueOf(GameScene.distance));
                // Clearing resetPending first makes the result-saving block run only once per
                // ending, however many frames state 2 lasts.
                if (GameScene.resetPending) {
                    GameScene.resetPending = false;
                    // The packed counters in saveKey are stored through setQuest with the value 3.
                    GameView.getProgressStore().setQuest(GameScene.saveKey, 3);
                    // A new high distance is shown and saved as the best; otherwise the stored
                    // best of player 1 is shown.
                    if (GameView.getProgressStore().isHighScore(GameScene.distance)) {
                        owner.hintText2.setText(String.valueOf(GameScene.distance));
                        GameView.getProgressStore().setBestTimes(GameScene.distance);
                    } else {
                        owner.hintText2.setText(String.valueOf(GameView.getProgressStore().getPlayer(1).getTimes()));
                    }
                    owner.hintText.setVisible(true);
                    owner.hintText2.setVisible(true);
                    GameScene.checkMilestones();
                    GameScene.saveProgress();
                    // The run's score is added to player 2's coin total.
                    GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() + GameScene.score);
                    GameScene.resetBoost();
                    GameScene.resetSlow();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
