package vn.melvetro.test;

import android.widget.AbsListView;

// Al llegar al final de la lista, pide cargar mas items.
final class EndlessScrollListener implements
		AbsListView.OnScrollListener {
	private ListNewsActivity activity;

	EndlessScrollListener(final ListNewsActivity act) {
		this.activity = act;
	}
	

	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
		// True whenever the last row is visible, so this can fire repeatedly while the user stays
		// at the bottom.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			activity.runOnUiThread(activity.loadNewsTask);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
