/*
 * Binds the purchase screen's views to typed fields and forwards each rebind to the included title
 * bar. The screen holds an amount entry field, a text view and a buy button, then two payment rows
 * with images and a pay button. Static tables place the root, the include and eight id-bearing
 * views into slots for mapBindings, and the constructor casts them. mDirtyFlags is guarded by a
 * lock on this object and shared by the rebind methods, which also drive the title binding. The
 * inflate overloads end in the constructor, through the library or through the tag-checking bind.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class BuyUbBinding extends ViewDataBinding {

    /**
     * Holds 10 slots. Slot 0 is the root LinearLayout, which contains the layout_title include in
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 through 9. For example, R.id.num maps to slot 2, which becomes the
     * EditText num.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final Button btnPay;
    public final Button buyU;
    public final LinearLayout linearWeixin;
    public final LinearLayout linearZhifubao;
    private final LinearLayout mboundView01;
    public final EditText num;
    public final TextView txUb;
    public final ImageView weixinImg;
    public final ImageView zhifubaoImg;
    /**
     * The title bar binding keeps its own flags, so every rebind must be passed on to it.
     */
    private final LayoutTitleBinding mboundView0;
    /**
     * Starts with every bit set, and invalidateAll then resets it to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.num, 2);
        sViewsWithIds.put(R.id.tx_ub, 3);
        sViewsWithIds.put(R.id.buyU, 4);
        sViewsWithIds.put(R.id.linear_zhifubao, 5);
        sViewsWithIds.put(R.id.zhifubao_img, 6);
        sViewsWithIds.put(R.id.linear_weixin, 7);
        sViewsWithIds.put(R.id.weixin_img, 8);
        sViewsWithIds.put(R.id.btn_pay, 9);
    }


    public BuyUbBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One tree walk fills 10 slots. The casts below throw ClassCastException if a view's type
        // differs from its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnPay = (Button) bindings[9];
        // The field buyU comes from slot 4 and is separate from btnPay in slot 9.
        this.buyU = (Button) bindings[4];
        this.linearWeixin = (LinearLayout) bindings[7];
        this.linearZhifubao = (LinearLayout) bindings[5];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root tag once mapping has read it.
        this.mboundView01.setTag(null);
        this.num = (EditText) bindings[2];
        this.txUb = (TextView) bindings[3];
        this.weixinImg = (ImageView) bindings[8];
        this.zhifubaoImg = (ImageView) bindings[6];
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        // The first rebind also binds the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because no variables or observed fields exist.
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so setVariable always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so a change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a parallel invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no bindings of its own, so the rebind only flushes the title.
        mboundView0.executePendingBindings();
    }


    public static BuyUbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BuyUbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets the library inflate, optionally attach to root, and instantiate this binding.
        return DataBindingUtil.<BuyUbBinding>inflate(inflater, R.layout.buy_ub, root, attachToRoot, bindingComponent);
    }

    public static BuyUbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BuyUbBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.buy_ub, null, false), bindingComponent);
    }

    public static BuyUbBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BuyUbBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout with a RuntimeException, before any cast
        // can fail.
        if (!"layout/buy_ub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BuyUbBinding(bindingComponent, view);
    }
}
