/*
 * Lists Channel rows in the genre-language row layout and narrows them by a free-text search over
 * name and actors. The constructor's list is remembered as originalItems, the only list
 * ChannelFilter scans, while items is the list shown and is replaced each time results are
 * published. Filtering builds copies of matching channels on a worker thread, and publishResults
 * installs the new list on the UI thread, then calls notifyDataSetChanged.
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

public class SearchAdapter extends BaseAdapter implements Filterable{
	Context context;
	ArrayList<Channel> items;
	ArrayList<Channel> originalItems;
	 /**
	  * Reassigned on each getView call, so it is only valid for the row currently being bound.
	  */
	 ImageView logo;

	 ChannelFilter filter;
  
	
	
	public SearchAdapter(Context context, ArrayList<Channel> items) {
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
   * Made lazily once, so all searches share one ChannelFilter.
   */
  public Filter getFilter(){
		  if (filter == null)
		  {
			  filter = new ChannelFilter();
		  }
		  return filter;
	  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
   }
  @Override
  public long getItemId(int position) {
    // Returns the first index of an equal element in items, which matches position unless an
    // earlier element is equal.
    return items.indexOf(getItem(position));
   }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) 
  { 
	  LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   // convertView is reused when given, yet the seven text views and the logo are found again on
   // every call.
   if(convertView==null)
    convertView=inflater.inflate(R.layout.row_vod_channel_genre_lang, null);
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
 
  class ChannelFilter extends Filter {

	  @Override
	  protected FilterResults performFiltering(CharSequence constraint) {

	   FilterResults results= new FilterResults();
	   //If there's nothing to filter on, return the original data for your list
	
	   if(constraint != null && constraint.length()>0)
	   {  
	    // Upper-casing the query and each field makes the search ignore case: "jungle" becomes
	    // JUNGLE and matches a name "The Jungle Book".
	    String Constraint=constraint.toString().toUpperCase();
	    ArrayList<Channel> filterList=new ArrayList<Channel>();
	    for(int i=0;i<originalItems.size();i++)
	    {   
	     // Substring match on either field, so a one-letter query such as "a" keeps every channel
	     // whose name or actors contain an A. Name and actors must be non-null for every item.
	     if((originalItems.get(i).getName().toUpperCase().contains(Constraint) || originalItems.get(i).getActors().toUpperCase().contains(Constraint)))
	     {
	      Channel channel;
	      // Adds a new Channel with the same eight fields rather than the original object.
	      channel = new Channel(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(), originalItems.get(i).getActors(), originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage());
	      
	      filterList.add(channel);
	     } 
	    }
	    results.count=filterList.size();
	    results.values=filterList;
	 
	   } 
	   else{
	    // The same object is published, not a copy, so items and originalItems become one list
	    // again.
	    results.count=originalItems.size();
	    results.values=originalItems;
	   }
	   return results;
	  }

	  @SuppressWarnings("unchecked")
	  @Override
	  protected void publishResults(CharSequence constraint, FilterResults results) {
		  // The cast holds because both branches store an ArrayList<Channel> in values.
		  items=(ArrayList<Channel>) results.values;
	   notifyDataSetChanged();
	  }

	 }
	 
	
}
