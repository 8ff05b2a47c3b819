/*
 * Binds the home_resource_space layout: a title, two linear layouts and two grid views are exposed
 * as fields filled from one 6-slot mapBindings pass. Only the root is found by tag, and it stays
 * private. No variables, includes or observable fields exist, so the dirty flag set by
 * invalidateAll is cleared by executeBindings without binding anything. The inflate overloads and
 * bind all end in the constructor, and the ones without a parent pass through bind's tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class HomeResourceSpaceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids to slots 1 to 5; slot 0 is the root layout, which is found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final GridView gridview1;
    public final GridView gridview2;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final LinearLayout resourceAwardLl;
    public final LinearLayout resourceEquipLl;
    public final TextView tvTitle;

    static {
        // Null because the layout includes nothing.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.resource_equip_ll, 2);
        sViewsWithIds.put(R.id.gridview1, 3);
        sViewsWithIds.put(R.id.resource_award_ll, 4);
        sViewsWithIds.put(R.id.gridview2, 5);
    }

    public HomeResourceSpaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 6 slots: the root plus the five views with ids. The count must stay above the highest
        // slot in the table.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gridview1 = (GridView) bindings[3];
        this.gridview2 = (GridView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a mapping tag, so it is the only view whose tag is cleared here.
        this.rootLayout.setTag(null);
        this.resourceAwardLl = (LinearLayout) bindings[4];
        this.resourceEquipLl = (LinearLayout) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.setRootTag(root);
        // Sets the flag and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * Answers from this binding's own flags alone, since there are no included bindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Every variable id is refused with false, because none are declared.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock; nothing else is bound.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static HomeResourceSpaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeResourceSpaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.home_resource_space, root, attachToRoot, bindingComponent);
    }

    public static HomeResourceSpaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeResourceSpaceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.home_resource_space, null, false), bindingComponent);
    }

    public static HomeResourceSpaceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException with the tag found unless the view is tagged
     * layout/home_resource_space_0; a null tag also leads to the exception.
     */
    public static HomeResourceSpaceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/home_resource_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new HomeResourceSpaceBinding(bindingComponent, view);
        }
    }
}
