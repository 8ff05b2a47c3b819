/*
 * Binds the activity_bindphone2 layout, mapping the psw1 and psw2 EditTexts, the send TextView and
 * an included layout_title binding from one walk of the view tree. There are no variables or
 * observed fields. As a result, the only state is one dirty bit plus whatever the included title
 * binding tracks, and each lifecycle method handles this binding first and then the title. The
 * inflate overloads either defer to DataBindingUtil with a parent or inflate detached and pass
 * through bind's tag check.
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

public class ActivityBindphone2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at start, so hasPendingBindings is true until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;
    public final EditText psw1;
    public final EditText psw2;
    public final TextView send;


    static {
        // Five slots: 0 root, 1 the title binding included under slot 0, and 2 to 4 for psw1, psw2
        // and send.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.psw1, 2);
        sViewsWithIds.put(R.id.psw2, 3);
        sViewsWithIds.put(R.id.send, 4);
    }

    public ActivityBindphone2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the five slots in one traversal; a layout that puts another view type at a listed
        // id would fail the casts below with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Removes the marker tag that identified this root during mapping; setRootTag then stores
        // the binding on it.
        this.mboundView01.setTag(null);
        this.psw1 = (EditText) bindings[2];
        this.psw2 = (EditText) bindings[3];
        this.send = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1, since nothing else in this layout can become dirty.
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
        // Pending work in the included title counts as pending here too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id because the layout declares none.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a concurrent invalidateAll is either seen now
            // or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Pushes the title binding's pending updates within this pass.
        mboundView0.executePendingBindings();
    }


    public static ActivityBindphone2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphone2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bindphone2, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindphone2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphone2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_bindphone2, null, false), bindingComponent);
    }
    public static ActivityBindphone2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphone2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; null or any other tag throws
        // with that tag in the message.
        if (!"layout/activity_bindphone2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindphone2Binding(bindingComponent, view);
    }
}
