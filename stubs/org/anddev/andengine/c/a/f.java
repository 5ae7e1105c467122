// Stand-in for the game engine's scene (AndEngine, not available here): keeps layers, update handlers and the touch listener.
package org.anddev.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.b.a.a_2;

public class f {
	private final b[] layers;
	private final List<a_2> handlers = new ArrayList<a_2>();
	private d touchListener;

	public f(int layerCount) {
		this.layers = new b[layerCount];
		for (int i = 0; i < layerCount; i++) {
			this.layers[i] = new b();
		}
	}

	/** The bottom layer. */
	public b b() {
		return this.layers[0];
	}

	public b a(int index) {
		return this.layers[index];
	}

	/** Detaches every entity of every layer. */
	public void a() {
		for (b layer : this.layers) {
			layer.clear();
		}
	}

	public void a(a_2 handler) {
		this.handlers.add(handler);
	}

	/** Removes all update handlers. */
	public void e() {
		this.handlers.clear();
	}

	/** Nothing here depends on this value. */
	public void a(float value) {
	}

	public void a(d listener) {
		this.touchListener = listener;
	}

	/** Runs the update handlers over a copy, so they may change the list (or the scene) meanwhile. */
	public void onUpdate(float seconds) {
		for (a_2 handler : new ArrayList<a_2>(this.handlers)) {
			handler.a(seconds);
		}
	}

	public boolean onTouch(org.anddev.andengine.f.a.a_2 event) {
		return this.touchListener != null && this.touchListener.a(event);
	}
}
