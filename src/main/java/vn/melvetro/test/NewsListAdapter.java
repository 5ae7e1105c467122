package vn.melvetro.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.R;

import java.util.ArrayList;

/**
 * Feeds a list view from an untyped list of NewsItem objects. Each row is inflated from
 * R.layout.dialog only when there is none to reuse, then gets a fixed drawable plus the item's
 * title and summary. The adapter keeps the list it was given, so later changes show after
 * notifyDataSetChanged.
 */
public final class NewsListAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;
	
	public NewsListAdapter(ArrayList itemsa, Context cont)
	{
		items = itemsa;
		context = cont;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
	
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
	    View v = convertView;
        // A recycled row already holds the inflated child views, so only a null convertView needs
        // inflating.
        if (v == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.dialog, null);
        }
        
        ImageView news    = (ImageView) v.findViewById(R.id.image);
        TextView header = (TextView) v.findViewById(R.id.header);
        TextView description = (TextView) v.findViewById(R.id.description);

        // Every row shows this same drawable rather than the item's bitmap.
        news.setImageResource(R.drawable.killer_button_bg_config);
        // Items are cast to NewsItem, so a list of any other type throws here.
        header.setText(((NewsItem)items.get(position)).getTitle());
        description.setText(((NewsItem)items.get(position)).getSummary());
        return v;
	}

}
