/*
 * Wraps the match screen so four summary text views, the two tabs, the pull-to-refresh list and
 * the shared title bar's binding are reached as fields. Each tab is a RelativeLayout with a
 * TextView and a separate plain View. The static block gives the include slot 1 and the ids slots
 * 2 to 12. The constructor has mapBindings fill all 13 slots in one walk before casting each into
 * its field. The layout declares no variables, so the binding writes nothing to these views, and
 * every lifecycle call is forwarded to the title binding.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;

/**
 * Binding for the activity_mhx layout: the totals, the two list tabs and the match list.
 */
public class ActivityMhxBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView day;
    public final TextView kCal;
    public final PullToRefreshListView listview;
    public final View mhxVlin1;
    public final View mhxVline2;
    public final TextView mileage;
    public final RelativeLayout rlHx;
    public final RelativeLayout rlQx;
    public final TextView time;
    public final TextView tvHx;
    public final TextView tvQx;
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityMhxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 the included title, 2 to 12 the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.day = (TextView) bindings[2];
        this.kCal = (TextView) bindings[5];
        // The list is the custom PullToRefreshListView, and the cast fails if the layout uses
        // another class for this id.
        this.listview = (PullToRefreshListView) bindings[12];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView01.setTag(null);
        // These two are plain View objects, so only View methods are available on them without a
        // further cast.
        this.mhxVlin1 = (View) bindings[8];
        this.mhxVline2 = (View) bindings[11];
        this.mileage = (TextView) bindings[3];
        // Each tab's RelativeLayout sits in slot 6 or 9, with its text in the next slot, 7 or 10.
        this.rlHx = (RelativeLayout) bindings[9];
        this.rlQx = (RelativeLayout) bindings[6];
        this.time = (TextView) bindings[4];
        this.tvHx = (TextView) bindings[10];
        this.tvQx = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty. The included title is invalidated too, so both rebind
            // in the same pass.
            this.mDirtyFlags = 1L;
        }
        // The title's flag is set too, so a single pass refreshes both.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports the title's pending work even when this binding's own flag is already 0.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable is bound, so a field change never starts a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs after the flag is reset and outside the lock, so the title's pass does not hold
        // this binding's lock.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityMhxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMhxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_mhx, root, attachToRoot, bindingComponent);
    }

    public static ActivityMhxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMhxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_mhx, null, false), bindingComponent);
    }

    public static ActivityMhxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMhxBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag the constructor has already cleared fails here, like any view from
        // another layout.
        if ("layout/activity_mhx_0".equals(view.getTag())) {
            return new ActivityMhxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized 13 to match the slot count in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(13);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 12 in this order, and the constructor's indexes follow it.
        sViewsWithIds.put(R.id.day, 2);
        sViewsWithIds.put(R.id.mileage, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.k_cal, 5);
        sViewsWithIds.put(R.id.rl_qx, 6);
        sViewsWithIds.put(R.id.tv_qx, 7);
        sViewsWithIds.put(R.id.mhx_vlin1, 8);
        sViewsWithIds.put(R.id.rl_hx, 9);
        sViewsWithIds.put(R.id.tv_hx, 10);
        sViewsWithIds.put(R.id.mhx_vline2, 11);
        sViewsWithIds.put(R.id.listview, 12);
    }
}
