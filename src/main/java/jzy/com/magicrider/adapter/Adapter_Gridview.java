/*
 * Lays out the hobby sports as a grid of text cells from gridview_item. Each DataItem in the
 * caller's ArrayList supplies the label and the isClick flag. The adapter keeps that list itself,
 * so a screen that toggles isClick in place and then notifies the adapter gets the cell redrawn
 * with the matching background. The text view is cached in a ViewHolder tag when a cell is first
 * inflated and is reused on recycling.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jzy.com.magicrider.R;

/**
 * 类的作用：爱好运动的网格适配器，已选的运动用选中背景显示
 */
public class Adapter_Gridview extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DataItem> list;

    public Adapter_Gridview(Context context, ArrayList<DataItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataItem item = list.get(position);
        holder.text.setText(item.text);
        // Same backgrounds as the screen's click handler uses when it toggles a sport.
        if (item.isClick) {
            holder.text.setBackgroundResource(R.drawable.a_fs_checked);
        } else {
            // Unchosen cells get a plain white color rather than a drawable; setting it on every
            // bind also removes the checked drawable that a recycled cell may still show.
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * One sport: its name, its tag id, and whether it is already chosen.
     */
    public static class DataItem {
        public String text;
        public int id;
        /**
         * Read only in getView, so a change appears after the adapter is notified.
         */
        public boolean isClick;
    }

    class ViewHolder {
        TextView text;
    }
}
