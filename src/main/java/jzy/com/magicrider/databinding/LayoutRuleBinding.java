/*
 * Binds the layout_rule layout: a root LinearLayout that includes the shared title layout as a
 * nested binding, plus four RelativeLayout rows and two text views reached by id. The constructor
 * maps the eight slots once. After that, invalidateAll, hasPendingBindings and executeBindings act
 * on this binding's own dirty flag and then on the title binding. No variables or observed fields
 * are declared, so the title binding's pending work is the only binding work done.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;

public class LayoutRuleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the array size given to mapBindings; the title include under root slot
        // 0 is stored at slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {jzy.com.magicrider.R.layout.layout_title});
        // Id-mapped views take slots 2 to 7, after the root and the title include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_rule, 2);
        sViewsWithIds.put(R.id.rl_message, 3);
        sViewsWithIds.put(R.id.jpush_message, 4);
        sViewsWithIds.put(R.id.rl_version, 5);
        sViewsWithIds.put(R.id.rl_about, 6);
        sViewsWithIds.put(R.id.out, 7);
    }
    // views
    public final android.widget.TextView jpushMessage;
    private final jzy.com.magicrider.databinding.LayoutTitleBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    public final android.widget.TextView out;
    public final android.widget.RelativeLayout rlAbout;
    public final android.widget.RelativeLayout rlMessage;
    public final android.widget.RelativeLayout rlRule;
    public final android.widget.RelativeLayout rlVersion;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutRuleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings builds the title binding at bindings[1] and fills the rows by id, e.g.
        // R.id.rl_version into bindings[5] as rlVersion; each cast must match the widget type in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.jpushMessage = (android.widget.TextView) bindings[4];
        this.mboundView0 = (jzy.com.magicrider.databinding.LayoutTitleBinding) bindings[1];
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared, so a second bind on this root throws.
        this.mboundView01.setTag(null);
        this.out = (android.widget.TextView) bindings[7];
        this.rlAbout = (android.widget.RelativeLayout) bindings[6];
        this.rlMessage = (android.widget.RelativeLayout) bindings[3];
        this.rlRule = (android.widget.RelativeLayout) bindings[2];
        this.rlVersion = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding dirty, invalidates the title binding too, then queues executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this flag is nonzero or the title binding has its own work left.
     */
    @Override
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

    /**
     * No variables declared; every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields registered, so no change is handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }





    /**
     * Zeroes the flags under the lock, then runs the title binding's pending work so the header is
     * brought up to date with this binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mboundView0.executePendingBindings();
    }

    /**
     * Default component; the four-argument overload inflates.
     */
    public static LayoutRuleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root so its layout params apply; DataBindingUtil returns the binding for
     * layout_rule.
     */
    public static LayoutRuleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, jzy.com.magicrider.R.layout.layout_rule, root, attachToRoot, bindingComponent);
    }
    public static LayoutRuleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attach; bind then checks the root's tag.
     */
    public static LayoutRuleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jzy.com.magicrider.R.layout.layout_rule, null, false), bindingComponent);
    }
    public static LayoutRuleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged layout/layout_rule_0 is accepted; a null or other tag throws a
     * RuntimeException naming the tag found.
     */
    public static LayoutRuleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_rule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRuleBinding(bindingComponent, view);
    }
}
