/*
 * Shows the news of one RSS feed whose address arrives in the "linkRSS" extra. onCreate sets up
 * the ad view and an adapter over the parser's item list. It then parses the feed on a worker
 * thread and, back on the UI thread, attaches an EndlessScrollListener built with this activity.
 * The paging counters and both Runnables are package-visible fields, each Runnable created with a
 * reference to this activity.
 */
package vn.melvetro.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alvalio.android.giaicuuthanchet.core.R;

import vn.melvetro.android.sdk.MelvetroView;

public class ListNewsActivity extends Activity implements vn.melvetro.android.sdk.f{

	
  private ListView newsListView;
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.killer_center_tab_bg);
    
    MelvetroView.b("20-26");
    
    MelvetroView.a("F");

    ((MelvetroView)findViewById(R.id.adview)).a(this);

    newsListView   = (ListView) findViewById(R.id.listView);
    
    Bundle extras = getIntent().getExtras();
    // With no extras, rssLink keeps its initial value and that value is still passed to
    // setFeedUrl.
    if (extras != null) {
    	rssLink = extras.getString("linkRSS");

    }
    
    // The parser must exist before the adapter, because the adapter is built over newsFeed.items.
    newsFeed = new RssParser();
	    newsFeed.setFeedUrl(rssLink);
	    
		// The list starts empty with its adapter; the feed is fetched and parsed on its own thread.
		newsAdapter = new NewsAdapter(newsFeed.items, getApplicationContext());
	    newsListView.setAdapter(newsAdapter);
		new Thread(new Runnable() {
			public void run() {
				newsFeed.parse();
				// Views may only be changed on the UI thread, so the listener is attached through
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						// The scroll listener is set only once the feed is parsed, since setting it
						// loads the first items.
						newsListView.setOnScrollListener(new EndlessScrollListener(ListNewsActivity.this));
					}
				});
			}
		}).start();
  }
  @Override
  protected void onStart(){
    super.onStart();
  }
  
  @Override
  protected void onPause(){
    super.onPause();
    
    newsAdapter.notifyDataSetChanged();
  }
  
  @Override
  protected void onStop(){
    super.onStop();
  }
  
  @Override
  protected void onDestroy(){
    super.onDestroy();
    
  }

	
    RssParser newsFeed;
    
    NewsAdapter newsAdapter;
    
	  private String rssLink = "";
	    int nextItem = 0;
	    int batchSize = 1;
	    int maxItems = 5;
	    
	    private boolean dataLoaded  = false;
	    
	    /**
	     * Field initializers run during construction, so both Runnables hold this activity before
	     * onCreate has run.
	     */
	    Runnable loadNewsTask    = new LoadMoreRunnable(this);
        
	    Runnable updateListTask  = new NotifyRunnable(this);
}
