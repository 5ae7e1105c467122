// Stand-in for the game engine's scene layer (AndEngine, not available here): keeps the attached entities in order.
package org.anddev.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final List<org.anddev.andengine.c.b.b> entities = new ArrayList<org.anddev.andengine.c.b.b>();

	/** Attaches an entity. */
	public void a(org.anddev.andengine.c.b.b entity) {
		this.entities.add(entity);
	}

	/** Detaches an entity. */
	public void b(org.anddev.andengine.c.b.b entity) {
		this.entities.remove(entity);
	}

	public boolean contains(org.anddev.andengine.c.b.b entity) {
		return this.entities.contains(entity);
	}

	public List<org.anddev.andengine.c.b.b> getEntities() {
		return new ArrayList<org.anddev.andengine.c.b.b>(this.entities);
	}

	void clear() {
		this.entities.clear();
	}
}
