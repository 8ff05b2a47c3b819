/*
 * Binds the home_sport layout by walking an inflated view tree once and exposing fifteen of its
 * views, picked out by a fixed slot table, as final fields. The layout declares no variables and
 * no observed fields. So setVariable and onFieldChange refuse everything, and executeBindings only
 * clears the dirty flag. The static inflate and bind methods wrap construction, and the
 * constructor maps the views, tags the root and queues a first rebind through invalidateAll.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;

public class HomeSportBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because home_sport includes no other layouts, so mapBindings only looks up the ids in
     * sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array the constructor gets from mapBindings; slot 0
        // is kept for the root, so ids run from 1 to 14, each below the array size of 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear, 1);
        sViewsWithIds.put(R.id.msport_date, 2);
        sViewsWithIds.put(R.id.msport_crown, 3);
        sViewsWithIds.put(R.id.msport_share, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.dashCircleProgress, 6);
        sViewsWithIds.put(R.id.close_time, 7);
        sViewsWithIds.put(R.id.tv_value, 8);
        sViewsWithIds.put(R.id.msport_rank, 9);
        sViewsWithIds.put(R.id.total_mileage, 10);
        sViewsWithIds.put(R.id.total_time, 11);
        sViewsWithIds.put(R.id.total_name, 12);
        sViewsWithIds.put(R.id.gridview, 13);
        sViewsWithIds.put(R.id.data_tv, 14);
    }
    // views
    public final android.widget.TextView closeTime;
    public final jzy.com.magicrider.customview.DashedCircleProgress dashCircleProgress;
    public final android.widget.TextView dataTv;
    public final jzy.com.magicrider.customview.GridViewNoRoll gridview;
    public final android.widget.RelativeLayout layout;
    public final android.widget.LinearLayout linear;
    public final android.widget.ImageView msportCrown;
    public final android.widget.TextView msportDate;
    public final android.widget.TextView msportRank;
    public final android.widget.ImageView msportShare;
    public final android.widget.ScrollView scoll;
    public final android.widget.TextView totalMileage;
    public final android.widget.TextView totalName;
    public final android.widget.TextView totalTime;
    public final android.widget.TextView tvValue;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passing 0 to super registers no observed fields. mapBindings walks root once and returns
     * views by slot, e.g. R.id.close_time is slot 7, so bindings[7] becomes closeTime. A widget
     * type in the layout that differs from a cast here throws ClassCastException.
     */
    public HomeSportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.closeTime = (android.widget.TextView) bindings[7];
        this.dashCircleProgress = (jzy.com.magicrider.customview.DashedCircleProgress) bindings[6];
        this.dataTv = (android.widget.TextView) bindings[14];
        this.gridview = (jzy.com.magicrider.customview.GridViewNoRoll) bindings[13];
        this.layout = (android.widget.RelativeLayout) bindings[5];
        this.linear = (android.widget.LinearLayout) bindings[1];
        this.msportCrown = (android.widget.ImageView) bindings[3];
        this.msportDate = (android.widget.TextView) bindings[2];
        this.msportRank = (android.widget.TextView) bindings[9];
        this.msportShare = (android.widget.ImageView) bindings[4];
        // Slot 0 is the layout's root ScrollView; clearing its tag removes the marker string that
        // bind compares against.
        this.scoll = (android.widget.ScrollView) bindings[0];
        this.scoll.setTag(null);
        this.totalMileage = (android.widget.TextView) bindings[10];
        this.totalName = (android.widget.TextView) bindings[12];
        this.totalTime = (android.widget.TextView) bindings[11];
        this.tvValue = (android.widget.TextView) bindings[8];
        // Attaches this binding to the root view; invalidateAll then marks everything dirty and
        // queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any nonzero mDirtyFlags means work is pending; it is set to 1 under the lock, and
     * requestRebind queues executeBindings, which resets it to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, since the flag starts at all ones and
     * invalidateAll sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every variableId is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With 0 observed fields given to super, the switch has no cases and every change is reported
     * as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }





    /**
     * Reading and zeroing the flags in one synchronized block keeps an invalidateAll from another
     * thread from landing between the read and the reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component; the four-argument overload does the work.
     */
    public static HomeSportBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates home_sport under root so root's layout params apply, and returns the binding
     * DataBindingUtil builds for that layout.
     */
    public static HomeSportBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, jzy.com.magicrider.R.layout.home_sport, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflation with the default component.
     */
    public static HomeSportBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, inflate returns the layout's own root, which bind
     * then checks and wraps.
     */
    public static HomeSportBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jzy.com.magicrider.R.layout.home_sport, null, false), bindingComponent);
    }
    public static HomeSportBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged layout/home_sport_0 is accepted; a null or other tag fails equals and
     * throws, e.g. a root from indent_item tagged layout/indent_item_0. A root already bound has
     * had its tag cleared by the constructor, so binding it again also throws.
     */
    public static HomeSportBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/home_sport_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeSportBinding(bindingComponent, view);
    }
}
