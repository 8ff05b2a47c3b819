/*
 * Shows friend-search results as rows of avatar and nickname. Unlike the other adapters, the
 * constructor takes the list first and the context second. Rows are inflated only when no recycled
 * view is handed in, with the avatar and name views cached in the tagged ViewHolder. Each bind
 * loads the avatar URL through the ImageManager singleton and sets the nickname. Count and items
 * come from the public dataBean list, which holds all the results, must be non-null, and needs a
 * notify after each change.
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
import jzy.com.magicrider.model.M_SearchFriend;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 类的作用：查找好友的结果列表（头像、昵称），rows use the friend-list row layout
 */
public class Adapter_SearchFriend extends BaseAdapter {

    public List<M_SearchFriend.DataBean> dataBean;
    private Context context;
    private LayoutInflater inflater;

    public Adapter_SearchFriend(List<M_SearchFriend.DataBean> dataBean, Context context) {
        this.dataBean = dataBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataBean.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_myfriend_item, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.myfriend_head);
            holder.name = (TextView) convertView.findViewById(R.id.myfriend_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_SearchFriend.DataBean bean = dataBean.get(position);
        ImageManager.getInstance().loadUrlImage(context, bean.getAvatar(), holder.head);
        holder.name.setText(bean.getNickname());
        return convertView;
    }

    static class ViewHolder {
        ImageView head;
        TextView name;
    }
}
