package com.alvalio.android.giaicuuthanchet.entity;

import com.alvalio.android.giaicuuthanchet.core.GameView;

/**
 * The player's name and score for the arena result; each update pushes the previous score into
 * the stored score.
 */
public final class ScoreManager {
	private GameView gameView;
	private int score;
	private int storedScore;
	private String playerName;

	public ScoreManager(GameView gameView) {
		this.gameView = gameView;
		score = 0;
		storedScore = 0;
		playerName = "";
	}

	/**
	 * Sets a new score and keeps the one it replaces as the stored score.
	 */
	public final void update(int newScore) {
		// Saved before it is overwritten: update(3) then update(5) leaves score 5 and stored score
		// 3.
		storedScore = score;
		score = newScore;
	}

	public final int getStoredScore() {
		return storedScore;
	}

	public final int getScore() {
		return score;
	}

	public final void setPlayerName(String name) {
		playerName = name;
	}

	public final String getPlayerName() {
		return playerName;
	}

	/**
	 * Only the score goes back to 0; the stored score and the name stay.
	 */
	public final void reset() {
		score = 0;
	}
}
