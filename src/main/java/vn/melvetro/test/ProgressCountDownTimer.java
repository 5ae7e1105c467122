/*
 * Ticks every 500 ms for the video's duration, updating the time text and progress bar, and calls
 * resetPlayback when the countdown ends.
 */
package vn.melvetro.test;

import android.os.CountDownTimer;

final class ProgressCountDownTimer extends CountDownTimer {
    ProgressCountDownTimer(MediaStream ma, long millisInFuture){
        super(millisInFuture, 500);
    	stream = ma;
    }

	private MediaStream  stream;
	
	@Override
	public final void onFinish() {
		stream.resetPlayback();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		stream.currentTimeText.setText(MediaStream.formatTime(stream.videoView.getCurrentPosition()));
		float position = stream.videoView.getCurrentPosition();
		float duration = stream.videoView.getDuration();
        // Float division keeps the fraction: 30000 ms into a 120000 ms video gives 100 * 0.25 =
        // 25.
        int progress = (int) (100*(position / duration));
        stream.progressBar.setProgress(progress);
	}
}
