/*
 * Binds the activity_add_address layout. It walks the inflated tree once to find the name,
 * telephone, choose_city, place and detail views and the included layout_title binding, and
 * exposes them as fields. The layout declares no variables, so this binding has no data of its own
 * to bind. invalidateAll, hasPendingBindings and executeBindings each handle this binding's single
 * dirty bit and then forward to the included title binding. The static inflate and bind methods
 * are the entry points, and the constructor schedules the first rebind.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityAddAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout chooseCity;
    public final EditText detail;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;
    public final EditText name;
    public final TextView place;
    public final EditText telephone;


    static {
        // Seven slots: 0 is the root LinearLayout, 1 is the included title binding nested under
        // slot 0, and 2 to 6 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        // Maps each view id to its slot in the bindings array, e.g. R.id.detail lands in slot 6
        // and is read back below as the EditText detail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.telephone, 3);
        sViewsWithIds.put(R.id.choose_city, 4);
        sViewsWithIds.put(R.id.place, 5);
        sViewsWithIds.put(R.id.detail, 6);
    }

    public ActivityAddAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One pass over root fills the array from the two static tables; each cast below relies on
        // the layout holding that view type at that slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chooseCity = (LinearLayout) bindings[4];
        this.detail = (EditText) bindings[6];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings matched on the root; setRootTag then
        // records this binding on the root view.
        this.mboundView01.setTag(null);
        this.name = (EditText) bindings[2];
        this.place = (TextView) bindings[5];
        this.telephone = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock invalidateAll uses, so a change made
        // during this pass sets a fresh bit instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mboundView0.executePendingBindings();
    }


    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.activity_add_address, null, false), bindingComponent);
    }
    public static ActivityAddAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact marker tag; a null tag or one from another layout throws,
        // with the found tag in the message.
        if (!"layout/activity_add_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddAddressBinding(bindingComponent, view);
    }
}
