/*
 * Fills grid rows from a list of Channel objects, showing name, channel, date, description,
 * actors, genre and language, plus a logo loaded by Picasso from the channel's logo URL at 450 by
 * 400, center-cropped and rounded by ChannelAdapter4's transform. A ViewHolder stored as the row's
 * tag keeps the nine views found at inflation, so recycled rows skip the lookups. Tapping the
 * watch button is passed on as an item click of the parent, which therefore must be a GridView.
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

public class ChannelAdapter3 extends ArrayAdapter<Channel>{
		int layoutId;
		ArrayList<Channel> items;
		LayoutInflater inflater;
		/**
		 * Shared across calls and reassigned on each getView, so it is valid only for the row
		 * being bound at that moment.
		 */
		ViewHolder holder;
		public ChannelAdapter3(Context context, int layoutResourceId, ArrayList<Channel> itemsArrayList) {
			super(context, layoutResourceId, itemsArrayList);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutId = layoutResourceId;
			items = itemsArrayList;
		}
		
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if(convertView == null){
				// New rows only: inflation, view lookups and the listener are done once here, then
				// reused when the list hands this view back as convertView.
				holder = new ViewHolder();
				convertView = inflater.inflate(layoutId, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.vod_channel_logo);
				holder.name = (TextView) convertView.findViewById(R.id.vod_channel_name);
				holder.actors = (TextView) convertView.findViewById(R.id.vod_channel_actors);
				holder.channel = (TextView) convertView.findViewById(R.id.vod_channel_ch);
				holder.date = (TextView) convertView.findViewById(R.id.vod_channel_date);
				holder.desc = (TextView) convertView.findViewById(R.id.vod_channel_desc);
				holder.genre = (TextView) convertView.findViewById(R.id.vod_channel_genre);
				holder.language = (TextView) convertView.findViewById(R.id.vod_channel_lang);
				holder.watchButton = (Button) convertView.findViewById(R.id.btn_watch_movie);
				// Item id 0 is passed, so a listener receiving this click sees id 0 rather than
				// getItemId for the row.
				holder.watchButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg) {
						// the row's position now, since a recycled row keeps this listener
						int clicked = ((GridView)parent).getPositionForView(arg);
						Log.v("click", clicked+"");
						((GridView)parent).performItemClick(arg, clicked, 0);
					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Drops the previous row's bitmap so a recycled view does not show it while the new
			// load is pending.
			holder.logo.setImageResource(R.drawable.ic_launcher);
			
			ChannelAdapter4.RoundedCornerTransform transformation = new ChannelAdapter4.RoundedCornerTransform(50, 15);
			RequestCreator request = Picasso.with(getContext()).load(items.get(position).getLogo());
			// Resize and centerCrop go together, so the image is scaled to fill 450 by 400 and the
			// overflow is cut off.
			request.resize(450, 400);
			request.centerCrop();
			request.placeholder(android.R.drawable.progress_indeterminate_horizontal);
			request.transform(transformation);
			request.into(holder.logo, new Callback() {
						
						@Override
						public void onSuccess() {
							Log.e("image loaded sucess ", String.valueOf(position));
						}
						
						@Override
						public void onError() {
							Log.e("image loaded error ", String.valueOf(position));
						}
					});
			holder.name.setText(items.get(position).getName());
			holder.channel.setText(items.get(position).getChannel());
			holder.date.setText(items.get(position).getDate());
			holder.desc.setText(items.get(position).getDescription());
			holder.actors.setText(items.get(position).getActors());
			holder.genre.setText(items.get(position).getGenre());
			holder.language.setText(items.get(position).getLanguage());
			return convertView;
		}
	
	static class ViewHolder {
		public ImageView logo;
		public TextView name, actors, channel, date, desc, genre, language;
		public Button watchButton;

	}
}
