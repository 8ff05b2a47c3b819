/*
 * Shows an equipment list with one image and one name per row. Rows come from equipment_list_item,
 * inflated only when no recycled view is handed in, with the image and name views cached in the
 * tagged ViewHolder. Each bind loads the bean's image URL through the ImageManager singleton and
 * sets its name. The public list is read directly by getCount, getItem and getView, so it must be
 * non-null, and callers swap or edit it and then notify the adapter.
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
import jzy.com.magicrider.model.EquipmentListBean;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 类的作用：会员装备列表适配器，每行显示装备的图片和名称；选中标记 xuanzhong 由页面自己控制
 */
public class Adapter_EquipmentList extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The rows shown. Callers replace or clear it and then notify the adapter.
     */
    public List<EquipmentListBean.DataBean> list;

    public Adapter_EquipmentList(Context context, List<EquipmentListBean.DataBean> list) {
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
            convertView = inflater.inflate(R.layout.equipment_list_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.equipment_list_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.equipment_list_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is looked up on every bind, not only at inflation, because a recycled row may
        // last have shown a different bean.
        EquipmentListBean.DataBean bean = list.get(position);
        ImageManager.getInstance().loadUrlImage(context, bean.getImg(), holder.img);
        holder.name.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
    }
}
