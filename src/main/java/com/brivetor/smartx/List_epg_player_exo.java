package com.brivetor.smartx;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class List_epg_player_exo extends Activity implements View.OnClickListener,
        PlayerControlView.VisibilityListener {


    private LinearLayout controlsRoot;


    static String serial;
    static String uid;
    static String model;
    static String activeCode;
    static String packId;
    static String message;
    ImageView logoView;

    String currentChannelId = "";




    int channelCount, selectedIndex, navLevel;
    Boolean groupMode = false;
    Cursor favoritesCursor;
    DbHelper favoritesDb;

    LockDb lockDb;
    Cursor lockCursor;
    ListView packListView;
    ListView packListView2;
    ListView channelsListView;
    TextView channelNameView,
            currentInfoView,
            nextInfoView,
            currentDescView,
            groupView,
            channelTimeView,
            errorMessageView,
            currentStartView,
            currentEndView,
            nextStartView,
            nextEndView,
            progressText;
    ProgressBar progressBar;
    TextView channelNumberView;
    EditText passwordInput;
    Button addFavoriteButton, removeFavoriteButton,
            addLockButton, removeLockButton, submitButton;
    RelativeLayout relativeLayout_buffering, relativeLayout_password_lock;
    LinearLayout optionsLayout;
    BouquetAdapter bouquetAdapter;
    ChannelAdapter4 channelAdapter;
    ArrayList<Bouquet> bouquetArraylist;
    ArrayList<Channel> channelArraylist;



    Boolean passwordPending = false;
    boolean isPlaying = false;
    String nowTime = "";
    String securityLevel, storedPassword;
    private SimpleExoPlayer player;
    int currentIndex = 0, playingIndex = 0;

    SimpleDateFormat timeFormat;
    Handler handler;
    Runnable myRunnable;
    String[] favoriteNames = new String[50];
    int favoriteCount;
    String[] lockedNames = new String[50];
    int lockCount = 0;
    LinearLayout relativeLayout_list_epg_player,
            relativeLayout_list,
            relativeLayout_player,
            relativeLayout_epg,
            relativeLayout_thumbnail;
    private LinearLayout loading_view;



    String timeZoneId;
    String baseUrl;
    Global globalApp;
    String currentStart = "", currentEnd = "", nextStart = "", nextEnd = "";


    String secretKey;


    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private TrackGroupArray lastTrackGroups;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;




    // Activity lifecycle

    @Override
    @TargetApi(20)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);



        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);




        setContentView(R.layout.list_epg_player_exo);


        final ImageView animationView = (ImageView) findViewById(R.id.iv_animation);
        animationView.setBackgroundResource(R.drawable.anim_loading);
        animationView.post(new Runnable() {
            @Override
            public void run() {

                ((AnimationDrawable) animationView.getBackground()).start();
            }
        });


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        SharedPreferences prefsSecurity = PreferenceManager.getDefaultSharedPreferences(this);
        securityLevel = prefsSecurity.getString("security_list", "1");


        SharedPreferences prefs = getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        storedPassword = prefs.getString("STORAGE_PASSWORD", null);

        // Prepare the factory for DataSource objects
        dataSourceFactory = new DefaultDataSourceFactory(
                getBaseContext(), Util.getUserAgent(getBaseContext(), "exoplayer_video"),
                null);

        findViewById(R.id.root).setOnClickListener(this);
        controlsRoot = (LinearLayout) findViewById(R.id.controls_root);

        playerView = (PlayerView) findViewById(R.id.player_view);
        // Listener to hide and show controlsRoot view
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();


        loading_view = (LinearLayout) findViewById(R.id.loading_view);

        channelNumberView = (TextView) findViewById(R.id.num_channel);

        // The Layout gouping
        relativeLayout_password_lock = (RelativeLayout) findViewById(R.id.relative_password_lock);
        optionsLayout = (LinearLayout) findViewById(R.id.linearLayout_options);
        relativeLayout_list_epg_player = (LinearLayout) findViewById(R.id.container_list_epg_player);
        relativeLayout_list = (LinearLayout) findViewById(R.id.container_list);
        LinearLayout epgPlayerContainer = (LinearLayout) findViewById(R.id.container_epg_player);
        relativeLayout_player = (LinearLayout) findViewById(R.id.container_player);
        relativeLayout_epg = (LinearLayout) findViewById(R.id.container_epg);
        relativeLayout_thumbnail = (LinearLayout) findViewById(R.id.container_image_thumbnail);


        relativeLayout_buffering = (RelativeLayout) findViewById(R.id.relative_layout_buffering);
        errorMessageView = (TextView) findViewById(R.id.progressBar_error_message);
        packListView = (ListView) findViewById(R.id.listview_pack);
        packListView2 = (ListView) findViewById(R.id.listview_pack_2);
        channelsListView = (ListView) findViewById(R.id.listview_channels);

        channelNameView = (TextView) findViewById(R.id.channel_name_epg);
        passwordInput = (EditText) findViewById(R.id.password_lock);
        currentInfoView = (TextView) findViewById(R.id.textView_current_info);
        nextInfoView = (TextView) findViewById(R.id.textView_next_info);
        currentDescView = (TextView) findViewById(R.id.epg_current_desc);
        logoView = (ImageView) findViewById(R.id.image_logo);
        groupView = (TextView) findViewById(R.id.groupe_epg);
        channelTimeView = (TextView) findViewById(R.id.channel_time);

        currentStartView = (TextView) findViewById(R.id.textView_current_time_start);
        currentEndView = (TextView) findViewById(R.id.textView_current_time_end);
        nextStartView = (TextView) findViewById(R.id.textView_next_time_start);
        nextEndView = (TextView) findViewById(R.id.textView_next_time_end);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_epg_00);
        progressText = (TextView) findViewById(R.id.progressBar_epg_00_txt);



        addFavoriteButton = (Button) findViewById(R.id.btn_add_favorite);
        removeFavoriteButton = (Button) findViewById(R.id.btn_supp_favorite);
        addLockButton = (Button) findViewById(R.id.btn_add_lock);
        removeLockButton = (Button) findViewById(R.id.btn_supp_lock);
        submitButton = (Button) findViewById(R.id.btn_submit);


        globalApp = (Global) getApplicationContext();
        baseUrl = globalApp.getBaseUrl();
        secretKey = globalApp.getKey();


        timeZoneId = gmtOffset();

        // Main Clock handler
        handler = new Handler();
        myRunnable = new Runnable() {
            @Override
            public void run() {

                timeFormat = new SimpleDateFormat("HH:mm");
                timeFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                nowTime = timeFormat.format(new Date());
                channelTimeView.setText(nowTime + " (" + timeZoneId + ") ");
                handler.postDelayed(this, 1000);
            }
        };
        myRunnable.run();


        Intent receivedIntent = getIntent();
        activeCode = receivedIntent.getExtras().getString("ACTIVECODE");
        uid = receivedIntent.getExtras().getString("UID");
        serial = receivedIntent.getExtras().getString("SERIAL");
        model = receivedIntent.getExtras().getString("MODEL");
        packId = receivedIntent.getExtras().getString("PACK_ID");
        message = receivedIntent.getExtras().getString("MSG");



        bouquetArraylist = new ArrayList<Bouquet>();
        channelArraylist = new ArrayList<Channel>();

        bouquetAdapter = new BouquetAdapter(List_epg_player_exo.this, R.layout.y_row_nav_list, bouquetArraylist);
        packListView.setAdapter(bouquetAdapter);

        new PackListTask().execute(baseUrl + "/pack.php?" + "login=" + activeCode + "&uid=" + uid
                + "&serial=" + serial + "&model=" + model);


        Bouquet nasa = new Bouquet();
        nasa.setId("9999");
        nasa.setName("Favorites");
        nasa.setLogo("android.resource://" + getPackageName() + "/2131230909");
        nasa.setType("1");
        bouquetArraylist.add(nasa);

        packListView.setVisibility(View.VISIBLE);
        packListView2.setVisibility(View.GONE);
        channelsListView.setVisibility(View.GONE);
        navLevel = 1;
        Log.d("level", "" + navLevel);


        ConfigLoader configLoader = new ConfigLoader(List_epg_player_exo.this);


        favoritesDb = new DbHelper(this);
        lockDb = new LockDb(this);



        // Bouquet List
        packListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (bouquetArraylist.get(position).getType().equals("1")) {
                    Toast.makeText(getBaseContext(), "Press Long Press for options", Toast.LENGTH_LONG).show();

                    if (bouquetArraylist.get(position).getId().equals("9999")) {

                        loadLocks();
                        loadFavorites();
                        Toast.makeText(getBaseContext(), "We are in favorite list now", Toast.LENGTH_SHORT).show();
                        new FavoritesTask().execute();
                        channelAdapter = new ChannelAdapter4(getBaseContext(), R.layout.y_row_nav_list_channels, channelArraylist);
                        channelsListView.setAdapter(channelAdapter);
                        channelAdapter.clear();
                        channelAdapter.notifyDataSetChanged();

                        packListView.setVisibility(View.GONE);
                        packListView2.setVisibility(View.GONE);
                        channelsListView.setVisibility(View.VISIBLE);
                        groupMode = false;
                        navLevel = 3;
                        Log.d("level", "" + navLevel);
                        groupView.setText(getResources().getString(R.string.group_only) + " : " + bouquetArraylist.get(position).getName());


                    } else {
                        loadLocks();
                        loadFavorites();

                        new ChannelListTask().execute(baseUrl + "/channels.php?" +
                                "login=" + activeCode +
                                "&pack_id=" + bouquetArraylist.get(position).getId() +
                                "&uid=" + uid +
                                "&serial=" + serial +
                                "&model=" + model);


                        channelAdapter = new ChannelAdapter4(getBaseContext(), R.layout.y_row_nav_list_channels, channelArraylist);
                        channelsListView.setAdapter(channelAdapter);
                        channelAdapter.clear();
                        channelAdapter.notifyDataSetChanged();

                        packListView.setVisibility(View.GONE);
                        packListView2.setVisibility(View.GONE);
                        channelsListView.setVisibility(View.VISIBLE);
                        groupMode = false;
                        navLevel = 3;
                        Log.d("level", "" + navLevel);
                        groupView.setText(getResources().getString(R.string.group_only) + " : " + bouquetArraylist.get(position).getName());




                    }


                } else {

                    new PackListTask().execute(baseUrl + "/pack.php?" +
                            "login=" + activeCode +
                            "&pack_id=" + String.valueOf(position - 1) +
                            "&uid=" + uid +
                            "&serial=" + serial +
                            "&model=" + model);




                    bouquetAdapter = new BouquetAdapter(getBaseContext(),
                            R.layout.y_row_nav_list, bouquetArraylist);
                    bouquetAdapter.clear();
                    bouquetAdapter.notifyDataSetChanged();
                    packListView2.setAdapter(bouquetAdapter);
                    packListView.setVisibility(View.GONE);
                    packListView2.setVisibility(View.VISIBLE);
                    channelsListView.setVisibility(View.GONE);
                    navLevel = 2;
                    Log.d("level", "" + navLevel);
                    groupMode = false;


                }

            }


        });

        // Bouquet List second level
        packListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Toast.makeText(getBaseContext(), "Press Long Press for options", Toast.LENGTH_LONG).show();

                loadLocks();
                loadFavorites();

                new ChannelListTask().execute(baseUrl + "/channels.php?" +
                        "login=" + activeCode +
                        "&pack_id=" + bouquetArraylist.get(position).getId() +
                        "&uid=" + uid +
                        "&serial=" + serial +
                        "&model=" + model);


                channelAdapter = new ChannelAdapter4(getBaseContext(), R.layout.y_row_nav_list_channels, channelArraylist);
                channelsListView.setAdapter(channelAdapter);
                channelAdapter.reset();

                packListView.setVisibility(View.GONE);
                packListView2.setVisibility(View.GONE);
                channelsListView.setVisibility(View.VISIBLE);
                groupView.setText(getResources().getString(R.string.group_only) + " : " + bouquetArraylist.get(position).getName());
                navLevel = 3;
                Log.d("level", "" + navLevel);
                groupMode = true;

            }



        });



        // Options ON Long Press
        channelsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                controlsRoot.setVisibility(View.GONE);
                selectedIndex = pos;
                optionsLayout.setVisibility(View.VISIBLE);
                optionsLayout.bringToFront();
                ViewGroup.LayoutParams params = optionsLayout.getLayoutParams();
                params.width = channelsListView.getWidth();
                optionsLayout.setLayoutParams(params);

                optionsLayout.setTranslationX(arg1.getX());
                optionsLayout.setTranslationY(arg1.getY());




                boolean isFavorite = isFavorite(arg1, pos);
                boolean isLocked = isLocked(arg1, pos);
                if (isFavorite) {
                    addFavoriteButton.setVisibility(View.GONE);
                    removeFavoriteButton.setVisibility(View.VISIBLE);
                    removeFavoriteButton.setFocusable(true);
                    removeFavoriteButton.setFocusableInTouchMode(true);
                    removeFavoriteButton.requestFocus();
                } else {
                    addFavoriteButton.setVisibility(View.VISIBLE);
                    removeFavoriteButton.setVisibility(View.GONE);
                    addFavoriteButton.setFocusable(true);
                    addFavoriteButton.setFocusableInTouchMode(true);
                    addFavoriteButton.requestFocus();
                }


                if (isLocked) {

                    if (securityLevel.equals("1")) {
                        removeLockButton.setEnabled(true);
                    } else {
                        removeLockButton.setEnabled(false);
                    }

                    addLockButton.setVisibility(View.GONE);
                    removeLockButton.setVisibility(View.VISIBLE);
                    removeLockButton.setFocusable(true);
                    removeLockButton.setFocusableInTouchMode(true);
                    removeLockButton.requestFocus();
                } else {

                    if (securityLevel.equals("1")) {
                        addLockButton.setEnabled(true);
                    } else {
                        addLockButton.setEnabled(false);
                    }


                    addLockButton.setVisibility(View.VISIBLE);
                    removeLockButton.setVisibility(View.GONE);
                    addLockButton.setFocusable(true);
                    addLockButton.setFocusableInTouchMode(true);
                    addLockButton.requestFocus();
                }


                return true;
            }
        });


        // Add favorite
        addFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFavorite(view, selectedIndex);
                addFavoriteButton.setVisibility(View.GONE);
                removeFavoriteButton.setVisibility(View.GONE);
                addLockButton.setVisibility(View.GONE);
                removeLockButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                channelArraylist.get(selectedIndex).setFavoriteIcon(R.drawable.star_fully);
                channelsListView.setSelection(selectedIndex);
                channelAdapter.notifyDataSetChanged();


            }
        });

        // Remove Favorite
        removeFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove from database Favorites
                favoritesDb.deleteData(channelArraylist.get(selectedIndex).getName());
                Toast.makeText(getBaseContext(), channelArraylist.get(selectedIndex).getName() + " est effac\u00e9 de favorie ", Toast.LENGTH_SHORT).show();
                addFavoriteButton.setVisibility(View.GONE);
                removeFavoriteButton.setVisibility(View.GONE);
                addLockButton.setVisibility(View.GONE);
                removeLockButton.setVisibility(View.GONE);

                optionsLayout.setVisibility(View.GONE);
                channelArraylist.get(selectedIndex).setFavoriteIcon(R.drawable.star_empty);
                channelsListView.setSelection(selectedIndex);
                channelAdapter.notifyDataSetChanged();
            }
        });

        // Add Lock
        addLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLock(view, selectedIndex);
                Toast.makeText(getBaseContext(), channelArraylist.get(selectedIndex).getName() + " est ajouté a Lock", Toast.LENGTH_SHORT).show();
                addFavoriteButton.setVisibility(View.GONE);
                removeFavoriteButton.setVisibility(View.GONE);
                addLockButton.setVisibility(View.GONE);
                removeLockButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                channelArraylist.get(selectedIndex).setLockIcon(R.drawable.lock_fully);
                channelsListView.setSelection(selectedIndex);
                channelAdapter.notifyDataSetChanged();
                releasePlayer();
            }
        });

        // Remove Lock
        removeLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordPending = false;
                addFavoriteButton.setVisibility(View.GONE);
                removeFavoriteButton.setVisibility(View.GONE);
                addLockButton.setVisibility(View.GONE);
                removeLockButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                relativeLayout_password_lock.setVisibility(View.VISIBLE);
                passwordInput.setFocusableInTouchMode(true);
                passwordInput.requestFocus();

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);


                if (passwordInput.getText().toString().equals(storedPassword)) {
                    Toast.makeText(getBaseContext(), "Password correct ", Toast.LENGTH_LONG).show();
                    lockDb.deleteData(channelArraylist.get(selectedIndex).getName());
                    Toast.makeText(getBaseContext(), channelArraylist.get(selectedIndex).getName() + " est Unlock ", Toast.LENGTH_SHORT).show();
                    passwordInput.setText("");

                } else {
                    Toast.makeText(getBaseContext(), "Password incorrect ", Toast.LENGTH_LONG).show();
                }

            }
        });


        // Channel list
        channelsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                addFavoriteButton.setVisibility(View.GONE);
                removeFavoriteButton.setVisibility(View.GONE);
                addLockButton.setVisibility(View.GONE);
                removeLockButton.setVisibility(View.GONE);

                if (channelArraylist.get(position).getLockIcon() == R.drawable.lock_fully) {

                    passwordPending = true;
                    selectedIndex = position; // the channel that the right password plays
                    startPlayback(channelArraylist.get(position).getNumber(),
                            channelArraylist.get(position).getName(),

                            "android.resource://" + getPackageName() + "/2131623936",

                            channelArraylist.get(position).getLogo(),
                            channelArraylist.get(position).getFavoriteIcon(),
                            channelArraylist.get(position).getLockIcon(),
                            channelArraylist.get(position).getCurrent(),
                            channelArraylist.get(position).getNext(),
                            channelArraylist.get(position).getCurrentStart(),
                            channelArraylist.get(position).getCurrentEnd(),
                            channelArraylist.get(position).getNextStart(),
                            channelArraylist.get(position).getNextEnd(),
                            channelArraylist.get(position).getCurrentDesc(),
                            channelArraylist.get(position).getNextDesc(),
                            channelArraylist.get(position).getCodec()

                    );


                    currentChannelId = channelArraylist.get(position).getUrl();
                    relativeLayout_password_lock.setVisibility(View.VISIBLE);
                    passwordInput.setFocusableInTouchMode(true);
                    passwordInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
                    passwordInput.setText("");


                } else {

                    if (currentChannelId != channelArraylist.get(position).getUrl()) {
                        playerView.setUseController(false);





                        startPlayback(channelArraylist.get(position).getNumber(),
                                channelArraylist.get(position).getName(),

                                channelArraylist.get(position).getUrl(),
                                channelArraylist.get(position).getLogo(),
                                channelArraylist.get(position).getFavoriteIcon(),
                                channelArraylist.get(position).getLockIcon(),
                                channelArraylist.get(position).getCurrent(),
                                channelArraylist.get(position).getNext(),
                                channelArraylist.get(position).getCurrentStart(),
                                channelArraylist.get(position).getCurrentEnd(),
                                channelArraylist.get(position).getNextStart(),
                                channelArraylist.get(position).getNextEnd(),
                                channelArraylist.get(position).getCurrentDesc(),
                                channelArraylist.get(position).getNextDesc(),
                                channelArraylist.get(position).getCodec()

                        );


                        currentChannelId = channelArraylist.get(position).getUrl();
                        relativeLayout_password_lock.setVisibility(View.GONE);



                    } else {

                        playerView.setUseController(true);

                        currentIndex = position;
                        relativeLayout_list.setVisibility(View.GONE);
                        relativeLayout_epg.setVisibility(View.GONE);
                        relativeLayout_list_epg_player.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                        tvContainerParam.setMargins(0, 0, 0, 0);

                        relativeLayout_player.setLayoutParams(tvContainerParam);

                    }
                }


            }


        });




        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordInput.getText().toString().equals(storedPassword)) {

                    if (passwordPending) {

                        channelsListView.setSelection(selectedIndex);
                        channelAdapter.notifyDataSetChanged();

                        relativeLayout_password_lock.setVisibility(View.GONE);
                        startPlayback(channelArraylist.get(selectedIndex).getNumber(),
                                channelArraylist.get(selectedIndex).getName(),

                                channelArraylist.get(selectedIndex).getUrl(),
                                channelArraylist.get(selectedIndex).getLogo(),
                                channelArraylist.get(selectedIndex).getFavoriteIcon(),
                                channelArraylist.get(selectedIndex).getLockIcon(),
                                channelArraylist.get(selectedIndex).getCurrent(),
                                channelArraylist.get(selectedIndex).getNext(),
                                channelArraylist.get(selectedIndex).getCurrentStart(),
                                channelArraylist.get(selectedIndex).getCurrentEnd(),
                                channelArraylist.get(selectedIndex).getNextStart(),
                                channelArraylist.get(selectedIndex).getNextEnd(),
                                channelArraylist.get(selectedIndex).getCurrentDesc(),
                                channelArraylist.get(selectedIndex).getNextDesc(),
                                channelArraylist.get(selectedIndex).getCodec()

                        );

                        currentChannelId = channelArraylist.get(selectedIndex).getUrl();

                        relativeLayout_list.setVisibility(View.GONE);
                        relativeLayout_epg.setVisibility(View.GONE);
                        relativeLayout_list_epg_player.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                        tvContainerParam.setMargins(0, 0, 0, 0);
                        relativeLayout_player.setLayoutParams(tvContainerParam);
                    } else {

                        lockDb.deleteData(channelArraylist.get(selectedIndex).getName());
                        channelArraylist.get(selectedIndex).setLockIcon(R.drawable.lock_empty);
                        channelsListView.setSelection(selectedIndex);
                        channelAdapter.notifyDataSetChanged();
                        relativeLayout_password_lock.setVisibility(View.GONE);
                        startPlayback(channelArraylist.get(selectedIndex).getNumber(),
                                channelArraylist.get(selectedIndex).getName(),

                                channelArraylist.get(selectedIndex).getUrl(),

                                channelArraylist.get(selectedIndex).getLogo(),
                                channelArraylist.get(selectedIndex).getFavoriteIcon(),
                                channelArraylist.get(selectedIndex).getLockIcon(),
                                channelArraylist.get(selectedIndex).getCurrent(),
                                channelArraylist.get(selectedIndex).getNext(),
                                channelArraylist.get(selectedIndex).getCurrentStart(),
                                channelArraylist.get(selectedIndex).getCurrentEnd(),
                                channelArraylist.get(selectedIndex).getNextStart(),
                                channelArraylist.get(selectedIndex).getNextEnd(),
                                channelArraylist.get(selectedIndex).getCurrentDesc(),
                                channelArraylist.get(selectedIndex).getNextDesc(),
                                channelArraylist.get(selectedIndex).getCodec()

                        );
                        currentChannelId = channelArraylist.get(selectedIndex).getUrl();

                    }


                    Toast.makeText(getBaseContext(), "Password correct ", Toast.LENGTH_LONG).show();


                } else {
                    Toast.makeText(getBaseContext(), "Password incorrect ", Toast.LENGTH_LONG).show();

                }
            }
        });

    }








    @Override
    public void onClick(View view) {
        if (relativeLayout_list.getVisibility() == View.GONE && relativeLayout_epg.getVisibility() == View.GONE) {

            if (view.getParent() == controlsRoot) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

                if (mappedTrackInfo != null) {
                    Button button = (Button) view;
                    CharSequence title = button.getText();
                    int rendererIndex = (Integer) view.getTag();
                    int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                    boolean allowAdaptiveSelections =
                            rendererType == C.TRACK_TYPE_VIDEO
                                    || (rendererType == C.TRACK_TYPE_AUDIO
                                    && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS);
                    Pair<AlertDialog, TrackSelectionView> dialogPair =
                            TrackSelectionView.getDialog(this, title, trackSelector, rendererIndex);
                    dialogPair.second.setShowDisableOption(true);
                    dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                    dialogPair.first.show();
                }
            }

        }
        else {
            playerView.setUseController(true);
            relativeLayout_list.setVisibility(View.GONE);
            relativeLayout_epg.setVisibility(View.GONE);
            relativeLayout_list_epg_player.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
            tvContainerParam.setMargins(0, 0, 0, 0);
            relativeLayout_player.setLayoutParams(tvContainerParam);
        }
    }





    // Activity input

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (relativeLayout_list.getVisibility() == View.GONE && relativeLayout_epg.getVisibility() == View.GONE) {

                if (controlsRoot.getVisibility() == View.VISIBLE) {
                    controlsRoot.setVisibility(View.GONE);
                }
                else
                {
                    playerView.setUseController(false);
                    relativeLayout_list.setVisibility(View.VISIBLE);
                    relativeLayout_epg.setVisibility(View.VISIBLE);
                    relativeLayout_list_epg_player.setPadding(10, 10, 10, 10);
                    LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                    tvContainerParam.setMargins(10, 0, 10, 10);
                    relativeLayout_player.setLayoutParams(tvContainerParam);

                }

            }
            else
            {
                if (relativeLayout_password_lock.getVisibility() == View.VISIBLE)
                {
                    relativeLayout_password_lock.setVisibility(View.GONE);
                }
                else
                {
                    if (optionsLayout.getVisibility() == View.VISIBLE)
                    {
                        optionsLayout.setVisibility(View.GONE);
                    }
                    else {

                        if (navLevel == 3) {
                            if (groupMode == true) {
                                packListView.setVisibility(View.GONE);
                                packListView2.setVisibility(View.VISIBLE);
                                channelsListView.setVisibility(View.GONE);
                                navLevel = 2;
                                Log.d("level_true_3", "" + navLevel);

                            } else {
                                packListView.setVisibility(View.VISIBLE);
                                packListView2.setVisibility(View.GONE);
                                channelsListView.setVisibility(View.GONE);
                                navLevel = 1;
                                Log.d("level_false_3", "" + navLevel);
                            }

                        } else if (navLevel == 2)
                        {

                            bouquetAdapter = new BouquetAdapter(List_epg_player_exo.this, R.layout.y_row_nav_list, bouquetArraylist);
                            packListView.setAdapter(bouquetAdapter);

                            new PackListTask().execute(baseUrl + "/pack.php?" + "login=" + activeCode + "&uid=" + uid
                                    + "&serial=" + serial + "&model=" + model);

                            bouquetAdapter.clear();


                            Bouquet nasa = new Bouquet();
                            nasa.setId("9999");
                            nasa.setName("Favorites");
                            nasa.setLogo("android.resource://" + getPackageName() + "/2131230909");
                            nasa.setType("1");
                            bouquetArraylist.add(nasa);

                            packListView.setVisibility(View.VISIBLE);
                            packListView2.setVisibility(View.GONE);
                            channelsListView.setVisibility(View.GONE);
                            navLevel = 1;
                            Log.d("level_2", "" + navLevel);
                        } else
                        {
                            releasePlayer();


                            Intent intent = new Intent(List_epg_player_exo.this, Choose_slider.class);
                            intent.putExtra("ACTIVECODE", activeCode);
                            intent.putExtra("UID", uid);
                            intent.putExtra("SERIAL", serial);
                            intent.putExtra("MODEL", model);
                            intent.putExtra("MSG", message);

                            startActivity(intent);
                            finish();
                        }


                    }
                }
                return false;
            }
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            if (controlsRoot.getVisibility() == View.GONE) {

                if (relativeLayout_list.getVisibility() == View.GONE && relativeLayout_epg.getVisibility() == View.GONE) {
                    playerView.setUseController(false);
                    currentIndex = (currentIndex == 0) ? channelCount - 1 : currentIndex - 1;
                    String streamUrl = "",
                            channelNumber_,
                            channelName_;

                    if (channelArraylist.get(currentIndex).getLockIcon() == R.drawable.lock_fully) {

                        relativeLayout_list.setVisibility(View.VISIBLE);
                        relativeLayout_epg.setVisibility(View.VISIBLE);
                        relativeLayout_list_epg_player.setPadding(10, 10, 10, 10);
                        LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                        tvContainerParam.setMargins(10, 0, 10, 10);
                        relativeLayout_player.setLayoutParams(tvContainerParam);




                        relativeLayout_password_lock.setVisibility(View.VISIBLE);
                        passwordInput.setFocusableInTouchMode(true);
                        passwordInput.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
                        passwordInput.setText("");

                        channelNumber_ = channelArraylist.get(currentIndex).getNumber();
                        channelName_ = channelArraylist.get(currentIndex).getName();
                        streamUrl = "android.resource://" + getPackageName() + "/2131623936"; // as a click on it plays

                        selectedIndex = currentIndex;
                        passwordPending = true;

                        startPlayback(channelNumber_,
                                channelName_,

                                streamUrl,
                                channelArraylist.get(currentIndex).getLogo(),
                                channelArraylist.get(currentIndex).getFavoriteIcon(),
                                channelArraylist.get(currentIndex).getLockIcon(),
                                channelArraylist.get(currentIndex).getCurrent(),
                                channelArraylist.get(currentIndex).getNext(),
                                channelArraylist.get(currentIndex).getCurrentStart(),
                                channelArraylist.get(currentIndex).getCurrentEnd(),
                                channelArraylist.get(currentIndex).getNextStart(),
                                channelArraylist.get(currentIndex).getNextEnd(),
                                channelArraylist.get(currentIndex).getCurrentDesc(),
                                channelArraylist.get(currentIndex).getNextDesc(),
                                channelArraylist.get(currentIndex).getCodec()

                        );


                    } else {

                        channelNumber_ = channelArraylist.get(currentIndex).getNumber();
                        channelName_ = channelArraylist.get(currentIndex).getName();
                        streamUrl = channelArraylist.get(currentIndex).getUrl();
                        startPlayback(channelNumber_,
                                channelName_,

                                streamUrl,
                                channelArraylist.get(currentIndex).getLogo(),
                                channelArraylist.get(currentIndex).getFavoriteIcon(),
                                channelArraylist.get(currentIndex).getLockIcon(),
                                channelArraylist.get(currentIndex).getCurrent(),
                                channelArraylist.get(currentIndex).getNext(),
                                channelArraylist.get(currentIndex).getCurrentStart(),
                                channelArraylist.get(currentIndex).getCurrentEnd(),
                                channelArraylist.get(currentIndex).getNextStart(),
                                channelArraylist.get(currentIndex).getNextEnd(),
                                channelArraylist.get(currentIndex).getCurrentDesc(),
                                channelArraylist.get(currentIndex).getNextDesc(),
                                channelArraylist.get(currentIndex).getCodec()

                        );
                    }
                    currentChannelId = channelArraylist.get(currentIndex).getUrl();

                    channelNumberView.setVisibility(View.VISIBLE);
                    channelNumberView.setText(channelArraylist.get(currentIndex).getNumber().replace(".", ""));
                    channelNumberView.postDelayed(new Runnable() {

                        @Override

                        public void run() {

                            channelNumberView.setVisibility(View.GONE);

                        }

                    }, 5000);



                }
                else
                {
                    if (relativeLayout_password_lock.getVisibility() == View.VISIBLE) {
                        passwordInput.setNextFocusDownId(R.id.btn_submit);
                        passwordInput.setNextFocusUpId(R.id.btn_submit);
                        submitButton.setNextFocusDownId(R.id.password_lock);
                        submitButton.setNextFocusUpId(R.id.password_lock);
                    }
                    else
                    {
                        if (optionsLayout.getVisibility() == View.GONE) {

                            channelsListView.smoothScrollToPosition(channelCount - 1);
                            channelsListView.setSelection(channelCount - 1);
                        }
                        else
                        {

                            if (addFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                                addFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                                addFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                                addLockButton.setNextFocusDownId(R.id.btn_add_favorite);

                                addLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                            }
                            if (addFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                                addFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                                addFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                                removeLockButton.setNextFocusDownId(R.id.btn_add_favorite);
                                removeLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                            }
                            if (removeFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                                removeFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                                removeFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                                addLockButton.setNextFocusDownId(R.id.btn_supp_favorite);

                                addLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                            }
                            if (removeFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                                removeFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                                removeFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                                removeLockButton.setNextFocusDownId(R.id.btn_supp_favorite);
                                removeLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                            }

                        }

                    }

                }
            }
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (controlsRoot.getVisibility() == View.GONE) {
                if (relativeLayout_list.getVisibility() == View.GONE && relativeLayout_epg.getVisibility() == View.GONE) {
                    playerView.setUseController(false);
                    String streamUrl = "",
                            channelNumber_,
                            channelName_;
                    if (currentIndex == channelCount - 1) {
                        currentIndex = 0;
                    } else {
                        currentIndex = currentIndex + 1;
                    }

                    if (channelArraylist.get(currentIndex).getLockIcon() == R.drawable.lock_fully) {
                        relativeLayout_list.setVisibility(View.VISIBLE);
                        relativeLayout_epg.setVisibility(View.VISIBLE);
                        relativeLayout_list_epg_player.setPadding(10, 10, 10, 10);
                        LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                        tvContainerParam.setMargins(10, 0, 10, 10);
                        relativeLayout_player.setLayoutParams(tvContainerParam);


                        relativeLayout_password_lock.setVisibility(View.VISIBLE);
                        passwordInput.setFocusableInTouchMode(true);
                        passwordInput.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
                        passwordInput.setText("");
                        channelNumber_ = channelArraylist.get(currentIndex).getNumber();
                        channelName_ = channelArraylist.get(currentIndex).getName();
                        streamUrl = "android.resource://" + getPackageName() + "/2131623936"; // as a click on it plays

                        selectedIndex = currentIndex;
                        passwordPending = true;

                        startPlayback(channelNumber_,
                                channelName_,

                                streamUrl,
                                channelArraylist.get(currentIndex).getLogo(),
                                channelArraylist.get(currentIndex).getFavoriteIcon(),
                                channelArraylist.get(currentIndex).getLockIcon(),
                                channelArraylist.get(currentIndex).getCurrent(),
                                channelArraylist.get(currentIndex).getNext(),
                                channelArraylist.get(currentIndex).getCurrentStart(),
                                channelArraylist.get(currentIndex).getCurrentEnd(),
                                channelArraylist.get(currentIndex).getNextStart(),
                                channelArraylist.get(currentIndex).getNextEnd(),
                                channelArraylist.get(currentIndex).getCurrentDesc(),
                                channelArraylist.get(currentIndex).getNextDesc(),
                                channelArraylist.get(currentIndex).getCodec()

                        );

                    } else {
                        channelNumber_ = channelArraylist.get(currentIndex).getNumber();
                        channelName_ = channelArraylist.get(currentIndex).getName();
                        streamUrl = channelArraylist.get(currentIndex).getUrl();
                        startPlayback(channelNumber_,
                                channelName_,

                                streamUrl,
                                channelArraylist.get(currentIndex).getLogo(),
                                channelArraylist.get(currentIndex).getFavoriteIcon(),
                                channelArraylist.get(currentIndex).getLockIcon(),
                                channelArraylist.get(currentIndex).getCurrent(),
                                channelArraylist.get(currentIndex).getNext(),
                                channelArraylist.get(currentIndex).getCurrentStart(),
                                channelArraylist.get(currentIndex).getCurrentEnd(),
                                channelArraylist.get(currentIndex).getNextStart(),
                                channelArraylist.get(currentIndex).getNextEnd(),
                                channelArraylist.get(currentIndex).getCurrentDesc(),
                                channelArraylist.get(currentIndex).getNextDesc(),
                                channelArraylist.get(currentIndex).getCodec()

                        );

                    }


                    currentChannelId = channelArraylist.get(currentIndex).getUrl();

                    channelNumberView.setVisibility(View.VISIBLE);
                    channelNumberView.setText(channelArraylist.get(currentIndex).getNumber().replace(".", ""));
                    channelNumberView.postDelayed(new Runnable() {

                        @Override

                        public void run() {

                            channelNumberView.setVisibility(View.GONE);

                        }

                    }, 5000);


                }
                else
                {
                    if (relativeLayout_password_lock.getVisibility() == View.VISIBLE) {

                        passwordInput.setNextFocusDownId(R.id.btn_submit);
                        passwordInput.setNextFocusUpId(R.id.btn_submit);
                        submitButton.setNextFocusDownId(R.id.password_lock);
                        submitButton.setNextFocusUpId(R.id.password_lock);
                    }
                    else
                    {
                        if (optionsLayout.getVisibility() == View.GONE) {
                            channelsListView.smoothScrollToPosition(0);
                            channelsListView.setSelection(0);
                        }
                        else
                        {
                            if (addFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                                addFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                                addFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                                addLockButton.setNextFocusDownId(R.id.btn_add_favorite);

                                addLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                            }
                            if (addFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                                addFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                                addFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                                removeLockButton.setNextFocusDownId(R.id.btn_add_favorite);
                                removeLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                            }
                            if (removeFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                                removeFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                                removeFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                                addLockButton.setNextFocusDownId(R.id.btn_supp_favorite);

                                addLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                            }
                            if (removeFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                                removeFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                                removeFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                                removeLockButton.setNextFocusDownId(R.id.btn_supp_favorite);
                                removeLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                            }

                        }


                    }

                }
            }
            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {

            controlsRoot.setVisibility(View.VISIBLE);
            return false;

        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (relativeLayout_password_lock.getVisibility() == View.VISIBLE) {

                passwordInput.setNextFocusDownId(R.id.btn_submit);
                passwordInput.setNextFocusUpId(R.id.btn_submit);
                submitButton.setNextFocusDownId(R.id.password_lock);
                submitButton.setNextFocusUpId(R.id.password_lock);
            }
            else
            {
                if (optionsLayout.getVisibility() == View.GONE) {
                    int i = channelsListView.getSelectedItemPosition() - 10;
                    if (i < 0) {
                        channelsListView.smoothScrollToPosition(0);
                        channelsListView.setSelection(0);
                    } else if (i == 0)
                    {
                        channelsListView.smoothScrollToPosition(channelCount - 1);
                        channelsListView.setSelection(channelCount - 1);

                    }
                    else
                    {
                        channelsListView.smoothScrollToPosition(i);
                        channelsListView.setSelection(i);
                    }

                }
                else
                {
                    if (addFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                        addFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                        addFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                        addLockButton.setNextFocusDownId(R.id.btn_add_favorite);

                        addLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                    }
                    if (addFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                        addFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                        addFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                        removeLockButton.setNextFocusDownId(R.id.btn_add_favorite);
                        removeLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                    }
                    if (removeFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                        removeFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                        removeFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                        addLockButton.setNextFocusDownId(R.id.btn_supp_favorite);

                        addLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                    }
                    if (removeFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                        removeFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                        removeFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                        removeLockButton.setNextFocusDownId(R.id.btn_supp_favorite);
                        removeLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                    }

                }

            }

            return false;

        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (relativeLayout_password_lock.getVisibility() == View.VISIBLE) {
                passwordInput.setNextFocusDownId(R.id.btn_submit);


                passwordInput.setNextFocusUpId(R.id.btn_submit);
                submitButton.setNextFocusDownId(R.id.password_lock);
                submitButton.setNextFocusUpId(R.id.password_lock);
            }
            else {
                if (optionsLayout.getVisibility() == View.GONE) {


                    int i = channelsListView.getSelectedItemPosition() + 10;
                    if (i > channelCount) {
                        channelsListView.smoothScrollToPosition(channelCount - 1);
                        channelsListView.setSelection(channelCount - 1);
                    } else if (i < channelCount)
                    {
                        channelsListView.smoothScrollToPosition(i);
                        channelsListView.setSelection(i);

                    }
                    else
                    {
                        channelsListView.smoothScrollToPosition(0);
                        channelsListView.setSelection(0);

                    }

                }
                else
                {

                    if (addFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                        addFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                        addFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                        addLockButton.setNextFocusDownId(R.id.btn_add_favorite);

                        addLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                    }
                    if (addFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                        addFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                        addFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                        removeLockButton.setNextFocusDownId(R.id.btn_add_favorite);
                        removeLockButton.setNextFocusUpId(R.id.btn_add_favorite);
                    }
                    if (removeFavoriteButton.getVisibility() == View.VISIBLE && addLockButton.getVisibility() == View.VISIBLE) {
                        removeFavoriteButton.setNextFocusDownId(R.id.btn_add_lock);
                        removeFavoriteButton.setNextFocusUpId(R.id.btn_add_lock);

                        addLockButton.setNextFocusDownId(R.id.btn_supp_favorite);

                        addLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                    }
                    if (removeFavoriteButton.getVisibility() == View.VISIBLE && removeLockButton.getVisibility() == View.VISIBLE) {

                        removeFavoriteButton.setNextFocusDownId(R.id.btn_supp_lock);
                        removeFavoriteButton.setNextFocusUpId(R.id.btn_supp_lock);

                        removeLockButton.setNextFocusDownId(R.id.btn_supp_favorite);
                        removeLockButton.setNextFocusUpId(R.id.btn_supp_favorite);
                    }



                }
            }

            return false;

        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {

            if (isPlaying) {

                playerView.setUseController(true);
                relativeLayout_list.setVisibility(View.GONE);
                relativeLayout_epg.setVisibility(View.GONE);
                relativeLayout_list_epg_player.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams tvContainerParam = (LinearLayout.LayoutParams) relativeLayout_player.getLayoutParams();
                tvContainerParam.setMargins(0, 0, 0, 0);


                relativeLayout_player.setLayoutParams(tvContainerParam);


            }

            return true;


        }




        else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(myRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load the media each time onResume() is called.
        initPlayer(currentChannelId);
        isPlaying = !currentChannelId.equals("");
    }












    // Controller visibility listener

    @Override
    public void onVisibilityChange(int visibility) {
        controlsRoot.setVisibility(visibility);
    }




    // Internal methods

    private void initPlayer(String channelId) {

        if (player == null || channelId == null) {

            // a factory to create an AdaptiveVideoTrackSelection
            AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();

            // using a DefaultTrackSelector with an adaptive video selection factory
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null);
            trackSelector = new DefaultTrackSelector(factory);
            trackSelector.setParameters(trackSelectorParameters);
            lastTrackGroups = null;
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(true);
            player.addListener(new EventLogger(trackSelector));
            playerView.setPlayer(player);

            // This is the MediaSource representing the media to be played.
            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(channelId));

        }
        // Prepare the player with the source.
        player.prepare(mediaSource, false, false);
        updateTrackButtons();
        isPlaying = true;

    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
            isPlaying = false;

        }
    }

    private void updateTrackButtons() {
        controlsRoot.removeAllViews();
        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();


        if (mappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                Button button = new Button(this);
                int label;
                switch (player.getRendererType(i)) {
                    case C.TRACK_TYPE_AUDIO:
                        label = R.string.exo_track_selection_title_audio;
                        break;
                    case C.TRACK_TYPE_TEXT:
                        label = R.string.exo_track_selection_title_text;
                        break;
                    default:
                        continue;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
                controlsRoot.addView(button);
            }
        }
    }



    public static final String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }



    public static SecretKey aesKey(String sKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] b = digest.digest(sKey.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                String a = Integer.toHexString(b[i] & 0xFF);
                if (a.length() == 1) sb.append('0');
                sb.append(a);
            }
            return new SecretKeySpec(hexToBytes(sb.toString()), "AES");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }



    public static byte[] hexToBytes(String str) {
        int len = str.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return data;
    }

    public String decodeLink(String encoded) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(secretKey), new IvParameterSpec(hexToBytes(md5Hex(uid))));
        byte[] plainTextArray = cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT));

        return new String(plainTextArray);
    }

    // Returns the default time zone as "GMT+hh:mm" / "GMT-hh:mm"
    public String gmtOffset() {
        TimeZone zone = TimeZone.getDefault();
        int offset = zone.getOffset(GregorianCalendar.getInstance(zone).getTimeInMillis());
        String offsetText = String.format("%02d:%02d", Integer.valueOf(Math.abs(offset / 3600000)),
                Integer.valueOf(Math.abs(offset / 60000 % 60)));
        return "GMT" + (offset >= 0 ? "+" : "-") + offsetText;
    }

    public String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String result = "";
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                result = result + line;
            }
            is.close();
            return result;
        } catch (Exception e) {
        }
        return result;
    }

    private void startPlayback(String channelNumber, String channelName, String channelUrl, String logoUrl,
                               int favoriteIcon, int lockedIcon, String currentInfo, String nextInfo,
                               String infoCurrentStart, String infoCurrentEnd, String infoNextStart,
                               String infoNextEnd, String currentDesc, String nextDesc, String codecName) {
        releasePlayer();
        relativeLayout_thumbnail.setVisibility(View.GONE);
        relativeLayout_player.setVisibility(View.VISIBLE);
        try {
            initPlayer(channelUrl);
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }
        playingIndex = Integer.parseInt(channelNumber.replace(".", "")) - 1;
        channelNameView.setText(channelNumber + " " + channelName);
        currentInfoView.setText(currentInfo);
        nextInfoView.setText(nextInfo);
        currentDescView.setText(currentDesc);
        updateEpgInfo(currentInfo, nextInfo, infoCurrentStart, infoCurrentEnd, infoNextStart, infoNextEnd);
        try {
            RequestCreator request = Picasso.with(getBaseContext()).load(logoUrl);
            request.placeholder(R.drawable.ic_launcher);
            request.fit();
            request.into(logoView);
        } catch (Exception e) {
        }
    }

    private void updateEpgInfo(String currentInfo, String nextInfo, String infoCurrentStart,
                               String infoCurrentEnd, String infoNextStart, String infoNextEnd) {
        if (currentInfo.equals("")) {
            progressBar.setProgress(0);
            progressText.setText("0%");
            currentInfoView.setText(getResources().getString(R.string.no_prog_found));
        } else {
            currentInfoView.setText(currentInfo);
        }
        if (nextInfo.equals("")) {
            nextInfoView.setText(getResources().getString(R.string.no_prog_found));
        } else {
            nextInfoView.setText(nextInfo);
        }
        if (infoCurrentStart.equals("")) {
            currentStartView.setText(" 00 : 00");
        } else {
            currentStart = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(infoCurrentStart) * 1000L));
            currentStartView.setText(currentStart);
        }
        if (infoCurrentEnd.equals("")) {
            currentEndView.setText(" 00 : 00");
        } else {
            currentEnd = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(infoCurrentEnd) * 1000L));
            currentEndView.setText(currentEnd);
        }
        if (infoNextStart.equals("")) {
            nextStartView.setText(" 00 : 00");
        } else {
            nextStart = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(infoNextStart) * 1000L));
            nextStartView.setText(nextStart);
        }
        if (infoNextEnd.equals("")) {
            nextEndView.setText(" 00 : 00");
        } else {
            nextEnd = new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(infoNextEnd) * 1000L));
            nextEndView.setText(nextEnd);
        }
        // Reference checks: the fields keep the initial "" literal until a time has been formatted
        if (currentStart != "" && currentEnd != "" && nextStart != "" && nextEnd != "" && nowTime != "") {
            String[] startParts = currentStart.split(":");
            String[] endParts = currentEnd.split(":");
            String[] nowParts = nowTime.split(":");
            double start = Integer.parseInt(startParts[0]) * 60 + Integer.parseInt(startParts[1]);
            double end = Integer.parseInt(endParts[0]) * 60 + Integer.parseInt(endParts[1]);
            double now = Integer.parseInt(nowParts[0]) * 60 + Integer.parseInt(nowParts[1]);
            int percent = (int) ((now - start) * 100 / (end - start));
            if (now >= end) {
                progressBar.setProgress(100);
                progressText.setText("100%");
            } else if (now <= start) {
                progressBar.setProgress(0);
                progressText.setText("0%");
            } else {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        } else {
            progressBar.setProgress(0);
            progressText.setText("0%");
        }
        if (currentInfo.equals("")) {
            progressBar.setProgress(0);
            progressText.setText("0%");
        }
    }

    private void loadFavorites() {
        favoriteCount = 0;
        if (favoritesCursor != null) favoritesCursor.close();
        favoritesCursor = favoritesDb.getAllData();
        favoriteNames = new String[favoritesCursor.getCount()];
        if (favoritesCursor.getCount() != 0) {
            while (favoritesCursor.moveToNext()) {
                favoriteNames[favoriteCount] = favoritesCursor.getString(1);
                favoriteCount++;
                Log.e("fav yes ", favoritesCursor.getString(1));
            }
        }
    }

    private void loadLocks() {
        lockCount = 0;
        if (lockCursor != null) lockCursor.close();
        lockCursor = lockDb.getAllData();
        lockedNames = new String[lockCursor.getCount()];
        if (lockCursor.getCount() != 0) {
            while (lockCursor.moveToNext()) {
                lockedNames[lockCount] = lockCursor.getString(1);
                lockCount++;
                Log.e("lock yes ", lockCursor.getString(1));
            }
        }
    }

    private boolean isFavorite(View view, int position) {
        Cursor cursor = favoritesDb.getAllData();
        String name = channelArraylist.get(position).getName();
        while (cursor.moveToNext()) {
            if (cursor.getString(1).equals(name)) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    private boolean isLocked(View view, int position) {
        Cursor cursor = lockDb.getAllData();
        String name = channelArraylist.get(position).getName();
        while (cursor.moveToNext()) {
            if (cursor.getString(1).equals(name)) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    private void addFavorite(View view, int position) {
        Channel channel = channelArraylist.get(position);
        favoritesDb.insertData(channel.getName(), channel.getUrl(), channel.getLogo(), channel.getCurrent(),
                channel.getNext(), channel.getCurrentStart(), channel.getCurrentEnd(), channel.getNextStart(),
                channel.getNextEnd(), packId, channel.getCodec());
    }

    private void addLock(View view, int position) {
        lockDb.insertData(channelArraylist.get(position).getName());
    }

    private void parseBouquets(String json) {
        if (json != null) {
            try {
                JSONArray bouquets = new JSONObject(json).getJSONArray("bouquets");
                for (int i = 0; i < bouquets.length(); i++) {
                    JSONObject item = bouquets.getJSONObject(i);
                    Bouquet bouquet = new Bouquet();
                    bouquet.setId(item.getString("id"));
                    bouquet.setName(item.getString("name"));
                    bouquet.setLogo(item.getString("logo"));
                    bouquet.setType(item.getString("type"));
                    bouquetArraylist.add(bouquet);
                }
            } catch (JSONException e) {
                Log.e("FAILED", "Json parsing error: " + e.getMessage());
            }
        }
    }

    private void parseChannels(String json) {
        if (json != null) {
            try {
                JSONArray channels = new JSONObject(json).getJSONArray("channels");
                channelCount = channels.length();
                int i = 0;
                while (i < channels.length()) {
                    JSONObject item = channels.getJSONObject(i);
                    Channel channel = new Channel();
                    i++;
                    channel.setNumber(Integer.toString(i) + ".");
                    channel.setName(item.getString("name"));
                    channel.setLogo(item.getString("logo"));
                    channel.setUrl(item.getString("ch"));
                    channel.setCurrent(item.getString("current"));
                    channel.setCurrentStart(item.getString("start_current"));
                    channel.setCurrentEnd(item.getString("end_current"));
                    channel.setCurrentDesc(item.getString("desc_current"));
                    channel.setNext(item.getString("next"));
                    channel.setNextStart(item.getString("start_next"));
                    channel.setNextEnd(item.getString("end_next"));
                    channel.setNextDesc(item.getString("desc_next"));
                    channel.setCodec(item.getString("codec"));
                    channel.setLockIcon(R.drawable.lock_empty);
                    channel.setFavoriteIcon(R.drawable.star_empty);
                    if (lockCursor.getCount() == 0) {
                        if (securityLevel.equals("1")) {
                            channel.setLockIcon(R.drawable.lock_empty);
                        } else {
                            channel.setLockIcon(R.drawable.lock_empty_disable);
                        }
                    } else {
                        for (int y = 0; y < lockCount; y++) {
                            if (lockedNames[y].equals(item.getString("name"))) {
                                if (securityLevel.equals("1")) {
                                    channel.setLockIcon(R.drawable.lock_fully);
                                } else {
                                    channel.setLockIcon(R.drawable.lock_fully_disable);
                                }
                            }
                        }
                    }
                    Log.e("@@@@", "" + favoritesCursor.getCount());
                    if (favoritesCursor.getCount() == 0) {
                        channel.setFavoriteIcon(R.drawable.star_empty);
                    } else {
                        for (int y = 0; y < favoriteCount; y++) {
                            if (favoriteNames[y].equals(item.getString("name"))) {
                                channel.setFavoriteIcon(R.drawable.star_fully);
                            }
                        }
                    }
                    channelArraylist.add(channel);
                }
            } catch (JSONException e) {
                Log.e("error", e.getMessage());
                Log.e("FAILED", "Json parsing error: " + e.getMessage());
            }
        }
    }



    // Tasks

    public class PackListTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            loading_view.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream is = httpEntity.getContent();
                publishProgress(is != null ? readStream(is) : "");
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {

            try {


                parseBouquets(decodeLink(progress[0]));


            } catch (Exception e) {
                // error occurred
                try {
                    e.printStackTrace();
                } catch (Exception g) {
                    g.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            loading_view.setVisibility(View.GONE);
            bouquetAdapter.notifyDataSetChanged();
        }
    }

    public class ChannelListTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            loading_view.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                InputStream is = httpEntity.getContent();
                publishProgress(is != null ? readStream(is) : "");
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            try {
                parseChannels(decodeLink(progress[0]));
            } catch (Exception e) {
                // error occurred
                try {
                    e.printStackTrace();
                } catch (Exception g) {
                    g.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {



            channelAdapter.notifyDataSetChanged();
            loading_view.setVisibility(View.GONE);

        }

    }

    public class FavoritesTask extends AsyncTask<String, String, String> {
        // filled off the main thread; the list takes them on the main thread, after its reset
        ArrayList<Channel> favorites = new ArrayList<Channel>();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                Cursor favoritesCursor = favoritesDb.getAllData();
                int u = 0;

                while (favoritesCursor.moveToNext()) {

                    u++;

                    Channel fav = new Channel();

                    fav.setNumber(Integer.toString(u) + ".");
                    fav.setName(favoritesCursor.getString(1));
                    // apply the template
                    fav.setUrl(favoritesCursor.getString(2).split("code=")[0] +
                            "code=" + activeCode);

                    fav.setLogo(favoritesCursor.getString(3));
                    fav.setCurrent(favoritesCursor.getString(4));
                    fav.setNext(favoritesCursor.getString(5));
                    fav.setCurrentStart(favoritesCursor.getString(6));
                    fav.setCurrentEnd(favoritesCursor.getString(7));
                    fav.setNextStart(favoritesCursor.getString(8));
                    fav.setNextEnd(favoritesCursor.getString(9));
                    fav.setCodec(favoritesCursor.getString(11));

                    fav.setFavoriteIcon(R.drawable.star_fully);
                    fav.setLockIcon(R.drawable.lock_empty);

                    if (lockCursor.getCount() == 0) {
                        Log.e("@@@", "Nothing here lock !!!");

                        if (securityLevel.equals("1")) {
                            fav.setLockIcon(R.drawable.lock_empty);
                            Log.e("@@@", "lock_empty");
                        } else {
                            fav.setLockIcon(R.drawable.lock_empty_disable);
                            Log.e("@@@", "lock_empty_disable");
                        }

                    } else {

                        Log.e("@@@", "Some thing is here !!!");

                        for (int y = 0; y < lockCount; y++) {
                            if (lockedNames[y].equals(favoritesCursor.getString(1))) {

                                if (securityLevel.equals("1")) {
                                    fav.setLockIcon(R.drawable.lock_fully);
                                    Log.e("@@@", "lock_fully");
                                } else {
                                    fav.setLockIcon(R.drawable.lock_fully_disable);
                                    Log.e("@@@", "lock_fully_disable");
                                }

                            }
                        }


                    }


                    favorites.add(fav);


                }
                favoritesCursor.close();


            } catch (Exception e) {
                return null;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {

        }

        @Override
        protected void onPostExecute(String result) {

            channelArraylist.addAll(favorites);
            channelCount = channelArraylist.size();
            channelAdapter.notifyDataSetChanged();


        }

    }




    // Custom listener

    private class PlayerEventListener implements Player.EventListener, MetadataOutput, MediaSourceEventListener {

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.EventListener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onMediaPeriodCreated(int i, MediaSource.MediaPeriodId periodId) {

        }

        @Override
        public void onLoadStarted(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadError(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, IOException e, boolean wasCanceled) {

        }

        @Override
        public void onDownstreamFormatChanged(int i, MediaSource.MediaPeriodId periodId, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

            try {
                startPlayback(channelArraylist.get(playingIndex).getNumber(),
                        channelArraylist.get(playingIndex).getName(),
                        channelArraylist.get(playingIndex).getUrl(),
                        channelArraylist.get(playingIndex).getLogo(),
                        channelArraylist.get(playingIndex).getFavoriteIcon(),
                        channelArraylist.get(playingIndex).getLockIcon(),
                        channelArraylist.get(playingIndex).getCurrent(),
                        channelArraylist.get(playingIndex).getNext(),
                        channelArraylist.get(playingIndex).getCurrentStart(),
                        channelArraylist.get(playingIndex).getCurrentEnd(),
                        channelArraylist.get(playingIndex).getNextStart(),
                        channelArraylist.get(playingIndex).getNextEnd(),
                        channelArraylist.get(playingIndex).getCurrentDesc(),
                        channelArraylist.get(playingIndex).getNextDesc(),
                        channelArraylist.get(playingIndex).getCodec()
                );
            } catch (Exception e) {
                Log.e("&&&&&&", e.getMessage());
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            for (int i = 0; i < metadata.length(); i++) {
                Metadata.Entry entry = metadata.get(i);
                if (entry instanceof TextInformationFrame) {
                    TextInformationFrame textFrame = (TextInformationFrame) entry;
                    Log.v("onMetadata", "onMetadata: [ " + textFrame.description + " - " + textFrame.value + "]");
                }
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups,
                      TrackSelectionArray trackSelections) {
            updateTrackButtons();
            if (trackGroups != lastTrackGroups) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
                }

                lastTrackGroups = trackGroups;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {

                relativeLayout_buffering.setVisibility(View.VISIBLE);
                errorMessageView.setText("loading");
                Log.v("loading", "now");
            }
            if (playbackState == Player.STATE_READY) {
                relativeLayout_buffering.setVisibility(View.GONE);
            }

            updateTrackButtons();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

            player.getRepeatMode();
        }

        @Override
        public void onMediaPeriodReleased(int i, MediaSource.MediaPeriodId periodId) {

        }

        @Override
        public void onLoadCanceled(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {

        }

        @Override
        public void onLoadingChanged(boolean loading) {
            Player.EventListener.super.onLoadingChanged(loading);
        }

        @Override
        public void onReadingStarted(int i, MediaSource.MediaPeriodId periodId) {

        }

        @Override
        public void onLoadCompleted(int i, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData mediaLoadData) {
            Log.v("onLoadCompleted", "onLoadCompleted: [" + " ]");
        }
    }



}
