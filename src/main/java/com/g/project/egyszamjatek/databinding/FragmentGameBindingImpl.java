/*
 * Holds the seven game views, maps eight slots from the inflated root and applies the prompt and
 * enabled variables. Each setter stores its value, sets its dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then applies only the updates whose
 * mask matches. The enabled flag shows or hides the keyboard, prompt, answer, result and counter
 * views together and gives the send screen the inverse. One ButtonClickListener with id 1 sends
 * info icon clicks to onItemClick, which calls the view model's showBalloon.
 */
package com.g.project.egyszamjatek.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.g.project.egyszamjatek.listener.ButtonClickListener;
import com.g.project.game.ui.SendScreen;

/**
 * Toggles game views by enabled, shows the prompt, and routes the info icon click to the view
 * model.
 */
@SuppressWarnings("unchecked")
public class FragmentGameBindingImpl extends FragmentGameBinding implements ButtonClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and attached on the invalidate-all pass, so later rebinds keep
     * the same listener.
     */
    private final View.OnClickListener mCallback1;

    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, leaving bit 3 alone. That
                // bit is in the masks 0xa, 0x8 and 0x9, so a full pass reapplies visibility, the
                // listener and the text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to views as follows: 4 promptText, 1 infoIcon, 5 answerText, 6 keyboard, 7
        // sendScreen, 3 resultText, 2 counterText. The order must match the FragmentGameBinding
        // constructor.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (NumberKeyboard) bindings[6]
            , (SendScreen) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.answerText.setTag(null);
        this.infoIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numberKeyboard.setTag(null);
        this.promptText.setTag(null);
        this.sendScreen.setTag(null);
        this.resultText.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // The id 1 is the index that onItemClick receives; onItemClick does not check it, since
        // the info icon is the only callback.
        mCallback1 = new ButtonClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setPrompt(String prompt) {
        this.mPrompt = prompt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.g.project.egyszamjatek.fragments.game.GameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x4. The view model matters only when
            // onItemClick reads mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter that runs during a pass sets a
            // new bit, which the next pass applies.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prompt = mPrompt;
        java.lang.Boolean enabled = mEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled1 = false;

        // 0xa covers enabled (0x2) and invalidate-all (0x8). For example, after construction the
        // flags are 0x8 and mEnabled is null. safeUnbox turns null into false, so the game views
        // get false and the send screen, given the negation, gets true.
        if ((dirtyFlags & 0xaL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
                androidxDatabindingViewDataBindingSafeUnboxEnabled1 = ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.numberKeyboard, androidxDatabindingViewDataBindingSafeUnboxEnabled);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.resultText, androidxDatabindingViewDataBindingSafeUnboxEnabled);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.promptText, androidxDatabindingViewDataBindingSafeUnboxEnabled);
            // the send screen takes the opposite state of the game views
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.sendScreen, androidxDatabindingViewDataBindingSafeUnboxEnabled1);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.answerText, androidxDatabindingViewDataBindingSafeUnboxEnabled);
            com.g.project.game.ui.ModeViewsKt.setViewVisibility(this.counterText, androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        // The listener is attached only on the invalidate-all pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.infoIcon.setOnClickListener(mCallback1);
        }
        // 0x9 covers prompt (0x1) and invalidate-all (0x8). The prompt string is written into
        // answerText.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.answerText, prompt);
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
        // The view model is read into a local once, so the null check and the call see the same
        // object even if setViewModel runs in between.
        com.g.project.egyszamjatek.fragments.game.GameViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        // With no view model set, a click on the info icon does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;

        if (viewModelJavaLangObjectNull1) {
            viewModel.showBalloon(callbackArg_0);
        }
    }
    // flag 0 (0x1L): prompt, flag 1 (0x2L): enabled, flag 2 (0x4L): viewModel, flag 3 (0x8L): invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set only through the typed setters; this id-based path reports every id as
        // not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
