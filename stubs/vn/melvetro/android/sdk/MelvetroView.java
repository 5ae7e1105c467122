// Stands in for the ad SDK's view: the ad service is not rebuilt here, so this view shows nothing.
package vn.melvetro.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MelvetroView extends View {
	// Targeting settings handed to the SDK before its view is used (callers pass "F" and "20-26").
	private static String settingA;
	private static String settingB;

	private f listener;

	public MelvetroView(Context context) {
		super(context);
	}

	/** Used when the view is inflated from an XML layout. */
	public MelvetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Registers the object that receives the ad's events. */
	public void a(f adListener) {
		listener = adListener;
	}

	public static void a(String value) {
		settingA = value;
	}

	public static void b(String value) {
		settingB = value;
	}
}
