/*
 * Binds Bouquet objects to list rows inflated from the layout id passed to the constructor,
 * reusing recycled rows through a ViewHolder kept as the row's tag. Each call to getView fills one
 * row with the bouquet's logo, loaded by Picasso, and its id, name and type text. getView reads
 * from the same list that was handed to the ArrayAdapter superclass, so its positions match the
 * adapter's count.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BouquetAdapter extends ArrayAdapter<Bouquet>{
	LayoutInflater inflater;
	int layoutId;
	ArrayList<Bouquet> items;
	/**
	 * Overwritten on every getView call, so it only refers to the row currently being bound.
	 */
	ViewHolder holder;
	
	static class ViewHolder 
	{
		public  ImageView   image;
		public  TextView 	idText;
		public  TextView 	nameText;
		public  TextView 	typeText;


	}
	
	public BouquetAdapter(Context context, int textViewResourceId,ArrayList<Bouquet> items )
	{ 
		super(context, textViewResourceId, items);	
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
		this.layoutId=textViewResourceId;
		this.items=items;
	}
	
	@Override   
	public View getView (int position, View v, ViewGroup parent)
	{	
				
		
			// A null view means no recycled row is available, so a new one is inflated and its
			// child views are looked up once and cached in the tag.
			if (v == null) 
			{
	
				// Create new holder							
				holder = new ViewHolder();
	
				// Inflate the view from XML
				v = inflater.inflate(layoutId, null);					
				// Cache the components
				holder.image = (ImageView) v.findViewById(R.id.ivImage);
				holder.idText = (TextView) v.findViewById(R.id.tvId);
				holder.nameText = (TextView) v.findViewById(R.id.tvName);
				holder.typeText = (TextView) v.findViewById(R.id.tvType);
	
				
				// Link the holder to our convert view
				v.setTag(holder);

			} 
			else 
			{
				holder = (ViewHolder) v.getTag();
			}
	         
			// The load runs asynchronously; calling into() again on a recycled ImageView replaces
			// the earlier pending load, so a reused row does not show the previous bouquet's logo.
			Picasso.with(getContext()).load(items.get(position).getLogo()).into(holder.image);	   

		     
		     // set the values for the items in the list
		     holder.idText.setText(items.get(position).getId());
		     holder.nameText.setText(items.get(position).getName());
		     holder.typeText.setText(items.get(position).getType());

		     
			 return v;
			
			
			
}


}
