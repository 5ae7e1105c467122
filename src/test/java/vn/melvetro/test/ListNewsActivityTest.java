/*
 * Tests the news list screen against a real feed served by an in-process JDK HttpServer on a free
 * loopback port: a 40-item RSS feed and a 16-pixel PNG. A latch holds back every response, so the
 * test first sees the screen up and empty, then releases the server and polls the main looper
 * until rows appear. It then checks row texts, pictures and title colours, that taps open the item
 * links and mark those items read across a pause and resume, and that scrolling to the last row
 * loads more.
 */
package vn.melvetro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalio.android.giaicuuthanchet.core.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListNewsActivityTest {

	/**
	 * Created inside the test and stopped in stopServer, so the port is released after each run.
	 */
	private HttpServer server;
	// Holds every answer until the test opens it (or 5 s pass).
	private final CountDownLatch gate = new CountDownLatch(1);

	@After
	public void stopServer() {
		// Null when the test failed before creating the server; a delay of 0 closes it without
		// waiting for open exchanges.
		if (server != null) server.stop(0);
	}

	private void serve(String path, byte[] body) {
		// Each handler blocks its server thread on the one shared latch, so a single countDown
		// releases both paths at once; after 5 s it answers anyway, so a test that never opens the
		// gate does not hang.
		server.createContext(path, exchange -> {
			try {
				gate.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// The body length is known up front, so the response goes out with a fixed content
			// length rather than chunked.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap image(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.app_icon)).getDrawable()).getBitmap();
	}

	private static int titleColor(View row) {
		return ((TextView) row.findViewById(R.id.app_name)).getCurrentTextColor();
	}

	@Test
	public void showsTheLocalFeedInBatchesAndOpensTappedItems() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line to build
		// every URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
		for (int i = 0; i < 40; i++) {
			// Only item 0 gets an image tag, so row 0 can be compared against row 1, which has
			// none and shows the placeholder.
			String picture = i == 0 ? "<a href=\"" + base + "news/0\"><img src=\"" + base + "pic.png\" /></a>" : "";
			rss.append("<item><title>Tin ").append(i).append("</title><link>").append(base).append("news/").append(i)
					.append("</link><pubDate>Mon, 03 Aug 2026</pubDate><description><![CDATA[").append(picture)
					.append("Tóm tắt ").append(i).append("<BR>]]></description></item>");
		}
		serve("/feed.rss", rss.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8));
		serve("/pic.png", RssParserTest.png(16));
		server.start();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListNewsActivity.class)
				.putExtra("linkRSS", base + "feed.rss");
		ActivityController<ListNewsActivity> controller = Robolectric.buildActivity(ListNewsActivity.class, intent).setup();
		idle();
		ListView list = controller.get().findViewById(R.id.listView);
		// The screen is up before the feed arrives, which is fetched off the main thread.
		assertEquals(0, list.getAdapter().getCount());
		gate.countDown();
		// Polls for up to about 5 s (500 × 10 ms), running posted main-looper work each time,
		// because the feed is fetched on another thread and its result arrives through the main
		// looper.
		for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(10);
			idle();
		}
		int shown = list.getAdapter().getCount();
		// The test does not fix how many rows arrive first; it only requires at least 5 and fewer
		// than all 40.
		assertTrue("first batches fill the screen, not the whole feed: " + shown, shown >= 5 && shown < 40);

		View row0 = list.getChildAt(0), row1 = list.getChildAt(1);
		assertEquals("Tin 0", ((TextView) row0.findViewById(R.id.app_name)).getText().toString());
		assertEquals("Tóm tắt 0", ((TextView) row0.findViewById(R.id.bt_cancel)).getText().toString());
		assertEquals("Mon, 03 Aug 2026", ((TextView) row0.findViewById(R.id.killer)).getText().toString());
		// Item 0 shows its own picture, item 1 (none) the bundled placeholder.
		assertSame(((NewsItem) list.getAdapter().getItem(0)).getImage(), image(row0));
		assertEquals(16, image(row0).getWidth());
		assertNotSame(image(row0), image(row1));
		// 48 is the placeholder's width, which tells it apart from the 16-pixel feed picture.
		assertEquals(48, image(row1).getWidth());
		assertEquals(Color.GREEN, titleColor(row0));

		// A tap on item 0's title and on item 1's summary opens their links and marks them read.
		row0.findViewById(R.id.app_name).performClick();
		assertEquals(base + "news/0", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		row1.findViewById(R.id.bt_cancel).performClick();
		assertEquals(base + "news/1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// The read colour is checked after a pause and resume: the two tapped titles turn blue and
		// the untapped third stays green.
		controller.pause().resume();
		idle();
		assertEquals(Color.BLUE, titleColor(list.getChildAt(0)));
		assertEquals(Color.BLUE, titleColor(list.getChildAt(1)));
		assertEquals(Color.GREEN, titleColor(list.getChildAt(2)));

		// Reaching the end of the list loads the next items.
		list.setSelection(shown - 1);
		// Selecting the last loaded row counts as reaching the end; idling lets the next batch
		// reach the adapter.
		idle();
		assertTrue(list.getAdapter().getCount() > shown);
	}
}
