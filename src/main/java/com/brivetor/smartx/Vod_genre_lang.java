/*
 * Shows a searchable, filterable grid of on-demand titles and opens a detail screen for the one
 * the user clicks. On creation it starts two background downloads: one fills the language spinner
 * and the other fills the shared `channels` list. Both responses are Base64 text that `decrypt`
 * turns into JSON, using the application key and an IV derived from the device `uid`. The spinner
 * and search listeners each put a fresh adapter over that same list, so a search replaces a
 * language or genre filter rather than combining with it. Clicking a title passes its fields to
 * `Movie`, and the menu key switches to `Vod_genre_lang_history`.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are filled once in `onCreate` and then read by the listeners and the two tasks,
 * which all run on the UI thread.
 */
public class Vod_genre_lang extends Activity {


     GridView channelGrid;
    /**
     * These four fields are static, so the static-style reads in `decrypt` and the extras passed
     * to other screens use the values from the latest `onCreate`.
     */
    static String uid;
    static String activeCode;
    static  String serial;
    static String model;
    /**
     * The application key passed to `buildAesKey` on every `decrypt` call.
     */
    String key;
    ChannelAdapter3 adapter;
    ArrayList<Channel> channels;
    SearchView searchView;
    /**
     * These two fields hold the current filter parts. They stay null until their spinner first
     * reports a selection, and they hold the literal text "null" while the spinner sits on its
     * first entry.
     */
    String lang;
    String genre;
    Spinner langSpinner;
    Spinner genreSpinner;
    LinearLayout langLayout;
    LinearLayout genreLayout;
    LinearLayout searchLayout;
    String  baseUrl;
    Global app;
    String langUrl;
    /**
     * Filled by `parseLanguages`; the first entry is a placeholder label and the rest are language
     * names from the server.
     */
    ArrayList<String> categories;


    /**
     * This is called from the search field's focus listener so the soft keyboard appears as soon
     * as the field gains focus. It does nothing when the input service is unavailable.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (imm!=null) {
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vod_activity);
        Intent activity = getIntent();
        // The launching intent must carry extras, because `getExtras()` returns null otherwise and
        // these calls would throw.
        activeCode = activity.getExtras().getString("ACTIVECODE");
        uid = activity.getExtras().getString("UID");
        serial = activity.getExtras().getString("SERIAL");
        model = activity.getExtras().getString("MODEL");
        activity.getExtras().getString("PACK_ID");
         app=(Global)getApplication();
        baseUrl=app.getBaseUrl();
        key=app.getKey();
        // The language endpoint gets only the login code and uid. The catalogue URL further down
        // also adds serial and model.
        langUrl=baseUrl+"/lang.php?login="+activeCode+"&uid="+uid;
        categories = new ArrayList<String>();
        langSpinner = (Spinner) findViewById(R.id.all_lang);
        // The language list loads asynchronously. Until `parseLanguages` sets an adapter, the
        // language spinner is empty and fires no selection.
        LangTask langTask=new LangTask();
        langTask.execute(langUrl);
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Spinner item selected
                String item = langSpinner.getItemAtPosition(langSpinner.getSelectedItemPosition()).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        final LinearLayout search_box = (LinearLayout) findViewById(R.id.linearLayout_search_box);
        langLayout = (LinearLayout) findViewById(R.id.linearLayout_lang);
        genreLayout = (LinearLayout) findViewById(R.id.linearLayout_genre);
        searchLayout = (LinearLayout) findViewById(R.id.linearLayout_search);
        TextView lang_txt=(TextView) findViewById(R.id.vod_channel_lang);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        searchView = (SearchView) findViewById(R.id.search_movie);
        // Keeps the search field expanded instead of collapsed to an icon, so it can take focus
        // directly.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener(){
            @Override

            public void onFocusChange(View v,boolean hasFocus){
                if(hasFocus){
                    //opens keyboard automatically

                    showKeyboard(v.findFocus());
                }}});

        genreSpinner = (Spinner) findViewById(R.id.spinner_genre);

// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> genreadapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.list_genre));
// Apply the adapter to the spinner
        genreSpinner.setAdapter(genreadapter);



        channels = new ArrayList<Channel>();
        // Channels are appended to `channels` on the UI thread once the download finishes, and
        // this task's `onPostExecute` then refreshes the grid.
        ChannelLoadTask task = new ChannelLoadTask();
        String url=baseUrl+"/vod.php?login="+activeCode+"&uid="+uid+"&serial="+serial+"&model="+model;
        task.execute(url);


        channelGrid = (GridView) findViewById(R.id.vod_listchannel);
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus changes only repaint the surrounding layout, giving a visible
                    // highlight on remote-controlled screens; the search row uses a
                    // semi-transparent fill and the spinners a solid one.
                    searchLayout.setBackgroundColor(Color.parseColor("#80000000"));
                } else {
                    searchLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        genreSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    genreLayout.setBackgroundColor(Color.parseColor("#003333"));
                } else {
                    genreLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        langSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    langLayout.setBackgroundColor(Color.parseColor("#003333"));
                } else {
                    langLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });

        //on language selected
        langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                if (position == 0) {
                    adapter = new ChannelAdapter3(getBaseContext(), R.layout.row_vod_channel_genre_lang, channels);
                    channelGrid.setAdapter(adapter);
                    lang = "null";
                } else {
                    GenreFilterAdapter afilter = new GenreFilterAdapter(getBaseContext(), channels);
                    channelGrid.setAdapter(afilter);
                    // For example, picking "English" while the genre spinner is on position 0
                    // gives the key "English/null". How `GenreFilterAdapter` reads that key is not
                    // shown here.
                    lang = "" + parent.getItemAtPosition(position);
                    Toast.makeText(getBaseContext(), lang + "/" + genre, Toast.LENGTH_LONG).show();
                    afilter.getFilter().filter(lang + "/" + genre);

                }
            }



            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //on genre selected
        genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // This mirrors the language listener. Before any language is chosen, `lang` is
                // still Java null, so picking "Action" builds the key "null/Action" through string
                // concatenation.
                if (position == 0) {
                    adapter = new ChannelAdapter3(getBaseContext(), R.layout.row_vod_channel_genre_lang, channels);
                    channelGrid.setAdapter(adapter);
                    genre = "null";
                } else {
                    GenreFilterAdapter afilter = new GenreFilterAdapter(getBaseContext(), channels);
                    channelGrid.setAdapter(afilter);
                    genre = "" + parent.getItemAtPosition(position);
                    Toast.makeText(getBaseContext(), lang + "/" + genre, Toast.LENGTH_LONG).show();
                    afilter.getFilter().filter(lang + "/" + genre);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each keystroke builds a new `SearchAdapter` over the full `channels` list and
                // replaces whatever adapter the grid had, so any active language or genre filter
                // is dropped.
                SearchAdapter afilter = new SearchAdapter(getBaseContext(), channels);
                channelGrid.setAdapter(afilter);
                afilter.getFilter().filter(newText);
                return false;
            }
        });
        channelGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /**
             * On Item click listener
             * */
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int vid = view.getId();
                // The cast requires the adapter currently on the grid, whether plain,
                // genre-filtered or search-filtered, to return `Channel` objects.
                Channel movie = (Channel) parent.getItemAtPosition(position);
                final Intent i = new Intent(Vod_genre_lang.this,
                        Movie.class);

                i.putExtra("ACTIVECODE", activeCode);
                i.putExtra("UID", uid);
                i.putExtra("SERIAL", serial);
                i.putExtra("MODEL", model);
                i.putExtra("MOVIE",movie.getCh());
                i.putExtra("NAME", movie.getName());
                i.putExtra("DESCRIPTION", movie.getDesc());
                i.putExtra("LANG", movie.getLang());
                i.putExtra("GENRE", movie.getGenre());
                i.putExtra("IMG", movie.getLogo());
                i.putExtra("ACTORS", movie.getActors());
                i.putExtra("DATE", movie.getDate());
                // Marks the launch as coming from the catalogue, not from the history screen.
                i.putExtra("IS_HISTORY", "no");


                startActivity(i);
            }

        });

        // A long press toggles the pressed cell between dimmed and fully opaque and consumes the
        // event, so no click follows.
        channelGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                float alfa = 0;

                View itemView = view;
                alfa = itemView.getAlpha();
                // The exact float comparison works because the only non-opaque value this code
                // sets is the same `0.2f` literal.
                if (alfa == 0.2f) {


                    itemView.setAlpha(1f);

                } else {


                    itemView.setAlpha(0.2f);
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(getBaseContext(), "long press", Toast.LENGTH_LONG).show();
                return true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key replaces this screen with the history screen, passing the same four
        // identity extras. The event still goes on to `super`.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Intent searchActivity = new Intent(this,
                    Vod_genre_lang_history.class);
            searchActivity.putExtra("ACTIVECODE", activeCode);
            searchActivity.putExtra("UID", uid);
            searchActivity.putExtra("SERIAL", serial);
            searchActivity.putExtra("MODEL", model);

            startActivity(searchActivity);
            finish();

        }

        return super.onKeyDown(keyCode, event);
    }

    public void myClickHandler(View view) {
    }

    /**
     * Each element of the "channels" array becomes a `Channel` that is appended to `channels`;
     * nothing is cleared first, so calling this twice would duplicate entries. A null response
     * leaves the list untouched.
     */
    private void parseChannels(String jsonResponse) {

        if (jsonResponse != null) {

            try {
                JSONObject jsonObj = new JSONObject(jsonResponse);
                JSONArray jsonMainNode = jsonObj.getJSONArray("channels");
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChannelNode = jsonMainNode
                            .getJSONObject(i);


                    Channel objItem = new Channel();

                    // `getString` throws when a key is missing, which ends the loop; channels
                    // parsed before that element stay in the list.
                    objItem.setCh(jsonChannelNode.getString("ch"));
                    objItem.setName(jsonChannelNode.getString("name"));
                    objItem.setDesc(jsonChannelNode.getString("desc"));
                    objItem.setActors(jsonChannelNode.getString("actors"));
                    objItem.setDate(jsonChannelNode.getString("date"));
                    objItem.setLogo(jsonChannelNode.getString("logo"));
                    objItem.setGenre(jsonChannelNode.getString("genre"));
                    objItem.setLang(jsonChannelNode.getString("lang"));

                    // add the channel to the channels ArrayList
                    channels.add(objItem);

                }

            } catch (JSONException e) {
                Log.e("FAILED", "Json parsing error: " + e.getMessage());

            }
        }
    }
    /**
     * The language response uses the same "channels" array name as the catalogue, but only each
     * element's "name" is read.
     */
    private void parseLanguages(String jsonResponse) {

        if (jsonResponse != null) {

            try {
                JSONObject jsonObj = new JSONObject(jsonResponse);
                JSONArray jsonMainNode = jsonObj.getJSONArray("channels");
                // The placeholder goes first so that spinner position 0 means "no language filter"
                // in the selection listener.
                categories.add("Categories");
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonChannelNode = jsonMainNode
                            .getJSONObject(i);

                    categories.add(jsonChannelNode.getString("name"));
                }
                //filling languages spinner with categories
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Vod_genre_lang.this,
                        android.R.layout.simple_spinner_dropdown_item, categories);
                // The adapter is set only after the whole array parses. On a JSON error the
                // spinner keeps no adapter, while `categories` may still hold part of the list.
                langSpinner.setAdapter(dataAdapter);

            } catch (JSONException e) {
                Log.e("FAILED", "Json parsing error: " + e.getMessage());

            }
        }
    }
    /**
     * Fetches the encrypted catalogue while a progress dialog is shown.
     */
    public class ChannelLoadTask extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog = null;
        @Override
        protected String doInBackground(String... params) {

            try {

                // Network or stream failures are caught silently, so no progress is published,
                // `channels` stays empty, and `onPostExecute` still closes the dialog.
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);

                InputStream inputStream = null;
                String result = "";
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity httpEntity = response.getEntity();

                inputStream = httpEntity.getContent();
                if (inputStream != null) {

                    result = readStream(inputStream);
                } else {
                    result = "";
                }


                // The body is handed to `onProgressUpdate` so decryption and parsing run on the UI
                // thread. Both that call and `onPostExecute` are posted to the main thread in
                // order, so parsing happens before the grid refresh.
                this.publishProgress(result);

            } catch (Exception e) {

            }

            // The task's result is always null; the data travels only through `publishProgress`.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(
                    Vod_genre_lang.this);
            progressDialog.setMessage("Loading, please wait");
            progressDialog.setTitle("Connecting server");
            progressDialog.show();
            // Since the dialog is cancelable, the user can dismiss it early without stopping the
            // download.
            progressDialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(String result) {
            // Focus is requested in a posted runnable so it happens after the grid has laid out,
            // letting a remote-control user start navigating the grid right away.
            channelGrid.clearFocus();
            channelGrid.post(new Runnable() {
                @Override
                public void run() {
                    channelGrid.requestFocusFromTouch();
                    channelGrid.getChildAt(5);
                    channelGrid.requestFocus();
                }
            });
            progressDialog.cancel();
            // the grid's adapter comes with the spinners' first selection, which may come later
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Any decryption or parsing failure is only printed; the list keeps whatever was added
            // before the failure.
            try {
                // get JSON object from server decrypted

                String data_dec=decrypt(values[0]);

                parseChannels(data_dec);

            } catch (Exception e1) {
                try {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Same fetch-and-publish pattern as `ChannelLoadTask`, without a progress dialog, feeding
     * `parseLanguages`.
     */
    public class LangTask extends AsyncTask<String, String, String> {



        @Override
        protected String doInBackground(String... params) {

            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);

                InputStream inputStream = null;
                String result = "";
                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity httpEntity = response.getEntity();

                inputStream = httpEntity.getContent();
                if (inputStream != null) {

                    result = readStream(inputStream);
                } else {
                    result = "";
                }

                this.publishProgress(result);

            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onProgressUpdate(String... values) {

            try {
                // get JSON object from server decrypted

                String data_dec=decrypt(values[0]);

                parseLanguages(data_dec);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
    /**
     * Lines are joined with no separator, so line breaks in the response are dropped; this suits
     * single-line Base64 or JSON bodies. A read error ends the loop and returns the text read so
     * far.
     */
    public String readStream(InputStream in) {

        BufferedReader reader = new BufferedReader(
                new InputStreamReader(in));
        String line = "";
        String result = "";
        try {
            while ((line = reader.readLine()) != null) {
                // Repeated string concatenation copies the accumulated text on each line, so cost
                // grows quadratically with the number of lines.
                result += line;
            }
            in.close();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Converts pairs of hex digits into bytes, so "0aff" yields {0x0a, (byte)0xff}. The string
     * must have even length, or `charAt(i+1)` throws on the last digit.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // `Character.digit` returns -1 for a non-hex character, which would corrupt that byte
            // without raising an error.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }
    /**
     * Returns the MD5 digest as 32 lowercase hex characters, two per byte. The message is encoded
     * with the platform default charset.
     */
    public final static String md5Hex (String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update (message.getBytes());
            byte[] digest = md.digest();
            StringBuilder builder = new StringBuilder();

            for (byte b : digest) {
                // Each byte is split into its high and low nibble, so leading zeros are kept; for
                // example 0x05 becomes "05".
                builder.append(Integer.toHexString ((b >> 4) & 0xf));
                builder.append(Integer.toHexString (b & 0xf));
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Hashes the key text with SHA-256 (UTF-8) to get 32 bytes, which makes a 256-bit AES key. Any
     * failure is rethrown unchecked.
     */
    public static SecretKey buildAesKey(String shaKey) {
        try{
            byte[] storedKey  = MessageDigest.getInstance("SHA-256").digest(shaKey.getBytes("UTF-8"));
            StringBuffer putKey = new StringBuffer();

            for (int i = 0; i < storedKey.length; i++){
                // The mask turns the signed byte into 0–255, and single-digit results get a
                // leading '0', so the hex string is always 64 characters.
                String hex = Integer.toHexString(0xFF & storedKey[i]);
                if(hex.length() ==  1)
                    putKey.append('0');
                putKey.append(hex);
            }
            // Converting the hex string back with `hexToBytes` reproduces the original 32 digest
            // bytes.
            return new SecretKeySpec(hexToBytes(putKey.toString()), "AES");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Decodes Base64 text and decrypts it with AES in CBC mode with PKCS5 padding. Wrong key,
     * wrong IV or corrupted input surfaces as one of the declared exceptions, which both tasks
     * catch.
     */
    public String decrypt(String cryptString) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is the 16-byte MD5 of the static `uid`, converted from 32 hex characters back to
        // bytes, so the same device always gets the same IV.
        cipher.init(Cipher.DECRYPT_MODE, buildAesKey(key), new IvParameterSpec(hexToBytes(md5Hex(Vod_genre_lang.uid))));


        byte[] decode = Base64.decode(cryptString, Base64.DEFAULT);


        byte[] decode1 = cipher.doFinal(decode);
        // The plaintext bytes are turned into a string with the platform default charset.
        return new String(decode1);

    }

}
