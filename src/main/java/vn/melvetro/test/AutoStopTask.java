package vn.melvetro.test;

import android.content.Intent;
import android.util.Log;

final class AutoStopTask implements Runnable {
	private MediaStream  stream;

	AutoStopTask( MediaStream ob){
		stream = ob;
	}
	/**
	 * Called both from the 15-second delay and at once on an error.
	 */
	@Override
	public final void run() {
	
		// Check if the videoview is playing to prevent force close.
		if (stream.videoView.isPlaying()) {
			// Stop the video view.
			stream.videoView.stopPlayback();
		}

		// The timer is null until onPrepared, so stopping before preparation must not touch it.
		if ( stream.progressTimer != null )
			stream.progressTimer.cancel();

		// Hide the loading dialog if it is still showing
		if ( stream.loadingDialog.isShowing() )
			stream.loadingDialog.dismiss();

		// Leaves for the banner screen and finishes, so back does not return to the player.
		Intent myIntent = new Intent(stream, BannerActivity.class);
		stream.startActivity(myIntent);
		stream.finish();

		Log.i( stream.getCallingPackage(), "====== Auto stop ===========");
	}

}
