/*
 * Opens the news list for a tapped banner row. The link of that row's entry in the activity's
 * banner list goes into the "linkRSS" extra that ListNewsActivity reads, and the list is started
 * for a result with request code 1.
 */
package vn.melvetro.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {

	private BannerActivity banner;
    
	BannerItemClickListener(final BannerActivity activity){
		banner = activity;
	}
	
	
@Override
public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
	
	Intent myIntent = new Intent(banner, ListNewsActivity.class);
	Bundle b = new Bundle();
    b.putString("linkRSS", banner.banner.get(position).getLink());
    
      myIntent.putExtras(b);
	banner.startActivityForResult(myIntent, 1);
  }
}
