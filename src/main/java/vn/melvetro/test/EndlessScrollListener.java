package vn.melvetro.test;

import android.widget.AbsListView;

// Al llegar al final de la lista, pide cargar mas items.
final class EndlessScrollListener implements
		AbsListView.OnScrollListener {
	private ListNewsActivity activity;
	// Item count when the last load was asked for; -1 before the first.
	private int loadedTotal = -1;

	EndlessScrollListener(final ListNewsActivity act) {
		this.activity = act;
	}
	

	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// Loads once per item count while the last row is visible, so staying at the bottom asks
		// again only after a load has added items.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != loadedTotal) {
			loadedTotal = totalItemCount;
			activity.runOnUiThread(activity.loadNewsTask);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
