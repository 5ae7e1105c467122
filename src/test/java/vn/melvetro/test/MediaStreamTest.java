/*
 * Drives the streaming video screen with Robolectric shadows: a MediaPlayer prepared on a
 * registered 120 s data source is handed to the video view's prepared listener, as the media host
 * would do. The test then follows one run through playback, pause, a seek limited to the buffered
 * share, a tap that opens a web page, and the 15 s stop that starts the banner list, and checks
 * that Back cancels that stop. formatTime is tested on its own.
 */
package vn.melvetro.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvalio.android.giaicuuthanchet.core.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaStreamTest {

	private static String text(MediaStream a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Builds an event at the current uptime with y fixed at 5 and no modifier state.
	 */
	private static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
	}

	@Test
	public void playsPausesSeeksWithinBufferAndLeavesForBannersAfter15s() throws Exception {
		MediaStream stream = Robolectric.buildActivity(MediaStream.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		VideoView video = stream.findViewById(R.id.videoview);
		ShadowVideoView shadowVideo = shadowOf(video);
		assertNotNull(shadowVideo.getVideoURIString());
		assertFalse(video.isPlaying());
		// The shadow reports this duration, because the view has no real media to measure.
		shadowVideo.setDuration(120000);

		// The media host prepares the stream and hands the player to the video view's listener.
		MediaPlayer player = new MediaPlayer();
		// Registering media info for the data source is what lets prepare() succeed in the shadow
		// player: a duration of 120000 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("stream"), new ShadowMediaPlayer.MediaInfo(120000, 0));
		player.setDataSource("stream");
		player.prepare();
		shadowVideo.getOnPreparedListener().onPrepared(player);

		assertTrue(video.isPlaying());
		assertTrue(player.isLooping());
		// 120000 ms formats as 2:00.
		assertEquals("2:00", text(stream, R.id.durationtext));
		assertEquals("0:00", text(stream, R.id.currenttimetext));
		assertEquals(View.GONE, stream.findViewById(R.id.playbutton).getVisibility());
		// The prepared player reports no picture size, so the placeholder stays.
		assertEquals(View.VISIBLE, stream.findViewById(R.id.placeholder).getVisibility());

		// Pause and play again through the buttons.
		stream.findViewById(R.id.pausebutton).performClick();
		assertFalse(video.isPlaying());
		assertEquals(View.VISIBLE, stream.findViewById(R.id.playbutton).getVisibility());
		stream.findViewById(R.id.playbutton).performClick();
		assertTrue(video.isPlaying());

		// Half the stream is buffered; a touch at 80 % of the bar seeks only to 50 %.
		MediaPlayer.OnBufferingUpdateListener buffering =
				ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(player, 50);
		// Lets the screen's posted updates run, so the bar is shown and laid out with a width.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ProgressBar bar = stream.findViewById(R.id.progressbar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(bar.getWidth() > 0);
		// A touch at 80 % of the width lies past the 50 % that is buffered, so the seek stops at
		// 50 of 100, which is 60000 ms of the 120000 ms duration.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f);
		assertEquals(50, bar.getProgress());
		assertEquals(60000, video.getCurrentPosition());
		// The timer's next tick shows the new position.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("1:00", text(stream, R.id.currenttimetext));
		assertEquals(50, bar.getProgress());

		// A touch on the video opens the home page.
		touch(video, MotionEvent.ACTION_DOWN, 10);
		Intent home = shadowOf(stream).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, home.getAction());

		// 15 s after preparation the player stops and the banner list takes over.
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertFalse(video.isPlaying());
		Intent next = shadowOf(stream).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(stream.isFinishing());

		// Back finishes a playing player, and its 15 s stop no longer opens the banner list.
		ActivityController<MediaStream> backed = Robolectric.buildActivity(MediaStream.class).setup();
		MediaStream other = backed.get();
		// Reuses the first player and calls the activity's own onPrepared, which starts the 15 s
		// countdown for this second screen.
		other.onPrepared(player);
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		backed.pause().stop().destroy();
		// Long enough for the 15 s stop to come due; after Back it must start nothing.
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void formatTimeShowsMinutesAndPaddedSeconds() {
		assertEquals("0:00", MediaStream.formatTime(0));
		// 59999 ms truncates to 59 s, and minutes are never folded into hours: 600000 ms shows as
		// 10:00.
		assertEquals("0:59", MediaStream.formatTime(59999));
		assertEquals("2:05", MediaStream.formatTime(125000));
		assertEquals("10:00", MediaStream.formatTime(600000));
	}
}
