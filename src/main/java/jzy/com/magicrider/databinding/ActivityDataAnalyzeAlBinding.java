/*
 * Exposes the views of the activity_data_analyze_al layout, a scroll view holding text and image
 * views, as fields. The static block assigns each id a slot and the constructor fills the fields
 * from the array that mapBindings returns. There is no included layout and no variable, so the
 * dirty flag is the only state and rebinding just clears it. Instances come from the static
 * inflate and bind methods, which accept only a root tagged for this layout.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityDataAnalyzeAlBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 through 12 come from this table, e.g. R.id.tv_consume at 12; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView allConsume;
    public final TextView allMileage;
    public final TextView allTime;
    public final ImageView dateImg;
    public final ImageView imgAllmilegal;
    public final ImageView imgConsume;
    /**
     * The root scroll view (slot 0), held only so its marker tag can be cleared.
     */
    private final ScrollView mboundView0;
    /**
     * Starts with all bits set so a first pass is pending before any invalidation.
     */
    private long mDirtyFlags = -1;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tvAllmilegal;
    public final TextView tvAlltime;
    public final TextView tvConsume;

    static {
        sViewsWithIds.put(R.id.all_time, 1);
        sViewsWithIds.put(R.id.tv01, 2);
        sViewsWithIds.put(R.id.date_img, 3);
        sViewsWithIds.put(R.id.tv_alltime, 4);
        sViewsWithIds.put(R.id.all_mileage, 5);
        sViewsWithIds.put(R.id.tv02, 6);
        sViewsWithIds.put(R.id.img_allmilegal, 7);
        sViewsWithIds.put(R.id.tv_allmilegal, 8);
        sViewsWithIds.put(R.id.all_consume, 9);
        sViewsWithIds.put(R.id.tv03, 10);
        sViewsWithIds.put(R.id.img_consume, 11);
        sViewsWithIds.put(R.id.tv_consume, 12);
    }

    public ActivityDataAnalyzeAlBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the twelve id lookups.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.allConsume = (TextView) bindings[9];
        this.allMileage = (TextView) bindings[5];
        this.allTime = (TextView) bindings[1];
        this.dateImg = (ImageView) bindings[3];
        this.imgAllmilegal = (ImageView) bindings[7];
        this.imgConsume = (ImageView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the root's marker tag means a second bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.tv01 = (TextView) bindings[2];
        this.tv02 = (TextView) bindings[6];
        this.tv03 = (TextView) bindings[10];
        this.tvAllmilegal = (TextView) bindings[8];
        this.tvAlltime = (TextView) bindings[4];
        this.tvConsume = (TextView) bindings[12];
        // Registers this binding on the root view.
        setRootTag(root);
        // Requests the initial binding pass.
        invalidateAll();
    }

    /**
     * With nothing included, invalidation is just the flag under the lock and a rebind request.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Only this binding's flag decides the answer, read under the lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id since the layout has no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag under the lock; there are no bound values to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityDataAnalyzeAlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataAnalyzeAlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_data_analyze_al, root, attachToRoot, bindingComponent);
    }

    public static ActivityDataAnalyzeAlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, then passes through bind for the tag check.
     */
    public static ActivityDataAnalyzeAlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_data_analyze_al, null, false), bindingComponent);
    }

    public static ActivityDataAnalyzeAlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataAnalyzeAlBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; otherwise, including after a prior bind
        // cleared it, a RuntimeException reports the tag found.
        if ("layout/activity_data_analyze_al_0".equals(view.getTag())) {
            return new ActivityDataAnalyzeAlBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
