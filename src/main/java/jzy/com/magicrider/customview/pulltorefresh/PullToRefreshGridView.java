/*
 * Supplies a two-column GridView to PullToRefreshBase and passes the adapter, click listener and
 * empty view on to it; click positions map straight to adapter items.
 */
package jzy.com.magicrider.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh GridView with two columns. Item click positions are 0-based.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(2);
        return gridView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setEmptyView(View newEmptyView) {
        addEmptyView(newEmptyView);
        // The empty view is placed over the grid in the shared frame first; the grid then switches
        // visibility between itself and that view, and a hidden grid lets pulls go either way.
        getRefreshableView().setEmptyView(newEmptyView);
    }
}
