/*
 * Binds the home_sport_square layout, whose root LinearLayout includes the shared title layout as
 * a nested LayoutTitleBinding beside four views reached by id. The constructor maps the tree once.
 * After that, invalidateAll, hasPendingBindings and executeBindings each handle this binding's own
 * dirty flag and then forward to the title binding, so the two stay in step. No variables or
 * observed fields are declared, so the only binding work done is the title's.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;

public class HomeSportSquareBinding extends android.databinding.ViewDataBinding  {

    /**
     * Six slots match the array size given to mapBindings; setIncludes says the include under slot
     * 0, the root, is layout_title and is stored at slot 1 as its own binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {jzy.com.magicrider.R.layout.layout_title});
        // Slot 0 is the root and slot 1 the included title, so the id-mapped views start at slot
        // 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rest, 2);
        sViewsWithIds.put(R.id.competiton, 3);
        sViewsWithIds.put(R.id.vr, 4);
        sViewsWithIds.put(R.id.listview, 5);
    }
    // views
    public final android.widget.TextView competiton;
    public final jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView listview;
    private final jzy.com.magicrider.databinding.LayoutTitleBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    public final android.widget.TextView rest;
    public final android.widget.TextView vr;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings creates the LayoutTitleBinding for the include at bindings[1] and fills views by
     * id, e.g. R.id.vr into bindings[4]. The nested binding must exist before the closing
     * invalidateAll, which calls into it.
     */
    public HomeSportSquareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.competiton = (android.widget.TextView) bindings[3];
        this.listview = (jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView) bindings[5];
        this.mboundView0 = (jzy.com.magicrider.databinding.LayoutTitleBinding) bindings[1];
        // The root's marker tag is cleared once mapped, so bind rejects this root if it is passed
        // in again.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rest = (android.widget.TextView) bindings[2];
        this.vr = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates the nested title binding too, so a full refresh rebinds both; requestRebind then
     * queues executeBindings.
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
     * Reports pending work if this flag is nonzero or the title binding still has its own; false
     * only when both are clean.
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
     * No variables in this layout; every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields are registered, so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }





    /**
     * Clears this binding's flags under the lock, then runs the title's pending bindings, so
     * executing the parent also brings the included layout up to date.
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

    public static HomeSportSquareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeSportSquareBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, jzy.com.magicrider.R.layout.home_sport_square, root, attachToRoot, bindingComponent);
    }
    public static HomeSportSquareBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation; the root's tag is then checked by bind.
     */
    public static HomeSportSquareBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jzy.com.magicrider.R.layout.home_sport_square, null, false), bindingComponent);
    }
    public static HomeSportSquareBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged layout/home_sport_square_0 is accepted; a null or other tag throws.
     */
    public static HomeSportSquareBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/home_sport_square_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeSportSquareBinding(bindingComponent, view);
    }
}
