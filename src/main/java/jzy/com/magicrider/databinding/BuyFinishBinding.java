/*
 * Wraps a buy_finish root and exposes its two text views, back and orderDetail, as fields. The
 * static map gives them slots 1 and 2 after the root at 0, and the constructor has mapBindings
 * fill those three slots. There are no variables and no included layout. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, which updates no views. bind checks the root's tag
 * before wrapping it.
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

/**
 * Binding for the buy_finish layout. It declares no variables.
 */
public class BuyFinishBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView back;
    public final TextView orderDetail;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public BuyFinishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll at the end of the constructor narrows this to 1.
        this.mDirtyFlags = -1L;
        // 3 slots: 0 is the root, and 1 to 2 the views mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // back is slot 1 and order_detail is slot 2 in the static map, and both views must be
        // TextViews for these casts to succeed.
        this.back = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.orderDetail = (TextView) bindings[2];
        setRootTag(root);
        // Requests the first pass, which does nothing beyond clearing the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this lock so that a pass clearing the flag and a new invalidation do not
            // interleave.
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
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so false signals that the id was not handled.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so nothing here ever triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // No view receives a value, so after this clear hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    public static BuyFinishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BuyFinishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.buy_finish, root, attachToRoot, bindingComponent);
    }

    public static BuyFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BuyFinishBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the root to a hierarchy.
        return bind(inflater.inflate(R.layout.buy_finish, null, false), bindingComponent);
    }

    public static BuyFinishBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BuyFinishBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's tag passes; a null or foreign tag throws below.
        if ("layout/buy_finish_0".equals(view.getTag())) {
            return new BuyFinishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // There is no include, so no include table is given to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.order_detail, 2);
    }
}
