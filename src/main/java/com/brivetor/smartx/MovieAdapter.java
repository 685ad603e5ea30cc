/*
 * Fills grid rows for MovieItem entries from a layout the caller chooses. A view holder means each
 * row's views are looked up once, when the row is first inflated, and read back from the view tag
 * when it is recycled. Each row shows ten text fields and loads the item's logo through Picasso
 * with a rounded corner transform. Its watch button forwards the click to the parent GridView as
 * an item click, so the grid's item click listener handles playback.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class MovieAdapter extends ArrayAdapter<MovieItem> {

    ArrayList<MovieItem> items;
    LayoutInflater inflater;
    int layoutRes;
    /**
     * holder is a field shared by every getView call. It only points at the holder of the row
     * being filled and carries no state between calls.
     */
    ChannelViewHolder holder;

    public MovieAdapter(Context context, int resource, ArrayList<MovieItem> objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutRes = resource;
        // items is the same list that was passed to ArrayAdapter, so getView reads the entries the
        // base adapter counts.
        items = objects;
    }

    @Override
    public View getView(final int position,final View convertView, final ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            holder = new ChannelViewHolder();
            vi = inflater.inflate(layoutRes, null);
            holder.logo = (ImageView) vi.findViewById(R.id.vod_channel_logo);
            holder.name = (TextView) vi.findViewById(R.id.vod_channel_name);
            holder.actors = (TextView) vi.findViewById(R.id.vod_channel_actors);
            holder.channel = (TextView)vi.findViewById(R.id.vod_channel_ch);
            holder.date = (TextView)vi.findViewById(R.id.vod_channel_date);
            holder.description = (TextView)vi.findViewById(R.id.vod_channel_desc);
            holder.genre = (TextView)vi.findViewById(R.id.vod_channel_genre);
            holder.language = (TextView)vi.findViewById(R.id.vod_channel_lang);

            holder.allDuration = (TextView)vi.findViewById(R.id.vod_channel_all_duration);
            holder.currentDuration = (TextView)vi.findViewById(R.id.vod_channel_current_duration);
            holder.dateWatching = (TextView)vi.findViewById(R.id.vod_channel_date_watching);

            //play button for watching movie
            holder.watchButton = (Button)vi.findViewById(R.id.btn_watch_movie);
            // The listener is attached once per inflated view. parent must be a GridView, or the
            // casts in onClick throw.
            holder.watchButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // the row's position now, since a recycled row keeps this listener
                    int clicked = ((GridView) parent).getPositionForView(v);
                    Log.v("click",""+clicked);
                    ((GridView) parent).performItemClick(v, clicked, 0);
                }
            });
            vi.setTag(holder);
        } else {
            holder = (ChannelViewHolder) vi.getTag();
        }

        // Resets the image of a recycled row before the new load is requested.
        holder.logo.setImageResource(R.drawable.ic_launcher);

        ChannelAdapter4.RoundedCornerTransform transformation = new ChannelAdapter4.RoundedCornerTransform(50, 15);
        RequestCreator r = Picasso.with(getContext()).load(items.get(position).getLogo());
        r.resize(450,400);
        r.centerCrop();
        r.placeholder(android.R.drawable.progress_indeterminate_horizontal);
        r.transform(transformation);
        // Loading is asynchronous, and Picasso ties the request to this ImageView, so a recycled
        // view ends up with its newest request. The callback only logs the position.
        r.into(holder.logo, new Callback() {
            @Override
            public void onSuccess() {
                Log.e("image loaded sucess ", String.valueOf(position));
            }

            @Override
            public void onError() {
                Log.e("image loaded error ",String.valueOf(position));
            }
        });

        holder.name.setText(items.get(position).getName());
        holder.channel.setText(items.get(position).getChannel());
        holder.date.setText(items.get(position).getDate());
        holder.description.setText(items.get(position).getDescription());
        holder.actors.setText(items.get(position).getActors());
        holder.genre.setText(items.get(position).getGenre());
        holder.language.setText(items.get(position).getLanguage());

        holder.allDuration.setText(items.get(position).getAllDuration());
        holder.currentDuration.setText(items.get(position).getCurrentDuration());
        holder.dateWatching.setText(items.get(position).getDateWatching());

        return vi;
    }

    static class ChannelViewHolder {
        public TextView name;
        public TextView channel;
        public ImageView logo;
        public TextView date;
        public TextView description;
        public TextView actors;
        public TextView genre;
        public TextView language;


        public TextView allDuration;
        public TextView currentDuration;
        public TextView dateWatching;


        public Button watchButton;
    }
}
