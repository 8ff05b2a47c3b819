/*
 * Lists the user's competitions as rows of date, rank and mileage. Rows from mhx_item are inflated
 * against the parent without being attached, and their three text views are cached in a static
 * ViewHolder tag. Each bind reads the DataBean at that position and writes all three fields, so a
 * recycled row never keeps an old value. Only the inflater is kept from the activity, since
 * nothing here loads images. The public data list must be non-null, and callers notify the adapter
 * after changing it.
 */
package jzy.com.magicrider.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.model.M_MHX;
import jzy.com.magicrider.utils.ChangeTime;

/**
 * 类的作用：我的幻行里的比赛列表（日期、名次、里程）
 */
public class Adapter_MHX extends BaseAdapter {

    public List<M_MHX.DataBean> data;
    private LayoutInflater inflater;

    public Adapter_MHX(Activity activity, List<M_MHX.DataBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(activity);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mhx_item, parent, false);
            holder = new ViewHolder();
            holder.date = (TextView) convertView.findViewById(R.id.mhx_item_date);
            holder.ranking = (TextView) convertView.findViewById(R.id.mhx_item_ranking);
            holder.mileage = (TextView) convertView.findViewById(R.id.mhx_item_mileage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_MHX.DataBean bean = data.get(position);
        // adddate is epoch seconds; a row without one shows no date.
        if (TextUtils.isEmpty(bean.getAdddate())) {
            holder.date.setText("");
        } else {
            // ChangeTime.getStrTime turns the adddate string into the date text that is shown.
            holder.date.setText(ChangeTime.getStrTime(bean.getAdddate()));
        }
        // A ranking of 1 shows as 第1名 and a total mileage of 20 as 20km.
        holder.ranking.setText("第" + bean.getRanking() + "名");
        holder.mileage.setText(bean.getTotal_mileage() + "km");
        return convertView;
    }

    static class ViewHolder {
        TextView date;
        TextView ranking;
        TextView mileage;
    }
}
