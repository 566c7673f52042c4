/*
 * Turns CalDataModel items into two-line rows, putting the title on the first line and the
 * description on the second.
 */
package com.landarix.raju.kagitha.telugu.calendar.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FestivalsDetailsListViewAdapter extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    Context context;
    private ArrayList<CalDataModel> calDataModels;

    public FestivalsDetailsListViewAdapter(Context context, ArrayList<CalDataModel> calDataModels) {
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
        // A new row is inflated on every call and the recycled view is ignored.
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.item_list_festivalsdestails, null, false);
        holder.tv1 = rowView.findViewById(R.id.textVie1111w1date);
        holder.tv2 = rowView.findViewById(R.id.textVie1111w1fest);
        // The festivals screen builds each model from a day name and a festival, so rows read as
        // date, then festival.
        holder.tv1.setText(calDataModels.get(position).getTitle());
        holder.tv2.setText(calDataModels.get(position).getDesc());
        return rowView;
    }

    public class Holder {
        TextView tv1;
        TextView tv2;
    }

}
