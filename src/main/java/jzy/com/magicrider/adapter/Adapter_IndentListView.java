/*
 * Lists the user's orders, one row per bean in the list given to the constructor. getView reuses
 * rows through a tagged holder. It then fills the image, name, price, quantity, goods kind and
 * payment status from the bean at that position. It also sets a click listener on the status text
 * that opens the cash payment screen for unpaid cash orders.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.CashBuyActivity;
import jzy.com.magicrider.model.MyIndentBean;

public class Adapter_IndentListView extends BaseAdapter {
    private LayoutInflater layoutInflater;
    public Context context;
    public List<MyIndentBean.DataBean> data;

    public Adapter_IndentListView(Context context, List<MyIndentBean.DataBean> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
        // This logs the list size, so data must be non-null here.
        Log.e("怎么没有了",""+data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.indent_item_second,null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.equipmentName);
            viewHolder.price = (TextView) convertView.findViewById(R.id.equipmentPrice);
            viewHolder.num = (TextView) convertView.findViewById(R.id.equipmentNumber);
            viewHolder.virturl = (TextView) convertView.findViewById(R.id.virturl);
            viewHolder.entity = (TextView) convertView.findViewById(R.id.entity);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.pay);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets every field again, because a recycled row still holds the previous bean's
        // values.
        Glide.with(context).load(data.get(position).getProduct_img()).into(viewHolder.img);
        viewHolder.name.setText(data.get(position).getProduct_name());
        // The type code picks the price format: 3 gives a ￥ prefix, 2 a 积分 suffix and 1 a U币
        // suffix, so type 2 with need_pay 50 shows 50积分. Type, equipment name and firm are
        // compared by calling equals on the bean's value, so each must be non-null.
        if(data.get(position).getType().equals("3"))
        {
            viewHolder.price.setText("￥"+data.get(position).getNeed_pay());
        }
        if(data.get(position).getType().equals("2"))
        {
            viewHolder.price.setText(data.get(position).getNeed_pay()+"积分");
        }
        if((data.get(position).getType().equals("1")))
        {
            viewHolder.price.setText(data.get(position).getNeed_pay()+"U币");
        }
        viewHolder.num.setText("数量:"+data.get(position).getProduct_num()+"件");
        // Virtual goods show the virtual label and hide the physical one, and physical goods do
        // the reverse; INVISIBLE keeps the hidden label's space in the layout.
        if(data.get(position).getEquipmentName().equals("虚拟装备"))
        {
            viewHolder.virturl.setVisibility(View.VISIBLE);
            viewHolder.entity.setVisibility(View.INVISIBLE);
        }
        if(data.get(position).getEquipmentName().equals("实物装备"))
        {
            viewHolder.virturl.setVisibility(View.INVISIBLE);
            viewHolder.entity.setVisibility(View.VISIBLE);
        }
        if(data.get(position).getFirm().equals("1"))
        {
            viewHolder.pay.setText("已支付");
        }
        if(data.get(position).getFirm().equals("0"))
        {
            viewHolder.pay.setText("未支付");
        }
        // A new listener is set on each bind, so a recycled row's button acts on its current
        // position rather than the one it was first built for.
        viewHolder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unpaid order (firm 0) whose payment type name is 现金 starts a payment;
                // other clicks do nothing.
                if(data.get(position).getFirm().equals("0")&&data.get(position).getType_name().equals("现金"))
                {
                    Intent intent=new Intent(context,CashBuyActivity.class);
                    // The adapter holds a plain Context, and starting an activity from a context
                    // that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("sn", data.get(position).getSn());
                    intent.putExtra("pay_sn", data.get(position).getPay_sn());
                    intent.putExtra("wx_pay",data.get(position).getNeed_pay());
                    context.startActivity(intent);
                    Log.e("pay_status_test",""+position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
       TextView pay;
        ImageView img;
        TextView name; //装备Name
        TextView price;//装备Price
        TextView num;//装备数量
        TextView virturl;//虚拟装备
        TextView entity;//实物装备
    }
}
