/*
 * On click, marks the adapter's item at the position fixed at construction as read and opens its
 * url with ACTION_VIEW. The new-task flag is needed because the adapter's context is not an
 * activity.
 */
package vn.melvetro.test;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class NewsLinkClickListener implements View.OnClickListener {
  private NewsAdapter adapter;
  private final int position;
  
  NewsLinkClickListener(NewsAdapter newsAdapter, int itemPosition){
	  adapter = newsAdapter;
	  position = itemPosition;
  }
  
  @Override
	public final void onClick(View v)  {
    ((NewsItem) adapter.items.get(position)).read = true;
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(((NewsItem) adapter.items.get(position)).getUrl()));
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    adapter.context.startActivity(i);                 
  }
}
