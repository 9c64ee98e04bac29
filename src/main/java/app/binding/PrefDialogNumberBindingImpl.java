/*
 * Only maps views for pref_dialog_number: it has no variables, so executeBindings just clears the
 * dirty flag and setVariable accepts nothing. Views are looked up by id into five slots and handed
 * to the parent constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lobby.IdResources;

public class PrefDialogNumberBindingImpl extends PrefDialogNumberBinding  {

    
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;

@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    // Each id is given its slot number; slot 0 is the root ConstraintLayout, so the listed ids
    // start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.textView, 1);
    sViewsWithIds.put(IdResources.more, 2);
    sViewsWithIds.put(IdResources.edit, 3);
    sViewsWithIds.put(IdResources.less, 4);
}
 
private long mDirtyFlags = -1L;

@NonNull
private final ConstraintLayout mboundView0;

public PrefDialogNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
}
 
private PrefDialogNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched to parameters by id: edit (slot 3) becomes numberView, less (slot 4)
    // lessIcon, more (slot 2) moreIcon, and textView (slot 1) fills the title parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidate flag values
    invalidateAll();
}
 
@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}
 
public void invalidateAll() {
    synchronized(this) {
        // There is only one flag bit. Any nonzero value keeps hasPendingBindings true until the
        // next executeBindings.
        mDirtyFlags = 1L;
    }
    requestRebind();
}
 
@Override
protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
