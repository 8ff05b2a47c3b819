/*
 * Wraps the login screen so the phone and password fields, the remember-password box and the text
 * views are reached as typed fields. The static block assigns each view id a slot. The constructor
 * has mapBindings walk the layout once and fill those slots, then casts each slot into its field.
 * The layout declares no variables and no include, so the dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it, and this class never sets any view content.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

/**
 * Binding for the activity_login layout. The QQ and Weibo buttons call onClickAuth from the
 * layout, so they are not held here.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText loginEdPhone;
    public final EditText loginEdPsw;
    public final TextView loginTv;
    public final TextView loginTvForgetSw;
    public final TextView loginTvRegister;
    public final TextView loginWx;
    public final CheckBox rePassword;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll replaces this with 1 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 to 7 the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast must agree with the layout; a view of another class under these ids fails here
        // with a ClassCastException.
        this.loginEdPhone = (EditText) bindings[1];
        this.loginEdPsw = (EditText) bindings[2];
        this.loginTv = (TextView) bindings[4];
        this.loginTvForgetSw = (TextView) bindings[5];
        this.loginTvRegister = (TextView) bindings[6];
        this.loginWx = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so binding this same view a second time throws.
        this.mboundView0.setTag(null);
        // The checkbox sits in slot 3, between the password field and loginTv, in the order set by
        // the static block.
        this.rePassword = (CheckBox) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that executeBindings on another thread cannot clear it at the
            // same moment.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs, and false
            // afterwards.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because no variable ids exist for this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are bound, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; there are no expressions, so the views keep whatever the activity
     * writes to them.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent given, the inflated root goes straight to bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root, with its tag not yet cleared, passes; any other view throws
        // below.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 because 0 belongs to the root, and they must match the constructor's
        // indexes.
        sViewsWithIds.put(R.id.login_ed_phone, 1);
        sViewsWithIds.put(R.id.login_ed_psw, 2);
        sViewsWithIds.put(R.id.re_password, 3);
        sViewsWithIds.put(R.id.login_tv, 4);
        sViewsWithIds.put(R.id.login_tv_forget_sw, 5);
        sViewsWithIds.put(R.id.login_tv_register, 6);
        sViewsWithIds.put(R.id.login_wx, 7);
    }
}
