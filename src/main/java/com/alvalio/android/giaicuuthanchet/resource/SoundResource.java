package com.alvalio.android.giaicuuthanchet.resource;

/**
 * Container class that holds information about a single sound effect or music.
 */
public final class SoundResource {
	
	/** The sound kind. */
	public int kind;
	
	/** The sound music player. */
	public org.anddev.andengine.e.a.b musicPlayer;
	
	/** The sound sound player. */
	public org.anddev.andengine.e.b.c soundPlayer;
	
	/** The sound path. */
	public String path;
	
	/**
	 * Instantiates a new sound resource.
	 *
	 * @param soundPath the sound path
	 * @param soundKind the sound kind
	 */
	public SoundResource(String soundPath, int soundKind) {
		path = soundPath;
		kind = soundKind;
		// Players start null and are loaded on first play.
		musicPlayer = null;
		soundPlayer = null;
	}
}
