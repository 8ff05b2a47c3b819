/*
 * Supplies the award-exchange grid. Each cell is the equip_item layout, inflated only when the
 * grid hands in no view to recycle, and its image and two text views are cached in a ViewHolder
 * kept as the view's tag. Every bind reads the DataBean at that position, loads its image URL
 * through the ImageManager singleton, and writes the name and price2 with the points suffix. Count
 * and items come straight from the public data list, so it must be non-null and the grid must be
 * notified after it changes.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.model.M_ExchangeAward;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 类的作用：奖品兑换的网格适配器，每格显示奖品的图片、名称和积分价格
 */
public class Adapter_Award extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The items shown. Callers replace or clear it and then notify the adapter.
     */
    public List<M_ExchangeAward.DataBean> data;

    public Adapter_Award(Context context, List<M_ExchangeAward.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the award itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.equip_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.equip_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.equip_item_name);
            holder.price = (TextView) convertView.findViewById(R.id.equip_item_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_ExchangeAward.DataBean bean = data.get(position);
        ImageManager.getInstance().loadUrlImage(context, bean.getImg(), holder.img);
        holder.name.setText(bean.getName());
        // A price2 of 500 is shown as 500积分; the value is concatenated as is, with no formatting.
        holder.price.setText(bean.getPrice2() + "积分");
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
