package vn.melvetro.test;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Marks the item at the stored position as read and opens its url in a viewer.
 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context such as the adapter's start that activity.
 */
final class NewsLinkTapListener implements View.OnClickListener {
  private NewsAdapter adapter;
  private final int position;
  
  NewsLinkTapListener(NewsAdapter newsAdapter, int itemPosition){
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
