/*
 * Lists equipment category names, one text view per row from equipment_type_item. The text view is
 * found once, when a row is inflated, and is reused through the ViewHolder tag. Each bind sets it
 * to the name of the DataBean at that position. Nothing else in the row is touched on bind, so any
 * other state a recycled row carries stays as the caller left it.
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
import jzy.com.magicrider.model.EquipmentTypeBean;

/**
 * 类的作用：装备分类列表适配器，每行显示分类名称；选中的颜色和标记 iv_select 由页面自己控制
 */
public class Adapter_EquipmentType extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The categories shown. Callers replace or clear it and then notify the adapter.
     */
    public List<EquipmentTypeBean.DataBean> list;

    public Adapter_EquipmentType(Context context, List<EquipmentTypeBean.DataBean> list) {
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
        // Ids are plain positions, so they shift when the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.equipment_type_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
