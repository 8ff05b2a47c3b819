/*
 * Binds the layout_title bar, whose RelativeLayout root is the only bound view. It has no
 * variables or observed fields, so invalidation just sets a flag and execution just clears it.
 * Parent bindings such as GameHomeBinding hold it and drive these calls. It can also be inflated
 * or bound on its own through the static methods.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jzy.com.magicrider.R;

/**
 * Binding for the layout_title layout, the title bar that other layouts include. Its root is the
 * only bound view; BaseTitle looks up the bar's other views by id.
 */
public class LayoutTitleBinding extends ViewDataBinding {
    /**
     * Slot 0 of mapBindings, the root of the title bar.
     */
    public final RelativeLayout rl;
    /**
     * Starts at -1 so the binding is dirty from creation. Only the values 1 and 0 are written
     * later, always under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public LayoutTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, with no includes and no id map, so only the root is collected.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.rl = (RelativeLayout) bindings[0];
        // Clears the "layout/layout_title_0" marker, so bind on this view a second time throws.
        this.rl.setTag(null);
        setRootTag(root);
        // Requests the first rebind. A parent also calls this through its own invalidateAll.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind after the flag is set, so executeBindings sees the dirty state.
        requestRebind();
    }

    /**
     * Reports only this flag. With no child bindings there is nothing else to ask.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there are no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_title, root, attachToRoot, bindingComponent);
    }

    public static LayoutTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached, then passed through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.layout_title, null, false), bindingComponent);
    }

    public static LayoutTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal "layout/layout_title_0"; anything else, null included, throws.
        if ("layout/layout_title_0".equals(view.getTag())) {
            return new LayoutTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
