/*
 * Wraps an activity_mymessage root and hands out its list and its empty-state panel as fields,
 * alongside the included title. The static block gives the list slot 2 and the panel slot 3. The
 * constructor has mapBindings collect four slots and casts them into fields. The binding holds no
 * variables, so its dirty flag only records whether a pass is due, and each state call passes
 * through to the title binding. bind stops a view from another layout from being wrapped.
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
 * Binding for the activity_mymessage layout. It declares no variables; besides the root and the
 * included title it keeps the message list and the panel shown when the list is empty.
 */
public class ActivityMymessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView listview;
    public final LinearLayout llHaveNo;
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityMymessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll at the end of the constructor narrows this to 1.
        this.mDirtyFlags = -1L;
        // Four slots: 0 is the root, 1 the included title, 2 the list and 3 the empty panel.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // These casts depend on the static slot map: the view with id listview must be a ListView
        // and ll_have_no must be a LinearLayout, otherwise ClassCastException.
        this.listview = (ListView) bindings[2];
        this.llHaveNo = (LinearLayout) bindings[3];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then stores this binding on the
        // root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must come after mboundView0 is set, because invalidateAll calls into the title binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this lock, so a pass and an invalidation
            // never race on it.
            this.mDirtyFlags = 1L;
        }
        // Invalidating the title here lets one requested rebind cover both bindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the title alone is enough to report true.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so any id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so no change triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Flushes the title's pending work in the same pass that clears this flag.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityMymessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMymessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_mymessage, root, attachToRoot, bindingComponent);
    }

    public static ActivityMymessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMymessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, leaving it to the caller to place the root.
        return bind(inflater.inflate(R.layout.activity_mymessage, null, false), bindingComponent);
    }

    public static ActivityMymessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMymessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this test and throws below.
        if ("layout/activity_mymessage_0".equals(view.getTag())) {
            return new ActivityMymessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Size 4 must equal the slot count that the constructor passes to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbering continues after the root at 0 and the title at 1.
        sViewsWithIds.put(R.id.listview, 2);
        sViewsWithIds.put(R.id.ll_have_no, 3);
    }
}
