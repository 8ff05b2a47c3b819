/*
 * Backs the personal-center menu grid with a fixed array of nine titles. getCount is the array
 * length, getItem returns the title string at a position, and getItemId returns the position
 * itself, so a click handler sees positions 0 to 8 in array order. Each cell comes from mine_item,
 * and only its text view is cached and set.
 */
package jzy.com.magicrider.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jzy.com.magicrider.R;

/**
 * 类的作用：个人中心的九宫格菜单。The order matches the positions UserFragment opens; each cell
 * shows its label over the layout's placeholder icon.
 */
public class MineAdapter extends BaseAdapter {

    /**
     * Adding, removing or reordering a title changes which menu entry each position stands for.
     */
    private static final String[] TITLES = {"我的骑行", "运动周报", "我的好友", "我的成就", "我的U币",
            "游戏装备", "我的消息", "我的订单", "我的地址"};

    private LayoutInflater inflater;

    public MineAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item, parent, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.mine_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(TITLES[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView text;
    }
}
