package jzy.com.magicrider.customview.pulltorefresh.internal;

import android.view.View;

/**
 * 这个访问器直接同时设置空视图的一个方法IList。
 *
 * <p>这只内部使用。。不要直接调用它.</p>
 *
 */
public interface EmptyViewMethodAccessor {

	/**
	 * 设置一个视图当内容为空时展示。这个视图会加到 IList.内容布局里。
	 *
	 * <p>注意:不要设置PullToRefreshAdapterViewBase。
	 * 这会返回一个Empty View 对象。
	 * 非常容易度量IList的高度/宽度。</p>
	 *
	 * @param newEmptyView - 查看 AbsListView/GridView
	 */
	void setEmptyViewInternal(View newEmptyView);

	/**
	 * 设置一个视图当内容为空时展示。这个视图会加到 PullToRefreshBase.RefreshableView.
	 * 使用setEmptyView(View) 要小心
	 * 这个视图在没有数据的情况下被展示。因为这些都被IList空视图回调处理。
	 *
	 * <p>注意:不要设置PullToRefreshAdapterViewBase。
	 * 这会返回一个Empty View 对象。
	 * 非常容易度量IList的高度/宽度。</p>
	 *
	 * @param newEmptyView - 查看 AbsListView/GridView
	 */
	void setEmptyView(View newEmptyView);

}
