package vn.melvetro.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alvalio.android.giaicuuthanchet.core.R;

import java.util.ArrayList;

/**
 * The banner list: one entry per news feed, read from res/values. A click opens the news list
 * with the entry's link, which is the feed's RSS address.
 */
public class BannerActivity extends Activity {

	// Read by BannerItemClickListener at the clicked position.
	ArrayList<NewsItem> banner = new ArrayList<NewsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every feed path is taken relative to the configured feed host.
		String feedBase = getString(R.string.banner_feed_base);
		String[] titles = getResources().getStringArray(R.array.banner_titles);
		String[] summaries = getResources().getStringArray(R.array.banner_summaries);
		String[] feeds = getResources().getStringArray(R.array.banner_feeds);
		// The three arrays pair by index: a summaries or feeds array shorter than titles throws
		// ArrayIndexOutOfBoundsException, and extra entries are ignored.
		for (int i = 0; i < titles.length; i++) {
			NewsItem item = new NewsItem();
			item.setTitle(titles[i]);
			item.setSummary(summaries[i]);
			// Plain concatenation adds no separator, so the base or the path must carry the slash.
			item.setLink(feedBase + feeds[i]);
			banner.add(item);
		}

		ListView bannerList = new ListView(this);
		bannerList.setAdapter(new NewsListAdapter(banner, this));
		bannerList.setOnItemClickListener(new BannerItemClickListener(this));
		setContentView(bannerList);
	}
}
