/*
 * Binds the payment-choice screen's views, two method rows with their images plus a pay button, to
 * typed fields, and forwards rebinds to the included title bar. The static tables map the root,
 * the include and five id-bearing views into slots. The constructor casts those slots into fields.
 * Dirty state lives in mDirtyFlags under a lock on this object, and each rebind method also calls
 * the title binding. The inflate and bind overloads all finish in the constructor after a layout
 * tag check or a library inflate.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import jzy.com.magicrider.R;

public class ActivtyCashbuyBinding extends ViewDataBinding {

    /**
     * Holds 7 slots. Slot 0 is the root LinearLayout, which contains the layout_title include in
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 through 6. For example, R.id.btn_pay maps to slot 6, which becomes
     * btnPay.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final Button btnPay;
    public final LinearLayout linearWeixin;
    public final LinearLayout linearZhifubao;
    private final LinearLayout mboundView01;
    public final ImageView weixinImg;
    public final ImageView zhifubaoImg;
    /**
     * The title bar's own binding. Its dirty state is separate, so rebinds must be forwarded to
     * it.
     */
    private final LayoutTitleBinding mboundView0;
    /**
     * All bits are set at first, and invalidateAll then narrows them to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_zhifubao, 2);
        sViewsWithIds.put(R.id.zhifubao_img, 3);
        sViewsWithIds.put(R.id.linear_weixin, 4);
        sViewsWithIds.put(R.id.weixin_img, 5);
        sViewsWithIds.put(R.id.btn_pay, 6);
    }


    public ActivtyCashbuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the 7 slots in one walk. A view whose type differs from its cast raises
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnPay = (Button) bindings[6];
        this.linearWeixin = (LinearLayout) bindings[4];
        this.linearZhifubao = (LinearLayout) bindings[2];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping has used it.
        this.mboundView01.setTag(null);
        this.weixinImg = (ImageView) bindings[5];
        this.zhifubaoImg = (ImageView) bindings[3];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Triggers the first rebind, including the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole layout, since there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and reset atomically with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done: this layout has no expressions, so only the title bar binds.
        mboundView0.executePendingBindings();
    }


    public static ActivtyCashbuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivtyCashbuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The library inflates the layout, optionally attaches it to root, and builds the binding.
        return DataBindingUtil.<ActivtyCashbuyBinding>inflate(inflater, R.layout.activty_cashbuy, root, attachToRoot, bindingComponent);
    }

    public static ActivtyCashbuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivtyCashbuyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activty_cashbuy, null, false), bindingComponent);
    }

    public static ActivtyCashbuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivtyCashbuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException.
        if (!"layout/activty_cashbuy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivtyCashbuyBinding(bindingComponent, view);
    }
}
