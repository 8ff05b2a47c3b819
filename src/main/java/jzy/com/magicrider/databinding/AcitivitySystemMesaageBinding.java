/*
 * Wraps the acitivity_system_mesaage layout for callers that need only its root and the title bar
 * included in it. Each factory ends in the constructor, which sorts the tree into two slots using
 * the static tables and sets everything dirty. From then on the binding tracks one dirty bit of
 * its own. It forwards every invalidate, pending check and execute to the title binding, because
 * the layout declares no variables.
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
 * Binding for the acitivity_system_mesaage layout. No code uses its views, so it holds only the
 * root and the included title.
 */
public class AcitivitySystemMesaageBinding extends ViewDataBinding {
    /**
     * Shared by every instance; built once in the static block and passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only touched inside synchronized (this); 1 means a full rebind is due and 0 means none.
     */
    private long mDirtyFlags;
    /**
     * Private with no getter, so only the forwarding methods here ever reach the title binding.
     */
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public AcitivitySystemMesaageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set to 1 almost at once, because the constructor ends by calling invalidateAll.
        this.mDirtyFlags = -1L;
        // Two slots: 0 is the root and 1 the included title.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty. The included title is invalidated too, so both rebind
            // in the same pass.
            this.mDirtyFlags = 1L;
        }
        // Invalidated after the flag is set and before requestRebind, so the title is already
        // dirty when the rebind runs.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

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

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since there are no variables to set.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock first, so an invalidateAll arriving during the title flush
     * sets it again.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.mboundView0.executePendingBindings();
    }

    public static AcitivitySystemMesaageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivitySystemMesaageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.acitivity_system_mesaage, root, attachToRoot, bindingComponent);
    }

    public static AcitivitySystemMesaageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivitySystemMesaageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and does not attach, then hands the view to bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.acitivity_system_mesaage, null, false), bindingComponent);
    }

    public static AcitivitySystemMesaageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivitySystemMesaageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/acitivity_system_mesaage_0".equals(view.getTag())) {
            return new AcitivitySystemMesaageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(2);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        // Null because no view in the layout is mapped by id.
        sViewsWithIds = null;
    }
}
