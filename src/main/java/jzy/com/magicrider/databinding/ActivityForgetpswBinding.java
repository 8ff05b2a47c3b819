/*
 * Wraps the activity_forgetpsw layout, exposing the phone and code fields and the send and next
 * text views, and keeps the included title binding in step. Every factory ends in the constructor,
 * which fills six slots from the static tables and marks everything dirty. After that, invalidate,
 * the pending check and execute each handle one dirty bit here and then the title binding. No
 * variables are declared, so the binding sets no view content itself.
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

/**
 * Binding for the activity_forgetpsw layout: phone number, SMS code, send and next.
 */
public class ActivityForgetpswBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id to slot map read back by the constructor: phone is 2, code 3, send 4 and next 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText code;
    public final TextView next;
    public final EditText phone;
    public final TextView send;
    /**
     * Read and written only under synchronized (this).
     */
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityForgetpswBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor turns this into 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 the included title, 2 to 5 the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // code comes from slot 3 because R.id.code maps to 3 in the static block.
        this.code = (EditText) bindings[3];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView01.setTag(null);
        this.next = (TextView) bindings[5];
        // If the type of one of these views changes in the layout, the matching cast throws.
        this.phone = (EditText) bindings[2];
        this.send = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty. The included title is invalidated too, so both rebind
            // in the same pass.
            this.mDirtyFlags = 1L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit returns at once without asking the title binding.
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
        // Every id is rejected because no variables exist.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Only the title has bindings to run; this class has none of its own.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityForgetpswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetpswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil selects this class from the layout id and attaches the view to root when
        // asked.
        return DataBindingUtil.inflate(inflater, R.layout.activity_forgetpsw, root, attachToRoot, bindingComponent);
    }

    public static ActivityForgetpswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetpswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_forgetpsw, null, false), bindingComponent);
    }

    public static ActivityForgetpswBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view tagged for another layout, or untagged, throws here.
     */
    public static ActivityForgetpswBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_forgetpsw_0".equals(view.getTag())) {
            return new ActivityForgetpswBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Size 6 matches the slot count in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.code, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.next, 5);
    }
}
