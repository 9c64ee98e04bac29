/*
 * Wires fragment_main's four buttons to MainViewModel through numbered ButtonClickListeners. The
 * constructor maps five slots, clears their tags and builds the listeners. Only the invalidate-all
 * pass of executeBindings attaches the listeners, and later passes attach nothing. Each click
 * reaches onItemClick with its id. onItemClick reads the current view model and, if one is set,
 * selects SERVER or CLIENT mode or opens the rules or the settings.
 */
package com.g.project.egyszamjatek.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.listener.ButtonClickListener;

public class FragmentMainBindingImpl extends FragmentMainBinding implements ButtonClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * There is one listener per button, and the digit in each field name is the id that listener
     * reports.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the root at 0 and the four buttons at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[1]
            , (Button) bindings[4]
            );
        this.clientButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rulesButton.setTag(null);
        this.settingsButton.setTag(null);
        this.serverButton.setTag(null);
        setRootTag(root);
        // Callback ids are 1 server, 2 client, 3 rules, 4 settings. onItemClick switches on these
        // ids, so an id and its case must change together.
        mCallback2 = new ButtonClickListener(this, 2);
        mCallback4 = new ButtonClickListener(this, 4);
        mCallback3 = new ButtonClickListener(this, 3);
        mCallback1 = new ButtonClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(com.g.project.egyszamjatek.fragments.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers a rebind, but executeBindings tests only 0x2, so setting the view
            // model changes no view. The new model is used from the next click on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This sets exactly bit 0x2, the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, mCallback1 on serverButton reports 1, which onItemClick maps to
        // setMode("SERVER").
        if ((dirtyFlags & 0x2L) != 0) {
            this.clientButton.setOnClickListener(mCallback2);
            this.rulesButton.setOnClickListener(mCallback3);
            this.settingsButton.setOnClickListener(mCallback4);
            this.serverButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void onItemClick(int index, View callbackArg_0) {
        // The view model is read once so the null check and the call see the same object. Every
        // case does nothing when it is null, and an id outside 1 to 4 matches no case.
        com.g.project.egyszamjatek.fragments.main.MainViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(index) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMode("SERVER");
                }
                break;
            }

            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setMode("CLIENT");
                }
                break;
            }

            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openRules();
                }
                break;
            }

            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSettings();
                }
                break;
            }
        }
    }
    // flag 0 (0x1L): viewModel, flag 1 (0x2L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as not handled, so callers use setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
