/*
 * Runs a screen that lets the user drill through up to five levels of series sections in a chain
 * of spinners and shows the chosen items in a grid. Every server reply is fetched over HTTP GET on
 * a background task, handed to the UI thread, Base64-decoded, decrypted with AES, and parsed as
 * JSON. Each pick in a spinner either fills the next spinner through loadPack, PackBouquetTask and
 * parseBouquets, or fills the grid through loadChannels, ChannelLoadTask and parseChannels. The
 * shared field selectedSpinner records the level last picked and decides which spinner a reply
 * lands in and which one loadChannels hides. Tapping a grid item opens Movie with that item's
 * fields as extras.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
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

public class Vod_activity_serie extends Activity {

	Intent intent;
	
	/**
	 * Static, so shared by every instance of this activity; onCreate sets them from the launching
	 * intent, the URL builders send them to the server, and the click handler forwards most of
	 * them to Movie.
	 */
	static String activeCode, uid, serial, model, packId;
	
	/**
	 * Row containers behind spinner1 to spinner5; their backgrounds are switched by the spinners'
	 * focus listeners to mark the focused level.
	 */
	LinearLayout spinnerLayout1, spinnerLayout2, spinnerLayout3, spinnerLayout4, spinnerLayout5;
	
	/**
	 * Spinner levels from top to bottom: spinner1 holds the top sections, and each deeper spinner
	 * holds the children of the item picked one level above.
	 */
	Spinner spinner1, spinner2, spinner3, spinner4, spinner5;
	
	Global globalApp;
	
	private GridView channelGrid;

	/**
	 * Backs the current channelAdapter; loadChannels replaces it with a fresh list on every call
	 * and parseChannels appends to it.
	 */
	ArrayList<MovieRecord> channels;
	
	private ChannelAdapter2 channelAdapter;
	
	SearchView searchView;
	
	/**
	 * Both come from Global in onCreate; cryptoKey is the passphrase deriveKey hashes into the AES
	 * key used by decrypt.
	 */
	String baseUrl, cryptoKey;
	
	/**
	 * Level of the spinner last picked, 1 to 5, or 0 before any pick; parseBouquets fills spinner
	 * (selectedSpinner + 1) and loadChannels hides that same spinner.
	 */
	Integer selectedSpinner = 0;
	
	String requestUrl;
	
	/**
	 * Opens the soft keyboard for v; showSoftInput only takes effect if v is the view currently
	 * holding input focus.
	 */
	private void showKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null)
    	{
			imm.showSoftInput(v, 0);
    	}
	}
	
	/**
	 * Appends one MovieRecord per entry of the "channels" array to the list the grid adapter
	 * already holds; the grid is refreshed later, when ChannelLoadTask.onPostExecute calls
	 * notifyDataSetChanged. A missing key throws JSONException and stops the loop, but entries
	 * added before it stay in the list. A null json adds nothing.
	 */
	private void parseChannels(String json) {
		if (json != null) {
			try {
				// Parsing json object response
				// response will be a json object

				JSONObject jObj = new JSONObject(json);

				JSONArray playlists = jObj.getJSONArray("channels");

				for (int i = 0; i < playlists.length(); i++) {
					JSONObject c = playlists.getJSONObject(i);

					MovieRecord m = new MovieRecord();
					// Keys map to setters as written, not by their names, and the click handler in
					// onCreate reads the same getters back under its own extra names, so any
					// change here must be mirrored there.
					m.setGenre(c.getString("ch"));
					m.setMovieId(c.getString("name"));
					m.setDuration(c.getString("desc"));
					m.setActors(c.getString("actors"));
					m.setLang(c.getString("date"));
					m.setDate(c.getString("logo")); // IMAGE

					channels.add(m);
				}

			} catch (JSONException e) {
				Log.e("FAILED", "Json parsing error: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Builds the spinner list for the "bouquets" array and puts it in the spinner one level below
	 * the one last picked. On a JSONException nothing is installed, so the target spinner keeps
	 * its previous items.
	 */
	private void parseBouquets(String json) {
		if (json != null) {
			try {
				// Parsing json object response
				// response will be a json object

				JSONObject jObj = new JSONObject(json);

				JSONArray playlists = jObj.getJSONArray("bouquets");
				ArrayList<Bouquet2> bouquets = new ArrayList<Bouquet2>();

				// Placeholder at position 0; every item listener ignores position 0, so this entry
				// never triggers a load.
				bouquets.add(new Bouquet2("0", "0", "All Sections"));
				for (int i = 0; i < playlists.length(); i++) {
					JSONObject c = playlists.getJSONObject(i);

					Bouquet2 e = new Bouquet2(c.getString("id"), c.getString("type"), c.getString("name"));
					bouquets.add(e);
				}

				// The list is built from the base context rather than the activity, so the
				// dropdown uses that context's theme.
				ArrayAdapter<Bouquet2> dataAdapter = new ArrayAdapter<Bouquet2>(getBaseContext(),
						android.R.layout.simple_spinner_dropdown_item, bouquets);
				
				Spinner spinner;
				
				// the next spinner level receives the loaded bouquets
				switch(selectedSpinner) {
				case 0:
					spinner = spinner1;
					break;
				case 1:
					spinner = spinner2;
					break;
				case 2:
					spinner = spinner3;
					break;
				case 3:
					spinner = spinner4;
					break;
				case 4:
					spinner = spinner5;
					break;
				default:
					// Reached when selectedSpinner is 5, after a pick in spinner5: there is no
					// sixth spinner, so the parsed list is dropped.
					return;
				}
				
				
					// Setting an adapter makes the spinner select position 0 and call its listener
					// with it; the placeholder added above makes that call a no-op.
					spinner.setAdapter(dataAdapter);
				
			} catch (JSONException e) {
				Log.e("FAILED", "Json parsing error: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Turns pairs of hex digits into bytes, e.g. "0aff" gives {10, -1}; the input must have an
	 * even length, or charAt(i + 1) throws StringIndexOutOfBoundsException on the last pair.
	 */
	public static byte[] hexToBytes(String str) {
		int len = str.length();
		byte[] buffer = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			buffer[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
		}
		return buffer;
	}
	
	/**
	 * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex characters; a null
	 * input throws NullPointerException at getBytes.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (byte element : bytes) {
				String s = Integer.toHexString(element & 0xFF);
				// Pads single-digit bytes so every byte gives two characters, e.g. 0x0a turns "a"
				// into "0a"; without this the hex string would be shorter and hexToBytes would
				// pair the wrong digits.
				while (s.length() < 2) {
					s = "0" + s;
				}
				sb.append(s);
			}
			String ret = sb.toString();
			return ret;
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Hashes the passphrase's UTF-8 bytes with SHA-256 and uses the 32-byte digest as an AES key,
	 * so the cipher runs AES with a 256-bit key.
	 */
	public static SecretKey deriveKey(String passphrase) {
		try {
			MessageDigest instance = MessageDigest.getInstance("SHA-256");
			byte[] digest = instance.digest(passphrase.getBytes("UTF-8"));
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				String hex = Integer.toHexString(0xff & digest[i]);
				if (hex.length() == 1) {
					hexString.append('0');
				}
				hexString.append(hex);
			}
			// Hex-encoding and then decoding gives back the same 32 digest bytes, so the key
			// equals the raw digest.
			byte[] bytes = hexToBytes(hexString.toString());
			SecretKey key = new SecretKeySpec(bytes, "AES");
			return key;
		} catch (Exception e) {
			// Checked exceptions such as a missing algorithm or charset surface as an unchecked
			// RuntimeException to the caller.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Reads the whole stream as text in the default charset and closes it; on any read error it
	 * returns the text read so far.
	 */
	public String readStream(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		String content = "";
		try {

			while ((line = reader.readLine()) != null) {
				// Line breaks are dropped, so a multi-line Base64 body arrives as a single string;
				// Base64.decode accepts that.
				content += line;
			}
			is.close();

		} catch (Exception e) {

		}
		return content;
	}
	
	/**
	 * Base64-decodes the reply and decrypts it with AES in CBC mode with PKCS5 padding, keyed by
	 * deriveKey(cryptoKey). The IV is hexToBytes(md5(uid)): 32 hex characters give 16 bytes, the
	 * AES block size. A wrong key, IV or padding throws one of the declared exceptions, which both
	 * task callers catch and print.
	 */
	public String decrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// the IV is the MD5 hex of the device uid
		c.init(Cipher.DECRYPT_MODE, deriveKey(cryptoKey), new IvParameterSpec(hexToBytes(md5(uid))));
		byte decodedValue[] = Base64.decode(data, Base64.DEFAULT);
		byte[] decValue = c.doFinal(decodedValue);
		// Bytes are decoded with the platform default charset.
		return new String(decValue);
	}
	
	/**
	 * Fetches a pack URL off the main thread and delivers the body to onProgressUpdate, which
	 * decrypts it and fills the next spinner through parseBouquets.
	 */
	public class PackBouquetTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... uri) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(new HttpGet(uri[0]));

				HttpEntity entity = response.getEntity();
				InputStream is;
				is = entity.getContent();
				String responseString = "";
				if (is != null) {
					responseString = readStream(is);
				}
				// publishProgress carries the body to the UI thread, where spinners may be
				// changed. On a network error nothing is published and the spinners stay
				// unchanged.
				publishProgress(responseString);
			} catch (Exception ex) {
			}
			// Always returns null, so all useful work happens in onProgressUpdate.
			return null;
		}

		protected void onPostExecute(String result) {
			
		}
		
		/**
		 * Runs on the UI thread; a decryption failure is printed and parseBouquets is skipped, so
		 * no spinner changes.
		 */
		protected void onProgressUpdate(String... response) {
			String result = "";
			try {
			    result = decrypt(response[0]);

				parseBouquets(result);
			} catch (Exception e) {
			    try {
                    e.printStackTrace();
                } catch (Exception f) {
                    f.printStackTrace();
                }
			}
		}
	}
	
	/**
	 * Requests the children of packId from pack.php. The spinner that receives them is picked by
	 * selectedSpinner when the reply arrives, not by index.
	 */
	public void loadPack(String packId, int index) {
		requestUrl = baseUrl + "/pack.php?login=" + activeCode + "&pack_id=" + packId + "&uid=" + uid + "&serial="
				+ serial + "&model=" + model;
		PackBouquetTask task1 = new PackBouquetTask();
		task1.execute(new String[] { requestUrl });
	  	
	}
	
	/**
	 * Requests grid items for packId and binds a fresh, empty list to the grid; the reply fills
	 * that list later. Id "999" asks serie.php and leaves the spinners alone. Any other id asks
	 * vch.php and hides the spinner one level below the last pick, since a leaf has no children to
	 * show.
	 */
	public void loadChannels(String packId) {
		
		String url;
		if (packId.equals("999")) {
			url = baseUrl + "/serie.php?login=" + activeCode + "&pack_id=" + packId + "&uid=" + uid + "&serial=" + serial + "&model=" + model;
		} else {
			url = baseUrl + "/vch.php?login=" + activeCode + "&pack_id=" + packId + "&uid=" + uid + "&serial=" + serial + "&model=" + model;
			
			// Local variable that shadows the field of the same name. With selectedSpinner 1, a
			// leaf picked in spinner1 hides spinner2, which that spinner's listener had just made
			// visible; 4 and 5 both hide spinner5.
			Spinner spinner5;
			
			if (selectedSpinner.equals(1))  { 
				spinner5 = this.spinner2;
			} else if (selectedSpinner.equals(2)) {
				spinner5 = this.spinner3;
			} else if (selectedSpinner.equals(3)) {
				spinner5 = this.spinner4;
			} else {
				spinner5 = this.spinner5;
			}
			
			
			spinner5.setVisibility(View.INVISIBLE);
		}
		
		// First assignment of channelGrid happens here, through the loadChannels("999") call in
		// onCreate.
		this.channelGrid = (GridView) this.findViewById(R.id.vod_listchannel);
		// Earlier items are discarded by swapping in a new list, so a reply for an older request
		// appends to its own orphaned list rather than to this one.
		this.channels = new ArrayList<MovieRecord>();
		ChannelLoadTask jsTask = new ChannelLoadTask();
		jsTask.execute(new String[] { url });
		// The adapter is created after execute, but no reply can be appended before it exists,
		// because onProgressUpdate cannot run on the UI thread until this method returns.
		this.channelAdapter = new ChannelAdapter2(this.getBaseContext(), R.layout.row_vod_channel_genre_lang, channels);
		this.channelGrid.setAdapter(channelAdapter);
	}
	
	
	/**
	 * Fetches grid items while a progress dialog is shown, parses them into channels, then
	 * refreshes the grid and moves focus to it.
	 */
	public class ChannelLoadTask extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Vod_activity_serie.this);
			progressDialog.setMessage("Loading, please wait");
			progressDialog.setTitle("Connecting server");
			progressDialog.show();
			// The user can dismiss the dialog with Back; the task keeps running and still
			// refreshes the grid when done.
			progressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... uri) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(new HttpGet(uri[0]));

				HttpEntity entity = response.getEntity();
				InputStream is;
				is = entity.getContent();
				String responseString = "";
				if (is != null) {
					responseString = readStream(is);
				}
				publishProgress(responseString);
			} catch (Exception ex) {
			}
			return null;
		}

		/**
		 * Runs whether or not the fetch succeeded, because doInBackground catches every exception,
		 * so the dialog is closed in every case.
		 */
		protected void onPostExecute(String result) {
			
			channelGrid.clearFocus();
	    	// Focus is requested in a posted Runnable, so it runs after the pending layout pass
	    	// for the new items.
	    	channelGrid.post(new Runnable() {
			    @Override
			    public void run() {
			    	channelGrid.requestFocusFromTouch();
			    	channelGrid.getChildAt(5);
			    	channelGrid.requestFocus();
			    }
			});
			
			progressDialog.cancel();
			channelAdapter.notifyDataSetChanged();
			
		}

		/**
		 * Decrypts and parses on the UI thread, where channels may be changed; a failure is
		 * printed and the list stays empty.
		 */
		protected void onProgressUpdate(String... response) {
			String result = "";
			
			try {
				result = decrypt(response[0]);
			    parseChannels(result);
			} catch (Exception e) {
			    try {
                    e.printStackTrace();
                } catch (Exception f) {
                    f.printStackTrace();
                }
			}
			
		}
	}
	
	/**
	 * Sets up the fullscreen window, reads settings and intent extras, starts the first pack and
	 * series loads, and wires the listeners. Each spinner level's listener reveals the next level
	 * and either loads children or loads grid items.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.vod_activity_serie);

		// The application object must be Global, or this cast throws ClassCastException.
		globalApp = (Global) getApplicationContext();
		baseUrl = globalApp.getBaseUrl();
		cryptoKey = globalApp.getKey();
		
		LinearLayout searchBox = (LinearLayout) this
				.findViewById(R.id.linearLayout_search_box);

		final LinearLayout searchBar = (LinearLayout) findViewById(R.id.linearLayout_search);
		
		
		
		LinearLayout spinnerWindow = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner);

		spinnerLayout1 = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner_01);

		spinnerLayout2 = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner_02);

		spinnerLayout3 = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner_03);

		spinnerLayout4 = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner_04);

		spinnerLayout5 = (LinearLayout) this
				.findViewById(R.id.linearLayout_spinner_05);
		
		searchView = (SearchView) findViewById(R.id.search_serie);

		searchView.setIconifiedByDefault(false);
		
		// When the query field gains focus, the keyboard is opened for the focused inner view,
		// which is the one able to take text input.
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
		        if (hasFocus) {
		        	showKeyboard(v.findFocus());
		        		
		        }
	        }
	    });

		spinner1 = (Spinner) this.findViewById(R.id.spinner_01);

		spinner2 = (Spinner) this.findViewById(R.id.spinner_02);

		spinner3 = (Spinner) this.findViewById(R.id.spinner_03);

		spinner4 = (Spinner) this.findViewById(R.id.spinner_04);

		spinner5 = (Spinner) this.findViewById(R.id.spinner_05);
		
		// Puts initial focus on the top spinner.
		spinner1.clearFocus();
		spinner1.requestFocusFromTouch();
		spinner1.requestFocus();
		
		ArrayList<String> list1 = new ArrayList<String>();
		ArrayList<String> list2 = new ArrayList<String>();
		ArrayList<String> list3 = new ArrayList<String>();
		ArrayList<String> list4 = new ArrayList<String>();
		ArrayList<String> list5 = new ArrayList<String>();
		
		intent = getIntent();
		// The launching intent must carry extras, or getExtras() returns null and these calls
		// throw NullPointerException.
		activeCode = intent.getExtras().getString("ACTIVECODE");
		uid = intent.getExtras().getString("UID");
		serial = intent.getExtras().getString("SERIAL");
		model = intent.getExtras().getString("MODEL");
		packId = intent.getExtras().getString("PACK_ID");
		// selectedSpinner is still 0 here, so this reply fills spinner1.
		requestUrl = baseUrl + "/pack.php?login=" + activeCode + "&pack_id=" + packId + "&uid=" + uid + "&serial="
				+ serial + "&model=" + model;
		PackBouquetTask task1 = new PackBouquetTask();
		task1.execute(new String[] { requestUrl });
		
		// The five focus listeners only switch their row between a tinted background while focused
		// and a fully transparent one otherwise.
		spinner1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					spinnerLayout1.setBackgroundColor(Color.parseColor("#80000000"));
					
				} else {
					spinnerLayout1.setBackgroundColor(Color.parseColor("#00000000"));
					
				}
			}
		});
		
		spinner2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					spinnerLayout2.setBackgroundColor(Color.parseColor("#80000000"));
					
				} else {
					spinnerLayout2.setBackgroundColor(Color.parseColor("#00000000"));
					
				}
			}
		});
		
		spinner3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					spinnerLayout3.setBackgroundColor(Color.parseColor("#80000000"));
					
				} else {
					spinnerLayout3.setBackgroundColor(Color.parseColor("#00000000"));
					
				}
			}
		});
		
		spinner4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					spinnerLayout4.setBackgroundColor(Color.parseColor("#80000000"));
					
				} else {
					spinnerLayout4.setBackgroundColor(Color.parseColor("#00000000"));
					
				}
			}
		});
		
		spinner5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					spinnerLayout5.setBackgroundColor(Color.parseColor("#80000000"));
					
				} else {
					spinnerLayout5.setBackgroundColor(Color.parseColor("#00000000"));
					
				}
			}
		});
		
		// Levels 1 to 4 follow one pattern: show every spinner up to the next level and hide
		// deeper ones, record the level, move focus to the next spinner, then load either grid
		// items or child sections.
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			    // Position 0 is the "All Sections" placeholder, also selected automatically when
			    // an adapter is set, so it is skipped.
			    if(position != 0) {
    				Bouquet2 selected = (Bouquet2) parent.getSelectedItem();
    				spinner1.setVisibility(View.VISIBLE);
    				spinner2.setVisibility(View.VISIBLE);
    				spinner3.setVisibility(View.INVISIBLE);
    				spinner4.setVisibility(View.INVISIBLE);
    				spinner5.setVisibility(View.INVISIBLE);
    				
    				String ids = selected.getId();
    				String type = selected.getType();
    				selectedSpinner = 1; 				
    				
    	    		spinner2.clearFocus();
    	    		// Posted so the focus request runs after the visibility change has been laid
    	    		// out.
    	    		spinner2.post(new Runnable() {
    	    		    @Override
    	    		    public void run() {
    	    		    	spinner2.requestFocusFromTouch();
    	    		    	spinner2.requestFocus();
    	    		    }
    	    		});

    				
    				// Type "1" marks an entry whose content goes to the grid; any other type is
    				// treated as having child sections.
    				if (type.equals("1")) {
    					loadChannels(ids);
    				} else {
    					loadPack(ids, selectedSpinner);
    				}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
	
			}
		});
		
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			    if(position != 0) {
    				Bouquet2 selected = (Bouquet2) parent.getSelectedItem();
    				spinner1.setVisibility(View.VISIBLE);
    				spinner2.setVisibility(View.VISIBLE);
    				spinner3.setVisibility(View.VISIBLE);
    				spinner4.setVisibility(View.INVISIBLE);
    				spinner5.setVisibility(View.INVISIBLE);
    				
    				
    				String ids = selected.getId();
    				String type = selected.getType();
    				selectedSpinner = 2; 	
    				
    				spinner3.clearFocus();
    				spinner3.post(new Runnable() {
    				    @Override
    				    public void run() {
    				    	spinner3.requestFocusFromTouch();
    						spinner3.requestFocus();
    				    }
    				});
    				
    				if (type.equals("1")) {
    					loadChannels(ids);
    				} else {
    					loadPack(ids, selectedSpinner);
    				}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
	
			}
		});
		
		spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			    if(position != 0) {
    				Bouquet2 selected = (Bouquet2) parent.getSelectedItem();
    				spinner1.setVisibility(View.VISIBLE);
    				spinner2.setVisibility(View.VISIBLE);
    				spinner3.setVisibility(View.VISIBLE);
    				spinner4.setVisibility(View.VISIBLE);
    				spinner5.setVisibility(View.INVISIBLE);
    				
    				String ids = selected.getId();
    				String type = selected.getType();
    				selectedSpinner = 3; 	
    				
    				spinner4.clearFocus();
    				spinner4.post(new Runnable() {
    				    @Override
    				    public void run() {
    				    	spinner4.requestFocusFromTouch();
    						spinner4.requestFocus();
    				    }
    				});
    				
    				if (type.equals("1")) {
    					loadChannels(ids);
    				} else {
    					loadPack(ids, selectedSpinner);
    				}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
	
			}
		});
		
		// The deepest level that can fill another spinner; its non-leaf picks fill spinner5.
		spinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {
    				Bouquet2 selected = (Bouquet2) parent.getSelectedItem();
    				spinner1.setVisibility(View.VISIBLE);
    				spinner2.setVisibility(View.VISIBLE);
    				spinner3.setVisibility(View.VISIBLE);
    				spinner4.setVisibility(View.VISIBLE);
    				spinner5.setVisibility(View.VISIBLE);
    				
    				String ids = selected.getId();
    				String type = selected.getType();
    				selectedSpinner = 4; 
    				
    	    		spinner5.clearFocus();
    	    		spinner5.post(new Runnable() {
    	    		    @Override
    	    		    public void run() {
    	    		    	spinner5.requestFocusFromTouch();
    	    		    	spinner5.requestFocus();
    	    		    }
    	    		});
    				
    				
    				if (type.equals("1")) {
    					loadChannels(ids);
    				} else {
    					loadPack(ids,selectedSpinner);
    				}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
	
			}
		});
		
		// Last level: it toasts the pick, keeps all five spinners visible and focuses itself,
		// since no deeper spinner exists.
		spinner5.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			    if(position != 0) {
    				Bouquet2 selected = (Bouquet2) parent.getSelectedItem();
    				Toast.makeText(getBaseContext(),
    						"Serie ID: " + selected.getId() + ",  Serie Name : " + selected.getName(),
    						Toast.LENGTH_SHORT).show();
    				
    				spinner1.setVisibility(View.VISIBLE);
    				spinner2.setVisibility(View.VISIBLE);
    				spinner3.setVisibility(View.VISIBLE);
    				spinner4.setVisibility(View.VISIBLE);
    				spinner5.setVisibility(View.VISIBLE);
    				
    				String ids = selected.getId();
    				String type = selected.getType();
    				// With selectedSpinner at 5, a non-leaf pick here fetches a pack whose reply
    				// parseBouquets drops, and a leaf pick hides spinner5 in loadChannels.
    				selectedSpinner = 5; 	
    				
    				spinner5.clearFocus();
    	    		spinner5.post(new Runnable() {
    	    		    @Override
    	    		    public void run() {
    	    		    	spinner5.requestFocusFromTouch();
    	    				spinner5.requestFocus();
    	    		    }
    	    		});
    				
    				if (type.equals("1")) {
    					loadChannels(ids);
    				} else {
    					loadPack(ids,selectedSpinner);
    				}
				}
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
	
			}
		});
		
		// Loads the series grid; this call must stay before the item click listener below, because
		// it is what assigns channelGrid.
		loadChannels("999");

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				// Each keystroke replaces the grid's adapter with a filtering adapter over the
				// current channels list; the next loadChannels call puts a plain ChannelAdapter2
				// back.
				ChannelFilterAdapter adapter = new ChannelFilterAdapter(
						Vod_activity_serie.this.getBaseContext(),
						Vod_activity_serie.this.channels);

				Vod_activity_serie.this.channelGrid.setAdapter(adapter);
				adapter.getFilter().filter(newText);

				return false;
			}
		});
		
		// Opens Movie for the tapped item, passing the login details and the item's fields.
		channelGrid.setOnItemClickListener(new OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView parent, View view,
					int position, long id) {

				MovieRecord movie = (MovieRecord) parent
						.getItemAtPosition(position);

				Intent videoView = new Intent(Vod_activity_serie.this,
						Movie.class);

				videoView.putExtra("ACTIVECODE", activeCode);
				videoView.putExtra("UID", uid);
				videoView.putExtra("SERIAL", serial);
				videoView.putExtra("MODEL", model);

				// Extras are read from the getters parseChannels filled, e.g. getGenre holds the
				// "ch" value and getDate holds the "logo" value.
				videoView.putExtra("MOVIE", movie.getGenre());

				videoView.putExtra("NAME", movie.getMovieId());
				videoView.putExtra("DESCRIPTION", movie.getDuration());

				videoView.putExtra("IMG", movie.getDate());
				videoView.putExtra("ACTORS", movie.getActors());
				videoView.putExtra("DATE", movie.getLang());
				// Always "no" from this screen.
				videoView.putExtra("IS_HISTORY", "no");

				startActivity(videoView);
			}
		});
	}
}
