// Stand-in for the game engine's render options (AndEngine, not available here): j() turns off GL vertex-buffer extensions.
package org.anddev.andengine.b.c;

public class e {
	private boolean extensionsDisabled;

	public void j() {
		this.extensionsDisabled = true;
	}

	public boolean isExtensionsDisabled() {
		return this.extensionsDisabled;
	}
}
