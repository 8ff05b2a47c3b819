/*
 * Binds the activity_bindphone layout, mapping the regidter_ed_phone and register_ed_code
 * EditTexts, the register_tv_getcode TextView, an inner LinearLayout and an included layout_title
 * binding. The layout holds two tagged LinearLayouts at slots 0 and 1, so the title include is
 * pushed to slot 2. Because no variables or observed fields exist, a single dirty bit is all this
 * binding tracks. Each lifecycle method forwards to the included title binding after handling that
 * bit.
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

public class ActivityBindphoneBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set initially, so the binding reads as pending until it first executes.
     */
    private long mDirtyFlags = -1L;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;
    private final LinearLayout mboundView1;
    public final EditText regidterEdPhone;
    public final EditText registerEdCode;
    public final TextView registerTvGetcode;


    static {
        // Six slots: 0 the root LinearLayout, 1 a nested LinearLayout, 2 the title include, and 3
        // to 5 the id views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is registered under slot 0 with its binding at slot 2, which is why
        // mboundView0 is read from bindings[2].
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.regidter_ed_phone, 3);
        sViewsWithIds.put(R.id.register_ed_code, 4);
        sViewsWithIds.put(R.id.register_tv_getcode, 5);
    }

    public ActivityBindphoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once into the six slots; the casts below assume these view types sit at
        // those positions.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[2];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Both tagged LinearLayouts lose the marker tags that mapBindings matched on; the root
        // then receives this binding through setRootTag.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.regidterEdPhone = (EditText) bindings[3];
        this.registerEdCode = (EditText) bindings[4];
        this.registerTvGetcode = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here because nothing in the layout is observed.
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
        // The title's pending work also makes this binding report pending.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Always false: there are no layout variables to accept.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset together under the lock so no flag set in between is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mboundView0.executePendingBindings();
    }


    public static ActivityBindphoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bindphone, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindphoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflate followed by bind, so the marker tag is checked as on every other path.
        return bind(inflater.inflate(R.layout.activity_bindphone, null, false), bindingComponent);
    }
    public static ActivityBindphoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindphoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws, reporting the tag that was found.
        if (!"layout/activity_bindphone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindphoneBinding(bindingComponent, view);
    }
}
