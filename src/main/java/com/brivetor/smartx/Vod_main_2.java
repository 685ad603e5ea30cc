/*
 * Shows a horizontal carousel of two cards, Movies and Series, and opens Vod_genre_lang or
 * Vod_activity_serie for the chosen one, forwarding the credentials received at launch.
 * setupCarousel links the layout manager, a zoom effect and center snapping to CardAdapter. Each
 * change of the centered card records its index in btnSelectedPosition and carouselSide and
 * registers a key listener bound to that index. In onKeyDown, Left and Right flip carouselSide
 * between 0 and 1 and scroll there, while Back returns to Choose_slider.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class Vod_main_2 extends Activity {
	/*****************************************     VARIABLES        *********************************/
	RecyclerView horizontalList;
	/**
	 * Compared with each newly centered position; the selection update below runs only when they
	 * differ.
	 */
	public static int lastPosition = -1;
	static String activeCode;
	static String uid;
	static String serial;
	static String model;
	/**
	 * Forwarded only to Choose_slider when Back is pressed.
	 */
	static String msg;
	/**
	 * Card that Left and Right navigation starts from; only 0 and 1 occur because the adapter has
	 * two cards.
	 */
	int carouselSide=0;
	/**
	 * Card opened by a picture click, updated whenever the carousel centers a card.
	 */
	int btnSelectedPosition=0;

	/*****************************************     FUNCTIONS        *********************************/	
	private void setupCarousel(final RecyclerView recyclerView, final CarouselLayoutManager carouselLayoutManager, final CardAdapter adapter) {
    	carouselLayoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
    	recyclerView.setLayoutManager(carouselLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // At creation carouselSide is 0, so the Movies card starts centered.
        recyclerView.scrollToPosition(carouselSide);      
        // Snaps the nearest card to the center when scrolling stops, which triggers
        // onCenterItemChanged below.
        recyclerView.addOnScrollListener(new CenterScrollListener());
        // remember the centered item and open it on enter
        carouselLayoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int position) {
            	
                if (lastPosition != position) {
                	
    
                	// just a trick to change ui for current selected item
                    final int current = adapter.selections[position]; // get data
                    // Raises the value by 2 while keeping its parity: 0 becomes 2 and then 4, and
                    // 1 becomes 3 and then 5.
                    adapter.selections[position] = (current/2+1)*2 + current %2; // change data
                    adapter.notifyItemChanged(position);
                    btnSelectedPosition=position;
                    carouselSide=position; // Left and Right go on from the card now shown
                   
                }
                
             
                
                // Each center change installs a new key listener that replaces the last one and
                // captures this position, so Enter or D-pad center opens the card centered last.
                // Only key-down is handled, and returning false lets the key reach other handlers.
                recyclerView.setOnKeyListener(new View.OnKeyListener()
      	      	{
             	   @Override
                	public boolean onKey(View v, int keyCode, KeyEvent event)
             	   {  
             		if ( (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction() == KeyEvent.ACTION_DOWN ) 
             			{           		
             			Log.v("adapterPosition", position+"");
             			
             			// Position 0 is Movies and 1 is Series, matching the order of titles in
             			// CardAdapter.
             			switch (position)
             			{
             			
             			case 0:       
             				openMovies();
             				break;
             				
             			case 1:
             				openSeries();
             				break;             			
             							
             			default:							
             				break;

             			}
             			
             			}
             		
             		return false;
             		}
             	   
             	  
               	 
                });

            }
            
            
        });

    }
	
	public void openMovies()
	{
		// Called from the key listener or a picture click; passes the four credential values.
		Intent in = new Intent(Vod_main_2.this,Vod_genre_lang.class);

    	in.putExtra("ACTIVECODE", activeCode);
	    in.putExtra("UID", uid);
	    in.putExtra("SERIAL", serial);
	    in.putExtra("MODEL", model);
    	startActivity(in);
	}
	
	
	public void openSeries()
	{
		Intent in = new Intent(Vod_main_2.this,Vod_activity_serie.class);

    	in.putExtra("ACTIVECODE", activeCode);
	    in.putExtra("UID", uid);
	    in.putExtra("SERIAL", serial);
	    in.putExtra("MODEL", model);
	    // Only the series screen also receives a fixed PACK_ID.
	    in.putExtra("PACK_ID", "101");
    	startActivity(in);
	}
	
	 /*****************************************		ON CREATE			*********************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vod_main_2);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 final CardAdapter adapter = new CardAdapter(this);
		
		horizontalList = (RecyclerView) findViewById(R.id.list_horizontal);
         
		setupCarousel(horizontalList, new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false), adapter);
		
		  // Extras are read after the carousel is set up; the handlers read these statics only
		  // when a card is opened or Back is pressed, after onCreate returns.
		  Intent in = getIntent();                            
	     activeCode =in.getExtras().getString("ACTIVECODE");
	     uid =in.getExtras().getString("UID");
	     serial =in.getExtras().getString("SERIAL");
	     model =in.getExtras().getString("MODEL");
	     in.getExtras().getString("PACK_ID");   
	     msg=in.getExtras().getString("MSG");
	}
	
	/*****************************************		RECYCERVIEW ITEM			*********************************/
	
	
	public class CardHolder extends RecyclerView.ViewHolder {

	    TextView titleText;

	    CircleImageView picture;

	    public CardHolder(View itemView) {
	        super(itemView);
	        titleText = (TextView) itemView.findViewById(R.id.c_item_1);

	        picture = (CircleImageView) itemView.findViewById(R.id.profilePicture);

	        picture.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {

	                // Uses the centered card's index, not this holder's own position, so a click
	                // on a side card's picture opens the centered card.
	                switch (btnSelectedPosition)
	    			{    			
	    			case 0:
	    				openMovies();
	    				break;
	    				
	    			case 1:
	    				openSeries();
	    				break;
	    					
	    			default:							
	    				break;

	    			}
	            }
	        });
	    }
	}
	
	
	 private final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	        /**
	         * Indexed by adapter position; both arrays must keep two entries to match itemCount.
	         */
	        private final String[] titles = new String[]{"Movies","Series"};
	        private final int[] icons = new int[]{R.drawable.movies,R.drawable.series};
	        private final Random rnd = new Random();
	        private final int[] colors = new int[2];
	        private final int[] selections = new int[2];
	        LayoutInflater inflater;
	        private int itemCount=2;
	        private Context context;

	      

		CardAdapter(Context context) {
	            this.context=context;
	     	    inflater = (LayoutInflater) context
	    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	            for (int i = 0; i < colors.length; i++) {
	                // Each adapter instance gets two random opaque colors; selections starts as
	                // {0, 1} and is changed only by the center listener.
	                colors[i] = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
	                selections[i] = i;
	            }
	        }

	        @Override
	        public int getItemCount() {
	            return itemCount;
	        }

	        @Override
	        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

	          	// Inflated without a parent, so layout parameters on the XML root are not applied.
	          	View view = inflater.inflate(R.layout.item_view_2, null);
	        	return new CardHolder(view);
	        }

	        @Override
	        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

	            CardHolder cardHolder = (CardHolder) holder;
	            cardHolder.titleText.setText(titles[position]);
	      
	            cardHolder.picture.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), icons[position], null));
	            cardHolder.picture.setTag(position);
	        }
	    }

	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
	    	 switch (keyCode) 
	    	 
	    	 {
	    	 // Back opens Choose_slider with the credentials and msg, finishes this screen and
	    	 // consumes the key.
	    	 case KeyEvent.KEYCODE_BACK:
	    		 
	 			Intent in = new Intent(Vod_main_2.this,Choose_slider.class);
	 		     in.putExtra("ACTIVECODE", activeCode);
				 in.putExtra("UID", uid);
				 in.putExtra("SERIAL", serial);
				 in.putExtra("MODEL", model);
				 in.putExtra("MSG", msg);
				 startActivity(in);	
	        	             
	            finish();	        		        	
	        return true;	    	 
	    	 case KeyEvent.KEYCODE_DPAD_LEFT:
	
					// With two cards, Left and Right both just toggle carouselSide and scroll
					// there; the center listener then updates btnSelectedPosition.
					if(carouselSide==1)
					{
						
						carouselSide = 0;
				        horizontalList.scrollToPosition(carouselSide);
					}
					
					else
					{
						carouselSide = 1;
				        horizontalList.scrollToPosition(carouselSide);
						
					}				
				
				break;
				
	    	 case KeyEvent.KEYCODE_DPAD_RIGHT:
			  
				if(carouselSide==0)
				{					
					carouselSide = 1;
			        horizontalList.scrollToPosition(carouselSide);
				}
				else
				{
					carouselSide = 0;
			        horizontalList.scrollToPosition(carouselSide);
					
				}
		
				
				break;
				
				
	    	 }


	    	 
	    	 // Left, Right and every other key except Back return false, so the focused views and
	    	 // the system still handle them.
	    	 return false;
	    	 
	     }

}
