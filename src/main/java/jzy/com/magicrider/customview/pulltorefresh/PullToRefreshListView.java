/*
 * Supplies a ListView with one thin, unselectable header to PullToRefreshBase, and passes the
 * adapter, click listener and empty view on to the list.
 */
package jzy.com.magicrider.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import jzy.com.magicrider.customview.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh ListView. The list starts with one empty, unselectable header row, so item
 * click positions are 1-based (the first item is position 1). The row is 1px high: a row of
 * height 0 can be laid out as scrolled off, and the list would then never count as at its top.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements EmptyViewMethodAccessor {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        View header = new View(context);
        header.setMinimumHeight(1);
        // null data and false for selectable, so the header row takes no clicks; it still shifts
        // every adapter item down one position.
        listView.addHeaderView(header, null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    public void setEmptyView(View newEmptyView) {
        // Placed in the shared frame first, so the list has an on-screen view to show while its
        // adapter is empty.
        addEmptyView(newEmptyView);
        getRefreshableView().setEmptyView(newEmptyView);
    }

    @Override
    public void setEmptyViewInternal(View newEmptyView) {
        // Only the list side: the view is not added to the frame here, so it shows only if it
        // already sits in the layout.
        getRefreshableView().setEmptyView(newEmptyView);
    }
}
