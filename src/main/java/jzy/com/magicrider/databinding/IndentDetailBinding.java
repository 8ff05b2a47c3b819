/*
 * Binds the indent_detail layout: a root LinearLayout with the shared title layout included as a
 * nested binding, plus thirteen views reached by id. Among those views are three LinearLayout
 * groups, nine text views and one image. The constructor maps all fifteen slots in one tree walk.
 * Then invalidateAll, hasPendingBindings and executeBindings each handle this binding's dirty flag
 * first and forward to the title binding. With no variables or observed fields, setVariable and
 * onFieldChange refuse everything.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import jzy.com.magicrider.R;

public class IndentDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Shared by every instance and fixed once in the static block; together they decide how
     * mapBindings fills the array in the constructor.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 15 slots, the same count later passed to mapBindings; the title
        // include sits under root slot 0 and is stored at slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {jzy.com.magicrider.R.layout.layout_title});
        // Ids fill slots 2 to 14 in order; each slot must stay below the array size of 15 given to
        // IncludedLayouts and mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearinfo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.tele, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.lineargood, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.good_name, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.dingdan, 10);
        sViewsWithIds.put(R.id.createtime, 11);
        sViewsWithIds.put(R.id.ll_address, 12);
        sViewsWithIds.put(R.id.kuaidi, 13);
        sViewsWithIds.put(R.id.kuaididanhao, 14);
    }
    // views
    public final android.widget.TextView address;
    public final android.widget.TextView createtime;
    public final android.widget.TextView dingdan;
    public final android.widget.TextView goodName;
    public final android.widget.ImageView icon;
    public final android.widget.TextView kuaidi;
    public final android.widget.TextView kuaididanhao;
    public final android.widget.LinearLayout lineargood;
    public final android.widget.LinearLayout linearinfo;
    public final android.widget.LinearLayout llAddress;
    private final jzy.com.magicrider.databinding.LayoutTitleBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    public final android.widget.TextView name;
    public final android.widget.TextView price;
    public final android.widget.TextView tele;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Each cast must match the widget type in indent_detail; e.g. R.id.icon is slot 7, so
     * bindings[7] is cast to ImageView, and any other widget there throws ClassCastException.
     */
    public IndentDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.address = (android.widget.TextView) bindings[5];
        this.createtime = (android.widget.TextView) bindings[11];
        this.dingdan = (android.widget.TextView) bindings[10];
        this.goodName = (android.widget.TextView) bindings[8];
        this.icon = (android.widget.ImageView) bindings[7];
        this.kuaidi = (android.widget.TextView) bindings[13];
        this.kuaididanhao = (android.widget.TextView) bindings[14];
        this.lineargood = (android.widget.LinearLayout) bindings[6];
        this.linearinfo = (android.widget.LinearLayout) bindings[2];
        this.llAddress = (android.widget.LinearLayout) bindings[12];
        // Slot 1 holds the LayoutTitleBinding built for the include, not a View; invalidateAll at
        // the end of this constructor already relies on it.
        this.mboundView0 = (jzy.com.magicrider.databinding.LayoutTitleBinding) bindings[1];
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared after mapping, so a second bind on this root throws.
        this.mboundView01.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.price = (android.widget.TextView) bindings[9];
        this.tele = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets this flag to 1, invalidates the title binding as well, then queues a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this flag under the lock, then asks the title binding outside it; false only when
     * both are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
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
     * No observed fields registered, so the switch has no cases.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }





    /**
     * Takes and zeroes the flags in one locked step, then executes the title binding's pending
     * work so the included header is updated with this binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mboundView0.executePendingBindings();
    }

    /**
     * Default component; the four-argument overload inflates.
     */
    public static IndentDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root so its layout params apply; DataBindingUtil returns the binding for
     * indent_detail.
     */
    public static IndentDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, jzy.com.magicrider.R.layout.indent_detail, root, attachToRoot, bindingComponent);
    }
    public static IndentDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then bind checks the root's tag.
     */
    public static IndentDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(jzy.com.magicrider.R.layout.indent_detail, null, false), bindingComponent);
    }
    public static IndentDetailBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged layout/indent_detail_0 is accepted; a null or other tag throws a
     * RuntimeException naming the tag it found.
     */
    public static IndentDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/indent_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndentDetailBinding(bindingComponent, view);
    }
}
