/*
 * Filtering goes through Android's Filter: performFiltering builds a new list from the
 * superclass's allItems, and publishResults swaps it into items and redraws the rows. A null or
 * empty constraint skips the loop and hands back allItems itself, so the full list shows.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * The radio list filtered by category: keeps the stations whose country equals the category,
 * ignoring case. Rows are drawn as in SearchFilterAdapter2.
 */
public class CategoryFilterAdapter extends SearchFilterAdapter2
{
	CountryFilter countryFilter;

	public CategoryFilterAdapter(Context context, ArrayList<Channel3> items)
	{
		super(context, items);
	}

	@Override
	public Filter getFilter()
	{
		// Made on the first request and then reused, so every call returns the same filter.
		if (countryFilter == null)
			countryFilter = new CountryFilter();
		return countryFilter;
	}

	class CountryFilter extends Filter
	{
		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			FilterResults filterResults = new FilterResults();
			ArrayList<Channel3> filtered = allItems;
			if (constraint != null && constraint.length() > 0)
			{
				filtered = new ArrayList<Channel3>();
				for (Channel3 channel : allItems)
				{
					if (constraint.toString().equalsIgnoreCase(channel.getCountry()))
						filtered.add(channel);
				}
			}
			filterResults.count = filtered.size();
			filterResults.values = filtered;
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
			items = (ArrayList<Channel3>) results.values;
			notifyDataSetChanged();
		}
	}
}
