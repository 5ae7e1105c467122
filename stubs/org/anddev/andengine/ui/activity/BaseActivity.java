// Stand-in for the game engine's base activity (AndEngine, not available here): a plain Android activity.
package org.anddev.andengine.ui.activity;

public class BaseActivity extends android.app.Activity {
}
