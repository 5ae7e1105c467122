/*
 * Shows the player's buffered percentage as the bar's secondary progress, which
 * SeekBarTouchListener uses as its seek limit.
 */
package vn.melvetro.test;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	
	private MediaStream  stream;
	
	BufferingListener( MediaStream ma){
		stream = ma;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		stream.progressBar.setSecondaryProgress(percent);
	}

}
