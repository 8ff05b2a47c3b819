/*
 * Binds the user-info screen's scrolling layout to typed fields: a header image, rows for the
 * profile values, and the value views inside them. It also drives an included title bar that sits
 * one level down, inside the inner LinearLayout rather than at the root. Static slot tables feed
 * mapBindings. The constructor casts the results and marks everything dirty. The three rebind
 * methods share mDirtyFlags under a lock on this object and delegate to the title binding. The
 * inflate overloads reach the constructor either through the library or through bind, which checks
 * the root's tag.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityUserinfoBinding extends ViewDataBinding {

    /**
     * Holds 28 slots. Slot 0 is the ScrollView root and slot 1 the inner LinearLayout, which
     * contains the layout_title include in slot 2. Slots 3 through 27 hold id-bearing views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids are mostly listed as a row followed by its value view. For example, R.id.rl_nickname
     * maps to 5 and R.id.nickname to 6. The last entries map R.id.name to 23 through R.id.info to
     * 27.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView area;
    public final TextView data;
    public final TextView gender;
    public final ImageView img;
    public final ImageView imgHead;
    public final TextView info;
    public final LinearLayout lineXiugai;
    /**
     * Comes from slot 0, the ScrollView that wraps the whole screen.
     */
    public final ScrollView main;
    private final LinearLayout mboundView1;
    public final TextView name;
    public final TextView nickname;
    public final TextView phone;
    public final ImageView right;
    public final RelativeLayout rlArea;
    public final RelativeLayout rlChange;
    public final RelativeLayout rlDate;
    public final RelativeLayout rlGender;
    public final RelativeLayout rlHeadimg;
    public final RelativeLayout rlNickname;
    public final RelativeLayout rlPhone;
    public final RelativeLayout rlSign;
    public final RelativeLayout rlSport;
    public final RelativeLayout rlTall;
    public final RelativeLayout rlWeight;
    public final TextView sport;
    public final TextView tall;
    public final TextView weight;
    /**
     * The title binding is nested under mboundView1, not under the root.
     */
    private final LayoutTitleBinding mboundView11;
    /**
     * Every bit is set until the constructor's invalidateAll reduces it to bit 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, new String[]{"layout_title"}, new int[]{2}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_headimg, 3);
        sViewsWithIds.put(R.id.img_head, 4);
        sViewsWithIds.put(R.id.rl_nickname, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.rl_phone, 7);
        sViewsWithIds.put(R.id.phone, 8);
        sViewsWithIds.put(R.id.rl_gender, 9);
        sViewsWithIds.put(R.id.gender, 10);
        sViewsWithIds.put(R.id.rl_date, 11);
        sViewsWithIds.put(R.id.data, 12);
        sViewsWithIds.put(R.id.rl_tall, 13);
        sViewsWithIds.put(R.id.tall, 14);
        sViewsWithIds.put(R.id.rl_weight, 15);
        sViewsWithIds.put(R.id.weight, 16);
        sViewsWithIds.put(R.id.rl_sport, 17);
        sViewsWithIds.put(R.id.sport, 18);
        sViewsWithIds.put(R.id.rl_area, 19);
        sViewsWithIds.put(R.id.area, 20);
        sViewsWithIds.put(R.id.line_xiugai, 21);
        sViewsWithIds.put(R.id.rl_change, 22);
        sViewsWithIds.put(R.id.name, 23);
        sViewsWithIds.put(R.id.img, 24);
        sViewsWithIds.put(R.id.rl_sign, 25);
        sViewsWithIds.put(R.id.right, 26);
        sViewsWithIds.put(R.id.info, 27);
    }


    public ActivityUserinfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One pass over the tree fills 28 slots. Each cast below must match the view type declared
        // in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.area = (TextView) bindings[20];
        // Reads slot 12, the view with id R.id.data inside the rl_date row.
        this.data = (TextView) bindings[12];
        this.gender = (TextView) bindings[10];
        this.img = (ImageView) bindings[24];
        this.imgHead = (ImageView) bindings[4];
        this.info = (TextView) bindings[27];
        this.lineXiugai = (LinearLayout) bindings[21];
        this.main = (ScrollView) bindings[0];
        // The root's tag is cleared once mapping has read it.
        this.main.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The inner container was also tagged for mapping, so its tag is cleared as well.
        this.mboundView1.setTag(null);
        // This slot holds the included layout's binding, not a View, so it is cast to that binding
        // type.
        this.mboundView11 = (LayoutTitleBinding) bindings[2];
        this.name = (TextView) bindings[23];
        this.nickname = (TextView) bindings[6];
        this.phone = (TextView) bindings[8];
        this.right = (ImageView) bindings[26];
        this.rlArea = (RelativeLayout) bindings[19];
        this.rlChange = (RelativeLayout) bindings[22];
        this.rlDate = (RelativeLayout) bindings[11];
        this.rlGender = (RelativeLayout) bindings[9];
        this.rlHeadimg = (RelativeLayout) bindings[3];
        this.rlNickname = (RelativeLayout) bindings[5];
        this.rlPhone = (RelativeLayout) bindings[7];
        this.rlSign = (RelativeLayout) bindings[25];
        this.rlSport = (RelativeLayout) bindings[17];
        this.rlTall = (RelativeLayout) bindings[13];
        this.rlWeight = (RelativeLayout) bindings[15];
        this.sport = (TextView) bindings[18];
        this.tall = (TextView) bindings[14];
        this.weight = (TextView) bindings[16];
        // Stores this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Starts the first rebind, which reaches the nested title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for the whole layout. No variables or observed fields need bits of
            // their own.
            mDirtyFlags = 0x1L;
        }
        // The nested title is invalidated as well, or its own views would stay stale.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested title also makes this binding count as pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen under the same lock as invalidateAll, so no invalidation
            // falls between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done. Without it the title bar would never bind.
        mboundView11.executePendingBindings();
    }


    public static ActivityUserinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets the library inflate, optionally attach to root, and create this binding.
        return DataBindingUtil.<ActivityUserinfoBinding>inflate(inflater, R.layout.activity_userinfo, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserinfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_userinfo, null, false), bindingComponent);
    }

    public static ActivityUserinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. A view from any other layout gets a
        // RuntimeException here.
        if (!"layout/activity_userinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserinfoBinding(bindingComponent, view);
    }
}
