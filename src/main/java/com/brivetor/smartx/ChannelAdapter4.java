/*
 * Binds each Channel in a caller-supplied list to one row of a given layout. It fills eleven text
 * views with the channel's name, number and channel text, plus the title, start, end and
 * description of its current and next items. It then loads the logo, favourite and lock images
 * through Picasso, each cut to shape by the nested rounded-corner transformation. getView reuses
 * recycled rows through a holder kept in the row's tag, so views are looked up by id only once per
 * inflated row. The adapter keeps the same list object it hands to ArrayAdapter, so reset and any
 * change the caller makes to that list act on the rows shown.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

// This class, ChannelAdapter4, is designed for working with a ListView and displaying channels using EPG (Electronic Program Guide). It extends ArrayAdapter, which allows it to work with an ArrayList of Channel objects and map them to the appropriate views in a ListView.

public class ChannelAdapter4 extends ArrayAdapter<Channel> {

    /**
     * Shared by every getView call and reassigned at the start of each one, so it only refers to
     * the row being bound during that call.
     */
    EpgViewHolder holder;
    LayoutInflater inflater;
    ArrayList<Channel> items;
    /**
     * Layout id inflated for each new row.
     */
    int Resource = 0;

    // -----------------------------------------------------------

    public static class RoundedCornerTransform implements Transformation {

        /**
         * Corner radius, in bitmap pixels, of the rectangle the image is drawn into.
         */
        private final int radius;
        /**
         * Distance trimmed from every edge; pixels outside the inset rectangle stay transparent.
         */
        private final int inset;

        public RoundedCornerTransform(int radius, int inset) {
            super();
            this.radius = radius;
            this.inset = inset;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // The shader paints with the source pixels, so drawing a rounded rectangle with this
            // paint copies the image clipped to that shape. CLAMP repeats edge pixels wherever the
            // rectangle reaches past the bitmap.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The output has the source's size and starts fully transparent, so the cut-off
            // corners show through. ARGB_8888 keeps that alpha channel.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // Example: a 100x80 source with inset 0 gives the rectangle (0,0)-(100,80). With inset
            // 5 it gives (5,5)-(95,75), leaving a transparent 5-pixel border.
            canvas.drawRoundRect(new RectF(this.inset, this.inset, source.getWidth() - this.inset, source.getHeight() - this.inset),
                    (float) this.radius, (float) this.radius, paint);

            // Picasso expects a transformation that returns a different bitmap to recycle its
            // input. createBitmap above always makes a new bitmap, so the source is recycled here.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso folds this string into its cache key, and every instance returns the same
            // value whatever its radius and inset.
            return "rounded";
        }
    }

    // -----------------------------------------------------------

    static class EpgViewHolder {
        public ImageView logoImage, starImage, lockImage;
        public TextView currentTitleText;
        public TextView currentStartText;
        public TextView currentEndText;
        public TextView nextTitleText;
        public TextView nextStartText;
        public TextView nextEndText;
        public TextView currentDescText;
        public TextView nextDescText;
        public TextView nameText;
        public TextView channelText;
        public TextView numberText;
    }

    // -----------------------------------------------------------

    public ChannelAdapter4(Context context, int resource, ArrayList<Channel> items) {
        // ArrayAdapter receives the same list object that is kept in items, so its count and
        // getView's lookups both read one list.
        super(context, resource, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.Resource = resource;                   // This method initializes an instance of the ChannelAdapter4 class with the provided parameters.

        this.items = items;
    }

    // -----------------------------------------------------------

    public void reset() {
        // Empties the caller's own list in place, because items is that same object. Nothing is
        // notified here, so the rows change only when the adapter is next notified.
        items.clear();
    }

    // -----------------------------------------------------------

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        EpgViewHolder mainViewholder = null;

        // A null convertView means there is no row to recycle. A new row is inflated, its views
        // are looked up once, and they are stored in the tag for later calls.
        if (convertView == null) {

            holder = new EpgViewHolder();

            convertView = inflater.inflate(Resource, null);

            holder.currentTitleText = (TextView) convertView.findViewById(R.id.current);
            holder.currentStartText = (TextView) convertView.findViewById(R.id.current_start);
            holder.currentEndText = (TextView) convertView.findViewById(R.id.current_end);
            holder.nextTitleText = (TextView) convertView.findViewById(R.id.next);
            holder.nextStartText = (TextView) convertView.findViewById(R.id.next_start);
            holder.nextEndText = (TextView) convertView.findViewById(R.id.next_end);
            holder.currentDescText = (TextView) convertView.findViewById(R.id.current_desc);
            holder.nextDescText = (TextView) convertView.findViewById(R.id.next_desc);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.starImage = (ImageView) convertView.findViewById(R.id.image_star);
            holder.lockImage = (ImageView) convertView.findViewById(R.id.image_lock);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.channelText = (TextView) convertView.findViewById(R.id.tvCh);
            holder.numberText = (TextView) convertView.findViewById(R.id.tvNum);

            // The else branch reads this tag back, so every row inflated here must carry a holder.
            convertView.setTag(holder);
        } else {

            mainViewholder = (EpgViewHolder) convertView.getTag();

            holder = mainViewholder;
        }

        // --------------------------------------------------------------

        holder.currentTitleText.setText(items.get(position).getCurrent());
        // Every text view is set on every call, recycled rows included, so no text from a
        // previously bound channel remains. position must lie within the list's size.
        holder.currentStartText.setText(items.get(position).getCurrentStart());
        holder.currentEndText.setText(items.get(position).getCurrentEnd());
        holder.nextTitleText.setText(items.get(position).getNext());
        holder.nextStartText.setText(items.get(position).getNextStart());
        holder.nextEndText.setText(items.get(position).getNextEnd());
        holder.currentDescText.setText(items.get(position).getCurrentDesc());
        holder.nextDescText.setText(items.get(position).getNextDesc());
        holder.nameText.setText(items.get(position).getName());
        holder.numberText.setText(items.get(position).getNumber());
        holder.channelText.setText(items.get(position).getChannel());

        // --------------------------------------------------------------

        // Load the channel logo with a placeholder and rounded corners.

        RequestCreator requestCreator = Picasso.with(getContext()).load(items.get(position).getLogo());
        // The placeholder shows until the load finishes. into() also cancels any earlier request
        // still aimed at this recycled ImageView, so a late logo meant for another row does not
        // land here.
        requestCreator.placeholder(R.drawable.ic_launcher);
        requestCreator.transform(new RoundedCornerTransform(300, 0));
        // fit() waits until the ImageView is measured and resizes the image to its bounds before
        // the rounded-corner transformation runs.
        requestCreator.fit();
        requestCreator.into(holder.logoImage);

        // --------------------------------------------------------------

        // Repeat a similar process for setting the favorite indicator image (star) in the holder.

        RequestCreator requestCreatorStar = Picasso.with(getContext()).load(items.get(position).getFavoriteIcon());
        // Same steps as for the logo, with the empty star drawable shown while the favourite icon
        // loads.
        requestCreatorStar.placeholder(R.drawable.star_empty);
        requestCreatorStar.transform(new RoundedCornerTransform(300, 0));
        requestCreatorStar.fit();
        requestCreatorStar.into(holder.starImage);

        // --------------------------------------------------------------

        // Repeat a similar process for setting the lock indicator image (lock) in the holder.

        RequestCreator requestCreatorLock = Picasso.with(getContext()).load(items.get(position).getLockIcon());
        // Same steps again for the lock icon, with its own empty drawable as the placeholder.
        requestCreatorLock.placeholder(R.drawable.lock_empty);
        requestCreatorLock.transform(new RoundedCornerTransform(300, 0));
        requestCreatorLock.fit();
        requestCreatorLock.into(holder.lockImage);

        // The returned row is the recycled or newly inflated one, now holding this position's
        // data.
        return convertView;
    }

    // -----------------------------------------------------------
}
