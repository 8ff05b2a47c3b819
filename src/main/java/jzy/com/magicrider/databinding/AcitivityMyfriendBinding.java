/*
 * Maps a layout holding a FrameLayout, a PullToRefreshListView, a LinearLayout, a TextView, a
 * Button and an included title binding into typed fields. The root LinearLayout itself is exposed
 * as llMain. The static tables place each view in a slot, and the constructor casts the slots and
 * marks the binding dirty. Rebinding only clears the dirty flag and forwards to the title binding.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;

public class AcitivityMyfriendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button addFr;
    public final FrameLayout framelayout;
    public final PullToRefreshListView listview11;
    public final LinearLayout llHaveNo;
    public final LinearLayout llMain;
    public final TextView myfriendtextview;
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;

    public AcitivityMyfriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is llMain, 1 the title, 2 framelayout, 3 listview11 (id listview_11), 4
        // llHaveNo, 5 myfriendtextview and 6 addFr.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addFr = (Button) bindings[6];
        this.framelayout = (FrameLayout) bindings[2];
        this.listview11 = (PullToRefreshListView) bindings[3];
        this.llHaveNo = (LinearLayout) bindings[4];
        this.llMain = (LinearLayout) bindings[0];
        // The root is public as llMain; its plain tag is cleared after mapBindings used it to
        // place the view in slot 0.
        this.llMain.setTag(null);
        // The title binding stays private, so outside code reaches it only through this binding's
        // invalidate and execute calls.
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.myfriendtextview = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 1 under the lock, cascades to the title binding, then asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * The own-flag check and the title check are separate, so the title binding is only asked when
     * this binding's flags are already zero.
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

    /**
     * Rejects every variable id by returning false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No local field is observed, so nothing here sets dirty flags.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; the only work left is the title binding's pending
     * bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.mboundView0.executePendingBindings();
    }

    public static AcitivityMyfriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent and attachToRoot go straight to DataBindingUtil, which also performs the binding.
     */
    public static AcitivityMyfriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.acitivity_myfriend, root, attachToRoot, bindingComponent);
    }

    public static AcitivityMyfriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflating detached means no parent layout params; bind then checks the root tag.
     */
    public static AcitivityMyfriendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.acitivity_myfriend, null, false), bindingComponent);
    }

    public static AcitivityMyfriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view's tag equals "layout/acitivity_myfriend_0", so a
     * null tag fails as well.
     */
    public static AcitivityMyfriendBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/acitivity_myfriend_0".equals(view.getTag())) {
            return new AcitivityMyfriendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Size 7 equals the slot count passed to mapBindings; the ids below must keep slots 2 to 6
        // in line with the constructor's casts.
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.framelayout, 2);
        sViewsWithIds.put(R.id.listview_11, 3);
        sViewsWithIds.put(R.id.ll_have_no, 4);
        sViewsWithIds.put(R.id.myfriendtextview, 5);
        sViewsWithIds.put(R.id.add_fr, 6);
    }
}
