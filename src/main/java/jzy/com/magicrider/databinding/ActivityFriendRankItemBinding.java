/*
 * Wraps an inflated rank row so callers reach its five views as typed fields instead of looking
 * them up. The static block maps each view id to an array slot. The constructor has mapBindings
 * walk the row, fill those slots and cast each one into its field. Because the layout declares no
 * variables, the dirty flag is the only state: invalidateAll sets it, executeBindings clears it,
 * and the binding never writes to a view itself.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

/**
 * Binding for the activity_friend_rank_item layout, a row of the friend rank lists: the rank
 * number or medal, the avatar, the nickname and the mileage.
 */
public class ActivityFriendRankItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView icon;
    public final TextView juli;
    public final ImageView medal;
    public final TextView name;
    public final TextView sort;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityFriendRankItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this at the end of the constructor, so a new binding always
        // starts with the flag at 1 and a rebind requested.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 to 5 the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the view class the layout uses for that id, or it fails here with a
        // ClassCastException.
        this.icon = (ImageView) bindings[3];
        this.juli = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView0.setTag(null);
        this.medal = (ImageView) bindings[2];
        this.name = (TextView) bindings[4];
        this.sort = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with executeBindings clearing the flag
            // on another thread.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings pass resets
            // the flag to 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, since the layout declares no variables to set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; with no variables or expressions there is nothing to write to the
     * views.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityFriendRankItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendRankItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_friend_rank_item, root, attachToRoot, bindingComponent);
    }

    public static ActivityFriendRankItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendRankItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks its tag before building
        // the binding.
        return bind(inflater.inflate(R.layout.activity_friend_rank_item, null, false), bindingComponent);
    }

    public static ActivityFriendRankItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendRankItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag passes; a view from another layout, or one
        // already bound, falls through to the exception.
        if ("layout/activity_friend_rank_item_0".equals(view.getTag())) {
            return new ActivityFriendRankItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // These slot numbers must match the indexes the constructor reads; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sort, 1);
        sViewsWithIds.put(R.id.medal, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.juli, 5);
    }
}
