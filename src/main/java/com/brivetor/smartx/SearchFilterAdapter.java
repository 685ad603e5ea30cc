/*
 * Shows a searchable list of watch-history MovieItem rows and narrows it by name. items feeds
 * getCount, getItem and getView, while originalItems keeps the list given to the constructor as
 * the base of every search. getFilter lazily makes one VodHistoryFilter. Its performFiltering
 * builds copies of the matching items, and its publishResults swaps that list into items and
 * redraws. Each row uses the history layout, fills ten text fields from the item and loads its
 * logo through Picasso with a rounded corner transform.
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

public class SearchFilterAdapter extends BaseAdapter implements Filterable{

    Context context;
    ArrayList<MovieItem> items;
    ArrayList<MovieItem> originalItems;
    ImageView logoView;
    VodHistoryFilter filter;

    public SearchFilterAdapter(Context context, ArrayList<MovieItem> items) {
        this.context = context;
        this.items = items;
        // Both fields start as the same list. Only publishResults later points items elsewhere, so
        // originalItems never loses entries through filtering.
        this.originalItems = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index indexOf finds for the object at this position. When an equal entry
        // appears earlier in the list, the id is that earlier index.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(view == null){
            // A new row is inflated only when no recycled view is passed in. The ids looked up
            // below must exist in this layout, or setText is called on null.
            view = inflter.inflate(R.layout.row_vod_channel_genre_lang_history, null);
        }

        TextView name = (TextView) view.findViewById(R.id.vod_channel_name);
        TextView ch = (TextView) view.findViewById(R.id.vod_channel_ch);
        TextView desc =(TextView) view.findViewById(R.id.vod_channel_desc);
        TextView actors = (TextView) view.findViewById(R.id.vod_channel_actors);
        TextView date = (TextView)view.findViewById(R.id.vod_channel_date);
        TextView genre = (TextView)view.findViewById(R.id.vod_channel_genre);
        TextView language = (TextView)view.findViewById(R.id.vod_channel_lang);
        TextView allDuration = (TextView)view.findViewById(R.id.vod_channel_all_duration);
        TextView currentDuration = (TextView)view.findViewById(R.id.vod_channel_current_duration);
        TextView dateWatching  = (TextView)view.findViewById(R.id.vod_channel_date_watching);
        // logoView is a field overwritten on every call, so it only refers to the row most
        // recently bound.
        logoView = (ImageView)view.findViewById(R.id.vod_channel_logo);

        name.setText(items.get(position).getName());
        ch.setText(items.get(position).getChannel());
        desc.setText(items.get(position).getDescription());
        actors.setText(items.get(position).getActors());
        date.setText(items.get(position).getDate());
        genre.setText(items.get(position).getGenre());
        language.setText(items.get(position).getLanguage());
        allDuration.setText(items.get(position).getAllDuration());
        currentDuration.setText(items.get(position).getCurrentDuration());
        dateWatching.setText(items.get(position).getDateWatching());

        ChannelAdapter4.RoundedCornerTransform transformation = new ChannelAdapter4.RoundedCornerTransform(50, 15);
        // Each call starts a new asynchronous Picasso load, resized to 450x400 with a centre crop;
        // the callback only logs the row position.
        RequestCreator r = Picasso.with(view.getContext()).load(items.get(position).getLogo());
        r.resize(450,400);
        r.centerCrop();
        r.placeholder(android.R.drawable.progress_indeterminate_horizontal);
        r.transform(transformation);
        r.into(logoView, new Callback() {
            @Override
            public void onSuccess() {
                Log.e("image loaded sucess ", String.valueOf(position));
            }

            @Override
            public void onError() {
                Log.e("image loaded error ",String.valueOf(position));
            }
        });

        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            filter = new VodHistoryFilter();
        }
        return filter;
    }

    class VodHistoryFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both sides makes the name match ignore case: "lo" becomes "LO" and
                // matches the name "Lost" through "LOST".
                constraint = constraint.toString().toUpperCase();
                ArrayList<MovieItem> newList = new ArrayList<MovieItem>();
                for (int i = 0; i < originalItems.size(); i++) {
                    if (originalItems.get(i).getName().toUpperCase().contains(constraint)) {
                        // Each match is copied field by field into a new MovieItem, so the
                        // filtered list shares no MovieItem objects with originalItems.
                        MovieItem item = new MovieItem(originalItems.get(i).getName(), originalItems.get(i).getChannel(), originalItems.get(i).getLogo(), originalItems.get(i).getDescription(),
                                originalItems.get(i).getActors(), originalItems.get(i).getDate(), originalItems.get(i).getGenre(), originalItems.get(i).getLanguage(),
                                originalItems.get(i).getAllDuration(), originalItems.get(i).getCurrentDuration(), originalItems.get(i).getDateWatching());
                        newList.add(item);
                    }
                }
                results.count = newList.size();
                results.values = newList;
            } else {
                results.count = originalItems.size();
                // A null or empty query publishes originalItems itself, which puts the full list
                // back.
                results.values = originalItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after the background filtering step. From then on, the new
            // list is what getCount and getView read.
            items = (ArrayList<MovieItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
