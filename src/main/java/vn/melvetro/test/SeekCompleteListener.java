/*
 * After a seek on a paused player, calls togglePlayback with play and then pause, which starts and
 * re-pauses the video and timer, then shows the new time.
 */
package vn.melvetro.test;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	
	private MediaStream  stream;
	
	SeekCompleteListener( MediaStream ma){
		stream = ma;
	}
	
	@Override
	public final void onSeekComplete(MediaPlayer mp) {

		if ( !mp.isPlaying() ){
			stream.togglePlayback(stream.playButton);
			stream.togglePlayback(null);
		}
		// set current time text.
		stream.currentTimeText.setText(MediaStream.formatTime(stream.videoView.getCurrentPosition()));
	}

}
