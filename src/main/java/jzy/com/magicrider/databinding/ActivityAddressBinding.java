/*
 * Binds the activity_address layout, exposing the ll ListView, the kong container, the
 * myfriendtextview and addaddress text views and the included layout_title binding as title.
 * Unlike the other screens, it reserves one observed local field for the title binding. A change
 * reported on that field sets its own dirty bit, separate from the bit that invalidateAll sets.
 * The dirty flags are shared between the UI thread and any caller, so every read or write of them
 * happens under the binding's lock. The included title is invalidated, checked and executed
 * alongside this binding.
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
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set, so the binding counts as pending before its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final TextView addaddress;
    public final LinearLayout kong;
    public final ListView ll;
    private final LinearLayout mboundView0;
    public final TextView myfriendtextview;
    public final LayoutTitleBinding title;


    static {
        // Six slots: 0 is the root LinearLayout, 1 is the title include under slot 0, and 2 to 5
        // are the id views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        // E.g. R.id.addaddress maps to slot 5, which the constructor casts to the TextView
        // addaddress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.kong, 3);
        sViewsWithIds.put(R.id.myfriendtextview, 4);
        sViewsWithIds.put(R.id.addaddress, 5);
    }

    public ActivityAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field; field 0 is the title binding, as onFieldChange
        // shows.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addaddress = (TextView) bindings[5];
        this.kong = (LinearLayout) bindings[3];
        this.ll = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag now that mapping is done; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.myfriendtextview = (TextView) bindings[4];
        this.title = (LayoutTitleBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-layout bit and 0x1 the title bit, so invalidateAll followed
                // by a title change leaves the flags at 0x3.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's bits or the title's own pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is handled; any other id returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LayoutTitleBinding Title, int fieldId) {
        // Field id 0 of the title sets bit 0x1 and returns true, which makes the base class
        // request a rebind; other ids return false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically so a title change that arrives mid-pass still
        // leaves a bit set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Drives the title binding's pending work inside this pass rather than on its own
        // schedule.
        title.executePendingBindings();
    }


    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A parentless inflate, routed through bind so the marker tag is still checked.
        return bind(inflater.inflate(R.layout.activity_address, null, false), bindingComponent);
    }
    public static ActivityAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails the check and throws, naming the tag it found.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
}
