/*
 * A mutable record of one saved slot: name, level, times, quest string and coin count.
 * ProgressStore reads and writes each field under keys numbered by slot.
 */
package com.alvalio.android.giaicuuthanchet.core;

public final class PlayerProfile {
	private String name;
	private int times;
	private int level;
	private String quest;
	private int coin;
	
	
	
	/**
	 * The parameter order is name, level, times, quest, coin. Level has no setter, so it is fixed
	 * once the profile is built.
	 */
	public PlayerProfile(String name, int level, int times, String quest, int coin){
		this.times = times;
		this.name = name;
		this.level = level;
		this.quest = quest;
		this.coin = coin;
		
	}
	
	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setCoin(int coin){
		this.coin = coin;
	}
	
	public void setQuest(String quest){
		this.quest = quest;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getQuest() {
		return quest;
	}
	
	public int getCoin() {
		return coin;
	}
}
