/*
 * Binds the indent_item layout, a RelativeLayout root with six views reached by id: one image and
 * five text views. No layouts are included, and no variables or observed fields exist. The binding
 * maps views in its constructor and keeps a dirty flag that invalidateAll sets and executeBindings
 * clears. The static inflate and bind methods wrap construction.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;

public class IndentItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because indent_item includes nothing; mapBindings only looks up ids.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 6; slot 0 is the root, which gives the array size of 7 used in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.equipmentName, 2);
        sViewsWithIds.put(R.id.equipmentPrice, 3);
        sViewsWithIds.put(R.id.equipmentNumber, 4);
        sViewsWithIds.put(R.id.entity, 5);
        sViewsWithIds.put(R.id.virturl, 6);
    }
    // views
    public final android.widget.TextView entity;
    public final android.widget.TextView equipmentName;
    public final android.widget.TextView equipmentNumber;
    public final android.widget.TextView equipmentPrice;
    public final android.widget.ImageView img;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView virturl;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Trace: R.id.img is slot 1 in the table, so bindings[1] becomes img; the root RelativeLayout
     * is bindings[0] and is kept privately.
     */
    public IndentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.entity = (android.widget.TextView) bindings[5];
        this.equipmentName = (android.widget.TextView) bindings[2];
        this.equipmentNumber = (android.widget.TextView) bindings[4];
        this.equipmentPrice = (android.widget.TextView) bindings[3];
        this.img = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's marker tag means bind rejects this view if it is passed again.
        this.mboundView0.setTag(null);
        this.virturl = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the flag to 1 marks pending work; requestRebind queues executeBindings to clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flag means pending; true from construction until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables declared; every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observed fields, so every change is reported as not handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }





    /**
     * Reads and zeroes the flags in one locked step; no expressions exist, so nothing else is
     * updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Default component; the four-argument overload does the work.
     */
    public static IndentItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root so its layout params apply; DataBindingUtil returns the binding for
     * indent_item.
     */
    public static IndentItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, jzy.com.magicrider.R.layout.indent_item, root, attachToRoot, bindingComponent);
    }
    public static IndentItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent, so the root gets no container layout params; bind then checks its tag.
     */
    public static IndentItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jzy.com.magicrider.R.layout.indent_item, null, false), bindingComponent);
    }
    public static IndentItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged layout/indent_item_0 is accepted; a null or other tag throws.
     */
    public static IndentItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/indent_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndentItemBinding(bindingComponent, view);
    }
}
