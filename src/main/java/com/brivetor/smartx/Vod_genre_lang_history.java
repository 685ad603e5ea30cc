/*
 * Shows the locally stored watch history as a grid of movies that can be narrowed by language,
 * genre or typed search, and opens a chosen movie's detail screen. onCreate builds the views,
 * starts a network request that fills the language spinner and an AsyncTask that reads history
 * rows into the shared movies list, then wires the listeners. Each spinner or search change swaps
 * the grid's adapter for a new one built over that same list. Credentials from the launching
 * screen are kept in static fields and forwarded to the next screen.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vod_genre_lang_history extends Activity {

	/*****************************************		VARIABLES			*********************************/
	String language,genre,langUrl,baseUrl;
	Spinner langSpinner,genreSpinner;
	GridView movieGrid;
	 MovieAdapter movieAdapter;
	 LinearLayout langBox,genreBox,searchBox;
	 TextView infoText;
     /**
      * Single list shared by every grid adapter created here; the history task appends to it on
      * the main thread.
      */
     ArrayList<MovieItem> movies;
     ProgressBar progressBar;
     /**
      * Static, so these are shared by all instances and overwritten by each launch; they are
      * forwarded unchanged to Movie and Vod_genre_lang.
      */
     static String activeCode;
	static String uid;
	static String serial;
	static String model;
	SearchView searchView;
	ArrayList<String> languages;
	MovieDatabase database;
	Global app;
	/*****************************************		FUNCTIONS			*********************************/
	
    private int watchedPercent(String currentTime, String duration) {
		// Converts both "H:M:S" strings to seconds and returns the watched share as a truncated
		// whole percent. For example, currentTime "00:30:00" and duration "01:30:00" give
		// 1800*100/5400 = 33. Fewer than three colon-separated fields, non-numeric parts or a zero
		// duration throw, and the grid's selection listener catches that.
		String cHours,cMinutes,cSeconds;
		String dHours,dMinutes,dSeconds;
		String [] currentTimeSplit;
		String [] durationSplit;
		currentTimeSplit = currentTime.split(":");	
		cHours=currentTimeSplit[0];
		cMinutes=currentTimeSplit[1];
		cSeconds=currentTimeSplit[2];	
		
		durationSplit = duration.split(":");
		dHours = durationSplit[0];
		dMinutes = durationSplit[1];
		dSeconds = durationSplit[2];		
		int watchedSeconds=Integer.parseInt(cHours)*3600+Integer.parseInt(cMinutes)*60+Integer.parseInt(cSeconds);
		int totalSeconds=Integer.parseInt(dHours)*3600+Integer.parseInt(dMinutes)*60+Integer.parseInt(dSeconds);		
		// Multiplying by 100 before dividing avoids losing the whole result to integer division,
		// as 1800/5400 alone would be 0.
		int percentage=(100*watchedSeconds)/totalSeconds;		
		return percentage;
	}
	/**
	 * Requests the soft keyboard for the given view; the search field calls this when its query
	 * text gains focus.
	 */
	private void showKeyboard(View v)
	{       InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        if (imm != null)
	        {
	            imm.showSoftInput(v, 0);
	        }
	 }
	/**
	 * Sends one GET through a new Volley queue. For a reply whose "channels" array holds objects
	 * with a "name", the spinner gets "Categories" followed by each name in server order. Position
	 * 0 is therefore "Categories", which the language listener treats as no language filter.
	 */
	private void loadLanguages(String url) 	
		{
		// fills the language spinner from the server's list
		RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
	    StringRequest strRequest =  new StringRequest(Request.Method.GET,url,
	                        new Response.Listener<String>()
	                        {
	                            @Override
	                            public void onResponse(String response) {
	                            	
	                            	try {
	                            		
	                            		JSONObject jsonObj = new JSONObject(response);
	 		                             
			                           // Getting data JSON Array nodes
	 		                           JSONArray channel  = jsonObj.getJSONArray("channels");

	
	 		                        languages.add("Categories");
			                           for (int i = 0; i < channel.length(); i++) 
			                           {
			                        	 JSONObject c = channel.getJSONObject(i);			                        	
			                        	 String Name = c.getString("name");
			                        				                        	 		                        	                       	 
			                        	 languages.add(Name);
			                        }
		 		                        		 		                         		                           
			                         	 ArrayAdapter<String> lang = new ArrayAdapter<String>(Vod_genre_lang_history.this,android.R.layout.simple_spinner_dropdown_item,languages);   
			                        	 langSpinner.setAdapter(lang);
	                             
	 										} 
	                            	catch (JSONException e)
	                            	{
										// The adapter is set only after the whole array is read,
										// so a parse failure leaves the spinner without entries.
										e.printStackTrace(); 
									}          
	                            }

							
	                        }, 
	                        new Response.ErrorListener()
	                        {
	                            @Override
	                            public void onErrorResponse(VolleyError error) {
	                                // Network failures are only logged, and the language spinner
	                                // stays empty.
	                                error.printStackTrace();
	                            }
	                        }
	                );
	                
	                // 30000 ms timeout and one retry; a backoff multiplier of 1 keeps the same
	                // timeout for the retry.
	                strRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
	                queue.add(strRequest);
	
	}	
	
	/*****************************************		FEED FROM LOCAL DATABASE TASK			*********************************/
		 public class LoadMoviesTask extends AsyncTask<String, String, String> {
			 // read off the main thread; the grid's list takes them on the main thread
			 ArrayList<MovieItem> loaded = new ArrayList<MovieItem>();

			 

	        @Override
	        protected void onPreExecute() {
	           
	        }

	        @Override
	        protected String doInBackground(String... str) {
	    
		      // Any exception ends the read silently; rows read before it still reach the grid in
		      // onPostExecute.
		      try
		      {	
	 		   // Column 0 is skipped. Columns 1 to 11 map in order to name, movie, image,
	 		   // description, actors, date, genre, language, duration, current time and watching
	 		   // date, so the history query's column order must match.
	 		   Cursor cursor = database.getHistory();
		      while (cursor.moveToNext()) 
		      {		    	  		    	  
		    	  MovieItem item = new MovieItem();
		            item.setName(cursor.getString(1));
		            item.setMovie(cursor.getString(2));
		            item.setImg(cursor.getString(3));
		            item.setDescription(cursor.getString(4));
		            item.setActors(cursor.getString(5));
		            item.setDate(cursor.getString(6));
		            item.setGenre(cursor.getString(7));
		            item.setLang(cursor.getString(8));
		            item.setDuration(cursor.getString(9));
		            item.setCurrentTime(cursor.getString(10));
		            item.setWatchingDate(cursor.getString(11));
	            
		            // The grid's list and its adapter take these in onPostExecute.
		            loaded.add(item);
	            
		        }
		      cursor.close();
		       
		      }
		      
		      catch(Exception e)
		      {
		    	  
		      }


	            return null;
	        }

	        @Override
	        protected void onProgressUpdate(String... values) {
	           
	        }

	        @Override
	        protected void onPostExecute(String record) {
	        	
	        	// Runs on the main thread, so the adapter's list is changed only there;
	        	// notifyDataSetChanged below redraws the grid with the new rows.
	        	movies.addAll(loaded);
	        	movieGrid.clearFocus(); 
				  // Posting delays the focus requests until after the grid has processed the
				  // pending layout, so the grid can take focus once rows exist.
				  movieGrid.post(new Runnable() 
				  { 
				   @Override 
				   public void run() { 
				    movieGrid.requestFocusFromTouch(); 
				    movieGrid.getChildAt(1); 
				    movieGrid.requestFocus(); 
				   } 
				  }); 
				  movieAdapter.notifyDataSetChanged(); 
	         
	        }



	    }	
	/*****************************************		ON CREATE			*********************************/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
     	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
     	setContentView(R.layout.vod_activity_history);     	       
     	// The application object must be the Global class; its base URL is the prefix of the
     	// language list address.
     	app = (Global)getApplicationContext();
     	baseUrl=app.getBaseUrl();
     	database = new MovieDatabase(this);
     	langUrl = baseUrl+"/lang.php";       	     	
     	languages = new ArrayList<String>();	
     	/*****************************************		LANGUAGES FEED			*********************************/
   		
     	langSpinner=(Spinner)findViewById(R.id.all_lang);	
   		
     	// The reply arrives later on the main thread; the spinner has no items until then.
     	loadLanguages(langUrl);
   		
      	langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
    		    {
    				@Override
    				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
    				{
    				    		      					
    				langSpinner.getItemAtPosition(langSpinner.getSelectedItemPosition()).toString();
    						    								    										
    				}
    				@Override
    				public void onNothingSelected(AdapterView<?> arg0) 
    				{
    					
    				}
    									  
    			});
    		
   		progressBar = (ProgressBar)findViewById(R.id.progressBar_movie_info); 
   		LinearLayout SearchBox = (LinearLayout)findViewById(R.id.linearLayout_search_box); 
   		langBox=(LinearLayout)findViewById(R.id.linearLayout_lang); 
   		genreBox=(LinearLayout)findViewById(R.id.linearLayout_genre); 
   		searchBox=(LinearLayout)findViewById(R.id.linearLayout_search); 
   		TextView lang = (TextView)findViewById(R.id.vod_channel_lang);  
   		infoText=(TextView)findViewById(R.id.history_information_text); 	
   		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
   		Intent in = getIntent();
   		
   		
       	searchView = (SearchView) findViewById(R.id.search_movie);

   		// Shown expanded, so the query field is available without tapping an icon first.
   		searchView.setIconifiedByDefault(false);
   		// Fires when the query text field itself gains focus; the keyboard is then requested
   		// explicitly.
   		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            if(hasFocus){
	                showKeyboard(v.findFocus());
	            }
	        }

	    });
	
	/*****************************************		GET DATA FROM PREV ACTIVITY		*********************************/
	
	 activeCode =in.getExtras().getString("ACTIVECODE");
     // The launching intent must carry extras, because getExtras() is dereferenced directly; these
     // values are kept only to forward them.
     uid =in.getExtras().getString("UID");
     serial =in.getExtras().getString("SERIAL");
     model =in.getExtras().getString("MODEL");
     in.getExtras().getString("PACK_ID");    
     
     /*****************************************		VOD GENRES	*********************************/
	 genreSpinner=(Spinner)findViewById(R.id.spinner_genre);		
	
	 // Genre choices come from a string array resource; its first entry is treated by the genre
	 // listener as no genre filter.
	 ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.list_genre ));
	 genreSpinner.setAdapter(adapter);
	 
      movieGrid=(GridView)findViewById(R.id.vod_listchannel);      
      movies = new ArrayList<MovieItem>();
      // Shows the whole movies list; this adapter is replaced whenever a filter is applied and
      // recreated when either spinner returns to position 0.
      movieAdapter = new MovieAdapter(getBaseContext(),R.layout.row_vod_channel_genre_lang_history,movies);
   	  movieGrid.setAdapter(movieAdapter);
     // Started after the adapter is set, so the rows appended in onPostExecute have an adapter to
     // notify.
     new LoadMoviesTask().execute();
   	
     	searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
     		
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
			    			  
			      if (hasFocus)
			      { 				  
				  // #80000000 is half-transparent black and #00000000 fully transparent, so the
				  // search box is tinted only while the search view has focus.
				  searchBox.setBackgroundColor(Color.parseColor("#80000000"));
			      }
			      else 
			      {
			    	  searchBox.setBackgroundColor(Color.parseColor("#00000000"));
			      }
			  }
			});

     	genreSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
     		
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
			    			  
			      if (hasFocus)
			      { 				  
				  // #003333 parses as an opaque dark teal; the language box below uses the same
				  // pair of colors.
				  genreBox.setBackgroundColor(Color.parseColor("#003333"));
			      }
			      else 
			      {
			    	  genreBox.setBackgroundColor(Color.parseColor("#00000000"));
			      }
			  }
			});
	     	
     	langSpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
     		
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
			    			  
			      if (hasFocus)
			      { 				  
				  langBox.setBackgroundColor(Color.parseColor("#003333"));
			      }
			      else 
			      {
			    	  langBox.setBackgroundColor(Color.parseColor("#00000000"));
			      }
			  }
			});

      // Position 0 ("Categories") restores the full list. Any other position sets a fresh
      // GenreFilterAdapter2 over movies and filters it by the combined key, for example
      // <language>/null while no genre is chosen.
      langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		    {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
				{
				    // A spinner also reports its first position once after its first layout, so
				    // this branch runs at startup too.
				    if(arg2==0)
    			      { 
		    	      movieAdapter = new MovieAdapter(getBaseContext(),R.layout.row_vod_channel_genre_lang_history,movies);
		    	      movieGrid.setAdapter(movieAdapter); 
		    	      language="null";
    			      }
		    	      else
		    	      { 		    	    	  
		    	     
                      GenreFilterAdapter2 adapter = new GenreFilterAdapter2(getBaseContext(), movies);  
	                  movieGrid.setAdapter(adapter); 
	                  language=arg0.getItemAtPosition(arg2)+""; 
	                  Toast.makeText(getBaseContext(), language+"/"+genre,Toast.LENGTH_LONG).show();
	                  try
	                  {
	                  adapter.getFilter().filter(language+"/"+genre);	  		    		  					     
					  }
	                  catch (Exception filterError) 	{
	                		
					    // Filter failures are logged under the tag "&error"; the grid keeps the
					    // new, unfiltered-so-far adapter.
					    Log.e("&error", filterError.getMessage());
					}
	                    }										    								    										
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) 
				{
					
				}
									  
			});
		    
		genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			    {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
					{						
			          // Same scheme as the language spinner, with the pick stored in genre. The
			          // key still carries the current language, so both choices combine.
			          if(arg2==0)
	    			      {
			    	      movieAdapter = new MovieAdapter(getBaseContext(),R.layout.row_vod_channel_genre_lang_history,movies);
			    	      movieGrid.setAdapter(movieAdapter); 
			    	      genre="null";				    	     
	    			      }
			    	      else
			    	      {		    	    	  
			    	     
	                      GenreFilterAdapter2 adapter = new GenreFilterAdapter2(getBaseContext(), movies);  
		                  movieGrid.setAdapter(adapter); 
		                  genre=arg0.getItemAtPosition(arg2)+"";
		                  Toast.makeText(getBaseContext(), language+"/"+genre,Toast.LENGTH_LONG).show();
		                  adapter.getFilter().filter(language+"/"+genre);		    	    	 
		                    }										    								    										
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) 
					{
						
					}
										  
				});
			    
			    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

				      @Override
				      public boolean onQueryTextChange(String search)
				      {				    	  
				    	  
				    	  // Each text change builds a new SearchFilterAdapter over the full movies
				    	  // list, so the search starts from all history rows rather than from the
				    	  // spinner-filtered grid.
				    	  SearchFilterAdapter adapter = new SearchFilterAdapter(getBaseContext(), movies);
				    	  movieGrid.setAdapter(adapter); 
				          adapter.getFilter().filter(search);				         
				          // Returning false leaves the SearchView's own handling of the change in
				          // place.
				          return false;
				      }

				      @Override
				      public boolean onQueryTextSubmit(String query) {
				         return false;
				      }
				     
				   });
			    // Moving the selection shows the item's current time, duration, watching date and
			    // watched percent in the info line and sets the progress bar. A failure in
			    // watchedPercent is swallowed, so both keep the values from the previous item.
			    movieGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	    		{

	    			@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	    			{
	    				
	    				// Read through the adapter view, so a filtered grid yields the item
	    				// actually shown at that position.
	    				MovieItem movie =	(MovieItem)arg0.getItemAtPosition(arg2);
	    				try
	    				{
	    					
	    				int progress=watchedPercent(movie.getCurrentTime(),movie.getDuration());
	    				
	    				infoText.setText("Movie name : "+movie.getName()+" | Current Time : "+movie.getCurrentTime()+" | Movie Duration : "+movie.getDuration()+" | Watching Date : "+movie.getWatchingDate()+" | "+progress+"%");
						
	    				progressBar.setProgress(progress);
	    				
	    				}
	    				
	    				catch (Exception ex)
	    				{
	    					
	    				}
	    			
	    			 }
	    							    								    										
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}

	    		});
	    		    		    		
	    		movieGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    		{

	    				@Override

	    				public void onItemClick(AdapterView adaptr, View v, int position, long arg)

	    				{			
	    					// The detail screen receives the credentials, the item's stored fields
	    					// and IS_HISTORY set to "yes".
	    					MovieItem movie =	(MovieItem)adaptr.getItemAtPosition(position);
							
							Intent in = new Intent(Vod_genre_lang_history.this,Movie.class);
							in.putExtra("ACTIVECODE", activeCode);
			     	        in.putExtra("UID", uid);
			     	        in.putExtra("SERIAL", serial);
			     	        in.putExtra("MODEL", model);
							in.putExtra("MOVIE", movie.getMovie());
							in.putExtra("NAME", movie.getName());
							in.putExtra("DESCRIPTION",movie.getDescription());
							in.putExtra("LANG",movie.getLang());
							in.putExtra("GENRE", movie.getGenre());
							in.putExtra("IMG", movie.getImg());
							in.putExtra("ACTORS", movie.getActors());
							in.putExtra("DATE",movie.getDate());
			     	        in.putExtra("IS_HISTORY", "yes");
							startActivity(in);
	    			

	    				}			

	    			});	
	    		
	    		
	
}
	/*****************************************		MENU BUTTON			*********************************/
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       
    	 // Menu returns to Vod_genre_lang with the four credential values and finishes this
    	 // screen. Every key, Menu included, is then passed on to the superclass.
    	 switch (keyCode) 
    	 {

	    	case KeyEvent.KEYCODE_MENU:
	    		    	
	    	    Intent in = new Intent(this, Vod_genre_lang.class);
	    	    in.putExtra("ACTIVECODE", activeCode);
	    	    in.putExtra("UID", uid);
	    	    in.putExtra("SERIAL", serial);
	    	    in.putExtra("MODEL", model);
	    	    startActivity(in);
	    	    finish();
	    	    
	            break;

    }
	    	 return super.onKeyDown(keyCode, event);
    }
    
    

}
