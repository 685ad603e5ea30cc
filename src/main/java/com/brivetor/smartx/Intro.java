/*
 * Splash activity that runs the database helper's upgrade hook on each launch and then routes to
 * Login when online or to No_cnx when offline. On API 15 and below it routes at once without
 * video. On newer versions it plays a bundled intro video and makes the same choice when the video
 * ends, when a touch is lifted, or when D-pad center or Enter is pressed. Each route starts one
 * activity and finishes this one.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

public class Intro extends Activity
{
	VideoView videoView;
	String videoUri;
	DbHelper dbHelper;
	int sdkVersion;
	
	/**
	 * A null active network means no network at all and is reported as offline. Only the
	 * immediate-routing path on old versions uses this; every other path uses NetworkChecker.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return ni.isConnected();
	}

	public boolean dispatchTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		default:
			break;

		// A tap skips the intro only once the finger lifts.
		case MotionEvent.ACTION_UP:
			Intent intent;
			// When offline, playback is stopped before the No_cnx screen opens.
			if(NetworkChecker.isConnected(this)){
				intent = new Intent(getBaseContext(), Login.class);
			}else{
				videoView.stopPlayback();
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				intent = new Intent(getBaseContext(), No_cnx.class);
			}
			startActivity(intent);
			finish();
		}

		// The touch is still passed to the normal dispatch after the next activity has been
		// started.
		return super.dispatchTouchEvent(event);
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		// Stored so onCreate can choose between routing at once and playing the video.
		sdkVersion = Build.VERSION.SDK_INT;
		dbHelper = new DbHelper(this);
		SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.intro);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Toast.makeText(getBaseContext(), "Press OK to skip the Into", Toast.LENGTH_LONG).show();
				
			// Passes old version 0 and new version 1 to the helper with the writable database
			// opened above, then closes the helper, on every launch.
			dbHelper.onUpgrade(sqlitedatabase, 0, 1);
			dbHelper.close();
		

		// On API 15 or below no video is set up, and the route is chosen during creation.
		if (sdkVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			Intent intent1;

			if (isNetworkConnected() == false)
			{
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				intent1 = new Intent(getBaseContext(), No_cnx.class);
			}
			else
			{
				intent1 = new Intent(getBaseContext(), Login.class);
			}

			startActivity(intent1);
			finish();
		}
		else
		{
			videoView = (VideoView) findViewById(R.id.videoView);
			videoView.setZOrderMediaOverlay(true);
			videoView.setZOrderOnTop(true);
			// Builds an android.resource URI from the package name and the raw resource id of the
			// bundled video.
			videoUri = "android.resource://" + getPackageName() + "/" + R.raw.into;
			Uri uri = Uri.parse(videoUri);
			videoView.setVideoURI(uri);
			videoView.start();
			
			// When the video finishes on its own, the same online or offline choice is made as for
			// a skip.
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	        	public void onCompletion(MediaPlayer mediaPlayer){
	        		Intent intent1;		
	        		if(NetworkChecker.isConnected(Intro.this)){
	        			intent1 = new Intent(getBaseContext(), Login.class);
	        		}
	        		else
	        		{
	        			videoView.stopPlayback();
	        			Toast.makeText(Intro.this, "No Internet Connection", Toast.LENGTH_SHORT).show();				
	    				intent1 = new Intent(getBaseContext(), No_cnx.class);
	        		}
	    			startActivity(intent1);
	        		finish();
	        	}
	        });
		}			
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// Only D-pad center and Enter skip the intro. Every other key goes to the default
		// handling, and its result is returned.
		if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER)
			handled = super.onKeyDown(keyCode, event);
		else
		{
			Intent intent;
			if(NetworkChecker.isConnected(this)){
				intent = new Intent(getBaseContext(), Login.class);
			}else{
				videoView.stopPlayback();
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();				
				intent = new Intent(getBaseContext(), No_cnx.class);
			}
			startActivity(intent);
			finish();
			handled = true;
		}

		return handled;
	}

	public void onResume()
	{
		super.onResume();
		// Playback restarts each time the activity resumes.
		videoView.start();
	}
}
