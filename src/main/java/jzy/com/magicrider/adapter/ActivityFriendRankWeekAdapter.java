/*
 * Binds the week's friend ranking to rows of one layout and keeps each row's binding in its view
 * tag. getView shows a medal image or the rank number according to sort, loads the avatar, marks
 * the member's own row and shows the week's mileage.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.databinding.ActivityFriendRankItemBinding;
import jzy.com.magicrider.model.ActivityFriendRankWeekBean;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 类的作用：好友周排行榜列表。Ranks 1 to 3 show a medal instead of the number; the member's own
 * row has its nickname in green.
 */
public class ActivityFriendRankWeekAdapter extends BaseAdapter {

    /**
     * Public and kept by reference, so the owner can change this list and call
     * notifyDataSetChanged without building a new adapter.
     */
    public List<ActivityFriendRankWeekBean.DataBean> data;
    private Context context;
    private LayoutInflater inflater;

    public ActivityFriendRankWeekAdapter(Context context, List<ActivityFriendRankWeekBean.DataBean> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityFriendRankItemBinding binding;
        if (convertView == null) {
            binding = ActivityFriendRankItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            // The binding is kept on the row, so a recycled row skips inflation. Each visibility
            // and colour below is set in both branches, so nothing carries over from the row's
            // last use.
            convertView.setTag(binding);
        } else {
            binding = (ActivityFriendRankItemBinding) convertView.getTag();
        }
        ActivityFriendRankWeekBean.DataBean bean = data.get(position);
        int sort = bean.getSort();
        // sort 3 hides the number and shows rank_three; sort 5, 0 or a negative value shows the
        // number as text.
        if (sort >= 1 && sort <= 3) {
            binding.sort.setVisibility(View.GONE);
            binding.medal.setVisibility(View.VISIBLE);
            if (sort == 1) {
                binding.medal.setImageResource(R.mipmap.rank_one);
            } else if (sort == 2) {
                binding.medal.setImageResource(R.mipmap.rank_two);
            } else {
                binding.medal.setImageResource(R.mipmap.rank_three);
            }
        } else {
            binding.medal.setVisibility(View.GONE);
            binding.sort.setVisibility(View.VISIBLE);
            binding.sort.setText(String.valueOf(sort));
        }
        ImageManager.getInstance().loadUrlImage(context, bean.getAvatar(), binding.icon);
        binding.name.setText(bean.getNickname());
        // is_me is compared as text: only "1" gives green, and any other value, null included,
        // gives #333333.
        if ("1".equals(bean.getIs_me())) {
            binding.name.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            binding.name.setTextColor(Color.parseColor("#333333"));
        }
        // The week's mileage is shown as given, with no unit or formatting added here.
        binding.juli.setText(bean.getTotal_mileage_week());
        return convertView;
    }
}
