/*
 * Binds the week data-analysis layout, which wraps an included title layout, exposing the included
 * part as a nested LayoutTitleBinding in the title field. Construction maps the tree, creates the
 * nested binding through sIncludes, and observes it as local field 0. Invalidation, pending checks
 * and each rebind pass are forwarded to title, so the outer and inner bindings refresh together.
 * Apart from that forwarding, the dirty flags only schedule and clear passes, because the outer
 * layout has no variables or expressions.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.BrokenLine;

public class ActivityDataAnalyzeWeekBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: it sits inside slot 1 (the LinearLayout) and its binding
     * occupies slot 2.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. Its indices start at 3 because slot 0 is the root, slot 1 is the include's
     * parent and slot 2 is the include itself.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView allConsume;
    public final TextView allMileage;
    public final TextView allTime;
    public final BrokenLine brokenline;
    public final TextView dataTitle;
    public final ImageView dateImg;
    public final ImageView imgAllmilegal;
    public final ImageView imgConsume;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    public final LayoutTitleBinding title;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tvAllmilegal;
    public final TextView tvAlltime;
    public final TextView tvConsume;
    /**
     * -1 marks the binding as pending from the start. The constructor then sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Sized 17 to match the bindings array used in the constructor (slots 0 to 16).
        sIncludes = new IncludedLayouts(17);
        // The include's parent is slot 1; tag layout_title maps to slot 2 and is inflated from
        // R.layout.layout_title.
        sIncludes.setIncludes(1, 
            new String[] {"layout_title"},
            new int[] {2},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_title, 3);
        sViewsWithIds.put(R.id.brokenline, 4);
        sViewsWithIds.put(R.id.all_time, 5);
        sViewsWithIds.put(R.id.tv01, 6);
        sViewsWithIds.put(R.id.date_img, 7);
        sViewsWithIds.put(R.id.tv_alltime, 8);
        sViewsWithIds.put(R.id.all_mileage, 9);
        sViewsWithIds.put(R.id.tv02, 10);
        sViewsWithIds.put(R.id.img_allmilegal, 11);
        sViewsWithIds.put(R.id.tv_allmilegal, 12);
        sViewsWithIds.put(R.id.all_consume, 13);
        sViewsWithIds.put(R.id.tv03, 14);
        sViewsWithIds.put(R.id.img_consume, 15);
        sViewsWithIds.put(R.id.tv_consume, 16);
    }

    public ActivityDataAnalyzeWeekBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, reserves one observable local field, which is how changes to the
        // included title binding reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1);
        // Alongside id lookup, mapBindings builds the nested LayoutTitleBinding for the include
        // and stores it at slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.allConsume = (TextView) bindings[13];
        this.allMileage = (TextView) bindings[9];
        this.allTime = (TextView) bindings[5];
        this.brokenline = (jzy.com.magicrider.customview.BrokenLine) bindings[4];
        this.dataTitle = (TextView) bindings[3];
        this.dateImg = (ImageView) bindings[7];
        this.imgAllmilegal = (ImageView) bindings[11];
        this.imgConsume = (ImageView) bindings[15];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tag on the include's parent too, so only the nested binding keeps its own
        // marker.
        this.mboundView1.setTag(null);
        // Must be set before invalidateAll runs at the end of the constructor, since invalidateAll
        // dereferences title.
        this.title = (LayoutTitleBinding) bindings[2];
        this.tv01 = (TextView) bindings[6];
        this.tv02 = (TextView) bindings[10];
        this.tv03 = (TextView) bindings[14];
        this.tvAllmilegal = (TextView) bindings[12];
        this.tvAlltime = (TextView) bindings[8];
        this.tvConsume = (TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 means invalidate everything, while 0x1 is kept for a change of the
                // included binding. The title is invalidated too, so a full refresh reaches the
                // nested layout.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Outer flags clear but the nested binding still dirty counts as pending, so
        // executePendingBindings work is not skipped.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding, the only observed field. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole included binding changed. It sets bit 0x1 and returns true so a
     * rebind is requested, while other field ids return false.
     */
    private boolean onChangeTitle(LayoutTitleBinding title, int fieldId) {
        switch (fieldId) {
            // change of the whole included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears both bits under the lock, so a title change arriving after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested layout's pending bindings in the same pass, so the title refreshes
        // whenever the outer binding does.
        title.executePendingBindings();
    }

    public static ActivityDataAnalyzeWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDataAnalyzeWeekBinding>inflate(inflater, R.layout.activity_data_analyze_week, root, attachToRoot, bindingComponent);
    }
    public static ActivityDataAnalyzeWeekBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeWeekBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates the root through bind.
        return bind(inflater.inflate(R.layout.activity_data_analyze_week, null, false), bindingComponent);
    }
    public static ActivityDataAnalyzeWeekBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDataAnalyzeWeekBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for variant 0 of activity_data_analyze_week passes. Any other tag,
        // including null, throws with that tag in the message.
        if (!"layout/activity_data_analyze_week_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDataAnalyzeWeekBinding(bindingComponent, view);
    }

}
