/*
 * Maps a layout with a medal image, ranking texts, a PullToRefreshListView and an included title
 * binding, exposing the title publicly as title. It reserves one observed local field and routes
 * its changes through onFieldChange to onChangeTitle, which sets dirty bit 1. invalidateAll uses
 * bit 2 instead. executeBindings clears both bits and forwards to the title binding. Instances
 * come from the inflate or bind factories.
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
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;

public class AcitivityCompetitiveResultsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView integral;
    public final PullToRefreshListView listview;
    public final ImageView medal;
    public final LayoutTitleBinding title;
    public final TextView tv;
    public final TextView tvRanking;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public AcitivityCompetitiveResultsBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument 1 reserves one local field slot, id 0, which onFieldChange maps to
        // the title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 the title, 2 medal, 3 tv, 4 tvRanking, 5 integral and 6
        // listview; the count must equal the IncludedLayouts size.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.integral = (TextView) bindings[5];
        this.listview = (PullToRefreshListView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medal = (ImageView) bindings[2];
        this.title = (LayoutTitleBinding) bindings[1];
        this.tv = (TextView) bindings[3];
        this.tvRanking = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidate bit, leaving value 1 for title changes; after this
            // call the flags read 2, and a later title change ORs in 1 to give 3.
            this.mDirtyFlags = 2L;
        }
        this.title.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while either bit is set or the title binding still has its own work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable id is accepted; every call returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is known; any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LayoutTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(LayoutTitleBinding title, int fieldId) {
        // Only fieldId 0 marks the title dirty: flags 0 become 1 and the method returns true,
        // while any other fieldId returns false without touching the flags.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Clears both bits at once under the lock, then lets the title binding run its own pending
     * bindings.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.title.executePendingBindings();
    }

    public static AcitivityCompetitiveResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivityCompetitiveResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.acitivity_competitive_results, root, attachToRoot, bindingComponent);
    }

    public static AcitivityCompetitiveResultsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivityCompetitiveResultsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then goes through bind so the root tag is
        // verified.
        return bind(inflater.inflate(R.layout.acitivity_competitive_results, null, false), bindingComponent);
    }

    public static AcitivityCompetitiveResultsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AcitivityCompetitiveResultsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/acitivity_competitive_results_0" is accepted; any other tag,
        // or none, throws RuntimeException.
        if ("layout/acitivity_competitive_results_0".equals(view.getTag())) {
            return new AcitivityCompetitiveResultsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // In root slot 0, the include named layout_title goes to slot 1; the five ids below fill
        // slots 2 to 6.
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medal, 2);
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.tv_ranking, 4);
        sViewsWithIds.put(R.id.integral, 5);
        sViewsWithIds.put(R.id.listview, 6);
    }
}
