package com.alvalio.android.giaicuuthanchet.entity;

import com.alvalio.android.giaicuuthanchet.resource.Textures;

import org.anddev.andengine.c.a.f;

/**
 * The figure: the player of the game scene and the animated figure of the guide.
 * States: 0 normal, 1 attack, 2 caught, 3 sweet, 4 riding, 5 dead, 6 coming back after a lost
 * life. Modes: 1 falls, 2 stands on a platform and moves with it.
 */
public final class ScrollBar {

	// One tile of the figure; a figure standing on a platform has its feet at y + HEIGHT.
	private static final float WIDTH = 60;
	private static final float HEIGHT = 75;
	private static final int FRAMES = 4;

	// Updates that the timed states last before the figure is back in state 0.
	private static final int ATTACK_TIME = 25;
	private static final int SWEET_TIME = 500;
	private static final int RIDE_TIME = 250;
	private static final int COMEBACK_TIME = 100;

	private float x;
	private float y;
	// sideways step per update at full tilt (10)
	private float speedX;
	private float fallSpeed;
	// vertical speed of the platform stood on (mode 2); platforms move up by it
	private float velocityY;
	// speed of the rising world; a catcher carries the figure up with it
	private float speed;
	private int state;
	private int stateTime;
	private int mode;
	// 0 none, 1 left, 2 right
	private int direction;
	private int verticalDirection;
	private float tilt;
	private int frame;
	private boolean animating;
	private int animationTime;

	// column = frame, row = state
	private org.anddev.andengine.c.d.a sprite;

	public ScrollBar(float x, float y, float speedX, float fallSpeed) {
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.fallSpeed = fallSpeed;
		this.mode = 1;
		sprite = new org.anddev.andengine.c.d.a(x, y,
				Textures.getRegion(Textures.HERO).clone(), (byte) 0);
		sprite.a(0, 0);
	}

	/**
	 * One step: the timed states run out, then the figure moves as its state and mode say and
	 * follows the tilt sideways, kept between the sides of the 480x800 screen and, unless dead, above
	 * its bottom edge.
	 */
	public void update() {
		// Counted before the checks, and setState starts it at 0: ATTACK_TIME 25 ends state 1 on
		// the 25th update after it began, and that update already moves as state 0.
		stateTime++;
		switch (state) {
		case 1:
			if (stateTime >= ATTACK_TIME)
				setState(0);
			break;
		case 3:
			if (stateTime >= SWEET_TIME)
				setState(0);
			break;
		case 4:
			if (stateTime >= RIDE_TIME) {
				setState(0);
				// Back to falling, so the figure no longer follows a platform's velocityY.
				mode = 1;
			}
			break;
		case 6:
			if (stateTime >= COMEBACK_TIME) {
				setState(0);
				mode = 1;
			}
			break;
		}

		switch (state) {
		case 2:
			// held by the catcher, which rises with the world
			y -= speed;
			break;
		case 4:
			// carried: the world rushes past below
			break;
		case 5:
			if (verticalDirection == 1)
				y += fallSpeed;
			break;
		case 6:
			// drops back in, through platforms and hazards, blinking
			y += fallSpeed;
			// Shown for 5 updates, hidden for 5; setState(0) shows it again at the end.
			sprite.a(stateTime / 5 % 2 == 0);
			break;
		default:
			if (mode == 2)
				y -= velocityY;
			else
				y += fallSpeed;
			break;
		}

		// A tilt of 10 moves speedX per update: speedX 10 and tilt 5 give 5. Caught and dead
		// figures keep their x.
		if (state != 2 && state != 5 && tilt > 1) {
			if (direction == 1)
				x -= speedX * tilt / 10;
			else if (direction == 2)
				x += speedX * tilt / 10;
		}
		if (x < 0)
			x = 0;
		// 480 - 60 = 420 is the rightmost x.
		if (x > 480 - WIDTH)
			x = 480 - WIDTH;
		// 800 - 75 = 725 is the lowest y; only a dead figure may leave through the bottom.
		if (state != 5 && y > 800 - HEIGHT)
			y = 800 - HEIGHT;

		if (animating) {
			// A new frame every 5 updates, cycling 0 to 3: animationTime 23 gives 23 / 5 % 4 = 0.
			frame = animationTime / 5 % FRAMES;
			animationTime++;
		}
		sprite.a(frame, state);
		sprite.c(x, y);
	}

	/**
	 * A new state starts its time again; back in state 0 the animation stops and the figure is
	 * shown.
	 */
	public void setState(int state) {
		// Setting the current state again keeps its time running.
		if (this.state != state) {
			this.state = state;
			stateTime = 0;
			if (state == 0) {
				animating = false;
				frame = 0;
				sprite.a(true);
			}
		}
	}

	public int getState() {
		return state;
	}

	public void startAnimation() {
		animating = true;
		animationTime = 0;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setVerticalDirection(int verticalDirection) {
		this.verticalDirection = verticalDirection;
	}

	/**
	 * The size of the tilt; below 1 the figure neither moves sideways nor leans.
	 */
	public void setTilt(float tilt) {
		this.tilt = tilt;
		if (!animating)
			frame = tilt > 1 ? direction : 0;
	}

	public void setFrame(int frame) {
		this.frame = frame;
		sprite.a(frame, state);
	}

	/**
	 * The middle of the figure is over the platform and its feet are within the platform's
	 * thickness.
	 */
	public boolean isStandingOn(Enemy enemy) {
		float middle = x + WIDTH / 2;
		float feet = y + HEIGHT;
		// Edges count: feet exactly on the platform's top stand on it.
		return middle >= enemy.getPosX() && middle <= enemy.getPosX() + enemy.getWidth()
				&& feet >= enemy.getPosY() && feet <= enemy.getPosY() + enemy.getHeight();
	}

	public boolean collidesWith(Enemy enemy) {
		// Strict comparisons: figures whose edges only touch do not collide.
		return x < enemy.getPosX() + enemy.getWidth() && x + WIDTH > enemy.getPosX()
				&& y < enemy.getPosY() + enemy.getHeight() && y + HEIGHT > enemy.getPosY();
	}

	public void setX(float x) {
		this.x = x;
		sprite.c(x, y);
	}

	public void setY(float y) {
		this.y = y;
		sprite.c(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		sprite.a(visible);
	}

	public void addToLayer(f scene) {
		scene.a(1).a(sprite);
	}
}
