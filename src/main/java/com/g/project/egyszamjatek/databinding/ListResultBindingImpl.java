/*
 * Concrete binding for list_result that finds the layout's views in one pass and hands them to the
 * abstract parent. The public constructor maps the view tree into an array, and the private one
 * casts each slot into the parent's fields and then marks the binding dirty. The layout binds no
 * variables, so a rebind only clears the dirty flags.
 */
package com.g.project.egyszamjatek.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

public class ListResultBindingImpl extends ListResultBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root
     * layout, so the views take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    /**
     * Starts nonzero, so the binding counts as dirty before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.me, 1);
        sViewsWithIds.put(R.id.lefttext, 2);
        sViewsWithIds.put(R.id.middletext, 3);
        sViewsWithIds.put(R.id.righttext, 4);
    }

    public ListResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 sizes the array: one slot for the root plus the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot numbers must match sViewsWithIds: 2 is lefttext, 1 is me, 3 is middletext and
        // 4 is righttext. A mismatch would fail a cast or wire the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // setRootTag records this binding on the root view so it can later be found from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means dirty. hasPendingBindings() reports true until executeBindings() sets the flags back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
