/*
 * Shows a grid of radio channels fetched from the server, lets the user narrow it by category or
 * search text, and plays the chosen stream with ExoPlayer while a clock counts listening time.
 * onCreate wires the views, starts two AsyncTasks (one for the category list, one for the channel
 * list) and builds the player. Each task downloads a Base64 AES-encrypted body, decrypts it on the
 * UI thread and parses the JSON into the categories list or the shared channels list. Every grid
 * adapter is built over that same channels list, so once parsing ends the channel task only has to
 * call notifyDataSetChanged. A grid click loads the logo, prepares a new media source and restarts
 * the timer; a player error stops the timer and shows a failed status.
 */
package com.brivetor.smartx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own ExoPlayer listener in onCreate, so the callbacks further down report
 * loading, state and error changes of the single player instance.
 */
public class Radio extends Activity implements  ExoPlayer.EventListener{
	
    /**
     * Passed to each ExtractorMediaSource for its event callbacks; assigned at the end of
     * onCreate, before any click can use it.
     */
    private  Handler playerHandler;
    private MediaSource mediaSource;
    private ExtractorsFactory extractorsFactory;
    private TrackSelector trackSelector;
    /**
     * Created once in onCreate and reused for every channel; prepare swaps in the new source
     * rather than building a new player.
     */
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private LoadControl loadControl;
    private TrackSelection.Factory trackSelectionFactory;
    private BandwidthMeter bandwidthMeter;

    
    /**
     * Set by the drawee listener once the GIF is decoded and null until then, which is why every
     * use checks for null first.
     */
    private Animatable loadingAnimation;
    
    String baseUrl;
    String cipherPassphrase;
    /**
     * Static, so these values are shared across instances and hold whatever the last started Radio
     * read from its intent; uid also seeds the IV in decrypt.
     */
    static String activeCode,uid,serial,model;    
    /**
     * The one list that parseChannels appends to and that is passed to every grid adapter, whether
     * filtered or not.
     */
    ArrayList<Channel3> channels;
    GridView channelGrid;
    Global app;
    String  radioUrl;
    ChannelAdapter5 channelAdapter;
    SearchView searchView;
    ArrayList<String> categories;
    Spinner langSpinner;
    TextView countryName, timerText, statusText, centerText;
    ImageView logoImage;
    LinearLayout langLayout, searchLayout; 
    /**
     * Item count of the adapter the grid currently shows; after filtering it is written only when
     * the delayed runnable fires.
     */
    Integer resultCount;
    String selectedCategory;
    /**
     * handler and timerRunnable are created by startTimer, so both stay null until the first
     * channel click.
     */
    Handler handler;
    Runnable timerRunnable;
    /**
     * Seconds shown by the timer; reset to zero on every new channel and on a player error.
     */
    private int elapsedSeconds=0;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Fresco has to be initialized before setContentView inflates the SimpleDraweeView in this
        // layout.
        Fresco.initialize(this);
        
        // Window features must be requested before setContentView, so these two calls have to stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.radio);
        
        app = (Global) getApplication();
        baseUrl = app.getBaseUrl();
        cipherPassphrase = app.getKey();

        
        final SimpleDraweeView loadingIcon = (SimpleDraweeView) findViewById(R.id.drawee);

		// A res: URI whose path is the drawable id lets Fresco load the animated GIF from
		// resources.
		Uri uri = new Uri.Builder()
        .scheme("res")
        .path(String.valueOf(R.drawable.anim_gif))
        .build();
        
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
        // With autoplay off the GIF stays still until a channel click calls start on the kept
        // animation.
        controllerBuilder.setAutoPlayAnimations(false);
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
             @Override
             public void onFinalImageSet(
                     String id,
                     ImageInfo imageInfo,
                     Animatable anim) {
                 // keep the animation so it can be started when a channel plays
                 if (anim != null) {
                     loadingAnimation = anim;
                 }
             }
        });
        
        loadingIcon.setController(controllerBuilder.build());

        categories = new ArrayList<String>();
        langSpinner=(Spinner)findViewById(R.id.all_lang);
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item=langSpinner.getItemAtPosition(langSpinner.getSelectedItemPosition()).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        logoImage=(ImageView)findViewById(R.id.image_logo_center);
        centerText=(TextView) findViewById(R.id.image_text_center);
        countryName=(TextView) findViewById(R.id.country_name);
        statusText=(TextView) findViewById(R.id.image_text_center_status);
        timerText=(TextView) findViewById(R.id.image_text_center_timer);
        LinearLayout search_linear=(LinearLayout)findViewById(R.id.linearLayout_search_box);
        langLayout=(LinearLayout)findViewById(R.id.linearLayout_lang);
        searchLayout=(LinearLayout)findViewById(R.id.linearLayout_search);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent i = getIntent();
        searchView=(SearchView)findViewById(R.id.search_movie);
        searchView.setIconifiedByDefault(false);


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    View v = view.findFocus();
                    showKeyboard(v);
                }
            }
        });
        // getExtras() must not be null here: the starting intent has to carry these extras or this
        // line throws.
        activeCode = i.getExtras().getString("ACTIVECODE");
        uid = i.getExtras().getString("UID");
        serial = i.getExtras().getString("SERIAL");
        model = i.getExtras().getString("MODEL");
        String pack_id = i.getExtras().getString("PACK_ID");
        // Category request URL; the channel request below sends serial and model as well.
        radioUrl = baseUrl+"/radio_pack.php?login="+activeCode+"&uid="+uid;
        new CategoryLoadTask().execute(radioUrl);

        // Created before the adapter below; the tasks cannot add to it earlier, because their
        // results arrive on the UI thread only after onCreate returns.
        channels = new ArrayList<>();

        new ChannelLoadTask().execute(baseUrl+ "/radio.php?login=" + activeCode + "&uid=" + uid+"&serial="+serial+"&model="+model);

        channelGrid = (GridView) findViewById(R.id.radio_listchannel);
        // The adapter starts with an empty list and shows channels once
        // ChannelLoadTask.onPostExecute notifies it.
        channelAdapter = new ChannelAdapter5(this.getBaseContext(), R.layout.row_radio, channels);
        channelGrid.setAdapter(channelAdapter);

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Tints the search row while the field has focus and makes it transparent
                    // otherwise, as a focus cue on the layout.
                    searchLayout.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    searchLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });

        langSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    langLayout.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    langLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });

        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the Categories placeholder that parseCategories adds first, so
                // choosing it restores the full, unfiltered list.
                if(i==0) {

                    channelAdapter = new ChannelAdapter5(getBaseContext(), R.layout.row_radio, channels);
                    channelGrid.setAdapter(channelAdapter);
                    resultCount=channels.size();

                }
                else
                {
                    // Any other position filters the full channel list by the chosen category
                    // name.
                    final CategoryFilterAdapter filterAdapter=new CategoryFilterAdapter(getBaseContext(),channels);
                    channelGrid.setAdapter(filterAdapter);

                    // String concatenation turns whatever item the spinner holds into its text for
                    // the filter.
                    selectedCategory=""+adapterView.getItemAtPosition(i);

                    filterAdapter.getFilter().filter(selectedCategory);

                    // read the count once the asynchronous filter has had time to run
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                                Log.e("filter_spiner", String.valueOf(filterAdapter.getCount()));
                                resultCount = filterAdapter.getCount();

                        }
                    },1000);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Each text change builds a fresh adapter over the full list, so deleting
                // characters widens the result instead of filtering the previous result further.
                final SearchFilterAdapter2  filterAdapter=new SearchFilterAdapter2(getBaseContext(),channels);
                channelGrid.setAdapter(filterAdapter);
                filterAdapter.getFilter().filter(s);

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.e("filter_spiner", String.valueOf(filterAdapter.getCount()));
                        resultCount = filterAdapter.getCount();
                    }
                },1000);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });


        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Read from whichever adapter the grid holds now, so a click works the same in the
                // full, category and search views.
                Channel3 obj_itemDetails = (Channel3) parent.getItemAtPosition(position);

                // the drawee hands its animation over once loaded, which may come after a click
                if (loadingAnimation != null) loadingAnimation.start();

                // On the first click startTimer has not run and handler is null, so the empty
                // catch absorbs the exception; later clicks cancel the previous tick before a new
                // timer starts.
                elapsedSeconds=0;
                try{
                    handler.removeCallbacks(timerRunnable);
                }catch(Exception ex){}

                // Picasso fetches the logo asynchronously into the center image, with
                // ImageLoadListener applied as a transformation and a progress drawable shown
                // meanwhile.
                RequestCreator load = Picasso.with(getBaseContext()).load(obj_itemDetails.getLogo());
                load.transform(new ImageLoadListener());
                load.placeholder(android.R.drawable.progress_indeterminate_horizontal);
                load.into(logoImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("image loaded sucess ","1");
                    }

                    @Override
                    public void onError() {
                        Log.e("image loaded error ","0");
                    }
                });

                centerText.setText(obj_itemDetails.getName());
                countryName.setText(obj_itemDetails.getCountry());

                // player and both factories are assigned near the end of onCreate, which finishes
                // before any click can arrive, so they exist here.
                mediaSource = new ExtractorMediaSource(Uri.parse(obj_itemDetails.getLink()), dataSourceFactory, extractorsFactory, playerHandler, null);
                // prepare replaces any stream already playing; playback starts on its own because
                // onResume set playWhenReady to true.
                player.prepare(mediaSource);

                statusText.setText( getResources().getString(R.string.status_playing));

                // The clock restarts from 00:00:00 since elapsedSeconds was just reset above.
                startTimer();


            }
        });

        //Initialize the player
        bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive selection chooses among tracks using the bandwidth meter's estimates.
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();
        player =  ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        player.addListener(this);

        // The second argument is the user agent sent with each stream request.
        dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), "ExoplayerDemo");
        extractorsFactory = new DefaultExtractorsFactory();


        playerHandler =  new Handler();

    }
    /**
     * showSoftInput needs the view that holds focus; a null manager is simply skipped.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.showSoftInput(view, 0);
        }
    }
    @SuppressLint("StringFormatInvalid")
    private void startTimer(){

        // A new Handler on every call, so the old runnable has to be removed from the old handler
        // first, as the click listener does.
        handler = new Handler();
        timerRunnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // Example: elapsedSeconds 3725 gives hours 3725 / 3600 = 1, minutes (3725 % 3600)
                // / 60 = 125 / 60 = 2 and seconds 3725 % 60 = 5, shown as 01:02:05.
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int seconds = elapsedSeconds % 60;
                String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                timerText.setText(time);
                elapsedSeconds++;
                Log.e("seconds : ",String.valueOf(elapsedSeconds));
                // Reposts itself every second until removeCallbacks is called with this runnable
                // on this handler.
                handler.postDelayed(this,1000);
            }
        };
        // Running once right away shows 00:00:00 at once instead of after a one-second wait.
        timerRunnable.run();

    }

    private void parseChannels(String result){
        if(result!=null){
            try {
                // Expects an object with a channels array whose entries carry name, link, country
                // and logo strings; getString throws on a missing key, which ends the loop but
                // keeps entries already added.
                JSONObject jsonObj = new JSONObject(result);
                JSONArray channel = jsonObj.getJSONArray("channels");
                for (int i = 0; i < channel.length(); i++) {

                    JSONObject item = channel.getJSONObject(i);

                    Channel3 radioChannel = new Channel3();

                    radioChannel.setName(item.getString("name"));
                    radioChannel.setLink(item.getString("link"));
                    radioChannel.setCountry(item.getString("country"));
                    radioChannel.setLogo(item.getString("logo"));


                    channels.add(radioChannel);
                }
            }
            catch (JSONException e) {
                Log.e("FAILED", "Json parsing error: " + e.getMessage());
            }
        }

    }

    private void parseCategories(String result){
    if(result!=null){
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray channel = jsonObj.getJSONArray("channels");

            categories.add("Categories");
            for (int i = 0; i < channel.length(); i++) {
                JSONObject item = channel.getJSONObject(i);
                // Only each entry's name is used, as the category label the filter matches
                // against.
                categories.add(item.getString("name"));
            }

            ArrayAdapter<String> adapter2;
            // Setting the adapter here on the UI thread is what fills the spinner; until then it
            // has no items.
            adapter2 = new ArrayAdapter<String>(Radio.this, android.R.layout.simple_spinner_dropdown_item, categories);
            langSpinner.setAdapter(adapter2);
        }
        catch (JSONException e) {
            Log.e("FAILED", "Json parsing error: " + e.getMessage());
        }
    }

}



    /**
     * Reads two hex digits per byte, high digit first: "0aff" gives {0x0a, (byte) 0xff}. With an
     * odd length, charAt(i + 1) throws at the last digit.
     */
    public static byte[] hexToBytes(String str) {
        int len = str.length();
        byte[] buffer = new byte[len / 2];
        for (int i=0; i<len; i+=2) {
            buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        return buffer;
    }

    /**
     * Produces 32 lowercase hex characters from the 16-byte digest; each byte is padded to two
     * digits, so 0x0a becomes "0a", not "a". s.getBytes uses the platform default charset.
     */
    public static final String md5(final String s) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();


            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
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

    /**
     * The 32-byte SHA-256 digest is written as hex and read back with hexToBytes, yielding the
     * same bytes as a 256-bit AES key. The 0x100 bit forces three hex digits, so substring(1, 3)
     * keeps exactly two: 0x0a becomes "10a", then "0a". Any failure is rethrown unchecked.
     */
    public static SecretKey aesKey(String passPhrase) {
        try {
            byte[] key = (MessageDigest.getInstance("SHA-256").digest(passPhrase.getBytes("UTF-8")));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < key.length; ++i) {
                sb.append(Integer.toHexString((key[i] & 0xFF) | 0x100).substring(1,3));
            }
            return new SecretKeySpec(hexToBytes(sb.toString()), "AES");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Joins the lines without their line breaks and returns whatever was read before an exception;
     * the stream is closed only when reading finishes normally.
     */
    public String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String jsonString = "";
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                jsonString += line;
            }
            is.close();
        } catch (Exception e) {}
        return jsonString;
    }

    /**
     * Downloads the encrypted channel list, shows a progress dialog while loading and refreshes
     * the grid when done.
     */
    public class ChannelLoadTask extends AsyncTask<String, String, String> {
        ProgressDialog pd;
        @Override
        protected String doInBackground(String... urls) {

            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(urls[0]);
                InputStream is = httpClient.execute(httpGet).getEntity().getContent();
                // The body goes to onProgressUpdate so decryption and parsing run on the UI
                // thread, where the channel list and views may be changed.
                publishProgress(is != null ? readStream(is) : "");
            } catch (Exception e) {
            }
                // Always null, so onPostExecute gets no data; the body has already been queued to
                // onProgressUpdate, which runs before the result is delivered.
                return null;
        }

        @Override
        protected void onPostExecute(String s) {
            channelGrid.clearFocus();
            // Posted so the focus request runs after this callback, once the adapter has been
            // notified.
            channelGrid.post(new Runnable() {
                public void run() {
                    channelGrid.requestFocusFromTouch();
                    @SuppressLint("ResourceType") View b = channelGrid.getChildAt(5);
                    channelGrid.requestFocus();
                }
            });
            // Closes the dialog opened in onPreExecute; the user can also cancel it earlier.
            pd.cancel();
            // The adapter holds the list that parseChannels filled, so this notification is all it
            // needs to show the new channels.
            channelAdapter.notifyDataSetChanged();

        }
        @Override
        protected void onProgressUpdate(String... chunk) {
            try {
                // A failed decryption is printed and the channel list stays as it was; JSON errors
                // are handled inside parseChannels.
                String dataStr = decrypt(chunk[0]);
                parseChannels(dataStr);
            } catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception ee){
                    ee.printStackTrace();
                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built with the activity as context, since a dialog needs the activity's window.
            pd = new ProgressDialog(Radio.this);
            pd.setMessage("Loading, please wait");
            pd.setTitle("Connecting server");
            pd.show();
            pd.setCancelable(true);

        }
    }

    /**
     * Same download and decrypt path as ChannelLoadTask, but fills the category spinner, with no
     * dialog and nothing to do afterwards.
     */
    public class CategoryLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(urls[0]);
                InputStream is = httpClient.execute(httpGet).getEntity().getContent();
                publishProgress(is != null ? readStream(is) : "");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
        @Override
        protected void onProgressUpdate(String... chunk) {
            try {
                // Any decryption failure leaves the spinner without categories.
                String dataStr = decrypt(chunk[0]);
                parseCategories(dataStr);
            } catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception ee){
                    ee.printStackTrace();
                }
            }
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    // AES key from the SHA-256 of the passphrase, IV from the MD5 of the uid
    public String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException
    {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // An MD5 digest is 16 bytes, the AES block size CBC needs for its IV; the 32-byte SHA-256
        // key selects AES-256.
        cipher.init(Cipher.DECRYPT_MODE, aesKey(cipherPassphrase), new IvParameterSpec(hexToBytes(md5(uid))));
        // The input is Base64 text; doFinal strips the PKCS5 padding and throws
        // BadPaddingException when key, IV or data do not match.
        byte[] original = cipher.doFinal(Base64.decode(encrypted,Base64.DEFAULT));
        // Decoded with the platform default charset.
        return new String(original);
    }

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
	}

	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		     // Logged only; loading changes do not affect the UI.
		     Log.e("&&&", "onLoadingChanged : "+isLoading);
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		     // Logged only; the status text is set by the click listener and the error callback,
		     // not here.
		     Log.e("&&&", "onPlayerStateChanged : "+playWhenReady + " / "+ playbackState);

	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
	}

	@Override
	public void onSeekProcessed() {
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
        // Stops the loading animation and timer and shows the failed status; the catch covers
        // handler still being null if no timer ever started.
        if (loadingAnimation != null) loadingAnimation.stop();
        elapsedSeconds=0;
        try{
            handler.removeCallbacks(timerRunnable);
        }catch(Exception ex){}
        statusText.setText(getResources().getString(R.string.status_failed));
        Log.e("&&&", "onPlayerError : "+error);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
	}

	@Override
	public void onPositionDiscontinuity(int reason) {
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Releases the player on Back before the default handling finishes the activity.
         if(keyCode==KeyEvent.KEYCODE_BACK){
        	 player.release();
         }
         return super.onKeyDown(keyCode, event);
    }
   
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking runnable so it does not keep updating timerText after the activity is
        // gone; handler is null if no channel was played, hence the catch.
        super.onDestroy();
        try{
            handler.removeCallbacks(timerRunnable);
        }catch(Exception ex){}
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps playWhenReady on so any prepared source plays as soon as it is ready, including
        // each time the activity resumes.
        player.setPlayWhenReady(true);
    }

}
