/*
 * Maps a layout with four RelativeLayout rows and an included title binding into typed fields. The
 * static block fixes six slots, and the constructor casts each slot into its field before marking
 * the binding dirty. Rebinding clears this binding's flag and forwards to the title binding.
 * setVariable and onFieldChange accept nothing, so no data flows into the rows through this class.
 * Instances come from the inflate or bind factories.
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
import android.widget.RelativeLayout;

import jzy.com.magicrider.R;

public class ARuleExplainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout rlBs;
    public final RelativeLayout rlDh;
    public final RelativeLayout rlJf;
    public final RelativeLayout rlUb;
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ARuleExplainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll at the end of the constructor resets them to 1, so
        // nothing reads as clean before setup finishes.
        this.mDirtyFlags = -1L;
        // Six slots: 0 is the root, 1 the title, 2 rlJf, 3 rlUb, 4 rlBs and 5 rlDh; the fields
        // below are assigned in another order, which does not matter because each reads its fixed
        // slot.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the plain tag used to find the root during mapping; setRootTag then attaches this
        // binding to the root view.
        this.mboundView01.setTag(null);
        this.rlBs = (RelativeLayout) bindings[4];
        this.rlDh = (RelativeLayout) bindings[5];
        this.rlJf = (RelativeLayout) bindings[2];
        this.rlUb = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock, then invalidates the included title binding too, so a later
     * executeBindings refreshes both.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags are nonzero or the title binding reports pending work.
     */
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
        return false;
    }

    /**
     * No observed field is registered, so every change notice is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are cleared inside the lock before the title binding runs, so a concurrent
     * invalidateAll sets them again rather than being lost.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.mboundView0.executePendingBindings();
    }

    public static ARuleExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates under the given parent, so root layout params can come from it and
     * attachToRoot is honored.
     */
    public static ARuleExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.a_rule_explain, root, attachToRoot, bindingComponent);
    }

    public static ARuleExplainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the root's layout params are not resolved against any container.
     */
    public static ARuleExplainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.a_rule_explain, null, false), bindingComponent);
    }

    public static ARuleExplainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view lacking the tag "layout/a_rule_explain_0", including one with no tag, makes this
     * throw instead of binding.
     */
    public static ARuleExplainBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/a_rule_explain_0".equals(view.getTag())) {
            return new ARuleExplainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Six entries match the six slots; the title include sits in slot 1 under root slot 0, and
        // the four row ids take slots 2 to 5.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_jf, 2);
        sViewsWithIds.put(R.id.rl_ub, 3);
        sViewsWithIds.put(R.id.rl_bs, 4);
        sViewsWithIds.put(R.id.rl_dh, 5);
    }
}
