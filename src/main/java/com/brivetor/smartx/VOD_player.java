/*
 * Plays one movie URL from the launch intent with ExoPlayer and offers to resume it where it
 * stopped. The last movie name and its position in milliseconds are kept in "MyPrefs" under
 * MOVIE_NAME and MOVIE_TEMPS. When the incoming name matches the saved one, the player is prepared
 * paused without controls, and a STATE_READY before any choice shows the resume/start layout;
 * otherwise playback starts at once. The back key records the movie in MovieDatabase history,
 * saves name and position, and releases the player, while onPause and onResume pause and restart
 * it and onDestroy releases it.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VOD_player  extends Activity implements MediaController.MediaPlayerControl {




    /**
     * Null after releasePlayer; the lifecycle methods check for that before use.
     */
    SimpleExoPlayer player;
    SimpleExoPlayerView playerView;
    /**
     * Reacts only to errors and state changes: buffering shows the overlay, and ready hides it and
     * drives the resume choice.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Do nothing.
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Do nothing.
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            // Do nothing.
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            // Do nothing.
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            // Do nothing.
        }


        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.e( "error", error.getMessage());
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                 // Shows the overlay while data is loading; the ready branch below hides it again.
                 if (playbackState == Player.STATE_BUFFERING) {

                    bufferingLayout.setVisibility(View.VISIBLE);
                }

                 if (playbackState == Player.STATE_READY) {
                     try {
                         // Same movie as saved: until a button sets resumed, each ready state
                         // shows the resume layout and pauses, and after that it hides the layout.
                         // With no saved name, lastMovieName is null, the exception is caught
                         // below and the layout never shows.
                         if (lastMovieName.equals(movieName)) {


                             if (resumed) {
                                 resumeLayout.setVisibility(View.GONE);
                             } else {
                                 resumeLayout.setVisibility(View.VISIBLE);
                                 Log.v("now_stop","stop");
                                 pausePlayer();
                             }


                         }
                     }catch (Exception ex){
                         Log.v("excep",ex.getMessage());
                     }

                    // Hidden whichever branch ran above.
                    bufferingLayout.setVisibility(View.GONE);
                }



        }

        @Override
        public void onSeekProcessed() {
            // Do nothing.
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections ) {

        }
    }

    private void pausePlayer() {
        // Clearing playWhenReady keeps the loaded media and position, so startPlayer continues
        // from the same point.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }


    /**
     * Duration in ms is cut to int, turned into whole seconds and split, e.g. 5,025,000 ms gives
     * 5025 s, 1 h, (1425/60)=23 min, 45 s, so "01:23:45". It also overwrites currentSeconds.
     */
    public String getDurationText() {
        int mDuration= (int) player.getDuration();
        currentSeconds = (mDuration / 1000);

        int iHours = currentSeconds / 3600;
        int iMinutes = (currentSeconds % 3600) / 60;
        int iSeconds = currentSeconds % 60;

        return String.format("%02d:%02d:%02d", iHours, iMinutes, iSeconds);
    }


    /**
     * Same split for the current position, e.g. 90,500 ms gives 90 s and "00:01:30".
     */
    public String getPositionText() {
        int mPosition= (int) player.getCurrentPosition();
        currentSeconds = (mPosition / 1000);

        int iHours = currentSeconds / 3600;
        int iMinutes = (currentSeconds % 3600) / 60;
        int iSeconds = currentSeconds % 60;

        return String.format("%02d:%02d:%02d", iHours, iMinutes, iSeconds);
    }


    /**
     * Builds a player with adaptive track selection and an HTTP extractor source for progressive
     * media, with "exoplayer_video" as the user agent, then binds it to the view, prepares it and
     * starts at once; any failure is only logged.
     */
    void initPlayer(){
        try {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));

            Uri mp4VideoUri =Uri.parse(movieUrl);
           // Produces DataSource instances through which media data is loaded.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory( "exoplayer_video");
            //Produces Extractor instances for parsing the media data.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
           // This is the MediaSource representing the media to be played.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory,extractorsFactory, null, null);

            // Bind the player to the view and prepare it with the source.
            playerView.setPlayer(player);
            player.prepare(videoSource);

            startPlayer();


            player.addListener(new PlayerEventListener());

        } catch (Exception e) {

            Log.e( "MainAcvtivity", " exoplayer error " + e.toString());

        }

    }


    /**
     * Same setup for the resume case, but the controller is hidden and the player is paused, so
     * nothing plays until the resume or start button is pressed.
     */
    void initPlayerWithoutController(){
        try {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));

            Uri mp4VideoUri =Uri.parse(movieUrl);
            // Produces DataSource instances through which media data is loaded.
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory( "exoplayer_video");
            //Produces Extractor instances for parsing the media data.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // This is the MediaSource representing the media to be played.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory,extractorsFactory, null, null);

            // Bind the player to the view and prepare it with the source, paused.
            playerView.setUseController(false);
            playerView.setPlayer(player);
            player.prepare(videoSource);
            pausePlayer();
            player.addListener(new PlayerEventListener());

        } catch (Exception e) {

            Log.e( "MainAcvtivity", " exoplayer error " + e.toString());

        }

    }



    /**
     * These satisfy MediaController.MediaPlayerControl; none of them reaches the ExoPlayer
     * instance, which is driven through playerView's own controller.
     */
    @Override
    public void  start() {

    }

    @Override
    public void  pause() {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void  seekTo(int i) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }


    //Layout
    RelativeLayout movieNameLayout,bufferingLayout,resumeLayout;

    //TextView
    TextView movieNameText;

    // buttons

    Button resumeButton,startButton;



    /**
     * savedPosition is the string stored under MOVIE_TEMPS, a millisecond count parsed by the
     * resume button.
     */
    String movieUrl,savedPosition;
    String movieName,description,imageUrl,actors,releaseDate,genre,language;
    MovieDatabase historyManager;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Read from MOVIE_NAME in onCreate and compared with movieName to pick the resume setup.
     */
    String lastMovieName;
    int currentSeconds=0;
    /**
     * False until the resume or start button is pressed; the ready handler pauses the player while
     * it is false.
     */
    Boolean resumed=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final  Window win=this.getWindow();
        win. addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.vod_player);

        historyManager = new MovieDatabase(this);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Read before the player is built because the choice between the two setups depends on
        // them.
        lastMovieName = prefs.getString("MOVIE_NAME", null);
        savedPosition = prefs.getString("MOVIE_TEMPS", null);




        movieNameText = (TextView) findViewById(R.id.movie_name);
        movieNameLayout = (RelativeLayout)findViewById(R.id.vod_layout_movie_name);

        bufferingLayout= (RelativeLayout)findViewById(R.id.relative_layout_buffering_vod);
        ProgressBar progressBar_error = (ProgressBar) findViewById(R.id.progressBar_error_vod);
        TextView err_message = (TextView) findViewById(R.id.progressBar_error_message_vod);

        resumeLayout = (RelativeLayout)findViewById(R.id.vod_layout_btn_reprendre);

        resumeButton = (Button) findViewById(R.id.vod_button_reseme);
        startButton = (Button) findViewById(R.id.vod_button_start);


        Intent intent = getIntent();
        movieUrl=intent.getExtras().getString("MOVIE");
        movieName=intent.getExtras().getString("NAME");
        description=intent.getExtras().getString("DESC");
        imageUrl=intent.getExtras().getString("IMG");
        actors=intent.getExtras().getString("ACTORS");
        releaseDate =intent.getExtras().getString("DATE");
        genre=intent.getExtras().getString("GENRE");
        language=intent.getExtras().getString("LANG");
        intent.getExtras().getString("IS_HISTORY");




        playerView =(SimpleExoPlayerView) findViewById(R.id.exo_player_view);

        movieNameText.setText(movieName);





        // for resume movie
        try {
            // Matching name: prepare paused without controls; otherwise start normally. A null
            // saved name throws here and the catch falls back to normal playback.
            if(lastMovieName.equals(movieName))
            {
                initPlayerWithoutController();

            }else {
                initPlayer();
            }
        }catch (Exception e){
            initPlayer();
            Log.v("exception",e.getMessage());
        }













        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Seeks to the saved millisecond position and sets resumed before the ready state
                // arrives, so the listener hides the layout instead of pausing again; the controls
                // are turned back on.
                player.seekTo(Long.parseLong(savedPosition));
                resumed=true;
                startPlayer();

                resumeLayout.setVisibility(View.GONE);

                playerView.setUseController(true);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as resume, but from the start of the movie.
                player.seekTo(0L);
                resumed=true;
                startPlayer();

                resumeLayout.setVisibility(View.GONE);

                playerView.setUseController(true);
            }
        });



        // A touch shows the title for 5 seconds; returning false lets the player view still handle
        // the touch itself.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                movieNameLayout.setVisibility(View.VISIBLE);

                movieNameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        movieNameLayout.setVisibility(View.GONE);
                    }
                }, 5000);



                return false;
            }
        });




    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Center or Enter shows the title for 5 seconds and the controls; the key still goes to
        // the default handling below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER ) {


            movieNameLayout.setVisibility(View.VISIBLE);
            movieNameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    movieNameLayout.setVisibility(View.GONE);
                }
            }, 5000);

            playerView.showController();

        }
        // History is saved while the player still exists, because both time texts read it; name
        // and position (e.g. "754000" ms) are then stored, and only then is the player released.
        // The default back handling below finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {

            saveToHistory(movieName);
            prefsEditor = prefs.edit();
            prefsEditor.putString("MOVIE_NAME", movieName);
            prefsEditor.putString("MOVIE_TEMPS", String.valueOf((int) player.getCurrentPosition()));
            prefsEditor.commit();

            releasePlayer();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A movie not yet in history gets a full entry with duration; one already there only gets its
     * position and date updated.
     */
    private void saveToHistory(String name) {

        Boolean result = historyManager.isInHistory(name);
        Date currentMovieDate = new Date();
        // HH is the 24-hour clock, so morning and evening times differ.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentMovieDateStr = sdf.format(currentMovieDate);
        Calendar.getInstance().getTime();
        String duration=getDurationText();
        String position = getPositionText();
        if(!result){
            saveHistoryEntry(duration,position,currentMovieDateStr);
        }
        else{
            showHistoryResult(position,currentMovieDateStr);

        }
    }

    /**
     * Only the update path reports its result, with a short toast either way.
     */
    private void showHistoryResult(String position,String currentMovieDateStr) {
        boolean result = historyManager.updateHistory(movieName, position, currentMovieDateStr);
        if(result){
            Toast.makeText(getBaseContext(),"added to history",Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(getBaseContext(),"failed to added in history",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Passes every intent field plus the computed texts to the history store as a new row.
     */
    private void saveHistoryEntry(String duration,String position, String currentMovieDateStr) {
        historyManager.addToHistory(movieName,movieUrl,imageUrl,description,actors,releaseDate,genre,language,duration,position,currentMovieDateStr);
    }



    @Override
    protected void onPause() {

        super.onPause();
        // Back has released the player already; otherwise onResume starts it again.
        if (player != null) {
            pausePlayer();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releasePlayer skips a null player, so a release already done on back is harmless here.
        releasePlayer();
    }


    @Override
    protected void onResume() {

        super.onResume();
        // This also runs right after onCreate, so even the paused resume setup gets playWhenReady
        // set; the listener's ready branch pauses it again until a button is pressed.
        startPlayer();

    }


    private void startPlayer() {
        // Playback begins, or continues, as soon as the player reaches the ready state.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field makes the null checks in onPause and releasePlayer skip a released
            // player.
            player = null;
        }
    }




}
