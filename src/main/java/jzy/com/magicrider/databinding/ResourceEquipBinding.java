/*
 * Wraps the resource_equip layout: the root LinearLayout, the included title binding and the
 * PullToRefreshGridView. The slot indexes set in the static block decide where mapBindings places
 * each view, and the constructor reads them back by the same numbers. Dirty state, pending checks
 * and execution are passed on to the title binding, so the two stay in step. The static inflate
 * and bind methods create instances after checking the root tag.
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

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshGridView;

/**
 * Binding for the resource_equip layout. It declares no variables, so its only work is keeping
 * the included title layout in step with this one. ResourceEquipFragment looks up the menu by id.
 */
public class ResourceEquipBinding extends ViewDataBinding {
    /**
     * Places the title include in parent slot 0 and stores its binding in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.pull_refresh_grid to slot 2, the only view kept by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read from slot 2 of the array built in the constructor.
     */
    public final PullToRefreshGridView pullRefreshGrid;
    /**
     * -1 on creation, then 1 after invalidation and 0 after execution, always under
     * synchronized(this).
     */
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ResourceEquipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 3 slots: 0 is the root, 1 the included title, and 2 the views mapped in the static
        // block. The count must stay one past the highest index.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The title binding is already built by mapBindings, so it is only cast here.
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Drops the "layout/resource_equip_0" marker, so bind cannot claim this root twice.
        this.mboundView01.setTag(null);
        this.pullRefreshGrid = (PullToRefreshGridView) bindings[2];
        setRootTag(root);
        // Marks both bindings dirty and requests the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidates the child after leaving this object's lock.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this flag under the lock, then asks the title, so either one pending gives true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Always false, because the layout has no variables to accept.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag, then executes the title's pending work in the same pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.mboundView0.executePendingBindings();
    }

    public static ResourceEquipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ResourceEquipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.resource_equip, root, attachToRoot, bindingComponent);
    }

    public static ResourceEquipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ResourceEquipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Creates the view with no parent, then binds it, which checks the tag.
        return bind(inflater.inflate(R.layout.resource_equip, null, false), bindingComponent);
    }

    public static ResourceEquipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ResourceEquipBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be exactly "layout/resource_equip_0"; otherwise a RuntimeException
        // names the tag found.
        if ("layout/resource_equip_0".equals(view.getTag())) {
            return new ResourceEquipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Size 3 matches the slot count used in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_refresh_grid, 2);
    }
}
