// Stand-in for the game engine's GL render view (AndEngine, not available here): draws nothing, hands touches to the engine in camera coordinates.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.b.b.a_2;
import org.anddev.andengine.b.b_2;

public class RenderSurfaceView extends View {
	private b_2 engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/** Chooses the GL configuration: there is none here. */
	public void a() {
	}

	public void a(b_2 engine) {
		this.engine = engine;
	}

	/** Pauses rendering: nothing is drawn here. */
	public void b() {
	}

	/** Resumes rendering: asks for a redraw. */
	public void c() {
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.engine == null) {
			return false;
		}
		a_2 camera = this.engine.c().getCamera();
		float x = event.getX() * camera.getWidth() / getWidth();
		float y = event.getY() * camera.getHeight() / getHeight();
		return this.engine.onTouch(new org.anddev.andengine.f.a.a_2(event.getActionMasked(), x, y));
	}
}
