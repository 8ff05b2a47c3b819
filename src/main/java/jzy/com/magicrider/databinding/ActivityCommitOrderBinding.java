/*
 * Holds ready references to the views of the activity_commit_order layout and to its included
 * title layout, so callers use fields instead of looking each view up. The static block fixes
 * which array slot each view fills, and the constructor reads the views from the array built by
 * mapBindings and then marks everything dirty. No variables are declared, so a rebind only clears
 * the dirty flag and passes the work on to the included title binding. Every static inflate and
 * bind path ends in a check of the root's layout tag.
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

public class ActivityCommitOrderBinding extends ViewDataBinding {
    /**
     * Sized to the 15 binding slots; setIncludes below places the layout_title include under slot
     * 0 (the root) and stores its binding in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps a view id to the slot index that mapBindings fills with that view; slots 2 through 14
     * come from here, leaving 0 for the root and 1 for the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView address;
    public final TextView buy;
    public final LinearLayout commitLl;
    public final TextView contact;
    public final TextView defaultAddress;
    public final TextView goodNum;
    public final TextView guige;
    public final ImageView img;
    public final LinearLayout llChooseAddress;
    /**
     * Binding of the included title layout; invalidation, the pending check and each rebind here
     * are forwarded to it.
     */
    private final LayoutTitleBinding mboundView0;
    /**
     * Starts as -1 (all bits set) so the first check reports pending work; executeBindings resets
     * it to 0 and invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    public final TextView phone;
    public final TextView price;
    public final TextView title;
    public final TextView titleName;
    public final TextView totalPrice;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_chooseAddress, 2);
        sViewsWithIds.put(R.id.contact, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.default_address, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.title_name, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.guige, 10);
        sViewsWithIds.put(R.id.price, 11);
        sViewsWithIds.put(R.id.good_num, 12);
        sViewsWithIds.put(R.id.total_price, 13);
        sViewsWithIds.put(R.id.buy, 14);
    }

    public ActivityCommitOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has one entry per slot, so each cast below uses the slot fixed in the static
        // block, e.g. R.id.buy was put at 14 and is read from bindings[14].
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[6];
        this.buy = (TextView) bindings[14];
        this.commitLl = (LinearLayout) bindings[0];
        // Clears the layout marker tag from the root once the binding holds it; bind checks that
        // same tag, so this root cannot be bound a second time.
        this.commitLl.setTag(null);
        this.contact = (TextView) bindings[3];
        this.defaultAddress = (TextView) bindings[5];
        this.goodNum = (TextView) bindings[12];
        this.guige = (TextView) bindings[10];
        this.img = (ImageView) bindings[8];
        this.llChooseAddress = (LinearLayout) bindings[2];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.phone = (TextView) bindings[4];
        this.price = (TextView) bindings[11];
        this.title = (TextView) bindings[9];
        this.titleName = (TextView) bindings[7];
        this.totalPrice = (TextView) bindings[13];
        // Ties this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Forces a first pass so the included title binding is bound as well.
        invalidateAll();
    }

    /**
     * Sets the flag under the instance lock, then invalidates the included binding outside the
     * lock and schedules a rebind, so a full refresh also reaches the title views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flag is set; otherwise the answer comes from the
     * included title binding.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    /**
     * No variables are declared for this layout, so every variable id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so a change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flag under the lock, then runs the included binding's pending work; no
     * view of this layout takes a bound value.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.mboundView0.executePendingBindings();
    }

    public static ActivityCommitOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommitOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_commit_order, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind so the root's tag is
     * checked.
     */
    public static ActivityCommitOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommitOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_commit_order, null, false), bindingComponent);
    }

    public static ActivityCommitOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommitOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from another layout, or a root
        // already bound (its tag cleared to null), ends in a RuntimeException naming the tag
        // found.
        if ("layout/activity_commit_order_0".equals(view.getTag())) {
            return new ActivityCommitOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
