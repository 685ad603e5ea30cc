/*
 * Binds each Channel3 in a caller-supplied list to one row of a given layout. Each row shows the
 * entry's name, link, country and number as text and loads its logo with Picasso. Rows are
 * recycled through a holder stored in each row's tag. Every logo load logs its row position when
 * it succeeds or fails.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ChannelAdapter5 extends ArrayAdapter<Channel3>
{

    /**
     * Reassigned at the start of each getView call, so it is only valid for the row being bound.
     */
    RadioViewHolder holder;
    LayoutInflater inflater;
    ArrayList<Channel3> items;
    int Resource = 0;

    // -----------------------------------------------------------

    static class RadioViewHolder
    {
        public ImageView logoView;
        public TextView nameView;
        public TextView linkView;
        public TextView countryView;
        public TextView numberView;
    }

    // -----------------------------------------------------------

    public ChannelAdapter5(Context context, int resource,
                          ArrayList<Channel3> items)
    {
        // The same list object goes to ArrayAdapter and into items, so both see the same entries
        // and the same changes.
        super(context, resource, items);
        this.inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.Resource = resource;      

        this.items = items;
    }

    // -----------------------------------------------------------

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        RadioViewHolder mainViewholder = null;

        // Views are inflated and looked up only when no recycled row is passed in; the holder then
        // goes into the tag for reuse.
        if (convertView == null)
        {
            holder = new RadioViewHolder();

            convertView = inflater.inflate(Resource, null);

            holder.logoView = (ImageView) convertView.findViewById(R.id.radio_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.radio_name);
            holder.countryView = (TextView) convertView.findViewById(R.id.radio_country);
            holder.linkView = (TextView) convertView.findViewById(R.id.radio_link);
            holder.numberView = (TextView) convertView.findViewById(R.id.radio_num);

            convertView.setTag(holder);
        } 
        else
        {
            mainViewholder = (RadioViewHolder) convertView.getTag();
            holder = mainViewholder;
        }

// --------------------------------------------------------------

        holder.logoView.setImageResource(R.drawable.ic_launcher);

        // The launcher icon set just above stays only until into() puts up the placeholder or a
        // cached bitmap. The loaded logo passes through an ImageLoadListener transformation before
        // it is shown.
        RequestCreator requestCreator = Picasso.with(
                getContext()).load(items.get(position).getLogo());
        requestCreator.transform(new ImageLoadListener());

        requestCreator.placeholder(
                        android.R.drawable.progress_indeterminate_horizontal);

        // into() cancels any earlier request for this recycled ImageView. position must be final
        // to be used inside the callback, which only logs and leaves the view alone.
        requestCreator.into(holder.logoView,
                        new Callback()
                        {

                            @Override
                            public void onSuccess()
                            {
                                Log.e("image loaded sucess ",
                                                String.valueOf(position));
                            }

                            @Override
                            public void onError()
                            {
                                Log.e("image loaded error ",
                                                String.valueOf(position));
                            }
                        });

// --------------------------------------------------------------

        holder.nameView.setText(items.get(position).getName());
        // All four text views are overwritten on every call, so recycled rows carry no stale text.
        holder.linkView.setText(items.get(position).getLink());
        holder.countryView.setText(items.get(position).getCountry());        
        holder.numberView.setText(items.get(position).getNumber());
 
        return convertView;
    }
}
