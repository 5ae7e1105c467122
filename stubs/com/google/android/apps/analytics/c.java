// Stand-in for the analytics tracker (Google Analytics SDK, not available here): logs what would be sent.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; the real tracker queues and sends hits.
 */
public class c {
	private static final String TAG = "Analytics";
	private static c instance;
	private String account;

	public static c a() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Starts a session for the account. */
	public void a(String accountId, Context context) {
		this.account = accountId;
		Log.i(TAG, "start " + accountId);
	}

	/** Turns on debug output. */
	public void d() {
		Log.i(TAG, "debug on for " + this.account);
	}

	/** Page view. */
	public void a(String page) {
		Log.i(TAG, "page " + page);
	}

	/** Event. */
	public void a(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + "/" + action + "/" + label + "=" + value);
	}

	/** Dispatches what is queued. */
	public void b() {
		Log.i(TAG, "dispatch");
	}
}
