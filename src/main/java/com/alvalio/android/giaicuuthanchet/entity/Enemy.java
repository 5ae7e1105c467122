/*
 * Holds one enemy's position, velocity, size, type and a shot-down flag, and drives two sprite
 * objects, a body and a shadow, built from texture regions chosen by type and, for types 0 to 4,
 * also by variant. Each update call advances a tick counter and steps frame indices every 8 ticks.
 * It then moves the position by subtracting the velocities, counts the timer down while it is
 * positive, and pushes the position and frame indices to the sprites. setTimer restarts that
 * countdown and, for types 5, 6 and 9, passes true to the shadow sprite. addToLayer and
 * removeFromLayer attach and release both sprites on the given layer.
 */
package com.alvalio.android.giaicuuthanchet.entity;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.Textures;

import org.anddev.andengine.c.a.f;

// Lop quai vat
public final class Enemy {

	// Cac thuoc tinh co ban
	private float posX;
	private float posY;
	private int type;
	/**
	 * Starts at 0 in the constructor and is changed only by markDefeated, which sets it to 1; this
	 * class itself only exposes it through getState.
	 */
	private int state;	//1: da bi ban ha
	/**
	 * Both velocities are subtracted from the position on each update, so a positive value moves
	 * toward smaller coordinates: posX 100 with velocityX 2 becomes 98 after one update.
	 */
	private float velocityX;
	private float velocityY;
	/**
	 * Set per type in the constructor and only read through the getters; for a type the
	 * constructor switch does not cover, width and height stay 0.
	 */
	private float width;
	private float height;

	// Cac doi tuong hien thi
	private org.anddev.andengine.c.d.a bodySprite;
	/**
	 * Min and max form a 1-based inclusive frame range, while bodyFrame is a 0-based index kept
	 * within [min-1, max-1]: with min 1 and max 4 the index cycles 0, 1, 2, 3, 0.
	 */
	private int bodyFrameMin;
	private int bodyFrameMax;
	private int bodyFrame;
	private org.anddev.andengine.c.d.a shadowSprite;
	private int shadowFrameMin;
	private int shadowFrameMax;
	private int shadowFrame;
	
	/**
	 * Set to 24 by the constructor; while it is positive each update may step the shadow frame and
	 * decrements it by one, and once it is 0 every update passes false to the shadow sprite.
	 */
	private int timer;	// -> no
	
	private int variant;
	/**
	 * Incremented at the start of every update; it paces the frame steps (every 8th tick) and the
	 * size pulse for types 7 and 9.
	 */
	private int tick;

	/**
	 * For a type the switch does not list (for example 10 or 11), or a variant outside 0 to 2 for
	 * types 0 to 4, both sprites stay null, so update, addToLayer and setTimer need a covered
	 * combination.
	 */
	public Enemy(float x, float y, int type, int variant, float vx, float vy) {

		//Khoi tao ban dau
		this.posX = x;
		this.posY = y;
		this.type = type;
		this.state = 0;
		this.velocityX = vx;
		this.velocityY = vy;
		this.variant = variant;
		this.tick = 0;
		
		//Khoi tao doi tuong hien thi
		switch(type){
		case 0:
			switch(this.variant){
			case 0:
				this.width= 74;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_SMALL).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_SMALL).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				// Every branch passes false to the shadow sprite here; only setTimer passes true,
				// and only for types 5, 6 and 9.
				this.shadowSprite.a(false);
			break;
			case 1:
				this.width= 150;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_MEDIUM).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_MEDIUM).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 2:
				this.width= 210;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_LARGE).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY0_LARGE).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			}
		break;
		case 1:
			switch(this.variant){
			case 0:
				this.width= 74;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_SMALL).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_SMALL).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 1:
				this.width= 150;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_MEDIUM).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_MEDIUM).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 2:
				this.width= 210;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_LARGE).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY1_LARGE).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			}
			break;
		case 2:
			switch(this.variant){
			case 0:
				this.width= 74;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_SMALL).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_SMALL).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 1:
				this.width= 150;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_MEDIUM).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_MEDIUM).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 2:
				this.width= 210;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_LARGE).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY2_LARGE).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			}	
			break;
		case 3:
			switch(this.variant){
			case 0:
				this.width= 74;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_SMALL).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_SMALL).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 1:
				this.width= 150;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_MEDIUM).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_MEDIUM).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 2:
				this.width= 210;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_LARGE).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY3_LARGE).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			}	
			break;
		case 4:
			switch(this.variant){
			case 0:
				this.width= 74;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_SMALL).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_SMALL).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 1:
				this.width= 150;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_MEDIUM).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_MEDIUM).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			case 2:
				this.width= 210;
				this.height = 40;
				this.bodySprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_LARGE).clone(),
						(byte) 0);
				this.bodyFrameMin = 1;
				this.bodyFrameMax = 1;
				this.shadowSprite = new org.anddev.andengine.c.d.a(posX, posY,
						Textures.getRegion(Textures.ENEMY4_LARGE).clone(),
						(byte) 0);
				this.shadowFrameMin = 1;
				this.shadowFrameMax = 1;
				this.shadowSprite.a(false);
			break;
			}	
			break;
		case 5:
			// Type 5 places the shadow 11 units above the body; update reapplies this offset, and
			// the body cycles through 4 frames while the shadow has 6.
			this.width = 54;
			this.height = 70;
			this.bodySprite = new org.anddev.andengine.c.d.a(
				posX, posY, 
				Textures.getRegion(Textures.ENEMY5_BODY).clone(), 
				(byte) 0
				);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 4;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
					posX, posY - 11,
					Textures.getRegion(Textures.ENEMY5_SHADOW).clone(),
					(byte) 0
					);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 6;
			this.shadowSprite.a(false);
			break;
		case 6:
			// The (-61, +15) shadow offset is repeated in update. Type 7 below is built with the
			// same offset, but update does not reposition its shadow afterwards.
			this.width = 68;
			this.height = 84;
			this.bodySprite = new org.anddev.andengine.c.d.a(
				posX, posY, 
				Textures.getRegion(Textures.ENEMY6_BODY).clone(), 
				(byte) 0
				);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 1;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
					posX - 61, posY + 15,
					Textures.getRegion(Textures.ENEMY6_SHADOW).clone(),
					(byte) 0
					);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 3;
			this.shadowSprite.a(false);
			break;
		case 7:
			this.width = 72;
			this.height = 55;
			this.bodySprite = new org.anddev.andengine.c.d.a(
					posX, posY, 
					Textures.getRegion(Textures.ENEMY7_BODY).clone(), 
					(byte) 0
					);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 1;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
						posX - 61, posY + 15,
						Textures.getRegion(Textures.ENEMY7_BODY).clone(),
						(byte) 0
						);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 1;
			this.shadowSprite.a(false);
			break;
		case 8:
			// Type 8 animates the body over 4 frames; its shadow is a second clone of the body
			// region and is never repositioned by update.
			this.width = 32;
			this.height = 32;
			this.bodySprite = new org.anddev.andengine.c.d.a(
					posX, posY, 
					Textures.getRegion(Textures.ENEMY8_BODY).clone(), 
					(byte) 0
					);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 4;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
					posX, posY,
					Textures.getRegion(Textures.ENEMY8_BODY).clone(),
					(byte) 0
					);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 1;
			this.shadowSprite.a(false);
			break;
		case 9:
			// The shadow sits 36 units above the body, the same offset update reapplies for type
			// 9.
			this.width = 42;
			this.height = 46;
			this.bodySprite = new org.anddev.andengine.c.d.a(
					posX, posY,
					Textures.getRegion(Textures.ENEMY9_BODY).clone(),
					(byte) 0
					);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 1;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
					posX, posY - 36,
					Textures.getRegion(Textures.ENEMY9_SHADOW).clone(),
					(byte) 0
					);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 6;
			this.shadowSprite.a(false);
			break;	
		case 12:
			// Type 12 also starts its shadow 36 units up, but update does not move it afterwards,
			// so it stays at the spawn point.
			this.width = 30;
			this.height = 25;
			this.bodySprite = new org.anddev.andengine.c.d.a(
					posX, posY,
					Textures.getRegion(Textures.ENEMY12_BODY).clone(),
					(byte) 0
					);
			this.bodyFrameMin = 1;
			this.bodyFrameMax = 1;
			this.shadowSprite = new org.anddev.andengine.c.d.a(
					posX, posY - 36,
					Textures.getRegion(Textures.ENEMY12_BODY).clone(),
					(byte) 0
					);
			this.shadowFrameMin = 1;
			this.shadowFrameMax = 1;
			this.shadowSprite.a(false);
			break;	
		}
		// Applied after the switch for every type, so the shadow frame steps at timer values 24,
		// 16 and 8. For type 5 (6 shadow frames) the index goes 1, 2, 3 over the first 24 updates
		// and then stays at 3.
		this.timer = 24;
	}	

	public void update() {
		// Xu ly hien thi
		tick++;
		switch(type){
		case 9:
			// scale pulses up and down over a 20-step cycle
			bodySprite.c(0.5f + 0.05f * (		
					(10 - tick / 3 % 10) * (tick / 3 / 10 % 2)
					+
					(tick / 3 % 10) * (1 - tick / 3 / 10 % 2)));
			break;
		case 7:
			// Same pulse as type 9, shifted to run from 0.7 up to 1.2.
			bodySprite.c(0.7f + 0.05f * (		
					(10 - tick / 3 % 10) * (tick / 3 / 10 % 2)
					+
					(tick / 3 % 10) * (1 - tick / 3 / 10 % 2)));
			break;
		default:
			break;
		}
		// Cap nhat chuyen dong cua hinh anh
		if(tick % 8 == 0){
			bodyFrame++;
			if(bodyFrame < bodyFrameMin - 1) 
				bodyFrame = bodyFrameMin - 1;
			if(bodyFrame > bodyFrameMax - 1) 
				bodyFrame = bodyFrameMin - 1;
		}
		
		// Cap nhat toa do
		this.posY -= this.velocityY;
		this.posX -= this.velocityX;
		
		if (timer > 0) {
			// The timer is checked, not tick, so the number of shadow steps depends on the value
			// set: a timer of 20 steps only at 16 and 8.
			if(timer % 8 == 0){
				shadowFrame++;
				if(shadowFrame < shadowFrameMin - 1) 
					shadowFrame = shadowFrameMin - 1;
				if(shadowFrame > shadowFrameMax - 1) 
					shadowFrame = shadowFrameMin - 1;
			}
			timer--;
		}
		else{
			// Runs on every update once the timer reaches 0, not just once, until setTimer sets a
			// positive value again.
			shadowSprite.a(false);
		}
		
		// Cap nhat vi tri hinh anh
		bodySprite.c(posX, posY);
		// Only types 5, 6 and 9 move their shadow with the body, using the same offsets as the
		// constructor; all other shadows stay where they were created.
		switch (type) {
		case 5:
			shadowSprite.c(posX, posY - 11);
			break;
		case 6:
			shadowSprite.c(posX - 61, posY + 15);
			break;
		case 9:
			shadowSprite.c(posX, posY - 36);
			break;
		}
		
		// Cap nhat khung hinh cua 2 doi tuong
		bodySprite.a(bodyFrame);
		shadowSprite.a(shadowFrame);
	}
	
	public void setVelocityY(float y){
		this.velocityY = y;
	}
	
	/**
	 * shadowFrame is not reset, so the new countdown continues from the current index. Type 5 at
	 * index 3 after the first countdown, given setTimer(24), steps to 4, then 5, then wraps to 0.
	 */
	public void setTimer(int timer) {
		this.timer = timer;
		switch(type){
		case 5:
			shadowSprite.a(true);
			break;
		case 6:
			shadowSprite.a(true);
			break;
		case 9:
			// For type 9 the body gets false and the shadow true.
			bodySprite.a(false);
			shadowSprite.a(true);
			break;
		}
	}
	
	public float getPosX() {
		return this.posX;
	}
	
	public float getPosY() {
		return this.posY;
	}
	
	public float getVelocityY() {
		return this.velocityY;
	}
	
	public float getWidth() {
		return this.width;
	}
	
	public float getHeight() {
		return this.height;
	}
	
	public int getType() {
		return this.type;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * Changes only the flag; the sprites, timer and movement keep running on later updates.
	 */
	public void markDefeated() {
		this.state = 1;
	}
	
	/**
	 * Both sprites go through layer.a(1), body first and then shadow.
	 */
	public void addToLayer(f layer) {
		layer.a(1).a(bodySprite);
		layer.a(1).a(shadowSprite);
	}
	
	/**
	 * After removal both sprites are passed to GameView.unloadTextures, shadow first; the fields
	 * still hold them.
	 */
	public void removeFromLayer(f layer) {
		layer.a(1).b(bodySprite);
		layer.a(1).b(shadowSprite);
		GameView.unloadTextures(shadowSprite);
		GameView.unloadTextures(bodySprite);
	}

}
