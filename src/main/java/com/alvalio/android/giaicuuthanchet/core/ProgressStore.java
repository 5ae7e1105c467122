/*
 * Loads five player profiles and three extra values from the activity's private preferences when
 * it is constructed, keeps them in memory, and writes everything back through save() after each
 * setter. Slots are numbered from 1 in the key names and in getPlayer and setQuest, but from 0 in
 * the Vector. Slot 1 also holds the best score: recordScore, setBestTimes, isHighScore and
 * setPlayerName all act on it. Defaults are used when a key is absent; for slot 1 these are FMA1,
 * level 1, times 950, and coin 0.
 */
package com.alvalio.android.giaicuuthanchet.core;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Vector;

public final class ProgressStore {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * save() loops over this many slots, so it must not exceed the five profiles the constructor
	 * adds, or Vector.get throws.
	 */
	private int playerCount = 5;

	private Vector<PlayerProfile> players;
	private String lastestName;
	private int lastestLevel;
	private boolean purchased;

	public ProgressStore(Activity activity) {
		// getPreferences uses a file private to this activity class, so another activity would not
		// see these values.
		this.prefs = activity.getPreferences(Activity.MODE_PRIVATE);
		// One editor is reused for the whole lifetime of the store; each save() commits everything
		// that has been put into it.
		this.editor = this.prefs.edit();

		this.players = new Vector<PlayerProfile>();
		
		String player1 = this.prefs.getString("player1", "FMA1");
		int level1 = this.prefs.getInt("level1", 1);
		int times1 = this.prefs.getInt("times1", 950);
		String quest1 = this.prefs.getString("quest1", "000000000");
		int coin1 = this.prefs.getInt("coin1", 0);
		players.add(new PlayerProfile(player1, level1, times1, quest1, coin1));
		
		String player2 = this.prefs.getString("player2", "FMA2");
		int level2 = this.prefs.getInt("level2", 2);
		int times2 = this.prefs.getInt("times2", 900);
		String quest2 = this.prefs.getString("quest2", "000000000");
		int coin2 = this.prefs.getInt("coin2", 0);
		players.add(new PlayerProfile(player2, level2, times2, quest2, coin2));

		String player3 = this.prefs.getString("player3", "FMA3");
		int level3 = this.prefs.getInt("level3", 3);
		int times3 = this.prefs.getInt("times3", 800);
		String quest3 = this.prefs.getString("quest3", "00000003");
		int coin3 = this.prefs.getInt("coin3", 0);
		players.add(new PlayerProfile(player3, level3, times3, quest3, coin3));
		
		String player4 = this.prefs.getString("player4", "FMA4");
		int level4 = this.prefs.getInt("level4", 4);
		int times4 = this.prefs.getInt("times4", 700);
		String quest4 = this.prefs.getString("quest4", "000000000");
		int coin4 = this.prefs.getInt("coin4", 0);
		players.add(new PlayerProfile(player4, level4, times4, quest4, coin4));
		
		String player5 = this.prefs.getString("player5", "FMA5");
		int level5 = this.prefs.getInt("level5", 5);
		int times5 = this.prefs.getInt("times5", 600);
		String quest5 = this.prefs.getString("quest5", "000000000");
		int coin5 = this.prefs.getInt("coin5", 0);
		players.add(new PlayerProfile(player5, level5, times5, quest5, coin5));
		
		
		// The literal string "null" is the stored default, and GameView.b compares against it.
		this.lastestName = this.prefs.getString("lastestNameFMA", "null");
		this.lastestLevel = this.prefs.getInt("lastestLevelFMA", 1);
		this.purchased = this.prefs.getBoolean("purchaseFMA", false);
	}

	private void save() {
		// Every field of all five slots, plus the three extra values, is rewritten on each save.
		// commit writes synchronously on the calling thread.
		for (int i = 0; i < this.playerCount; i++) {
			editor.putString("player" + (i + 1), players.get(i).getName());
			editor.putInt("level" + (i + 1), players.get(i).getLevel());
			editor.putInt("times" + (i + 1), players.get(i).getTimes());
			editor.putString("quest"+(i + 1), players.get(i).getQuest());
			editor.putInt("coin"+(i + 1), players.get(i).getCoin());
		}

		editor.putString("lastestNameFMA", lastestName);
		editor.putInt("lastestLevelFMA", lastestLevel);
		editor.putBoolean("purchaseFMA", purchased);
		editor.commit();
	}

	public final PlayerProfile getPlayer(int index) {
		// Takes a slot from 1 to 5; 0 or 6 makes Vector.get throw ArrayIndexOutOfBoundsException.
		return this.players.get(index - 1);
	}

	public final String getLastestName() {
		return this.lastestName;
	}

	public final void setPlayerName(String name) {
		PlayerProfile player = this.players.get(0);
		player.setName(name);
		save();
	}

	public final void setPurchased(boolean paramBoolean) {
		this.purchased = paramBoolean;
		this.editor.putBoolean("purchaseFMA", paramBoolean);
		save();
	}

	public final boolean recordScore(String name, int score) {
		boolean isHighest = false;

		// A tie counts as a record here, but not in isHighScore: with 950 stored, a score of 950
		// replaces slot 1 and returns true, while isHighScore(950) returns false. Nothing is saved
		// when the score is lower.
		if (score >= this.players.get(0).getTimes()) {
			PlayerProfile player = this.players.get(0);
			player.setName(name);
			player.setTimes(score);
			isHighest = true;
			save();
		}

		return isHighest;
	}

	public final int getLastestLevel() {
		return this.lastestLevel;
	}

	

	public final void setLastestName(String name) {
		this.lastestName = name;
		this.editor.putString("lastestNameFMA", this.lastestName);
		save();
	}
	
	public final void setQuest(String quest,int index){
		// The slot number starts at 1, as in getPlayer.
		PlayerProfile player = this.players.get(index-1);
		player.setQuest(quest);	
		save();
	}
	
	public final void setSecondPlayerCoin(int c){
		// Always the second slot, index 1 in the Vector.
		PlayerProfile player = this.players.get(1);
		player.setCoin(c);
		save();
	}
	
	public final void setBestTimes(int times) {
		this.players.get(0).setTimes(times);
		save();
	}



	public final boolean isHighScore(int score) {
		PlayerProfile player = this.players.get(0);
		return score > player.getTimes();
	}

}
