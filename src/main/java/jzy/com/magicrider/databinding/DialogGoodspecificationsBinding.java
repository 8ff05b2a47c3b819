/*
 * Binds the dialog_goodspecifications layout, exposing its views as fields filled from one 14-slot
 * mapBindings pass. Nothing is included, and no variables or observable fields exist. The dirty
 * flags in invalidateAll, hasPendingBindings and executeBindings therefore only record that a pass
 * is due and then clear it. Every inflate overload and bind ends in the constructor, and the ones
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.customview.GridViewNoRoll;

public class DialogGoodspecificationsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 3 to 13 for the views with ids; slots 0 to 2 are the root frame and two inner
     * linear layouts, which are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView add;
    public final View dismiss;
    public final EditText edittext;
    public final FrameLayout framelayout;
    public final GridViewNoRoll gridview;
    public final GridViewNoRoll gridview2;
    public final ImageView img;
    public final LinearLayout ll;
    private final LinearLayout innerLayout;
    public final TextView money;
    /**
     * 1 after invalidateAll and 0 after executeBindings, always under synchronized(this).
     */
    private long mDirtyFlags;
    public final ScrollView scrollView;
    public final TextView stock;
    public final ImageView subtract;
    public final TextView sure;

    static {
        // Null because nothing is included, so mapBindings relies only on tags and the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss, 3);
        sViewsWithIds.put(R.id.money, 4);
        sViewsWithIds.put(R.id.stock, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.gridview, 7);
        sViewsWithIds.put(R.id.gridview2, 8);
        sViewsWithIds.put(R.id.add, 9);
        sViewsWithIds.put(R.id.edittext, 10);
        sViewsWithIds.put(R.id.subtract, 11);
        sViewsWithIds.put(R.id.sure, 12);
        sViewsWithIds.put(R.id.img, 13);
    }

    public DialogGoodspecificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 14 is one more than the highest slot, 13. Adding a view with an id means raising this
        // count and extending the table together.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.add = (ImageView) bindings[9];
        this.dismiss = (View) bindings[3];
        this.edittext = (EditText) bindings[10];
        this.framelayout = (FrameLayout) bindings[0];
        // Each of the three tagged views has its mapping tag cleared once it has been read into a
        // field.
        this.framelayout.setTag(null);
        this.gridview = (GridViewNoRoll) bindings[7];
        this.gridview2 = (GridViewNoRoll) bindings[8];
        this.img = (ImageView) bindings[13];
        this.ll = (LinearLayout) bindings[1];
        this.ll.setTag(null);
        this.innerLayout = (LinearLayout) bindings[2];
        this.innerLayout.setTag(null);
        this.money = (TextView) bindings[4];
        this.scrollView = (ScrollView) bindings[6];
        this.stock = (TextView) bindings[5];
        this.subtract = (ImageView) bindings[11];
        this.sure = (TextView) bindings[12];
        this.setRootTag(root);
        // Schedules one pass, which only clears the flags.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // There are no included bindings to pass the invalidation on to.
        this.requestRebind();
    }

    /**
     * Reflects only this binding's own flags, since nothing is included.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; with no bound expressions, nothing else runs.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static DialogGoodspecificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGoodspecificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_goodspecifications, root, attachToRoot, bindingComponent);
    }

    public static DialogGoodspecificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogGoodspecificationsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the result goes through bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_goodspecifications, null, false), bindingComponent);
    }

    public static DialogGoodspecificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged layout/dialog_goodspecifications_0. Any other tag, including
     * null, throws RuntimeException naming the tag found, for example when a view comes from
     * another layout.
     */
    public static DialogGoodspecificationsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_goodspecifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogGoodspecificationsBinding(bindingComponent, view);
        }
    }
}
