/*
 * Adapter for a friend list built from two parallel lists, avatar URLs and names, where row i
 * shows image i as a circular avatar beside name i.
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

/**
 * 解释：我的朋友列表适配器
 */
public class Adapter_myfriend extends BaseAdapter {

    private LayoutInflater ainflater;
    private Context aContext;

    private List<String> aimg;
    private List<String> aname;

    public Adapter_myfriend(Context context, List<String> image,
                            List<String> name) {
        aContext = context;
        aimg = image;
        aname = name;
        ainflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        // The row count comes from the image list, so the name list must have at least as many
        // entries or getView throws IndexOutOfBoundsException.
        return aimg.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the avatar URL at that position.
        return aimg.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        ViewHolder viewholder = null;
        // A null convertview means a new row: it is inflated, both views are looked up once and
        // the holder is stored in its tag. Recycled rows reuse the tagged holder.
        if (convertview == null) {
            viewholder = new ViewHolder();
            convertview = ainflater.inflate(R.layout.activity_myfriend_item,
                    null);
            viewholder.headimage = (ImageView) convertview
                    .findViewById(R.id.myfriend_head);
            viewholder.name = (TextView) convertview
                    .findViewById(R.id.myfriend_name);

            convertview.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertview.getTag();
        }
        ImageManager.getInstance().loadCircleImage(aContext,aimg.get(position),viewholder.headimage);
        viewholder.name.setText(aname.get(position));
        return convertview;
    }

    public final class ViewHolder {
        public ImageView headimage;
        public TextView name;

    }

}
