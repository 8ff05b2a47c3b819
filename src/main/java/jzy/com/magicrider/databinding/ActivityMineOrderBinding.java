/*
 * Wraps an inflated activity_mine_order view tree and exposes its views that have ids as final
 * fields. The static block maps each id to a slot, and the constructor has mapBindings fill an
 * array of those slots before casting each entry into a field. With no variables and no observed
 * fields, the dirty flag only records whether a pass is due. invalidateAll, hasPendingBindings and
 * executeBindings each also forward to the included title binding, so both rebind together. Every
 * inflate overload ends in DataBindingUtil or in bind, whose tag check wraps only this layout's
 * root.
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
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;

/**
 * Binding for the activity_mine_order layout. It declares no variables, so its only work is
 * keeping the included title layout in step with this one.
 */
public class ActivityMineOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView equipmentIndent;
    public final View equipmentIndentIndicator;
    public final TextView kong;
    public final PullToRefreshListView myindentlistview;
    public final TextView prizeIndent;
    public final View prizeIndentIndicator;
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityMineOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll at the end of the constructor replaces this with 1,
        // the only bit this class uses.
        this.mDirtyFlags = -1L;
        // 8 slots: 0 is the root, 1 the included title, and 2 to 7 the views mapped in the static
        // block. The count must stay one past the highest index.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.equipmentIndent = (TextView) bindings[2];
        this.equipmentIndentIndicator = (View) bindings[3];
        // Each cast depends on the slot the static block gives that id. For example, kong is slot
        // 7, so the view with that id must be a TextView or the cast throws ClassCastException.
        this.kong = (TextView) bindings[7];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind has already checked, so the root carries only the
        // binding that setRootTag attaches next.
        this.mboundView01.setTag(null);
        this.myindentlistview = (PullToRefreshListView) bindings[6];
        this.prizeIndent = (TextView) bindings[4];
        this.prizeIndentIndicator = (View) bindings[5];
        setRootTag(root);
        // Must run after mboundView0 is assigned, because invalidateAll calls into it; it queues
        // the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only while holding this lock, so a rebind pass and a
            // fresh invalidation cannot interleave on it.
            this.mDirtyFlags = 1L;
        }
        // Marks the included title dirty as well, so the one requested rebind refreshes both.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // This check runs outside the lock: pending work in the title alone is enough to report
        // true.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused, and false tells the caller the
        // id was not handled.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so no change ever leads to a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // There is nothing of its own to bind, so the pass only clears the flag and flushes the
        // title's pending work.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityMineOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and builds the binding from
        // the resulting root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_mine_order, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // wherever it belongs.
        return bind(inflater.inflate(R.layout.activity_mine_order, null, false), bindingComponent);
    }

    public static ActivityMineOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a different tag fails equals and ends in the RuntimeException below, for
        // example for a root from another layout.
        if ("layout/activity_mine_order_0".equals(view.getTag())) {
            return new ActivityMineOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized 8 to match the slot count the constructor passes to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 2 because 0 and 1 are the root and the title, and the
        // constructor's casts read these exact slots.
        sViewsWithIds.put(R.id.equipment_indent, 2);
        sViewsWithIds.put(R.id.equipment_indent_indicator, 3);
        sViewsWithIds.put(R.id.prize_indent, 4);
        sViewsWithIds.put(R.id.prize_indent_indicator, 5);
        sViewsWithIds.put(R.id.myindentlistview, 6);
        sViewsWithIds.put(R.id.kong, 7);
    }
}
