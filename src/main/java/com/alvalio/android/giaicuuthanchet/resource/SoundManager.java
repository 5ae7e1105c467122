package com.alvalio.android.giaicuuthanchet.resource;

import com.alvalio.android.giaicuuthanchet.core.GameView;

import java.io.IOException;

/************************************************************
 * Container class for sound and music resources
 ************************************************************/
public final class SoundManager {
	
	/** Next index to hand out. */
	private static int nextId = 0;
	
	/**
	 * Ids are handed out in declaration order and must match the order of the sounds array;
	 * MENU_MUSIC is 0 and indexes the first entry.
	 */
	public final static int MENU_MUSIC = nextId++;
	
	public final static int MUSIC_STAGE_ONE = nextId++;
	
	public final static int MUSIC_STAGE_TWO = nextId++;
	
	public final static int MUSIC_STAGE_THREE = nextId++;
	
	public final static int EFFECT_MOVE = nextId++;
	
	public final static int EFFECT_HIT = nextId++;
	
	public final static int EFFECT_FALL = nextId++;
	
	public final static int EFFECT_DIE = nextId++;
	
	public final static int EFFECT_DIE_ALT = nextId++;
	
	/** The sounds. Kind 0 uses the sound player, kind 1 the music player. */
	private static SoundResource[] sounds = {
		new SoundResource("mfx/menu.ogg", 0),
		new SoundResource("mfx/1.ogg", 0),
		new SoundResource("mfx/3.ogg", 0),
		new SoundResource("mfx/5.ogg", 0),
		new SoundResource("mfx/An tien.ogg", 1),
		new SoundResource("mfx/Ban phao 2.ogg", 1),
		new SoundResource("mfx/qua.ogg", 1),
		new SoundResource("mfx/Die.ogg", 1),
		new SoundResource("mfx/Die(Huh).ogg", 1)};

	/**
	 * Stop.
	 *
	 * @param soundId the sound id
	 */
	public static void stop(final int soundId) {
		// Ids are not range-checked; a negative id or one past the array end throws.
		if (sounds[soundId].kind == 0) {
			if (sounds[soundId].soundPlayer != null) {
				sounds[soundId].soundPlayer.g();
			}
		} else if (sounds[soundId].kind == 1) {
			if (sounds[soundId].musicPlayer != null) {
				sounds[soundId].musicPlayer.f();
			}
		}
	}
	
	/**
	 * Load.
	 *
	 * @param g the game view
	 * @param soundId the sound id
	 */
	public static void load(GameView g, final int soundId) {
		// Load failures are only printed, so the player field stays null.
		if (sounds[soundId].kind == 0) {
			try {
				sounds[soundId].soundPlayer = org.anddev.andengine.e.b.a
						.a(g.getEngine().e(), g.getContext(),
								sounds[soundId].path);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (sounds[soundId].kind == 1) {
			try {
				sounds[soundId].musicPlayer = org.anddev.andengine.e.a.c
						.a(g.getEngine().d(),
								g.getContext(), sounds[soundId].path);
			} catch (final IllegalStateException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Pause.
	 *
	 * @param soundId the sound id
	 */
	public static void pause(final int soundId) {
		if (sounds[soundId].kind == 0) {
			if (sounds[soundId].soundPlayer != null) {
				sounds[soundId].soundPlayer.e();
			}
		} else if (sounds[soundId].kind == 1) {
			if (sounds[soundId].musicPlayer != null) {
				sounds[soundId].musicPlayer.e();
			}			
		}		
	}
	
	/**
	 * Play, loading the sound first if needed.
	 *
	 * @param g the game view
	 * @param soundId the sound id
	 */
	public static void play(GameView g, final int soundId) {
		// Nothing plays while the sound is off.
		if (GameView.soundOn) {
			if (sounds[soundId].kind == 0) {
				if (sounds[soundId].soundPlayer == null) {
					load(g, soundId);
				}
				
				// A kind 0 sound that is already playing is not restarted. If loading failed, the
				// player is still null and nothing plays.
				if (sounds[soundId].soundPlayer != null && sounds[soundId].soundPlayer.c() == false) {
					sounds[soundId].soundPlayer.a(true);
					sounds[soundId].soundPlayer.d();
				}
			} else if (sounds[soundId].kind == 1) {
				if (sounds[soundId].musicPlayer == null) {
					load(g, soundId);
				}
				
				// Music is always restarted with looping on. Nothing plays if loading left the
				// player null.
				if (sounds[soundId].musicPlayer != null) {
					sounds[soundId].musicPlayer.a(true);
					sounds[soundId].musicPlayer.c();
				}
			}
		}
	}
	
	/**
	 * Resume.
	 *
	 * @param soundId the sound id
	 */
	public static void resume(final int soundId) {
		if (sounds[soundId].kind == 0) {
			if (sounds[soundId].soundPlayer != null) {
				sounds[soundId].soundPlayer.f();
			}
		} else if (sounds[soundId].kind == 1) {
			if (sounds[soundId].musicPlayer != null) {
				sounds[soundId].musicPlayer.d();
			}			
		}			
	}
	
	/**
	 * Release.
	 *
	 * @param soundId the sound id
	 */
	public static void release(final int soundId) {
		// The player is paused before it is released; the field is then cleared so a later play
		// loads it again.
		if (sounds[soundId].kind == 0) {
			if (sounds[soundId].soundPlayer != null) {
				sounds[soundId].soundPlayer.e();
				sounds[soundId].soundPlayer.h();
				sounds[soundId].soundPlayer = null;
			}
		} else if (sounds[soundId].kind == 1) {
			if (sounds[soundId].musicPlayer != null) {
				sounds[soundId].musicPlayer.e();
				sounds[soundId].musicPlayer.h();
				sounds[soundId].musicPlayer = null;
			}			
		}			
	}
	
	/**
	 * Starts an already loaded sound with looping turned off; negative ids are ignored.
	 *
	 * @param soundId the sound id
	 */
	public static void playOnce(final int soundId) {
		// Negative ids return early, unlike the other methods here. Unloaded sounds are skipped,
		// not loaded.
		if (soundId >= 0) {
			if (GameView.soundOn) {
				if (sounds[soundId].kind == 0) {
					if (sounds[soundId].soundPlayer != null) {
						sounds[soundId].soundPlayer.a(false);
						sounds[soundId].soundPlayer.d();
					}
				} else if (sounds[soundId].kind == 1) {
					if (sounds[soundId].musicPlayer != null) {
						sounds[soundId].musicPlayer.a(false);
						sounds[soundId].musicPlayer.c();
					}					
				}
			}
		}
	}
}
