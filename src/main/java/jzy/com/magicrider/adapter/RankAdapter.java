/*
 * Adapter for a riding leaderboard built from parallel lists of avatars, nicknames, distances,
 * durations, calories and ranks, plus a list describing the current user. getView lays out a row
 * by position: the current user's own row, three medal rows, then ordinary ranked rows. It resets
 * shared view state first because rows are recycled. getCount, getItem and getItemId report zero
 * or null, so the adapter reports no rows.
 */
package jzy.com.magicrider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.utils.ImageManager;

/**
 * 排行adapter
 * */
public class RankAdapter extends BaseAdapter {

    private Context acontext;
    private LayoutInflater ainflater;

    /**
     * For one entry, the avatar, nickname, distance, duration and calorie lists are all read at
     * the same index.
     */
    private List<String> aavatarlist;
    private List<String> anicknamelist;
    private List<Integer> amilelist;
    private List<Float>aconsumlist;
    private List<Float>aaveragelist;
    private List<Float>acalorlilist;
    private List<Float>aheartratelist;
    private List<Integer>asortlist;
    private List<Integer>aismelist;
    /**
     * Holds the current user's data by index: entry 0 is loaded as the avatar URL, entry 1 as the
     * name, entry 2 as the rank number and entry 4 inside the distance text.
     */
    private List<Object>amelist;
    public RankAdapter(Context context, List<String> avatarlist,
                       List<String>nicknamelist,
                       List<Integer> milelist,
                       List<Float>consumlist,
                       List<Float>averagelist,
                       List<Float>calorlilist,
                       List<Float>heartratelist,
                       List<Integer>sortlist,
                       List<Integer>ismelist,
                       List<Object>melist
                       ) {
        acontext=context;
        aavatarlist=avatarlist;
        anicknamelist=nicknamelist;
        amilelist=milelist;
        aconsumlist=consumlist;
        aaveragelist=averagelist;
        acalorlilist=calorlilist;
        aheartratelist=heartratelist;
        asortlist=sortlist;
        // Collections.sort reorders the caller's list in place in ascending order, because it is
        // stored by reference; for example, [3, 1, 2] becomes [1, 2, 3] for the caller too.
        Collections.sort(asortlist);
        aismelist=ismelist;
        amelist=melist;
        ainflater= LayoutInflater.from(acontext);
    }

    @Override
    public int getCount() {
        // Zero rows are reported, whatever the list sizes.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        ViewHolder viewholder=null;
        // New rows have all nine views looked up once and kept in a tagged holder; recycled rows
        // read the holder back from the tag.
        if (convertview==null)
        {
            viewholder=new ViewHolder();
            convertview=ainflater.inflate(R.layout.dayrank_item1,null);
            viewholder.imagehead=(ImageView)convertview.findViewById(R.id.item1head);
            viewholder.textname=(TextView)convertview.findViewById(R.id.item1name);
            viewholder.textfar=(TextView)convertview.findViewById(R.id.item1juli);
            viewholder.texttime=(TextView)convertview.findViewById(R.id.item1time);
            viewholder.textnumber=(TextView)convertview.findViewById(R.id.mingtext);
            viewholder.textxiaohao=(TextView)convertview.findViewById(R.id.textviewxiaohao);
            viewholder.textdi=(TextView)convertview.findViewById(R.id.di);
            viewholder.textming=(TextView)convertview.findViewById(R.id.ming);
            viewholder.imagenumber=(ImageView)convertview.findViewById(R.id.imageitem);
            convertview.setTag(viewholder);
        }
        else {
            viewholder=(ViewHolder)convertview.getTag();
        }


        // Row 0 is the current user. Rows 1 to 3 show list entries 0 to 2 with medal images. Later
        // rows read the lists at index position - 1.
        // A recycled view may come from row 0 or a medal row: put back what those rows change.
        viewholder.textxiaohao.setVisibility(View.VISIBLE);
        viewholder.texttime.setVisibility(View.VISIBLE);
        viewholder.textdi.setTextColor(Color.parseColor("#333333"));
        viewholder.textming.setTextColor(Color.parseColor("#333333"));
        viewholder.textnumber.setTextColor(Color.parseColor("#333333"));
        viewholder.textnumber.setVisibility(View.VISIBLE);
        viewholder.imagenumber.setVisibility(View.GONE);
        switch (position)
        {
            // The current user's row hides calories and duration and shows the rank number in
            // yellow; the reset above undoes the yellow when this view is reused.
            case 0:
                viewholder.textxiaohao.setVisibility(View.GONE);
                viewholder.textdi.setTextColor(Color.YELLOW);
                viewholder.textming.setTextColor(Color.YELLOW);
                viewholder.textnumber.setTextColor(Color.YELLOW);
                viewholder.texttime.setVisibility(View.GONE);

                // amelist must hold at least five entries, since index 4 is read, and the entries
                // turned into text with toString must not be null.
                ImageManager.getInstance().loadCircleImage(acontext,amelist.get(0).toString(),viewholder.imagehead);
                viewholder.textname.setText(amelist.get(1).toString());
                viewholder.textfar.setText("骑行距离"+amelist.get(4).toString()+"km");
                // The rank number is taken from entry 2 without toString, and string concatenation
                // turns a null into the text null.
                viewholder.textnumber.setText(""+amelist.get(2));
                break;
            case 1:
                // Medal rows swap the rank text for a medal image; the reset above restores the
                // text and hides the image when the view later serves another row.
                viewholder.textnumber.setVisibility(View.GONE);
                viewholder.imagenumber.setVisibility(View.VISIBLE);
                viewholder.imagenumber.setImageResource(R.mipmap.rank_one);

                ImageManager.getInstance().loadCircleImage(acontext,aavatarlist.get(0).toString(),viewholder.imagehead);
                viewholder.textname.setText(anicknamelist.get(0).toString());
                // Duration and calories are floats turned into text with String.valueOf, so 12.5
                // shows as 时长12.5分钟, while distance is an Integer and shows without decimals.
                viewholder.textfar.setText("距离"+amilelist.get(0).toString()+"公里");
                viewholder.texttime.setText("时长"+String.valueOf(aconsumlist.get(0))+ "分钟");
                viewholder.textxiaohao.setText("消耗"+String.valueOf(acalorlilist.get(0))+"千卡");
                break;
            case 2:
                viewholder.textnumber.setVisibility(View.GONE);
                viewholder.imagenumber.setVisibility(View.VISIBLE);
                viewholder.imagenumber.setImageResource(R.mipmap.rank_two);

                ImageManager.getInstance().loadCircleImage(acontext,aavatarlist.get(1).toString(),viewholder.imagehead);
                viewholder.textname.setText(anicknamelist.get(1).toString());
                viewholder.textfar.setText("距离"+amilelist.get(1).toString()+"公里");
                viewholder.texttime.setText("时长"+String.valueOf(aconsumlist.get(1))+ "分钟");
                viewholder.textxiaohao.setText("消耗"+String.valueOf(acalorlilist.get(1))+"千卡");
                break;
            case 3:
                viewholder.textnumber.setVisibility(View.GONE);
                viewholder.imagenumber.setVisibility(View.VISIBLE);
                viewholder.imagenumber.setImageResource(R.mipmap.rank_three);

                ImageManager.getInstance().loadCircleImage(acontext,aavatarlist.get(2).toString(),viewholder.imagehead);
                viewholder.textname.setText(anicknamelist.get(2).toString());
                viewholder.textfar.setText("距离"+amilelist.get(2).toString()+"公里");
                viewholder.texttime.setText("时长"+String.valueOf(aconsumlist.get(2))+ "分钟");
                viewholder.textxiaohao.setText("消耗"+String.valueOf(acalorlilist.get(2))+"千卡");
                break;
            default:
                // Position 5, for example, reads entry 4 from every list, so each list needs at
                // least as many entries as the position for the row to bind.
                ImageManager.getInstance().loadCircleImage(acontext,aavatarlist.get(position - 1).toString(),viewholder.imagehead);
                viewholder.textname.setText(anicknamelist.get(position - 1).toString());
                viewholder.textfar.setText("距离"+amilelist.get(position - 1).toString()+"公里");
                viewholder.texttime.setText("时长"+String.valueOf(aconsumlist.get(position - 1))+ "分钟");
                viewholder.textxiaohao.setText("消耗"+String.valueOf(acalorlilist.get(position - 1))+"千卡");
                // The rank number comes from the sorted list at the same entry.
                viewholder.textnumber.setText(String.valueOf(asortlist.get(position - 1)));

                break;
        }

        return convertview;
    }

    public final class ViewHolder{
        ImageView imagehead;
        TextView textname;
        TextView textfar;
        TextView texttime;
        TextView textxiaohao;
        TextView textdi;
        TextView textnumber;
        TextView textming;
        ImageView imagenumber;
    }
}
