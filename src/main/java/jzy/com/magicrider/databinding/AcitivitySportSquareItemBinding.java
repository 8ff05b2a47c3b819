/*
 * Maps an item layout of twelve views rooted at a RelativeLayout into typed fields. With no
 * included layout and no nested binding, every view comes from the id table. The binding state is
 * only a dirty flag that is set on invalidate and cleared on execute. No variable or field change
 * is accepted, so executeBindings sets no view. Instances come from the inflate or bind factories.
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jzy.com.magicrider.R;

public class AcitivitySportSquareItemBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null and no nested binding needs cascading in
     * invalidateAll or executeBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created here and filled in the static block below, which runs during class initialization
     * before any constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView backgroundImg;
    public final ImageView downStatus;
    public final ImageView lock;
    public final TextView peopleNumber;
    public final TextView percentage;
    public final RelativeLayout rlHomeItem;
    public final TextView sportArea;
    public final ProgressBar sportDownload;
    public final TextView sportMap;
    public final TextView sportNd;
    public final RatingBar sportXx;
    public final TextView tittt;
    private long mDirtyFlags;

    public AcitivitySportSquareItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll resets them to 1 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Twelve slots: 0 is the root rlHomeItem, and 1 to 11 come from sViewsWithIds; adding a
        // view means raising this count and adding an id entry.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backgroundImg = (ImageView) bindings[1];
        this.downStatus = (ImageView) bindings[6];
        this.lock = (ImageView) bindings[5];
        this.peopleNumber = (TextView) bindings[7];
        this.percentage = (TextView) bindings[3];
        this.rlHomeItem = (RelativeLayout) bindings[0];
        // Clears the plain tag used for slot 0; setRootTag then stores this binding on the root
        // view.
        this.rlHomeItem.setTag(null);
        this.sportArea = (TextView) bindings[10];
        this.sportDownload = (ProgressBar) bindings[2];
        this.sportMap = (TextView) bindings[11];
        this.sportNd = (TextView) bindings[4];
        this.sportXx = (RatingBar) bindings[9];
        this.tittt = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only this binding's own flag is set, because there is no included binding to cascade to.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Read entirely under the lock; with no nested binding, the flags alone decide the result.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Every variable id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No local field is observed, so the flags change only through invalidateAll and
     * executeBindings.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags under the lock, so no view is updated by a rebind.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AcitivitySportSquareItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates under the given parent through DataBindingUtil, which honors attachToRoot.
     */
    public static AcitivitySportSquareItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.acitivity_sport_square_item, root, attachToRoot, bindingComponent);
    }

    public static AcitivitySportSquareItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent leaves root layout params unresolved; bind still checks the tag.
     */
    public static AcitivitySportSquareItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.acitivity_sport_square_item, null, false), bindingComponent);
    }

    public static AcitivitySportSquareItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged "layout/acitivity_sport_square_item_0"; any other tag, or none,
     * throws RuntimeException.
     */
    public static AcitivitySportSquareItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/acitivity_sport_square_item_0".equals(view.getTag())) {
            return new AcitivitySportSquareItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 1 to 11 must agree with the constructor's casts; for example, slot 9 must hold the
        // RatingBar read into sportXx.
        sViewsWithIds.put(R.id.background_img, 1);
        sViewsWithIds.put(R.id.sport_download, 2);
        sViewsWithIds.put(R.id.percentage, 3);
        sViewsWithIds.put(R.id.sport_nd, 4);
        sViewsWithIds.put(R.id.lock, 5);
        sViewsWithIds.put(R.id.down_status, 6);
        sViewsWithIds.put(R.id.people_number, 7);
        sViewsWithIds.put(R.id.tittt, 8);
        sViewsWithIds.put(R.id.sport_xx, 9);
        sViewsWithIds.put(R.id.sport_area, 10);
        sViewsWithIds.put(R.id.sport_map, 11);
    }
}
