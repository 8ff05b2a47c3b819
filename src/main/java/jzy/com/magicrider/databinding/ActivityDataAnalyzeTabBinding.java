/*
 * Binds the data-analysis tab layout, with its day, week, month and all text labels, their
 * underline views, and a FrameLayout, to typed fields. Construction maps the tree once through
 * mapBindings using the id-to-slot table. Then a dirty flag cycles through invalidateAll,
 * requestRebind and executeBindings without writing anything, because the layout has no variables
 * or expressions. The static factories either inflate the layout or validate an existing root's
 * marker tag before constructing.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityDataAnalyzeTabBinding extends ViewDataBinding {
    /**
     * No included layouts, so this is null.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Slots 1 to 9 hold the id-bearing views and slot 0 holds
     * the root, which is why the array size is 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View allLine;
    public final TextView dataAllTv;
    public final TextView dataDayTv;
    public final TextView dataMonthTv;
    public final TextView dataWeekTv;
    public final View dayLine;
    public final FrameLayout fm;
    private final LinearLayout mboundView0;
    public final View monthLine;
    public final View weekLine;
    /**
     * -1 makes hasPendingBindings true immediately. The constructor's invalidateAll then narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.data_day_tv, 1);
        sViewsWithIds.put(R.id.day_line, 2);
        sViewsWithIds.put(R.id.data_week_tv, 3);
        sViewsWithIds.put(R.id.week_line, 4);
        sViewsWithIds.put(R.id.data_month_tv, 5);
        sViewsWithIds.put(R.id.month_line, 6);
        sViewsWithIds.put(R.id.data_all_tv, 7);
        sViewsWithIds.put(R.id.all_line, 8);
        sViewsWithIds.put(R.id.fm, 9);
    }

    public ActivityDataAnalyzeTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the array by matching view ids against sViewsWithIds. The root always lands in
        // slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.allLine = (View) bindings[8];
        this.dataAllTv = (TextView) bindings[7];
        this.dataDayTv = (TextView) bindings[1];
        this.dataMonthTv = (TextView) bindings[5];
        this.dataWeekTv = (TextView) bindings[3];
        this.dayLine = (View) bindings[2];
        this.fm = (FrameLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag from the root LinearLayout, so calling bind again on this view
        // throws.
        this.mboundView0.setTag(null);
        this.monthLine = (View) bindings[6];
        this.weekLine = (View) bindings[4];
        // Registers this binding on the root before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDataAnalyzeTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view type is resolved from the layout id inside DataBindingUtil, so the result is this
     * class only while activity_data_analyze_tab keeps this structure.
     */
    public static ActivityDataAnalyzeTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDataAnalyzeTabBinding>inflate(inflater, R.layout.activity_data_analyze_tab, root, attachToRoot, bindingComponent);
    }
    public static ActivityDataAnalyzeTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeTabBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind for the marker check.
        return bind(inflater.inflate(R.layout.activity_data_analyze_tab, null, false), bindingComponent);
    }
    public static ActivityDataAnalyzeTabBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeTabBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the layout's marker for variant 0. A null or different tag throws a
        // RuntimeException.
        if (!"layout/activity_data_analyze_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataAnalyzeTabBinding(bindingComponent, view);
    }

}
