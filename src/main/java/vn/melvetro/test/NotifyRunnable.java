package vn.melvetro.test;

// Para llamar desde el Thread al update del adapter.
final class NotifyRunnable implements Runnable {
	private ListNewsActivity activity;

	NotifyRunnable(final ListNewsActivity act) {
		this.activity = act;
	}

	/**
	 * Must run on the UI thread, since it refreshes the adapter's views.
	 */
	public final void run() {
		this.activity.newsAdapter.notifyDataSetChanged();
	}
}
