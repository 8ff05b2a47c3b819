/*
 * Wraps a fragment_myachievement_nocomplete root and exposes its list as a field. The static map
 * puts the list in slot 1 after the root at 0. The constructor has mapBindings fill both slots and
 * casts them into fields. No variables are declared and there is no include. The dirty flag runs
 * from invalidateAll to executeBindings without touching any view. bind refuses a root whose tag
 * belongs to a different layout, and every inflate overload ends in bind or in DataBindingUtil.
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
import android.widget.ListView;

import jzy.com.magicrider.R;

/**
 * Binding for the fragment_myachievement_nocomplete layout. It declares no variables.
 */
public class FragmentMyachievementNocompleteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView lv;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public FragmentMyachievementNocompleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits start set until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        // 2 slots: 0 is the root, and 1 the views mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 1 is the view with id lv, and it must be a ListView or the cast throws
        // ClassCastException.
        this.lv = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root keeps only the binding that
        // setRootTag attaches.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is guarded by this lock, so a pass and an invalidation cannot race on it.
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
        // No variables exist, so false reports that the id was not consumed.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this never requests a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole pass, and hasPendingBindings
            // turns false.
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentMyachievementNocompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyachievementNocompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myachievement_nocomplete, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyachievementNocompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyachievementNocompleteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must attach the root view.
        return bind(inflater.inflate(R.layout.fragment_myachievement_nocomplete, null, false), bindingComponent);
    }

    public static FragmentMyachievementNocompleteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyachievementNocompleteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's tag passes; any other tag, or none, throws below.
        if ("layout/fragment_myachievement_nocomplete_0".equals(view.getTag())) {
            return new FragmentMyachievementNocompleteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // This layout has no include, so no include table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot number here must match the index the constructor casts to ListView.
        sViewsWithIds.put(R.id.lv, 1);
    }
}
