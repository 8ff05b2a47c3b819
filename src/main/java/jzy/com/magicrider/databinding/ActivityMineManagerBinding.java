/*
 * Wraps the user page so the nine views listed in the static block are reached as typed fields.
 * The static block assigns each id a slot from 1 to 9. The constructor has mapBindings walk the
 * layout once and fill those slots, then casts each slot into its field. There is no include, so
 * nothing is forwarded: invalidateAll sets the dirty flag, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jzy.com.magicrider.R;

/**
 * Binding for the activity_mine_manager layout, the user page. It declares no variables, so it
 * only holds the views UserFragment fills and listens to.
 */
public class ActivityMineManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView account;
    public final ImageView editImg;
    public final GridView gridview;
    public final ImageView img;
    public final TextView integral;
    public final TextView name;
    public final TextView needMore;
    public final ProgressBar progress;
    public final TextView setting;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityMineManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll, called last in this constructor, replaces this with 1.
        this.mDirtyFlags = -1L;
        // 10 slots: 0 is the root, and 1 to 9 the views mapped in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.account = (TextView) bindings[3];
        this.editImg = (ImageView) bindings[5];
        // The grid sits in slot 9, the last one mapped.
        this.gridview = (GridView) bindings[9];
        this.img = (ImageView) bindings[1];
        this.integral = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a second bind on this view fails the tag check and
        // throws.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.needMore = (TextView) bindings[8];
        // progress must be a ProgressBar and gridview a GridView in the layout, or the cast fails
        // with a ClassCastException.
        this.progress = (ProgressBar) bindings[7];
        this.setting = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that executeBindings on another thread cannot clear it at the
            // same time.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings; there is no
            // nested binding to check.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing observable is bound, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; the views keep whatever their callers set on them.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityMineManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_mine_manager, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_mine_manager, null, false), bindingComponent);
    }

    public static ActivityMineManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout with its tag not yet cleared passes; any other view throws
        // below.
        if ("layout/activity_mine_manager_0".equals(view.getTag())) {
            return new ActivityMineManagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // Slot numbers must match the constructor's indexes, and 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.account, 3);
        sViewsWithIds.put(R.id.integral, 4);
        sViewsWithIds.put(R.id.edit_img, 5);
        sViewsWithIds.put(R.id.setting, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.need_more, 8);
        sViewsWithIds.put(R.id.gridview, 9);
    }
}
