/*
 * Checks in Robolectric that the banner screen shows one row for each entry of the banner_titles
 * string array, puts each title in its row's header view, and that tapping a row starts
 * ListNewsActivity with that row's feed address in the linkRSS extra.
 */
package vn.melvetro.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

	@Test
	public void showsEntriesAndOpensTheClickedFeed() {
		BannerActivity banners = Robolectric.buildActivity(BannerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The list is reached as the first child of the content view, so the test expects the
		// activity to set the list as its whole layout.
		ListView list = (ListView) ((ViewGroup) banners.findViewById(android.R.id.content)).getChildAt(0);

		String[] titles = banners.getResources().getStringArray(R.array.banner_titles);
		assertEquals(titles.length, list.getChildCount());
		assertEquals(titles[1], ((TextView) list.getChildAt(1).findViewById(R.id.header)).getText().toString());

		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(banners).getNextStartedActivity();
		assertEquals(ListNewsActivity.class.getName(), open.getComponent().getClassName());
		// Row 1 maps to this local feed address; the test only checks the extra and never fetches
		// it.
		assertEquals("http://127.0.0.1:8080/rss/the-thao.rss", open.getStringExtra("linkRSS"));
	}
}
