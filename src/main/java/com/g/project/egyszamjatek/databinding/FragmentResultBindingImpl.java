/*
 * Binds fragment_result. The constructor maps ten slots, clears all tags and builds three
 * ButtonClickListeners. setWinner and setViewModel each store a value, set a dirty bit and request
 * a rebind. executeBindings takes and clears the bits under the lock, applies winner visibility
 * when bit 0x1 or 0x4 is set, and attaches the listeners only on the invalidate-all bit 0x4.
 * onItemClick routes the info, next and finish clicks to the current view model.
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

import com.g.project.egyszamjatek.listener.ButtonClickListener;
import com.g.project.egyszamjatek.numbergame.GameViewUtilsKt;
import com.g.project.game.ui.SendScreen;

/**
 * winner sets visibility. The icon, next and finish clicks go to ResultViewModel.
 */
public class FragmentResultBindingImpl extends FragmentResultBinding implements ButtonClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor parameter named root is the inflated root View and shadows this field, so
     * inside the constructor a bare root means the parameter.
     */
    private final ConstraintLayout root;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public FragmentResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: the root at 0, then infoIcon at 1 through sendScreen at 9, as listed
        // on FragmentResultBinding's constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[4]
            , (SendScreen) bindings[9]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.finishButton.setTag(null);
        this.infoIcon.setTag(null);
        this.buttonRow.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nextButton.setTag(null);
        this.scoreText.setTag(null);
        this.sendScreen.setTag(null);
        this.resultRecycler.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        // Here root is the View parameter, not the ConstraintLayout field.
        setRootTag(root);
        // Callback ids are 1 infoIcon to showBalloon, 2 next to proceed, 3 finish to
        // finishGame. They must match the cases in onItemClick.
        mCallback2 = new ButtonClickListener(this, 2);
        mCallback3 = new ButtonClickListener(this, 3);
        mCallback1 = new ButtonClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(com.g.project.egyszamjatek.fragments.result.ResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x2, so this rebind changes no views; onItemClick
            // reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWinner(Boolean winner) {
        this.mWinner = winner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x5 and 0x4, so a full pass applies visibility and
                // attaches the listeners.
                mDirtyFlags = 0x4L;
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
        java.lang.Boolean value = mWinner;
        boolean androidxDatabindingViewDataBindingSafeUnboxValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxValue1 = false;

        // 0x5 covers winner (0x1) and invalidate-all (0x4). For example, setWinner(true) gives
        // true and its negation false, so status, detail, score, the list, next, finish and
        // buttonRow get true and the send screen gets false. A null or false winner flips every
        // one of them.
        if ((dirtyFlags & 0x5L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxValue = ViewDataBinding.safeUnbox(value);
                androidxDatabindingViewDataBindingSafeUnboxValue1 = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxValue);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // the send screen takes the opposite state of the result views
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.sendScreen, androidxDatabindingViewDataBindingSafeUnboxValue1);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.detailText, androidxDatabindingViewDataBindingSafeUnboxValue);
            // buttonRow and finishButton get the same flag, but through GameViewUtilsKt
            // helpers rather than setViewVisibility.
            GameViewUtilsKt.setWeightSumIfFlagged(this.buttonRow, androidxDatabindingViewDataBindingSafeUnboxValue);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.nextButton, androidxDatabindingViewDataBindingSafeUnboxValue);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.scoreText, androidxDatabindingViewDataBindingSafeUnboxValue);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.statusText, androidxDatabindingViewDataBindingSafeUnboxValue);
            GameViewUtilsKt.setVisibleIfFlagged(this.finishButton, androidxDatabindingViewDataBindingSafeUnboxValue);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.resultRecycler, androidxDatabindingViewDataBindingSafeUnboxValue);
        }
        // Listeners are attached only on the invalidate-all pass, so setWinner or setViewModel
        // alone leaves them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.nextButton.setOnClickListener(mCallback2);
            this.finishButton.setOnClickListener(mCallback3);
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
        // The view model is read once, and each case does nothing when none is set. For example,
        // next reports 2 and calls proceed, while finish reports 3 and calls finishGame.
        com.g.project.egyszamjatek.fragments.result.ResultViewModel viewModel = mViewModel;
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
                    viewModel.proceed();
                }
                break;
            }

            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finishGame();
                }
                break;
            }
        }
    }
    // flag 0 (0x1L): winner, flag 1 (0x2L): viewModel, flag 2 (0x4L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as not handled; the variables are set through setWinner and
        // setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
