/*
 * Concrete mode-screen binding. Three indexed ClickListeners map the buttons to selectMode calls
 * with the strings LOCAL, ONLINE-O and ONLINE-C, and each click reads the view model at click
 * time. The visible flag drives the status text and both online buttons through the ModeViewsKt
 * helpers. Those helpers run whenever the flag or the full-rebind bit is dirty, and the dirty bits
 * are kept under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lobby.BindingBr;
import app.listener.ClickListener;
import com.g.project.game.ui.ModeViewsKt;
import com.g.project.game.ui.mode.ModeViewModel;

public class ModeFragmentBindingImpl extends ModeFragmentBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private final ConstraintLayout rootLayout;
     private final TextView statusText;
     private final View.OnClickListener localClickListener;
     private final View.OnClickListener onlineOpenClickListener;
     private final View.OnClickListener onlineClosedClickListener;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the view model, bit 2 the visible flag and bit 4 a full rebind; -1 keeps every bit
     * set until invalidateAll assigns 4.
     */
    private long dirtyFlags = -1L;

   public ModeFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
       // Five slots with no ids map: 0 is the root, 1 the local button, 2 and 3 the online buttons
       // and 4 the status text.
       this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
   }

   private ModeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot order differs from field order: slot 3 holds onlineClosedButton and slot 2 holds
      // onlineOpenButton.
      super(bindingComponent, view, 0, (Button)bindings[1], (Button)bindings[3], (Button)bindings[2]);
      this.localButton.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.statusText = (TextView)bindings[4];
      this.statusText.setTag(null);
      this.onlineClosedButton.setTag(null);
      this.onlineOpenButton.setTag(null);
      this.setRootTag(view);
      this.onlineOpenClickListener = new ClickListener(this, 2);
      this.onlineClosedClickListener = new ClickListener(this, 3);
      this.localClickListener = new ClickListener(this, 1);
      // Must follow listener creation because it schedules the bind that attaches them.
      this.invalidateAll();
   }

    @Override
    public void setVisible(Boolean visible) {
       this.mVisible = visible;
      synchronized(this){
         this.dirtyFlags |= 2L;
      }
       this.notifyPropertyChanged(BindingBr.visible);
       super.requestRebind();
   }

    @Override
    public void setViewModel(ModeViewModel viewModel) {
       this.mViewModel = viewModel;
      synchronized(this){
         this.dirtyFlags |= 1L;
      }
       this.notifyPropertyChanged(BindingBr.viewModel);
       super.requestRebind();
   }

   /**
    * The assignment drops any pending bits 1 and 2, but bit 4 alone still triggers every binding
    * step.
    */
   public void invalidateAll() {
      synchronized(this){
         this.dirtyFlags = 4L;
      }
       this.requestRebind();
   }

    @Override
    public final void onItemClick(int index, View view) {
      // A null view model makes any click a no-op, and indices outside 1 to 3 are ignored.
      switch (index) {
         case 1:
            {
               ModeViewModel mModeViewModel = this.mViewModel;
               if (mModeViewModel != null) {
                  mModeViewModel.selectMode("LOCAL");
               }
               break;
            }
         case 2:
            {
               ModeViewModel mModeViewModel = this.mViewModel;
               if (mModeViewModel != null) {
                  mModeViewModel.selectMode("ONLINE-O");
               }
               break;
            }
         case 3:
            {
               ModeViewModel mModeViewModel = this.mViewModel;
               if (mModeViewModel != null) {
                  mModeViewModel.selectMode("ONLINE-C");
               }
               break;
            }
      }
   }

   @Override
   protected void executeBindings() {
      boolean visible;
      long dirty;
      synchronized(this){
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      visible = false;
      Boolean mVisible = this.mVisible;
      // Mask 6 covers the visible bit and the full-rebind bit. Example: setVisible(true) gives
      // dirty 2, so visible becomes true and the texts are updated, while the listeners are not
      // reattached.
      boolean visibleDirty = (dirty & 6L) != 0L;
      if (visibleDirty) {
         // safeUnbox turns a null flag into false, so an unset flag binds as not visible.
         visible = ViewDataBinding.safeUnbox(mVisible);
      }
      if ((dirty & 4L) != 0L) {
         this.localButton.setOnClickListener(this.localClickListener);
         // onlineClosedButton gets listener 3 (ONLINE-C) and onlineOpenButton gets listener 2
         // (ONLINE-O).
         this.onlineClosedButton.setOnClickListener(this.onlineClosedClickListener);
         this.onlineOpenButton.setOnClickListener(this.onlineOpenClickListener);
      }
      if (visibleDirty) {
         // All three helpers receive the same flag, so the status view and both button texts are
         // updated in the same pass.
         ModeViewsKt.setViewVisibility(this.statusText, visible);
         ModeViewsKt.setOnlineCloseText(this.onlineClosedButton, visible);
         ModeViewsKt.setModeOnlineText(this.onlineOpenButton, visible);
      }
   }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this){
         return this.dirtyFlags != 0L;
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
