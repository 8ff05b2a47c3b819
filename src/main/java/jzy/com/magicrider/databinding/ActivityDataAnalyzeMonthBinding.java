/*
 * Binds the month data-analysis layout to typed view references. A view tree is either inflated or
 * passed in, checked against the layout's root marker tag, and walked once by mapBindings to fill
 * an array whose slots become the public fields. The layout declares no variables or expressions,
 * so the dirty-flag cycle only schedules a rebind pass and clears it without writing to any view.
 * Every static inflate and bind overload ends in the constructor.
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
import jzy.com.magicrider.customview.BrokenLine;

public class ActivityDataAnalyzeMonthBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
     * start at 1, and the highest index, 14, gives the array size of 15 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView allConsume;
    public final TextView allMileage;
    public final TextView allTime;
    public final BrokenLine brokenline;
    public final TextView dataTitle;
    public final ImageView dateImg;
    public final ImageView imgAllmilegal;
    public final ImageView imgConsume;
    private final ScrollView mboundView0;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tvAllmilegal;
    public final TextView tvAlltime;
    public final TextView tvConsume;
    /**
     * Starts at -1 (all bits set) so the binding counts as pending even before the constructor's
     * invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.data_title, 1);
        sViewsWithIds.put(R.id.brokenline, 2);
        sViewsWithIds.put(R.id.all_time, 3);
        sViewsWithIds.put(R.id.tv01, 4);
        sViewsWithIds.put(R.id.date_img, 5);
        sViewsWithIds.put(R.id.tv_alltime, 6);
        sViewsWithIds.put(R.id.all_mileage, 7);
        sViewsWithIds.put(R.id.tv02, 8);
        sViewsWithIds.put(R.id.img_allmilegal, 9);
        sViewsWithIds.put(R.id.tv_allmilegal, 10);
        sViewsWithIds.put(R.id.all_consume, 11);
        sViewsWithIds.put(R.id.tv03, 12);
        sViewsWithIds.put(R.id.img_consume, 13);
        sViewsWithIds.put(R.id.tv_consume, 14);
    }

    public ActivityDataAnalyzeMonthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once. Each view whose id is in sViewsWithIds lands in its
        // mapped slot (for example R.id.tv_consume at 14), and the root lands at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.allConsume = (TextView) bindings[11];
        this.allMileage = (TextView) bindings[7];
        this.allTime = (TextView) bindings[3];
        this.brokenline = (jzy.com.magicrider.customview.BrokenLine) bindings[2];
        this.dataTitle = (TextView) bindings[1];
        this.dateImg = (ImageView) bindings[5];
        this.imgAllmilegal = (ImageView) bindings[9];
        this.imgConsume = (ImageView) bindings[13];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout marker tag from the root, so a later direct bind on this same view
        // fails the tag check.
        this.mboundView0.setTag(null);
        this.tv01 = (TextView) bindings[4];
        this.tv02 = (TextView) bindings[8];
        this.tv03 = (TextView) bindings[12];
        this.tvAllmilegal = (TextView) bindings[10];
        this.tvAlltime = (TextView) bindings[6];
        this.tvConsume = (TextView) bindings[14];
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind pass.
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

    public static ActivityDataAnalyzeMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDataAnalyzeMonthBinding>inflate(inflater, R.layout.activity_data_analyze_month, root, attachToRoot, bindingComponent);
    }
    public static ActivityDataAnalyzeMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeMonthBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachment off, then goes through bind, so the fresh root
        // must still pass the tag check.
        return bind(inflater.inflate(R.layout.activity_data_analyze_month, null, false), bindingComponent);
    }
    public static ActivityDataAnalyzeMonthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeMonthBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other view throws, including one whose tag is null because equals returns false; the
        // message shows the actual tag.
        if (!"layout/activity_data_analyze_month_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataAnalyzeMonthBinding(bindingComponent, view);
    }

}
