/*
 * Turns a list of CalDataModel items into list rows that show a one-based number followed by the
 * item's title.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListViewAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    Context context;
    private ArrayList<CalDataModel> calDataModels;

    public CustomListViewAdapter(Context context, ArrayList<CalDataModel> calDataModels) {
        this.calDataModels = calDataModels;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return calDataModels.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the CalDataModel at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so the holder is
        // never attached to the row.
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.item_list, null, false);
        holder.tv = rowView.findViewById(R.id.textVie1111w1);
        // Numbering is one-based: position 0 with title "A" shows as "1. A".
        holder.tv.setText((position + 1) + ". " + calDataModels.get(position).getTitle());
        return rowView;
    }

    public class Holder {
        TextView tv;
        ImageView img;
    }

}
