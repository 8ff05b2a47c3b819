/*
 * Gives field access to the views of the activity_compete_detail layout, including a list view and
 * an included title layout. The static block assigns each id a slot, and the constructor casts the
 * slots of the array from mapBindings into fields. Four inner LinearLayouts and the root are held
 * privately only so their marker tags can be cleared. No variables exist, so invalidation, the
 * pending check and rebinding touch only a dirty flag and the included title binding. The static
 * inflate and bind methods create instances and reject a root whose tag does not match this
 * layout.
 */
package jzy.com.magicrider.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class ActivityCompeteDetailBinding extends ViewDataBinding {
    /**
     * Sized to the 16 slots; the include sits under the root (slot 0) and its binding goes to slot
     * 5, after the four tagged LinearLayouts in slots 1 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Id-to-slot table for views looked up by id, slots 6 through 15; R.id.listview, for example,
     * lands in slot 15.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView adddate;
    public final TextView averageRate;
    public final TextView averageSpeed;
    public final TextView highRate;
    public final TextView highSpeed;
    public final TextView km;
    public final ListView listview;
    /**
     * Included title binding, read from slot 5; every invalidate and rebind is passed on to it.
     */
    private final LayoutTitleBinding mboundView0;
    /**
     * Root of the layout (slot 0); like mboundView1 to mboundView4 it is kept only to clear its
     * tag in the constructor.
     */
    private final LinearLayout mboundView01;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView4;
    /**
     * All bits set at start so a first binding pass is always pending.
     */
    private long mDirtyFlags = -1;
    public final TextView tvKcal;
    public final TextView tvRanking;
    public final TextView tvTime;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{5}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adddate, 6);
        sViewsWithIds.put(R.id.tv_ranking, 7);
        sViewsWithIds.put(R.id.km, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_kcal, 10);
        sViewsWithIds.put(R.id.average_speed, 11);
        sViewsWithIds.put(R.id.average_rate, 12);
        sViewsWithIds.put(R.id.high_speed, 13);
        sViewsWithIds.put(R.id.high_rate, 14);
        sViewsWithIds.put(R.id.listview, 15);
    }

    public ActivityCompeteDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the slot count: root 0, tagged containers 1 to 4, include 5, id lookups 6 to 15.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.adddate = (TextView) bindings[6];
        this.averageRate = (TextView) bindings[12];
        this.averageSpeed = (TextView) bindings[11];
        this.highRate = (TextView) bindings[14];
        this.highSpeed = (TextView) bindings[13];
        this.km = (TextView) bindings[8];
        this.listview = (ListView) bindings[15];
        this.mboundView0 = (LayoutTitleBinding) bindings[5];
        this.mboundView01 = (LinearLayout) bindings[0];
        // Each tagged view loses its marker tag once read, and the root's cleared tag means bind
        // would refuse this root afterwards.
        this.mboundView01.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvKcal = (TextView) bindings[10];
        this.tvRanking = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[9];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Schedules the first bind, which also binds the included title.
        invalidateAll();
    }

    /**
     * The flag is written under the lock; the nested invalidate and requestRebind run after it is
     * released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding is dirty; with a clean flag the result depends only on the included
     * binding.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    /**
     * This layout declares no variables, so any id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag atomically and executes the included title binding's pending work, which is
     * all there is to bind.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.mboundView0.executePendingBindings();
    }

    public static ActivityCompeteDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompeteDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_compete_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityCompeteDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with a null parent, then bind verifies the root's tag.
     */
    public static ActivityCompeteDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_compete_detail, null, false), bindingComponent);
    }

    public static ActivityCompeteDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCompeteDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A RuntimeException carrying the found tag is thrown for any other layout or for an
        // already-bound root whose tag is now null.
        if ("layout/activity_compete_detail_0".equals(view.getTag())) {
            return new ActivityCompeteDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
