// Stand-in for the game engine's texture source (AndEngine, not available here): type only.
package org.anddev.andengine.opengl.a.a;

public interface d {
}
