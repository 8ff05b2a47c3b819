/*
 * Lists achievement tasks as rows of name and status from myachievement_item. The two text views
 * are cached in a static ViewHolder tagged on each row and rewritten on every bind from the
 * GradeBean at that position. The adapter does no filtering by completion: it shows every bean in
 * the list it is given. That list must be non-null and is read directly on every call.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.model.AchievementBean;

/**
 * 类的作用：我的成就里的任务列表（任务名、状态），used by both the completed and the uncompleted tab
 */
public class MyachievementCompleteAdapter extends BaseAdapter {

    public List<AchievementBean.DataBean.GradeBean> data;
    private LayoutInflater inflater;

    public MyachievementCompleteAdapter(Context context, List<AchievementBean.DataBean.GradeBean> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myachievement_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.achievement_item_name);
            holder.status = (TextView) convertView.findViewById(R.id.achievement_item_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AchievementBean.DataBean.GradeBean bean = data.get(position);
        holder.name.setText(bean.getName());
        // The status text is exactly what getStatusName returns; no mapping is done here.
        holder.status.setText(bean.getStatusName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView status;
    }
}
