/*
 * Binds the activity_chnagep2 layout, mapping the new_phone and new_code EditTexts, the getcode
 * and sure TextViews and an included layout_title binding. It holds no variables or observed
 * fields. One dirty bit is set by invalidateAll and cleared by executeBindings, and each of these
 * steps also drives the included title binding. The static inflate overloads and bind create
 * instances; bind rejects any root lacking this layout's marker tag.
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

public class ActivityChnagep2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit set at construction, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    public final TextView getcode;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;
    public final EditText newCode;
    public final EditText newPhone;
    public final TextView sure;


    static {
        // Six slots: 0 root, 1 the title include under slot 0, 2 new_phone, 3 new_code, 4 getcode
        // and 5 sure.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_phone, 2);
        sViewsWithIds.put(R.id.new_code, 3);
        sViewsWithIds.put(R.id.getcode, 4);
        sViewsWithIds.put(R.id.sure, 5);
    }

    public ActivityChnagep2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One traversal fills the slots; field order below differs from slot order, e.g. getcode
        // reads slot 4 while newPhone reads slot 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.getcode = (TextView) bindings[4];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the marker tag used during mapping; setRootTag then records this binding on the
        // root.
        this.mboundView01.setTag(null);
        this.newCode = (EditText) bindings[3];
        this.newPhone = (EditText) bindings[2];
        this.sure = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Just bit 0x1, as the layout has nothing observed.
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
        // Pending work inside the title binding also counts here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; none are declared.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap and clear under the lock so an invalidation arriving during the pass schedules
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included title's pending bindings as part of this pass.
        mboundView0.executePendingBindings();
    }


    public static ActivityChnagep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChnagep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_chnagep2, root, attachToRoot, bindingComponent);
    }
    public static ActivityChnagep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChnagep2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the view through bind to check its tag.
        return bind(inflater.inflate(R.layout.activity_chnagep2, null, false), bindingComponent);
    }
    public static ActivityChnagep2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChnagep2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Throws on a null tag or one from a different layout, with that tag in the message.
        if (!"layout/activity_chnagep2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChnagep2Binding(bindingComponent, view);
    }
}
