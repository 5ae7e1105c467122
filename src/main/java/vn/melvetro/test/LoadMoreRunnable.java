package vn.melvetro.test;

final class LoadMoreRunnable implements Runnable {
	private ListNewsActivity activity;

	LoadMoreRunnable(final ListNewsActivity act) {
		this.activity = act;
	}

	public final void run() {
		// Cargamos los items desde nextItem hasta maxItems.
		this.activity.newsFeed.loadItems(activity.nextItem, activity.maxItems);
		// The next batch starts where this one ended, and the upper bound grows by batchSize;
		// for example 0 to 10 becomes 10 to 20 when batchSize is 10.
		this.activity.nextItem = this.activity.maxItems;

		this.activity.maxItems = (this.activity.maxItems + this.activity.batchSize);

		// Cargamos por cada lote - vamos sumando.
		this.activity.runOnUiThread(activity.updateListTask);
	}
}
