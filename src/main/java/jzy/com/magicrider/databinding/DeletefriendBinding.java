/*
 * Binds the deletefriend layout to typed fields. One mapBindings pass fills a 36-slot array, and
 * the constructor casts each slot into a field so callers reach the views without findViewById.
 * The layout_title layout is included inside the content layout and has its own binding, so
 * invalidation, pending checks and execution are passed on to it. No variables or observable
 * fields exist, so the dirty-flag cycle only drives that included title. Every inflate overload
 * and bind ends in the constructor, and the ones with no parent go through bind's tag check first.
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
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class DeletefriendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers in the array from mapBindings. Slots 3 to 35 are views with
     * ids, while slots 0 to 2 are found by tag or by the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView birth;
    public final TextView birthdetail;
    public final LinearLayout deleteFriend;
    public final TextView gender;
    public final TextView genderdetail;
    public final TextView height;
    public final TextView heightdetail;
    public final ImageView imageviewhead;
    public final LinearLayout linearbirth;
    public final LinearLayout lineargender;
    public final LinearLayout linearheight;
    public final LinearLayout linearlayoutdetail;
    public final LinearLayout linearsign;
    public final LinearLayout linearsports;
    public final LinearLayout linearweight;
    public final LinearLayout linearzone;
    private final LayoutTitleBinding layoutTitle;
    /**
     * Nonzero means a rebind is pending. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    private final ScrollView rootScrollView;
    private final LinearLayout contentLayout;
    public final TextView sign;
    public final TextView signdetail;
    public final TextView sports;
    public final TextView sportsdetail;
    public final LinearLayout userdetail;
    public final TextView usernickname;
    public final View view;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final TextView weight;
    public final TextView weightdetail;
    public final TextView zone;
    public final TextView zonedetail;

    static {
        // 36 slots in all: 0 is the root scroll view, 1 the content layout, 2 the included title
        // binding, and 3 to 35 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The include lives inside slot 1, is named layout_title, is stored in slot 2, and is
        // inflated from R.layout.layout_title.
        sIncludes.setIncludes(1, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userdetail, 3);
        sViewsWithIds.put(R.id.delete_friend, 4);
        sViewsWithIds.put(R.id.imageviewhead, 5);
        sViewsWithIds.put(R.id.usernickname, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.linearlayoutdetail, 8);
        sViewsWithIds.put(R.id.lineargender, 9);
        sViewsWithIds.put(R.id.gender, 10);
        sViewsWithIds.put(R.id.genderdetail, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.linearbirth, 13);
        sViewsWithIds.put(R.id.birth, 14);
        sViewsWithIds.put(R.id.birthdetail, 15);
        sViewsWithIds.put(R.id.view2, 16);
        sViewsWithIds.put(R.id.linearheight, 17);
        sViewsWithIds.put(R.id.height, 18);
        sViewsWithIds.put(R.id.heightdetail, 19);
        sViewsWithIds.put(R.id.view3, 20);
        sViewsWithIds.put(R.id.linearweight, 21);
        sViewsWithIds.put(R.id.weight, 22);
        sViewsWithIds.put(R.id.weightdetail, 23);
        sViewsWithIds.put(R.id.view4, 24);
        sViewsWithIds.put(R.id.linearsports, 25);
        sViewsWithIds.put(R.id.sports, 26);
        sViewsWithIds.put(R.id.sportsdetail, 27);
        sViewsWithIds.put(R.id.view5, 28);
        sViewsWithIds.put(R.id.linearzone, 29);
        sViewsWithIds.put(R.id.zone, 30);
        sViewsWithIds.put(R.id.zonedetail, 31);
        sViewsWithIds.put(R.id.view6, 32);
        sViewsWithIds.put(R.id.linearsign, 33);
        sViewsWithIds.put(R.id.sign, 34);
        sViewsWithIds.put(R.id.signdetail, 35);
    }

    public DeletefriendBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 0 is the number of observed local fields, which is why onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0);
        // All bits are set while the views are mapped; invalidateAll at the end narrows this to 1.
        this.mDirtyFlags = -1L;
        // Walks the view tree once. Each slot holds a View, except slot 2, which holds the
        // included LayoutTitleBinding. Slot indexes must match the static tables, or the casts
        // below fail with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.birth = (TextView) bindings[14];
        this.birthdetail = (TextView) bindings[15];
        this.deleteFriend = (LinearLayout) bindings[4];
        this.gender = (TextView) bindings[10];
        this.genderdetail = (TextView) bindings[11];
        this.height = (TextView) bindings[18];
        this.heightdetail = (TextView) bindings[19];
        this.imageviewhead = (ImageView) bindings[5];
        this.linearbirth = (LinearLayout) bindings[13];
        this.lineargender = (LinearLayout) bindings[9];
        this.linearheight = (LinearLayout) bindings[17];
        this.linearlayoutdetail = (LinearLayout) bindings[8];
        this.linearsign = (LinearLayout) bindings[33];
        this.linearsports = (LinearLayout) bindings[25];
        this.linearweight = (LinearLayout) bindings[21];
        this.linearzone = (LinearLayout) bindings[29];
        this.rootScrollView = (ScrollView) bindings[0];
        // Clears the tag that marked this view for mapBindings; bind has already checked the
        // root's tag before the constructor runs.
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Must be assigned before invalidateAll at the end of the constructor, because
        // invalidateAll calls into this binding.
        this.layoutTitle = (LayoutTitleBinding) bindings[2];
        this.sign = (TextView) bindings[34];
        this.signdetail = (TextView) bindings[35];
        this.sports = (TextView) bindings[26];
        this.sportsdetail = (TextView) bindings[27];
        this.userdetail = (LinearLayout) bindings[3];
        this.usernickname = (TextView) bindings[6];
        this.view = (View) bindings[7];
        this.view1 = (View) bindings[12];
        this.view2 = (View) bindings[16];
        this.view3 = (View) bindings[20];
        this.view4 = (View) bindings[24];
        this.view5 = (View) bindings[28];
        this.view6 = (View) bindings[32];
        this.weight = (TextView) bindings[22];
        this.weightdetail = (TextView) bindings[23];
        this.zone = (TextView) bindings[30];
        this.zonedetail = (TextView) bindings[31];
        // Links this binding to the root view so it can be found from the view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass, which covers the
        // title as well.
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then invalidates the included title and requests a
     * rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own flags first, under the lock; only when they are clear does the
     * title's state decide the answer.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No variables are declared, so every id is refused with false whatever the value.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so no change can trigger a rebind from here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so an invalidateAll that arrives during the pass
     * sets a fresh bit for the next one. No expressions are bound, so the only work is running the
     * title's pending bindings.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        this.layoutTitle.executePendingBindings();
    }

    public static DeletefriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.deletefriend into the parent, attaches the view only when
     * attachToRoot is true, and returns the binding for the new view.
     */
    public static DeletefriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.deletefriend, root, attachToRoot, bindingComponent);
    }

    public static DeletefriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DeletefriendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.deletefriend, null, false), bindingComponent);
    }

    public static DeletefriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeletefriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Equality is tested from the string side, so a null tag gives false and leads to the
        // exception rather than a NullPointerException.
        if (!"layout/deletefriend_0".equals(view.getTag())) {
            // Raised for any view not inflated from deletefriend, with the tag that was found in
            // the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DeletefriendBinding(bindingComponent, view);
        }
    }
}
