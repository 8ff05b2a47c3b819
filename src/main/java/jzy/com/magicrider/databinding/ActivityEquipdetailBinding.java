/*
 * Binds the equipment detail layout to typed fields: a title bar, an image, a name, money and unit
 * labels, a color-choice row, a webview and a buy label. The root RelativeLayout is exposed as
 * rlFrame. The constructor fills a 15-slot array from the tree using the id table, then starts a
 * rebind cycle whose passes only reset the dirty flag, since the layout has no variables or
 * expressions. Static inflate and bind overloads cover inflation with or without a parent and
 * binding a view that already exists.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityEquipdetailBinding extends ViewDataBinding {
    /**
     * Null because no other layout is included.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id. Slot 0 is the root, so ids run from 1 to 14 and the
     * array holds 15 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView btLeft;
    public final TextView buy;
    public final ImageView img;
    public final ImageView ivRight;
    public final View line1;
    public final View line2;
    public final TextView money;
    public final RelativeLayout rlColorChoose;
    public final RelativeLayout rlFrame;
    public final RelativeLayout rlTitle;
    /**
     * Holds the TextView with id title, and is unrelated to any included title binding.
     */
    public final TextView title;
    public final TextView tuwen;
    public final TextView tvChoose;
    public final TextView unit;
    public final WebView webview;
    /**
     * All bits set, so the binding reads as pending before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.bt_left, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.money, 6);
        sViewsWithIds.put(R.id.unit, 7);
        sViewsWithIds.put(R.id.rl_color_choose, 8);
        sViewsWithIds.put(R.id.tv_choose, 9);
        sViewsWithIds.put(R.id.tuwen, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.line2, 12);
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.buy, 14);
    }

    public ActivityEquipdetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and puts each matching view at its slot, for example R.id.webview at
        // 13 and R.id.buy at 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btLeft = (ImageView) bindings[2];
        this.buy = (TextView) bindings[14];
        this.img = (ImageView) bindings[4];
        this.ivRight = (ImageView) bindings[3];
        this.line1 = (View) bindings[11];
        this.line2 = (View) bindings[12];
        this.money = (TextView) bindings[6];
        this.rlColorChoose = (RelativeLayout) bindings[8];
        // Unlike the other root fields, the root here is public, so callers can reach the frame
        // layout directly.
        this.rlFrame = (RelativeLayout) bindings[0];
        // Dropping the marker tag means bind cannot be called on this root a second time without
        // throwing.
        this.rlFrame.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.title = (TextView) bindings[5];
        this.tuwen = (TextView) bindings[10];
        this.tvChoose = (TextView) bindings[9];
        this.unit = (TextView) bindings[7];
        this.webview = (WebView) bindings[13];
        // Associates this binding with the root view before the first pass is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEquipdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEquipdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEquipdetailBinding>inflate(inflater, R.layout.activity_equipdetail, root, attachToRoot, bindingComponent);
    }
    public static ActivityEquipdetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEquipdetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then reuses bind so the marker tag is checked.
        return bind(inflater.inflate(R.layout.activity_equipdetail, null, false), bindingComponent);
    }
    public static ActivityEquipdetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEquipdetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the marker for variant 0 of activity_equipdetail. A mismatch, or a
        // view with no tag, throws a RuntimeException naming the tag found.
        if (!"layout/activity_equipdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEquipdetailBinding(bindingComponent, view);
    }

}
