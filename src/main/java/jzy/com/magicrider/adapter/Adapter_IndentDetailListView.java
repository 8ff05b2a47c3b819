/*
 * Adapter for order-detail goods rows that reports a single row and returns a freshly inflated
 * goods-detail item for it. The constructor keeps only the context and an inflater.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import jzy.com.magicrider.R;

public class Adapter_IndentDetailListView extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    public Adapter_IndentDetailListView(Context context, ArrayList<JSONObject> data) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // This is fixed at one, so the list shows exactly one row whatever data the constructor
        // received.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // viewHolder is null when checked, so every call takes the first branch: it inflates a new
        // row, looks up its five views and tags the row with the holder, without setting any text
        // or image on them.
        ViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.goods_details_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.goods_details_item_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.goods_details_item_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.goods_details_item_price);
            viewHolder.serialNumber = (TextView) convertView.findViewById(R.id.goods_details_item_serialNumber);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.goods_details_item_createTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
        TextView serialNumber;
        TextView createTime;
    }
}
