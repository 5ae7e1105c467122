package com.alvalio.android.giaicuuthanchet.entity;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

import org.anddev.andengine.c.a.f;

/**
 * Moves side to side and keeps firing a single type 12 enemy toward its target, replacing that
 * enemy whenever it leaves the 480x800 area.
 */
public final class Spawner {

	// Cac thuoc tinh co ban
	private float posX;
	private float posY;
	private float targetX;
	private float targetY;
	private float speedX;
	private float speedY;
	private int tick;

	// Cac doi tuong hien thi
	private org.anddev.andengine.c.d.a sprite;
	private Enemy current;
	private f layer;
	private int frameMin;
	private int frameMax;
	private int frame;
	private int step;
	
	public Spawner(float x, float y, float destX, float destY, float vy, GameView view) {
		//Khoi tao ban dau
		this.posX = x;
		this.posY = y;
		this.targetX = destX;
		this.targetY = destY;
		this.speedX = 5;
		this.speedY = vy;
		// The field starts at 0, so `tick` is 1 after construction.
		this.tick++;
		
		//Khoi tao doi tuong hien thi
		frameMin = 1;
		frameMax = 4;
		frame = 0;
		step = 0;
		SoundManager.load(view, SoundManager.EFFECT_FALL);
		sprite = new org.anddev.andengine.c.d.a(
				posX, posY, 
				Textures.getRegion(Textures.SPAWNER).clone(), 
				(byte) 0
				);
		sprite.a(frame);
	}

	/**
	 * `step` drives the sequence: 0 only plays the sound, 1 creates the first projectile, 2
	 * replaces it so that it is re-aimed at the current target, and from then on the projectile is
	 * replaced only when off screen. `addToLayer` must be called before the second update, because
	 * `layer` is used from step 1.
	 */
	public void update() {

		if (step == 0)
			SoundManager.playOnce(SoundManager.EFFECT_FALL);

		if (step > 1) {
			if(step == 2){
				current.removeFromLayer(layer);
				// Because `Enemy` subtracts its velocity, -(target - pos) / 40 reaches the target
				// in 40 updates. For example, posX 100 and targetX 300 give vx = -5, so x grows by
				// 5 per update.
				current = new Enemy(posX, posY, 12, 0, -(targetX - posX)/40, -(targetY - posY)/40);
				SoundManager.playOnce(SoundManager.EFFECT_FALL);
				current.addToLayer(layer);
			}
			// respawn the projectile once it leaves the screen
			if (  current.getPosX() < 0 || current.getPosX() > 480 || current.getPosY() < 0 || current.getPosY() > 800 ){
				current.removeFromLayer(layer);
				current = new Enemy(posX, posY, 12, 0, -(targetX - posX)/40, -(targetY - posY)/40);
				SoundManager.playOnce(SoundManager.EFFECT_FALL);
				current.addToLayer(layer);
			}
		}else if(step == 1){
				current = new Enemy(posX, posY, 12, 0, -(targetX - posX)/40, -(targetY - posY)/40);
				SoundManager.playOnce(SoundManager.EFFECT_FALL);
				current.addToLayer(layer);
		}
		step++;
		
		// Cap nhat toa do cua spawner
		posX -= speedX;
        // Horizontal bounce between 0 and 460. The position is not clamped, so it can overshoot by
        // up to one `speedX` before turning back.
        if ( posX < 0 ) 
                speedX = -speedX;
        else if ( posX > 460 ) 
                speedX = -speedX;
        posY -= speedY;
		
		// Cap nhat chuyen dong cua hinh anh
		tick++;
		// Four frames (indices 0 to 3), advancing every 5 ticks.
		if(tick % 5 == 0){
			frame++;
			if(frame > frameMax - 1) 
				frame = frameMin - 1;
		}
		sprite.a(frame);
		
		// Cap nhat vi tri cua spawner
		sprite.c(posX, posY);

		// update Enemy
		if (step > 1) {
			current.update();
		}
		
	}
	
	public void setTargetX(float x){
		this.targetX = x;
	}

	public void addToLayer(f layer) {
		layer.a(1).a(sprite);
		this.layer = layer;
	}
	
	
	public float getPosY() {
		return this.posY;
	}
	
	/**
	 * Needs `current`, which exists only after the second update; calling this earlier
	 * dereferences null.
	 */
	public void removeFromLayer(f layer) {
		layer.a(1).b(sprite);
		GameView.unloadTextures(sprite);
		current.removeFromLayer(layer);
		
	}

	public void setTargetY(float y) {
		this.targetY = y;
		
	}

	public void setSpeedY(float y) {
		this.speedY = y;
		
	}

}
