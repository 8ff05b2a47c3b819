/*
 * Routes a vertical drag on the wrapped view T, which the subclass creates during init, to a
 * header or footer row. onInterceptTouchEvent watches each gesture and takes it over once
 * pullDirection finds a pull; onTouchEvent then shows the row and, on release, either starts a
 * refresh or hides the rows. mStartY, mPull and mRefreshing are shared by both handlers. While
 * mRefreshing is set both step aside and the child gets every touch, until onRefreshComplete
 * clears it.
 */
package jzy.com.magicrider.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a refreshable view T between a header row and a footer row.
 * Pulling down while T is at its top, or up while T is at its end, by at least PULL_DISTANCE_DP
 * starts a refresh: the row shows "正在刷新..." and the OnRefreshListener2 is called. The caller
 * ends the refresh with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Called when a pull starts a refresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Release distance needed for a refresh, in dp; converted to pixels once in init.
     */
    private static final int PULL_DISTANCE_DP = 50;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private T mRefreshableView;
    private FrameLayout mRefreshableFrame;
    private TextView mHeader;
    private TextView mFooter;
    private int mTouchSlop;
    private int mPullDistance;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    /**
     * Direction fixed for the current gesture; reset on every down, up and cancel.
     */
    private int mPull = PULL_NONE;
    /**
     * Y of the last down, relative to this view; every dy is measured from it.
     */
    private float mStartY;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // A move at or under this many pixels counts as no pull.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: 50 dp at density 2.0 is 100 px.
        mPullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        mHeader = createRow(context);
        mFooter = createRow(context);
        // Called from the superclass constructor, so the subclass's own field initializers have
        // not run yet when it executes.
        mRefreshableView = createRefreshableView(context);
        mRefreshableFrame = new FrameLayout(context);
        mRefreshableFrame.addView(mRefreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the frame fill whatever height the header and footer leave.
        addView(mRefreshableFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createRow(Context context) {
        TextView row = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setGravity(Gravity.CENTER);
        row.setVisibility(GONE);
        return row;
    }

    /**
     * Creates the view this layout refreshes. Called once, from the constructor.
     */
    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Ends the refresh and hides the header and footer rows.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    /**
     * Puts the empty view over the refreshable view, where the refreshable view shows or hides
     * it.
     */
    protected void addEmptyView(View emptyView) {
        // A view can have only one parent, so it is taken out of any former one before being
        // added.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        // Added after the refreshable view, so it draws on top of it.
        mRefreshableFrame.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh nothing is intercepted and the child scrolls as usual.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down also goes on to the child; recording it here is what lets a later move
                // be measured.
                mStartY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    // Once a direction is found it stays until the next down.
                    mPull = pullDirection(ev.getY() - mStartY);
                }
                // true takes this event and the rest of the gesture away from the child and sends
                // them to onTouchEvent.
                return mPull != PULL_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        // Computed before the switch; for ACTION_DOWN it uses the old start but is not read.
        float dy = ev.getY() - mStartY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPull = PULL_NONE;
                // Claims the gesture when no child consumed the down, so the moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    // Needed when the down came straight here and interception never set a
                    // direction.
                    mPull = pullDirection(dy);
                }
                if (mPull == PULL_DOWN) {
                    showRow(mHeader, "下拉刷新");
                } else if (mPull == PULL_UP) {
                    showRow(mFooter, "上拉加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Example with mPullDistance 100: releasing 120 px below the start refreshes, 80
                // px only hides the header. Only the release position counts, not how far the drag
                // went earlier.
                if (mPull == PULL_DOWN && dy >= mPullDistance) {
                    mRefreshing = true;
                    showRow(mHeader, "正在刷新...");
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullDownToRefresh(this);
                    }
                } else if (mPull == PULL_UP && -dy >= mPullDistance) {
                    mRefreshing = true;
                    showRow(mFooter, "正在刷新...");
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullUpToRefresh(this);
                    }
                } else {
                    // Short pull or no pull: hides both rows and leaves mRefreshing false.
                    onRefreshComplete();
                }
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never refreshes.
                onRefreshComplete();
                mPull = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    private void showRow(TextView row, String text) {
        row.setText(text);
        row.setVisibility(VISIBLE);
    }

    /**
     * A move of more than the touch slop is a pull down when the refreshable view cannot scroll
     * further up, and a pull up when it cannot scroll further down. While the refreshable view is
     * hidden (its empty view is showing) both pulls are possible.
     */
    private int pullDirection(float dy) {
        // A hidden refreshable view sits under its empty view, so its scroll position is ignored
        // then.
        boolean hidden = mRefreshableView.getVisibility() != VISIBLE;
        // canScrollVertically(-1) false means already at the top. Example with slop 16: dy 20 at
        // the top gives PULL_DOWN, dy 10 gives nothing yet.
        if (dy > mTouchSlop && (hidden || !mRefreshableView.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && (hidden || !mRefreshableView.canScrollVertically(1))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }
}
