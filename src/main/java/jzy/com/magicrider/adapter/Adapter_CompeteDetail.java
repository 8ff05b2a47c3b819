/*
 * Lists the members of one competition as rows of rank, avatar, nickname and mileage. getView
 * inflates compete_detail_item only for a row with no recycled view and keeps the four child views
 * in a static ViewHolder tagged on the row. On every bind it fills them from the DataBean at that
 * position, loading the avatar URL through the ImageManager singleton with the activity as
 * context. The public data list is read on every call, so it must not be null, and callers replace
 * it and then notify the adapter.
 */
package jzy.com.magicrider.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.model.M_CompeteDetailList;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 类的作用：比赛详情里同场会员的名次列表
 */
public class Adapter_CompeteDetail extends BaseAdapter {

    public List<M_CompeteDetailList.DataBean> data;
    private Activity activity;
    private LayoutInflater inflater;

    public Adapter_CompeteDetail(Activity activity, List<M_CompeteDetailList.DataBean> data) {
        this.activity = activity;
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
            // Passing parent with attachToRoot false lets the row's XML layout parameters apply
            // while leaving it to the list to attach the row.
            convertView = inflater.inflate(R.layout.compete_detail_item, parent, false);
            holder = new ViewHolder();
            holder.ranking = (TextView) convertView.findViewById(R.id.compete_item_ranking);
            holder.head = (ImageView) convertView.findViewById(R.id.compete_item_head);
            holder.name = (TextView) convertView.findViewById(R.id.compete_item_name);
            holder.mileage = (TextView) convertView.findViewById(R.id.compete_item_mileage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_CompeteDetailList.DataBean bean = data.get(position);
        // A ranking of 3 reads 第3名 and a total mileage of 12 reads 12km; both values are
        // concatenated without rounding or formatting.
        holder.ranking.setText("第" + bean.getRanking() + "名");
        ImageManager.getInstance().loadUrlImage(activity, bean.getAvatar(), holder.head);
        holder.name.setText(bean.getNickname());
        holder.mileage.setText(bean.getTotal_mileage() + "km");
        return convertView;
    }

    static class ViewHolder {
        TextView ranking;
        ImageView head;
        TextView name;
        TextView mileage;
    }
}
