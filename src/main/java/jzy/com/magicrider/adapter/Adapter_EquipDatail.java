/*
 * Renders a list of selectable text options from DataItem objects that the caller builds. The
 * adapter keeps the caller's ArrayList itself, not a copy, so the caller changes text or isClick
 * in place and then notifies the adapter to redraw. Each bind inflates equip_detail_item only when
 * no recycled view exists and caches its text view in the ViewHolder tag. The cell is colored from
 * isClick alone, so highlighting follows the data rather than any state held by the views.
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
 * 类的作用：商品规格弹窗里尺寸或颜色的选项适配器，选中的选项高亮显示
 */
public class Adapter_EquipDatail extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DataItem> list;

    public Adapter_EquipDatail(Context context, ArrayList<DataItem> list) {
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
            convertView = inflater.inflate(R.layout.equip_detail_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.equip_detail_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataItem item = list.get(position);
        holder.text.setText(item.text);
        // The chosen option is drawn orange on white text, the others white on black text.
        if (item.isClick) {
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.text.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Both colors are set in this branch too, because a recycled cell may still carry the
            // orange highlight of the option it last showed.
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.text.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /**
     * One option: its label, its size or color id, and whether it is chosen.
     */
    public static class DataItem {
        public String text;
        public int id;
        /**
         * Read on every bind, so flipping it shows up only after the adapter is notified.
         */
        public boolean isClick;
    }

    class ViewHolder {
        TextView text;
    }
}
