/*
 * Adapts StatusItem entries to list rows from a layout the caller chooses, showing each item's
 * status and message in two text views. A view holder stored in the row tag is made once when a
 * row is inflated and reused when the row is recycled, so the lookups by id happen only for new
 * rows.
 */
package com.brivetor.smartx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class StatusAdapter extends ArrayAdapter<StatusItem> {

    ArrayList<StatusItem> items;
    LayoutInflater inflater;
    int layoutRes;
    /**
     * holder is shared across calls and only points at the holder of the row currently being
     * filled.
     */
    StatusViewHolder holder;

    public StatusAdapter(Context context, int resource, ArrayList<StatusItem> objects) {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutRes = resource;
        items = objects;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            holder = new StatusViewHolder();
            vi = inflater.inflate(layoutRes, null);

            holder.statusView = (TextView)vi.findViewById(R.id.tvStatus);
            holder.messageView = (TextView) vi.findViewById(R.id.tvMsg);

            vi.setTag(holder);
        } else {
            holder = (StatusViewHolder) vi.getTag();
        }
        holder.statusView.setText(items.get(position).getStatus());
        holder.messageView.setText(items.get(position).getMessage());
        return vi;
    }


    static class StatusViewHolder {

        public TextView statusView;
        public TextView messageView;

    }
}
