/*
 * Concrete name-screen binding. The constructor maps three view slots, creates one ClickListener
 * for the save button and schedules a first bind. executeBindings attaches that listener on a full
 * rebind. When the view-model or full-rebind bit is set, it installs a NameTextWatcher bound to
 * the current view model, so edits reach that view model. A click calls onConnect on whatever view
 * model is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lobby.BindingBr;
import app.listener.ClickListener;
import com.g.project.game.ui.connect.NameViewModel;

public class NameFragmentBindingImpl extends NameFragmentBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private final ConstraintLayout rootLayout;
     private final Button saveButton;
     private final View.OnClickListener clickListener;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind; -1 keeps every bit set until
     * invalidateAll assigns 2.
     */
    private long dirtyFlags = -1L;
    /**
     * Created lazily on the first bind that has a view model, then reused and rebound.
     */
    private NameTextWatcher nameTextWatcher;

   public NameFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
       this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   private NameFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 0 is the root, 1 the name field and 2 the save button; no ids map is used.
      super(bindingComponent, view, 0, (EditText)bindings[1]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.saveButton = (Button)bindings[2];
      this.saveButton.setTag(null);
      this.editText.setTag(null);
      this.setRootTag(view);
      this.clickListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

    @Override
    public void setViewModel(NameViewModel viewModel) {
       this.mViewModel = viewModel;
      synchronized(this){
         this.dirtyFlags |= 1L;
      }
       this.notifyPropertyChanged(BindingBr.viewModel);
       super.requestRebind();
   }

   public void invalidateAll() {
      synchronized(this){
         this.dirtyFlags = 2L;
      }
       this.requestRebind();
   }

    @Override
    public final void onItemClick(int index, View view) {
       // There is only one listener, so the index is not checked; with no view model the click
       // does nothing.
       NameViewModel viewModel = this.mViewModel;
      if (viewModel != null) {
         viewModel.onConnect();
      }
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized(this){
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      NameViewModel mViewModel = this.mViewModel;
      // Masks bits 1 and 2. Example: the first bind sees dirty 2 from invalidateAll; with no view
      // model yet, the watcher stays null and the field gets none.
      long viewModelDirty = dirty & 3L;
      NameTextWatcher boundWatcher;
      if (viewModelDirty != 0L && mViewModel != null) {
         NameTextWatcher nameTextWatcher = this.nameTextWatcher;
         if (nameTextWatcher == null) {
            nameTextWatcher = new NameTextWatcher();
            this.nameTextWatcher = nameTextWatcher;
         }
         boundWatcher = nameTextWatcher.bindViewModel(mViewModel);
      } else {
         boundWatcher = null;
      }
      if ((dirty & 2L) != 0L) {
         this.saveButton.setOnClickListener(this.clickListener);
      }
      if (viewModelDirty != 0L) {
         // The adapter swaps out the watcher it installed earlier, so rebinding does not stack
         // watchers.
         TextViewBindingAdapter.setTextWatcher(this.editText, null, boundWatcher, null, null);
      }
   }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this){
         return this.dirtyFlags != 0L;
      }
   }

   // Forwards text changes of the name field to the view model.
   public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Set by bindViewModel and read by onTextChanged.
         */
        private NameViewModel viewModel;

       public NameTextWatcher bindViewModel(NameViewModel viewModel) {
         this.viewModel = viewModel;
         // Returns null for a null view model, so the caller installs no watcher.
         return viewModel == null ? null : this;
      }

       @Override
       public void onTextChanged(CharSequence text, int start, int before, int count) {
         this.viewModel.onTextChanged(text, start, before, count);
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
