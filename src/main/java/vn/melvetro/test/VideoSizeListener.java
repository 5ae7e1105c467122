/*
 * Shows the placeholder while the video reports a zero width or height and hides it once both are
 * nonzero, the same check onPrepared makes.
 */
package vn.melvetro.test;

import android.media.MediaPlayer;
import android.view.View;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	private MediaStream  stream;
	
	VideoSizeListener( MediaStream ma){
		stream = ma;
		
	}

	@Override
	public final void onVideoSizeChanged( MediaPlayer mp, int width, int height) {
		if ( width != 0 && height != 0 ){
			stream.videoPlaceholder.setVisibility( View.INVISIBLE);
		}else{
			stream.videoPlaceholder.setVisibility( View.VISIBLE);
		}
	}

}
