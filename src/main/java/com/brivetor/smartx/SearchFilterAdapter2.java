/*
 * Shows Channel3 entries in row_radio rows and narrows them by a case-insensitive substring match
 * on the name. items is the list on screen and allItems the full list; both start as the caller's
 * list. The filter replaces items with a new list of matching copies, or with allItems itself when
 * the query is empty. Android's Filter runs performFiltering on a worker thread and publishResults
 * on the main thread, where items is swapped and the view is notified. getView inflates a row only
 * when none is recycled, and looks its views up on every call.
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

public class SearchFilterAdapter2 extends BaseAdapter implements Filterable
{
    Context context;
    /**
     * allItems keeps the caller's list and is only read by the filter; items is replaced by each
     * published filter result.
     */
    ArrayList<Channel3> items , allItems ;

    /**
     * Overwritten by every getView call, so it holds the logo view of the row bound most recently.
     */
    ImageView imageView;      

    RadioNameFilter filter;

    // -----------------------------------------------------------

    public SearchFilterAdapter2(Context context, ArrayList<Channel3> items)
    {
        this.context = context;
        this.items = items;
        allItems = items;
    }

    // -----------------------------------------------------------

    @Override
    public int getCount()
    {
        // Counts the list currently shown, so the count shrinks after a narrowing filter.
        return items.size();
    }

   // -----------------------------------------------------------

    @Override
    public Filter getFilter()
    {
        // Created on first use and reused afterwards, so repeated getFilter calls share one
        // filter.
        if (filter == null)
            filter = new RadioNameFilter();

        return filter;

    }

    // -----------------------------------------------------------

    class RadioNameFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults filterResults = new FilterResults();

            // A null or empty query means no narrowing, and the full list is published.
            if (constraint != null && constraint.length() > 0)
            {
                String conUpper = constraint.toString().toUpperCase();

                ArrayList<Channel3> filteredPlayers = new ArrayList<Channel3>();
                for (int i = 0; i < allItems.size(); i++)
                {
                    // Query and names are both upper-cased with the default locale, so "ab"
                    // matches a name containing "Ab". Each name must be non-null, or toUpperCase
                    // throws.
                    if (allItems.get(i).getName().toUpperCase()
                                    .contains(conUpper))
                    {
                        // Matches are new Channel3 objects built from the same five values, so a
                        // narrowed list never shares entries with allItems.
                        filteredPlayers.add(new Channel3(allItems.get(i).getName(),
                                                          allItems.get(i).getLink(),                                                  

                                                          allItems.get(i).getCountry(),

                                                          allItems.get(i).getLogo(),
                                                          allItems.get(i).getNumber()
                        ));

                    }

                }

                // Example: the names Alpha, Beta and Gamma with the query "ph" leave one match, so
                // count is 1.
                filterResults.count = filteredPlayers.size();
                filterResults.values = filteredPlayers;

            }
            else
            {
                // The empty-query result is the allItems object itself, not a copy.
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                        FilterResults results)
        {
            // The cast is unchecked; performFiltering above always stores an ArrayList<Channel3>
            // in values.
            items = (ArrayList<Channel3>) results.values;
            notifyDataSetChanged();
        }

    }

    // -----------------------------------------------------------

    @Override
    public Object getItem(int position)
    {
        // position indexes the current list, filtered or not.
        return items.get(position);
    }

    // -----------------------------------------------------------

    @Override
    public long getItemId(int position)
    {
        // Channel3 does not override equals, so indexOf matches by identity and returns position
        // itself, unless the same object also sits earlier in the list.
        return items.indexOf(getItem(position));
    }

    // -----------------------------------------------------------

    @Override
    public View getView(final int position, View view, ViewGroup parent)   
    {                                              
        LayoutInflater inflater = (LayoutInflater)
                                  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = view;
        
        if (view == null)
        {
            // A new row is inflated only when no recycled view is passed, but its views are still
            // looked up by id on every call.
            v = inflater.inflate(R.layout.row_radio, null);
        }
        
        TextView nameText = (TextView) v.findViewById(R.id.radio_name);
        TextView CountryText = (TextView)v.findViewById(R.id.radio_country);

        TextView urlText = (TextView)v.findViewById(R.id.radio_link);

        imageView = (ImageView) v.findViewById(R.id.radio_logo);

        nameText.setText(items.get(position).getName());
        CountryText.setText(items.get(position).getCountry());

        urlText.setText(items.get(position).getLink());
       
        // Picasso runs the logo through an ImageLoadListener transformation and shows the
        // indeterminate progress drawable until it arrives. into() cancels any earlier request on
        // this recycled ImageView.
        RequestCreator requestCreator = Picasso.with(
                        v.getContext()).load((items.get(position).getLogo()));

        requestCreator.transform(
                        new ImageLoadListener());

        requestCreator.placeholder(
                        android.R.drawable.progress_indeterminate_horizontal);

        // The callback only logs the row position, on success or on failure.
        requestCreator.into(imageView,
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

        return v;
    }

}
