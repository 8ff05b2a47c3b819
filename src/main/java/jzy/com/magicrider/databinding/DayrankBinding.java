/*
 * Wraps a dayrank root as a binding whose only view is the root itself, with no include, no id map
 * and no variables. The constructor has mapBindings collect a single slot. The dirty flag goes
 * from set by invalidateAll to cleared by executeBindings, and no view is ever updated in between.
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

/**
 * Binding for the dayrank layout. Its root is the only bound view.
 */
public class DayrankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public DayrankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1L;
        // One slot: the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind already matched; setRootTag then puts this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only after executeBindings has cleared the flag.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no change is acted on.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update, so the whole pass is clearing the flag.
            this.mDirtyFlags = 0L;
        }
    }

    public static DayrankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DayrankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dayrank, root, attachToRoot, bindingComponent);
    }

    public static DayrankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DayrankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, leaving placement to the caller.
        return bind(inflater.inflate(R.layout.dayrank, null, false), bindingComponent);
    }

    public static DayrankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DayrankBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other layout's tag fails this check and throws below.
        if ("layout/dayrank_0".equals(view.getTag())) {
            return new DayrankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // With both tables null, mapBindings records only the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
