/*
 * Binds the fragment_myachievement_complete layout: three text views and a list view are exposed
 * as fields filled from one 6-slot mapBindings pass. The root and one inner layout stay private.
 * No variables, includes or observable fields exist, so invalidateAll only sets a flag that
 * executeBindings clears. The inflate overloads and bind all end in the constructor, and the ones
 * without a parent pass through bind's tag check.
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
import android.widget.TextView;

import jzy.com.magicrider.R;

public class FragmentMyachievementCompleteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids to slots 2 to 5; slot 0 is the root layout and slot 1 the inner layout, which
     * are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView jingpai;
    public final ListView lv;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    public final TextView tongpai;
    public final TextView yingpai;

    static {
        // Null because the layout includes nothing.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yingpai, 2);
        sViewsWithIds.put(R.id.jingpai, 3);
        sViewsWithIds.put(R.id.tongpai, 4);
        sViewsWithIds.put(R.id.lv, 5);
    }

    public FragmentMyachievementCompleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 6 slots, one more than the highest slot, 5. The casts below rely on each slot holding
        // the listed type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.jingpai = (TextView) bindings[3];
        this.lv = (ListView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and inner layouts lose their mapping tags once they have been read.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.tongpai = (TextView) bindings[4];
        this.yingpai = (TextView) bindings[2];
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

    public static FragmentMyachievementCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyachievementCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_myachievement_complete, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyachievementCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyachievementCompleteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_myachievement_complete, null, false), bindingComponent);
    }

    public static FragmentMyachievementCompleteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException with the tag found unless the view is tagged
     * layout/fragment_myachievement_complete_0.
     */
    public static FragmentMyachievementCompleteBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_myachievement_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMyachievementCompleteBinding(bindingComponent, view);
        }
    }
}
