/*
 * Attaches the back, exit and info-icon clicks to RankingViewModel. sViewsWithIds places the views
 * found by id (title, recyclerView and linear) in slots 4 to 6, and mapBindings fills seven slots
 * in all. The constructor builds three ButtonClickListeners, and the invalidate-all pass attaches
 * them. onItemClick routes each id to the current view model and does nothing while it is null.
 */
package com.g.project.egyszamjatek.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.g.project.egyszamjatek.R;
import com.g.project.egyszamjatek.listener.ButtonClickListener;

/**
 * Wires the back, exit and info-icon clicks to RankingViewModel.
 */
public class FragmentRankingBindingImpl extends FragmentRankingBinding implements ButtonClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor clears tags only on the tag-mapped views, not on these three.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are the slot indexes used in the constructor's casts; for
        // example, R.id.recyclerView lands in bindings[5], which becomes rankingList.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.linear, 6);
    }
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FragmentRankingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the root at 0, infoIcon at 1, back at 2, exit at 3, then the three
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        this.backButton.setTag(null);
        this.exitButton.setTag(null);
        this.infoIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Callback ids are 1 infoIcon to showBalloon, 2 back to endGame, 3 exit to
        // fireDoneEvent. They must match the cases in onItemClick.
        mCallback2 = new ButtonClickListener(this, 2);
        mCallback3 = new ButtonClickListener(this, 3);
        mCallback1 = new ButtonClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(com.g.project.egyszamjatek.fragments.ranking.RankingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1; the view model is read at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is the bit executeBindings uses to attach the
                // listeners.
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
        // Bit 0x2 is set only by invalidateAll, so a pass caused by setViewModel alone (0x1)
        // attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback2);
            this.exitButton.setOnClickListener(mCallback3);
            this.infoIcon.setOnClickListener(mCallback1);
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
        // The view model is read into a local once. For example, an exit click reports 3, so
        // fireDoneEvent runs when a view model is set and the click is dropped when none is.
        com.g.project.egyszamjatek.fragments.ranking.RankingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(index) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showBalloon(callbackArg_0);
                }
                break;
            }

            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.endGame();
                }
                break;
            }

            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireDoneEvent();
                }
                break;
            }
        }
    }
    // flag 0 (0x1L): viewModel, flag 1 (0x2L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
