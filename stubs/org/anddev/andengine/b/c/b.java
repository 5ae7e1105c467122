// Stand-in for an on/off engine option (AndEngine, not available here): sound or music needed.
package org.anddev.andengine.b.c;

public class b {
	private boolean on;

	public void a() {
		this.on = true;
	}

	public boolean isOn() {
		return this.on;
	}
}
