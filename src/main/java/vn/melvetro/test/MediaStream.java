package vn.melvetro.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvalio.android.giaicuuthanchet.core.R;

public class MediaStream extends Activity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnTouchListener{
	VideoView videoView;
	Button playButton;
	private Button pauseButton;
	ImageView videoPlaceholder; // Shown while the video has no size.
	ProgressBar progressBar;
	private TextView durationText;
	TextView currentTimeText;
	private boolean prepared;

	ProgressDialog loadingDialog;
	CountDownTimer progressTimer;
	// Holds the pending stops, so the ones left when the activity goes are dropped.
	private final Handler autoStopHandler = new Handler();

	/* URL of the video to play. */
	private String videoUrl;
	
	
	/**
	 * Minutes are not capped and seconds are zero-padded; 125000 gives "2:05" and 600000 gives
	 * "10:00".
	 */
	public static String formatTime(int millis) {
		String output = new String();

		int minutes = millis / 60000;

		// Remainder first, then whole seconds, so the milliseconds left over are dropped.
		int seconds = millis % 60000 / 1000;

		if (seconds < 10) {
			output = minutes + ":0" + seconds;
		} else {
			output = minutes + ":" + seconds;
		}

		return output;
	}

	/** Stops playback and returns to the banner screen after the given delay in milliseconds. */
	private void scheduleAutoStop(int delay){
		// Each call posts a fresh task; onDestroy drops any still pending.
		autoStopHandler.postDelayed( new AutoStopTask( this), delay);
	}

	/**
	 * Calls timer cancel when the position is not zero, so it must not run with a nonzero position
	 * before onPrepared creates the timer.
	 */
	public final void resetPlayback() {
		if (playButton.getVisibility() == View.GONE) {
			pauseButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);
		}
		// At position 0 nothing is paused or cleared, so an unstarted player is left alone.
		if (videoView.getCurrentPosition() != 0) {
			videoView.pause();
			videoView.seekTo(0);
			progressTimer.cancel();
			currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
			progressBar.setProgress(0);
		}
	}
	
	/**
	 * Ignored until onPrepared has set the flag; any view other than the play button counts as
	 * pause.
	 */
	public final void togglePlayback(View v){
		if (prepared) {
			if (v == playButton) {
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
				videoView.start();
				progressTimer.start();
				
			} else {
				pauseButton.setVisibility(View.GONE);
				playButton.setVisibility(View.VISIBLE);
				videoView.pause();
				progressTimer.cancel();
			}
		}
	}
	
	/*
	 * With onCreate, all of the listeners and buttons used later in the code are
	 * activated and initialized.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		/* Specify portrait orientation */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		/* Turn off title bar. */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* Set the player screen layout. */
		setContentView(R.layout.killer_dialog_check_user);

		/* Make reference to our video player. You will be using this video player
		 * to control and manage the stream being received. */
		videoView = (VideoView) findViewById(R.id.videoview);

		// Errors, preparation and touches all come back to this activity.
		videoView.setOnErrorListener(this);
		
		videoView.setOnPreparedListener(this);
		
		videoView.setOnTouchListener(this);

		videoUrl = "http://www.mp4point.com/downloads/8554afb579d0.mp4";


		/* The play and pause button instantiation. The play button will only be visible
		 * when the stream player is on pause or stop.
		 * The pause button will replace the play button when the stream is playing.*/
		playButton = (Button) findViewById(R.id.playbutton);
		pauseButton = (Button) findViewById(R.id.pausebutton);

		/* The ImageView shown in place of the video while it has no size. */
		videoPlaceholder = (ImageView) findViewById(R.id.placeholder);
		
		/* TextViews for the duration and current time of the stream. */
		durationText = (TextView) findViewById(R.id.durationtext);
		currentTimeText = (TextView) findViewById(R.id.currenttimetext);
		progressBar=(ProgressBar) findViewById(R.id.progressbar);
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading...");
		
		prepared=false;
		// The dialog stays up until onPrepared or onError dismisses it.
		loadingDialog.show();
		prepared=false;
		// Runs before any video is set, so the position is zero and only the buttons are reset.
		this.resetPlayback();

		/* Parse the video source url. */
		Uri video = Uri.parse(videoUrl);

		videoView.setVideoURI(video);
		videoView.requestFocus();
	}

	/** The error listener for the video stream. */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		/* Dismiss the progress dialog. */
		loadingDialog.dismiss();

		/* Print a log message of the error for debugging. */
		Log.e(getCallingPackage(), "onError---> what:" + what + "   extra:" + extra);

		/* Stop the video if possible. */
		if (mp != null){
			// mp is the view's own player: the view stops and releases it and forgets it, so
			// onStop's stopPlayback finds nothing left; the activity is then left with no delay.
			videoView.stopPlayback();
		}

		/* Leave the player right away. */
		scheduleAutoStop(0);

		// Returning false lets the player also report completion after this error.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event still goes to the superclass after finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/* Finish the activity to stop playback and release resources. */
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/** This method is used once the video is loaded and video is ready to stream. */
	@Override
	public void onPrepared(MediaPlayer mp) {

		// Looping means completion never fires in normal play, so playback only ends through the
		// timed stop or the back key.
		mp.setLooping(true);
		
		// Dismiss loading dialog
		loadingDialog.dismiss();

		progressBar.setVisibility(View.VISIBLE);
		int videoHeight = mp.getVideoHeight();
		int videoWidth = mp.getVideoWidth();

		/* Hide the placeholder only if the video has a size. */
		if ( videoHeight != 0 && videoWidth != 0 ){
			videoPlaceholder.setVisibility(View.INVISIBLE);
		}else{
			videoPlaceholder.setVisibility(View.VISIBLE);
		}

		mp.setOnVideoSizeChangedListener( new VideoSizeListener(this) );

		mp.setOnBufferingUpdateListener(new BufferingListener(this));

		mp.setOnSeekCompleteListener(new SeekCompleteListener(this));

		// No completion handling is wanted while looping.
		mp.setOnCompletionListener(null);

		// Mark boolean as true to allow for togglePlayback to work.
		prepared = true;

		// Get duration of the stream
		int duration=videoView.getDuration();

		// Get current position of the stream
		int currentPosition=videoView.getCurrentPosition();

		progressBar.setProgress(currentPosition);

		// The timer lasts one duration and ticks every 500 ms; with looping it ends after the
		// first pass, and onFinish resets to the start.
		progressTimer = new ProgressCountDownTimer( this, duration);

		progressBar.setOnTouchListener(new SeekBarTouchListener(this));

		durationText.setText(formatTime(duration));
		currentTimeText.setText(formatTime(currentPosition));

		// The flag was just set, so playback always starts on preparation.
		if ( prepared ){
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.VISIBLE);
			videoView.start();
			progressTimer.start();
		}

		// Playback is cut after 15 seconds whatever its length, and the activity returns to the
		// banner screen.
		scheduleAutoStop(15000);
	}

	@Override
	public void onStop(){
		// Stops the stream before the timer and dialog, so no tick reads a finished player.
		videoView.stopPlayback();
		if ( progressTimer != null )
			progressTimer.cancel();
		if ( loadingDialog.isShowing() )
			loadingDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onDestroy(){
		// A stop still pending would open the banner list from a finished player.
		autoStopHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (view.getId())
        {
		case R.id.videoview:
			Intent launchIntent = new Intent();
			launchIntent.setAction(Intent.ACTION_VIEW);
			launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			launchIntent.setData(Uri.parse("http://homepage.example"));
			startActivity(launchIntent);
            break;
            default:
                break;
        }
		// Returning false leaves the touch to other handlers after the browser is opened.
		return false;
	}
}
