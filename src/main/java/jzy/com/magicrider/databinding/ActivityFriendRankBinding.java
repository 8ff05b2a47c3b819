/*
 * Wraps the activity_friend_rank layout and keeps the included title binding in step. The layout
 * holds day and week tabs with their text and underline, a row for the user with sort, icon, name
 * and juli, and the rank list. Every factory ends in the constructor, which fills fourteen slots
 * from the static tables and marks everything dirty. Invalidate, the pending check and execute
 * then handle one dirty bit here and pass on to the title binding. No variables are declared, so
 * the binding sets no view content itself.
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
import android.widget.ListView;
import android.widget.TextView;

import jzy.com.magicrider.R;

/**
 * Binding for the activity_friend_rank layout: the day and week tabs, the user's own row and
 * the rank list.
 */
public class ActivityFriendRankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id here names the slot the constructor reads: R.id.icon maps to 10, so icon is cast
     * from bindings[10].
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView icon;
    public final TextView juli;
    public final LinearLayout myself;
    public final TextView name;
    public final LinearLayout rankDay;
    /**
     * Typed as plain View, so any view type on rank_day_line passes the cast.
     */
    public final View rankDayLine;
    public final TextView rankDayText;
    /**
     * Held as a ListView, so the layout must keep rank_list of that type or the cast throws.
     */
    public final ListView rankList;
    public final LinearLayout rankWeek;
    public final View rankWeekLine;
    public final TextView rankWeekText;
    public final TextView sort;
    /**
     * Touched only under synchronized (this).
     */
    private long mDirtyFlags;
    private final LayoutTitleBinding mboundView0;
    private final LinearLayout mboundView01;

    public ActivityFriendRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor sets this to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 the included title, 2 to 13 the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order; only the slot numbers tie each field
        // to its id.
        this.icon = (ImageView) bindings[10];
        this.juli = (TextView) bindings[12];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView01.setTag(null);
        this.myself = (LinearLayout) bindings[8];
        this.name = (TextView) bindings[11];
        this.rankDay = (LinearLayout) bindings[2];
        this.rankDayLine = (View) bindings[4];
        this.rankDayText = (TextView) bindings[3];
        this.rankList = (ListView) bindings[13];
        this.rankWeek = (LinearLayout) bindings[5];
        this.rankWeekLine = (View) bindings[7];
        this.rankWeekText = (TextView) bindings[6];
        this.sort = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty. The included title is invalidated too, so both rebind
            // in the same pass.
            this.mDirtyFlags = 1L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports true while the title has pending work, even when this binding's bit is clear.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id gets false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never leads to a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The title's pending bindings are the only work this pass runs.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityFriendRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_friend_rank, root, attachToRoot, bindingComponent);
    }

    public static ActivityFriendRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendRankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_friend_rank, null, false), bindingComponent);
    }

    public static ActivityFriendRankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any other tag, or none, throws a RuntimeException that names it.
     */
    public static ActivityFriendRankBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_friend_rank_0".equals(view.getTag())) {
            return new ActivityFriendRankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Size 14 must match the count passed to mapBindings; a new id needs both raised.
        IncludedLayouts includedLayouts = new IncludedLayouts(14);
        sIncludes = includedLayouts;
        // Places the title include inside the root at index 0 and stores its binding in slot 1.
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_day, 2);
        sViewsWithIds.put(R.id.rank_day_text, 3);
        sViewsWithIds.put(R.id.rank_day_line, 4);
        sViewsWithIds.put(R.id.rank_week, 5);
        sViewsWithIds.put(R.id.rank_week_text, 6);
        sViewsWithIds.put(R.id.rank_week_line, 7);
        sViewsWithIds.put(R.id.myself, 8);
        sViewsWithIds.put(R.id.sort, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.juli, 12);
        sViewsWithIds.put(R.id.rank_list, 13);
    }
}
