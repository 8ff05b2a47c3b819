/*
 * Adapter for a game list held as parallel lists, showing each game's picture as a circular image
 * with its name as the title and its description below. The row count comes from the picture list.
 * The name and description lists are read at the same position, so they must be at least as long.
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
import jzy.com.magicrider.utils.ImageManager;

public class GameHomeAdapter extends BaseAdapter {
    private Context acontext;//运行上下文
    private LayoutInflater ainflater;//布局加载器
    private List<String> apicturelist;
    private List<String> adesclist;
    private List<String> aadddatelist;
    private List<String> anamelist;

    private List<Integer> aidlist;
    private List<Integer> ausedlist;
    private List<Integer> aequipmentidlist;

    /**
     * The lists are kept by reference, not copied, so changes the caller makes to them show up
     * after notifyDataSetChanged.
     */
    public GameHomeAdapter(Context context,List<Integer> id, List<String> picture,
                           List<String> adddate,
                           List<String> name,
                           List<String> desc) {
        acontext=context;
        aidlist=id;
        apicturelist=picture;
        aadddatelist=adddate;
        anamelist = name;
        adesclist=desc;

        ainflater= LayoutInflater.from(acontext);
    }

    @Override
    public int getCount() {
        return apicturelist.size();
    }

    @Override
    public Object getItem(int position) {
        return apicturelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        GameHomeAdapter.ViewHolder viewholder=null;
        // New rows are inflated and their four views are stored in a tagged holder, while recycled
        // rows take the holder back from the tag. In both cases the image and texts are set afresh
        // for the position.
        if (convertview==null)
        {
            viewholder=new GameHomeAdapter.ViewHolder();
            convertview=ainflater.inflate(R.layout.gamehome_item,null);
            viewholder.imgpic=(ImageView)convertview.findViewById(R.id.gamepic);
            viewholder.tvhead=(TextView)convertview.findViewById(R.id.titlehead);
            viewholder.tvdetail=(TextView)convertview.findViewById(R.id.gamedetail);
            viewholder.imgchoiced=(ImageView)convertview.findViewById(R.id.choiced);

            convertview.setTag(viewholder);
        }
        else {
            viewholder=(GameHomeAdapter.ViewHolder) convertview.getTag();
        }
        ImageManager.getInstance().loadCircleImage(acontext,apicturelist.get(position),viewholder.imgpic);
        viewholder.tvhead.setText(anamelist.get(position));
        viewholder.tvdetail.setText(adesclist.get(position));

        return convertview;
    }

    //视图容器
    public final class ViewHolder{
        public ImageView imgpic;
        public ImageView imgbg;
        public ImageView imgchoiced;//已选择
        private TextView tvdetail;
        private TextView tvhead;//详情标题
    }

}
