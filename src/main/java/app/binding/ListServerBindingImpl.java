/*
 * Copies the PlayerDevice's list name into the text view. setViewModel and invalidateAll mark
 * dirty bits and request a rebind. executeBindings later takes a copy of the bits, clears them and
 * writes the name if a relevant bit is set. The bits are guarded by locking on the binding itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lobby.BindingBr;
import app.device.PlayerDevice;

public class ListServerBindingImpl extends ListServerBinding  {

    
@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;

@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    sIncludes = null;
    sViewsWithIds = null;
}
 
/**
 * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor replaces the
 * starting -1 through invalidateAll.
 */
private long mDirtyFlags = -1L;

@NonNull
private final LinearLayout mboundView0;

public ListServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two slots: slot 0 holds the root LinearLayout and slot 1 the text view; no view is
    // looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
}
 
private ListServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.textView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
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
        mDirtyFlags = 2L;
    }
    requestRebind();
}
 
@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setViewModel arriving during this pass sets
        // a fresh bit that a later pass picks up.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelNameForList = null;
    PlayerDevice viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the name null. For example, after setViewModel(null)
                // the flags include 0x1, 0x1 & 0x3 is nonzero, and setText receives null.
                if (viewModel != null) {
                    // read viewModel.nameForList
                    viewModelNameForList = viewModel.getNameForList();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelNameForList);
    }
}
 

@Override
public void setViewModel( @Nullable PlayerDevice ViewModel) {
    super.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingBr.viewModel);
    super.requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the view model can only be supplied through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
