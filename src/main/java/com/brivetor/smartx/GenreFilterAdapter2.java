/*
 * Lists MovieItem entries in the history row layout, which adds total duration, current duration
 * and watching date to the channel fields, and filters them by language and genre. The
 * constructor's list is kept twice: originalItems stays the full source that HistoryFilter scans,
 * and items is the visible list read by getCount, getItem and getView. A filter pass copies each
 * matching MovieItem into a fresh list on a background thread, then publishResults on the UI
 * thread swaps that list into items and calls notifyDataSetChanged. A null or empty constraint
 * publishes originalItems itself, restoring the full list.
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

public class GenreFilterAdapter2 extends BaseAdapter implements Filterable{
	Context context;
	
	/**
	 * The same object as originalItems until the first publish, and afterwards either a filtered
	 * list of copies or originalItems again.
	 */
	ArrayList<MovieItem> items;
	ArrayList<MovieItem> originalItems;
	 /**
	  * Reassigned on each getView call and used right after for that row's image load, so it only
	  * holds the most recently bound row's view.
	  */
	 ImageView logo;
  
	 HistoryFilter filter;
	public GenreFilterAdapter2(Context context, ArrayList<MovieItem> items) {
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
   * One HistoryFilter per adapter, made on first request, so repeated filter calls go through the
   * same instance.
   */
  public Filter getFilter(){
		  if (filter == null)
		  {
			  filter = new HistoryFilter();
		  }
		  return filter;
	  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
   }
  @Override
  public long getItemId(int position) {
    // Gives the first index of an equal element in the visible list, so the id changes when a
    // filter replaces items.
    return items.indexOf(getItem(position));
   }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) 
  { 
	  LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   // A recycled row is reused as is, but all ten text views and the logo are looked up again below
   // on every call.
   if(convertView==null)
    convertView=inflater.inflate(R.layout.row_vod_channel_genre_lang_history, null);
   TextView name=(TextView)convertView.findViewById(R.id.vod_channel_name);
   TextView ch=(TextView)convertView.findViewById(R.id.vod_channel_ch);
   TextView desc=(TextView)convertView.findViewById(R.id.vod_channel_desc);
   TextView actors=(TextView)convertView.findViewById(R.id.vod_channel_actors);
   TextView date=(TextView)convertView.findViewById(R.id.vod_channel_date);
   TextView genre_name=(TextView)convertView.findViewById(R.id.vod_channel_genre);
   TextView lang=(TextView)convertView.findViewById(R.id.vod_channel_lang);
   
   TextView tv_all_duration=(TextView)convertView.findViewById(R.id.vod_channel_all_duration);
   TextView tv_current_duration=(TextView)convertView.findViewById(R.id.vod_channel_current_duration);
   TextView tv_date_watching=(TextView)convertView.findViewById(R.id.vod_channel_date_watching);
   
   logo =(ImageView)convertView.findViewById(R.id.vod_channel_logo);
   name.setText(items.get(position).getName());
   ch.setText(items.get(position).getChannel());
   desc.setText(items.get(position).getDescription());
   actors.setText(items.get(position).getActors());
   date.setText(items.get(position).getDate());
   genre_name.setText(items.get(position).getGenre());
   lang.setText(items.get(position).getLanguage());
   tv_all_duration.setText(items.get(position).getAllDuration());
   tv_current_duration.setText(items.get(position).getCurrentDuration());
   tv_date_watching.setText(items.get(position).getDateWatching());
   
   // Uses the same image steps as the other row adapters: fit and crop to 450 by 400, round with
   // ChannelAdapter4's transform, and show a progress placeholder until loaded.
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
  
  class HistoryFilter extends Filter {
	  
	  

	  @Override
	  protected FilterResults performFiltering(CharSequence constraint) {

	   FilterResults results= new FilterResults();
	   //If there's nothing to filter on, return the original data for your list
	
	   if(constraint != null && constraint.length()>0)
	   { 
		  // constraint has the form "language/genre"; "NULL" in a part skips that part
		  StringTokenizer st = new StringTokenizer(""+constraint, "/");
		  // Needs "language/genre" with both parts non-empty, because for "Hindi" alone or
		  // "/Drama" the tokenizer has one token and the second nextToken throws
		  // NoSuchElementException.
		  String first_lang = st.nextToken();
		  String first_genre = st.nextToken();
		  
		  String Constraint=first_lang.toString().toUpperCase();
		  String Constraint2=first_genre.toString().toUpperCase();
		  Log.e("Fisrt_lang",Constraint);
		  Log.e("Fisrt_genre",Constraint2);
	    ArrayList<MovieItem> filterList=new ArrayList<MovieItem>();
	    for(int i=0;i<originalItems.size();i++)
	    { 
	    	// Worked case: "hindi/null" upper-cases to HINDI and NULL, so the second branch keeps
	    	// items whose language contains HINDI, while "Tamil/Drama" needs both contains checks
	    	// to pass. "NULL/NULL" takes this first branch and looks for the text NULL in the
	    	// genre.
	    	if(Constraint.equals("NULL")){
	    		// toUpperCase on both sides makes the match case-insensitive, and getGenre and
	    		// getLanguage must return non-null for every item.
	    		if(originalItems.get(i).getGenre().toUpperCase().contains(Constraint2))
	    	    {
	    	    	MovieItem channel;
	    		     // Builds a new MovieItem from all eleven fields, so the filtered list holds
	    		     // new objects, not the ones in originalItems.
	    		     channel = new MovieItem(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(),originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage(),originalItems.get(i).getAllDuration(),originalItems.get(i).getCurrentDuration(),originalItems.get(i).getDateWatching());
	    		    filterList.add(channel);
	    	    }
	    	}else if(Constraint2.equals("NULL")){
	    		if(originalItems.get(i).getLanguage().toUpperCase().contains(Constraint))
	    	    {
	    	    	MovieItem channel;
	    		    channel = new MovieItem(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(),originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage(),originalItems.get(i).getAllDuration(),originalItems.get(i).getCurrentDuration(),originalItems.get(i).getDateWatching());
	    		    
	    		    filterList.add(channel);
	    	    }
	    	}else{
	    		if(originalItems.get(i).getLanguage().toUpperCase().contains(Constraint)&&originalItems.get(i).getGenre().toUpperCase().contains(Constraint2))
	    	    {
	    	    	MovieItem channel;
	    		    channel = new MovieItem(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(),originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage(),originalItems.get(i).getAllDuration(),originalItems.get(i).getCurrentDuration(),originalItems.get(i).getDateWatching());
	    		    filterList.add(channel);
	    	    }
	    	}
	    }
	    // count is set alongside values, but publishResults reads only values.
	    results.count=filterList.size();
	    results.values=filterList;
	 
	   } 
	   else{
		   Log.e("constraint",""+constraint);
	    results.count=originalItems.size();
	    results.values=originalItems;
	   }
	   return results;
	  }

	  @SuppressWarnings("unchecked")
	@Override
	  protected void publishResults(CharSequence constraint, FilterResults results) {
		  // The cast holds because both branches of performFiltering store an ArrayList<MovieItem>
		  // in values.
		  items=(ArrayList<MovieItem>) results.values;
	   notifyDataSetChanged();
	  }

	 }
	 
}
