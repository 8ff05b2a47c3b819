/*
 * Binds the registration-info screen's views to typed fields and passes every rebind on to its
 * included title bar. The two static tables tell mapBindings which array slot each tagged or
 * id-bearing view lands in. The constructor casts those slots into the fields and then marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * a lock on this object, and each one also delegates to the title binding. Every inflate and bind
 * overload ends in the constructor; bind first checks the root's layout tag.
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

public class ActivityRegisterinfoBinding extends ViewDataBinding {

    /**
     * Holds 15 slots. Slot 0 is the root LinearLayout, which contains the layout_title include
     * bound into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 14. For example, R.id.name goes to slot 3, and the
     * constructor reads bindings[3] back as name.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView authorization;
    public final TextView cm;
    public final TextView date;
    public final ImageView editImg;
    public final ImageView img;
    public final TextView kg;
    public final LinearLayout llDate;
    public final LinearLayout llSex;
    public final LinearLayout llTall;
    public final LinearLayout llWeight;
    private final LinearLayout mboundView01;
    public final TextView name;
    public final TextView send;
    public final TextView sex;
    /**
     * The included title bar keeps its own dirty state, so each rebind path here must also reach
     * it.
     */
    private final LayoutTitleBinding mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
     * to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.edit_img, 4);
        sViewsWithIds.put(R.id.authorization, 5);
        sViewsWithIds.put(R.id.ll_sex, 6);
        sViewsWithIds.put(R.id.sex, 7);
        sViewsWithIds.put(R.id.ll_date, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.ll_tall, 10);
        sViewsWithIds.put(R.id.cm, 11);
        sViewsWithIds.put(R.id.ll_weight, 12);
        sViewsWithIds.put(R.id.kg, 13);
        sViewsWithIds.put(R.id.send, 14);
    }


    public ActivityRegisterinfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks root once and fills a 15-slot array from the two tables. Each cast below must
        // match the view type in the layout, or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.authorization = (TextView) bindings[5];
        this.cm = (TextView) bindings[11];
        this.date = (TextView) bindings[9];
        this.editImg = (ImageView) bindings[4];
        this.img = (ImageView) bindings[2];
        this.kg = (TextView) bindings[13];
        this.llDate = (LinearLayout) bindings[8];
        this.llSex = (LinearLayout) bindings[6];
        this.llTall = (LinearLayout) bindings[10];
        this.llWeight = (LinearLayout) bindings[12];
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it.
        this.mboundView01.setTag(null);
        this.name = (TextView) bindings[3];
        this.send = (TextView) bindings[14];
        this.sex = (TextView) bindings[7];
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        // Forces a first rebind, which also reaches the included title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set. This layout has no variables or observed fields that would
            // need separate bits.
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings clears the flags.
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
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. An invalidateAll that runs at the
        // same time is either consumed now or left set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so a rebind only flushes the title bar.
        mboundView0.executePendingBindings();
    }


    public static ActivityRegisterinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The library inflates the layout, attaches it to root when asked, and creates the binding
        // itself.
        return DataBindingUtil.<ActivityRegisterinfoBinding>inflate(inflater, R.layout.activity_registerinfo, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterinfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, and then validates
        // through bind.
        return bind(inflater.inflate(R.layout.activity_registerinfo, null, false), bindingComponent);
    }

    public static ActivityRegisterinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflated root of this layout carries this tag. Any other view fails here with a
        // RuntimeException instead of a wrong cast later.
        if (!"layout/activity_registerinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterinfoBinding(bindingComponent, view);
    }
}
