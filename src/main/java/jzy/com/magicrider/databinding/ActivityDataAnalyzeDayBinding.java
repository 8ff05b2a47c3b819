/*
 * Binds the activity_data_analyze_day layout's views to fields, including a BrokenLine and a
 * CalendarCard, so callers need no view lookups. The static block assigns each id a slot, and the
 * constructor casts each slot of the mapBindings array into its field before scheduling a first
 * pass. No included layout or variable exists, so the dirty flag is the only state and rebinding
 * only resets it. Instances come from the static inflate and bind methods, which check the root's
 * layout tag.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.BrokenLine;
import jzy.com.magicrider.customview.calendarcard.CalendarCard;

public class ActivityDataAnalyzeDayBinding extends ViewDataBinding {
    /**
     * Nothing is included in this layout, hence null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 13, e.g. R.id.calendarCard1 at 13, read back as bindings[13];
     * slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BrokenLine brokenline;
    public final CalendarCard calendarCard1;
    public final ImageView calendarShow;
    public final ImageView calendarShowUp;
    public final TextView dayAppraiseTv;
    public final TextView jl;
    public final TextView kcal;
    /**
     * Root scroll view from slot 0, kept only to clear its tag.
     */
    private final ScrollView mboundView0;
    /**
     * All bits set at creation so the first pending check is true.
     */
    private long mDirtyFlags = -1;
    public final TextView rank;
    public final RelativeLayout rl;
    public final TextView speed;
    public final TextView time;
    public final TextView tvDate;
    public final View view;

    static {
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.day_appraise_tv, 2);
        sViewsWithIds.put(R.id.rank, 3);
        sViewsWithIds.put(R.id.kcal, 4);
        sViewsWithIds.put(R.id.jl, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.speed, 7);
        sViewsWithIds.put(R.id.brokenline, 8);
        sViewsWithIds.put(R.id.rl, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.calendar_show, 11);
        sViewsWithIds.put(R.id.calendar_show_up, 12);
        sViewsWithIds.put(R.id.calendarCard1, 13);
    }

    public ActivityDataAnalyzeDayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: root plus thirteen id lookups; the casts below must match the layout's view
        // types or they throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.brokenline = (BrokenLine) bindings[8];
        this.calendarCard1 = (CalendarCard) bindings[13];
        this.calendarShow = (ImageView) bindings[11];
        this.calendarShowUp = (ImageView) bindings[12];
        this.dayAppraiseTv = (TextView) bindings[2];
        this.jl = (TextView) bindings[5];
        this.kcal = (TextView) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        // The marker tag is cleared once the root is held, so this root cannot pass bind again.
        this.mboundView0.setTag(null);
        this.rank = (TextView) bindings[3];
        this.rl = (RelativeLayout) bindings[9];
        this.speed = (TextView) bindings[7];
        this.time = (TextView) bindings[6];
        this.tvDate = (TextView) bindings[1];
        this.view = (View) bindings[10];
        // Links the binding to the root for later lookup.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock and asks for a rebind; there is no child binding to
     * forward to.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Decided by this binding's flag alone.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No declared variables, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Never requests a rebind, as no fields are observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flag under the lock; no view receives a value.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityDataAnalyzeDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataAnalyzeDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_data_analyze_day, root, attachToRoot, bindingComponent);
    }

    public static ActivityDataAnalyzeDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then bind checks the tag.
     */
    public static ActivityDataAnalyzeDayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_data_analyze_day, null, false), bindingComponent);
    }

    public static ActivityDataAnalyzeDayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDataAnalyzeDayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root lacking this layout's marker tag, including one whose tag an earlier binding
        // cleared, ends in a RuntimeException showing the tag found.
        if ("layout/activity_data_analyze_day_0".equals(view.getTag())) {
            return new ActivityDataAnalyzeDayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
