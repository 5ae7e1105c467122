/*
 * Turns a list of NewsItem objects into list rows, reusing the recycled view when one is passed
 * and otherwise inflating a layout. Each row shows an icon, a date line taken from the item's link
 * field, the title and the summary. The title colour marks the read flag. The list reference is
 * stored, not copied, so items added to it later appear once notifyDataSetChanged runs.
 */
package vn.melvetro.test;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.R;

import java.util.ArrayList;

public final class NewsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Raw list; getView casts each element to NewsItem, so only NewsItem objects may be added.
	 */
	ArrayList items;

	public NewsAdapter(ArrayList itemsList, Context c) {
		this.items = itemsList;
		this.context = c;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater;
		View v = convertView;
		// Every view field below is set on both paths, so a recycled row keeps nothing from its
		// previous position.
		if (v == null) {
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.dialog_applock, null);
		}
		ImageView image = (ImageView) v.findViewById(R.id.app_icon);
		TextView textDate = (TextView) v.findViewById(R.id.killer);
		TextView textTitle = (TextView) v.findViewById(R.id.app_name);
		TextView textSummary = (TextView) v.findViewById(R.id.bt_cancel);
		// Items without an image get the bundled drawable, decoded again on each call.
		if (((NewsItem) this.items.get(position)).getImage() == null) {
			image.setImageBitmap(BitmapFactory.decodeResource(this.context
					.getResources(),
					R.drawable.killer_bg_button_focus));
		} else {
			image
					.setImageBitmap(((NewsItem) this.items.get(position))
							.getImage());
		}
		textDate.setText(((NewsItem) this.items.get(position)).getLink());
		textTitle.setText(((NewsItem) this.items.get(position)).getTitle());
		if (((NewsItem) this.items.get(position)).read) {
			textTitle.setTextColor(Color.BLUE);
		} else {
			textTitle.setTextColor(Color.GREEN);
		}
		textSummary.setText(((NewsItem) this.items.get(position)).getSummary());
		// Listeners are rebuilt for each bind so a recycled row reports its current position, not
		// the one it had before.
		textSummary.setOnClickListener(new NewsLinkTapListener(this, position));
		textTitle
				.setOnClickListener(new NewsLinkClickListener(this, position));
		return v;
	}

}
