/*
 * Shows Channel rows in a list and narrows them by language and genre through an Android Filter.
 * Two list fields share the work: originalItems keeps the full list given to the constructor and
 * is the only source the filter scans, while items is what getCount, getItem and getView read and
 * is replaced whenever results are published. The filter builds a new list of copied Channels off
 * the UI thread in performFiltering, then swaps it in on the UI thread in publishResults and calls
 * notifyDataSetChanged.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class GenreFilterAdapter extends BaseAdapter implements Filterable{
	Context context;
	
	/**
	 * Starts as the same list object as originalItems, so until a filter publishes, changes to the
	 * caller's list show up here too.
	 */
	ArrayList<Channel> items;
	ArrayList<Channel> originalItems;
	 /**
	  * Holds only the ImageView of the last row bound, since each getView call overwrites it
	  * before starting its image load.
	  */
	 ImageView logo;
  
	 LangGenreFilter filter;
	public GenreFilterAdapter(Context context, ArrayList<Channel> items) {
		super();
		this.context = context;
		this.items = items;
		originalItems=items;
	   }
  @Override
  public int getCount() {
    return items.size();
   }
  
  /**
   * Created lazily once and reused, so every getFilter call returns the same LangGenreFilter.
   */
  public Filter getFilter(){
		  if (filter == null)
		  {
			  filter = new LangGenreFilter();
		  }
		  return filter;
	  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
   }
  @Override
  public long getItemId(int position) {
    // indexOf returns the first index whose element equals this item, so two equal items both get
    // the first one's index.
    return items.indexOf(getItem(position));
   }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) 
  { 
	  LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   if(convertView==null)
    convertView=inflater.inflate(R.layout.row_vod_channel_genre_lang, null);
   // Row views are looked up on every call, recycled or not, since no holder is kept.
   TextView name=(TextView)convertView.findViewById(R.id.vod_channel_name);
   TextView ch=(TextView)convertView.findViewById(R.id.vod_channel_ch);
   TextView desc=(TextView)convertView.findViewById(R.id.vod_channel_desc);
   TextView actors=(TextView)convertView.findViewById(R.id.vod_channel_actors);
   TextView date=(TextView)convertView.findViewById(R.id.vod_channel_date);
   TextView genre_name=(TextView)convertView.findViewById(R.id.vod_channel_genre);
   TextView lang=(TextView)convertView.findViewById(R.id.vod_channel_lang);

   logo =(ImageView)convertView.findViewById(R.id.vod_channel_logo);
   name.setText(items.get(position).getName());
   ch.setText(items.get(position).getChannel());
   desc.setText(items.get(position).getDescription());
   actors.setText(items.get(position).getActors());
   date.setText(items.get(position).getDate());
   genre_name.setText(items.get(position).getGenre());
   lang.setText(items.get(position).getLanguage());
   
   ChannelAdapter4.RoundedCornerTransform transformation = new ChannelAdapter4.RoundedCornerTransform(50, 15);
	RequestCreator request = Picasso.with(convertView.getContext()).load(items.get(position).getLogo());
	request.resize(450, 400);
	request.centerCrop();
	request.placeholder(android.R.drawable.progress_indeterminate_horizontal);
	request.transform(transformation);
	request.into(logo, new Callback() {
			
			@Override
			public void onSuccess() {
				Log.e("image loaded sucess ", String.valueOf(position));
			}
			
			@Override
			public void onError() {
				Log.e("image loaded error ", String.valueOf(position));
			}
		});
   
   return convertView; 
  }
  
  class LangGenreFilter extends Filter {
	  
	  

	  @Override
	  protected FilterResults performFiltering(CharSequence constraint) {

	   FilterResults results= new FilterResults();
	   //If there's nothing to filter on, return the original data for your list
	
	   if(constraint != null && constraint.length()>0)
	   { 
		  // constraint has the form "language/genre"; "NULL" in a part skips that part
		  StringTokenizer st = new StringTokenizer(""+constraint, "/");
		  // Two non-empty parts are required, because StringTokenizer skips empty tokens:
		  // "/Comedy" yields one token and the second nextToken throws NoSuchElementException,
		  // while a third part, as in "a/b/c", is ignored.
		  String first_lang = st.nextToken();
		  String first_genre = st.nextToken();
		  
		  // Both parts and the fields they are matched against are upper-cased, so matching
		  // ignores case and "null" counts as "NULL".
		  String Constraint=first_lang.toString().toUpperCase();
		  String Constraint2=first_genre.toString().toUpperCase();
		  Log.e("Fisrt_lang",Constraint);
		  Log.e("Fisrt_genre",Constraint2);
	    ArrayList<Channel> filterList=new ArrayList<Channel>();
	    for(int i=0;i<originalItems.size();i++)
	    { 
	    	// Matching is by substring, so "EN/NULL" keeps both "English" and "French" channels.
	    	// With "NULL/NULL" this first branch runs and keeps only channels whose genre contains
	    	// the text NULL.
	    	if(Constraint.equals("NULL")){
	    		// Genre and language of each item must be non-null here, or toUpperCase throws.
	    		if(originalItems.get(i).getGenre().toUpperCase().contains(Constraint2))
	    	    {
	    	    	Channel channel;
	    		     // A copy with the same eight fields is added, not the original object.
	    		     channel = new Channel(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(), originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage());
	    		    filterList.add(channel);
	    	    }
	    	}else if(Constraint2.equals("NULL")){
	    		if(originalItems.get(i).getLanguage().toUpperCase().contains(Constraint))
	    	    {
	    	    	Channel channel;
	    		    channel = new Channel(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(), originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage());
	    		    
	    		    filterList.add(channel);
	    	    }
	    	}else{
	    		if(originalItems.get(i).getLanguage().toUpperCase().contains(Constraint)&&originalItems.get(i).getGenre().toUpperCase().contains(Constraint2))
	    	    {
	    	    	Channel channel;
	    		    channel = new Channel(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(), originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage());
	    		    
	    		    filterList.add(channel);
	    	    }
	    	}
	    }
	    results.count=filterList.size();
	    results.values=filterList;
	 
	   } 
	   else{
		   Log.e("constraint",""+constraint);
	    // The full list object itself is published, so items and originalItems become one list
	    // again.
	    results.count=originalItems.size();
	    results.values=originalItems;
	   }
	   return results;
	  }

	  @SuppressWarnings("unchecked")
	@Override
	  protected void publishResults(CharSequence constraint, FilterResults results) {
		  // Runs on the UI thread, where items now points to the published list and the view
		  // refreshes from it.
		  items=(ArrayList<Channel>) results.values;
	   notifyDataSetChanged();
	  }

	 }
	 
}
