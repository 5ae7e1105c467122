/*
 * Lets the user seek by touching the progress bar. Down, move and up events set the bar and the
 * video to the touched percentage, kept between 0 and the buffered share.
 */
package vn.melvetro.test;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

final class SeekBarTouchListener implements View.OnTouchListener{
	
	private MediaStream  stream;
	
	SeekBarTouchListener(MediaStream ob){
		stream = ob;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		ProgressBar seekbar = (ProgressBar) v;
		
		// x = 150 on a 300-pixel-wide bar gives 50.
		int by = (int) (100f * event.getX() / (float) seekbar.getWidth());
		
		// Seeking stops at the buffered percent, so 50 becomes 30 when 30% is buffered.
		if(by > seekbar.getSecondaryProgress()){
			by = seekbar.getSecondaryProgress();
		}
		// Nor before the start, when the finger moves left of the bar.
		if(by < 0){
			by = 0;
		}
             
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			seekbar.setProgress(by);
			// Percent back to milliseconds: 50 of a 120000 ms video seeks to 60000.
			stream.videoView.seekTo(by * stream.videoView.getDuration() / 100);
			break;

		}
		
		// Returning true keeps the move and up events of the gesture coming.
		return true;
	}

}
