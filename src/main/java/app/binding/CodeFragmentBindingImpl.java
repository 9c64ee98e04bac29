/*
 * Concrete code-screen binding. The constructor maps four view slots, creates two indexed click
 * listeners and schedules a first bind. executeBindings attaches the button listeners on a full
 * rebind. Whenever the view-model or full-rebind bit is set, it installs on the code field a
 * CodeTextWatcher bound to the current view model, so typing reaches that view model. Clicks read
 * the view model at the moment they happen.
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
import com.g.project.game.ui.code.CodeViewModel;

/**
 * On the code screen the first button checks the code and the second searches for an open
 * game. Edits in the code field are forwarded to the view model.
 */
public class CodeFragmentBindingImpl extends CodeFragmentBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private final ConstraintLayout rootLayout;
     private final Button firstButton;
     private final Button secondButton;
     private final View.OnClickListener firstClickListener;
     private final View.OnClickListener secondClickListener;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new view model and bit 2 requests a full rebind; starting at -1 keeps every
     * bit set until invalidateAll assigns 2.
     */
    private long dirtyFlags = -1L;
    /**
     * Created lazily on the first bind that has a view model, then reused and rebound to each
     * later view model.
     */
    private CodeTextWatcher codeTextWatcher;

   public CodeFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
       this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   private CodeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // No ids map is needed: slot 0 is the root, 1 the code field, 2 the first button and 3 the
      // second.
      super(bindingComponent, view, 0, (EditText)bindings[1]);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.firstButton = (Button)bindings[2];
      this.firstButton.setTag(null);
      this.secondButton = (Button)bindings[3];
      this.secondButton.setTag(null);
      this.editText.setTag(null);
      this.setRootTag(view);
      this.firstClickListener = new ClickListener(this, 1);
      this.secondClickListener = new ClickListener(this, 2);
      // Runs after the listeners exist, since it schedules the bind that attaches them.
      this.invalidateAll();
   }

    @Override
    public void setViewModel(CodeViewModel viewModel) {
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
         // Index 1 belongs to the first button and 2 to the second. A null view model makes the
         // click a no-op, and other indices are ignored.
         switch (index) {
            case 1:
                {
                  CodeViewModel viewModel = this.mViewModel;
                  if (viewModel != null) {
                     viewModel.onCheckCode();
                  }
                  break;
               }
            case 2:
                {
                  CodeViewModel viewModel = this.mViewModel;
                  if (viewModel != null) {
                     viewModel.onSearchGame();
                  }
                  break;
               }
         }
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized(this){
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      CodeViewModel mViewModel = this.mViewModel;
      // Masks bits 1 and 2, so both a new view model and a full rebind reinstall the watcher.
      // Example: after setViewModel alone dirty is 1, giving 1 here; the watcher is rebound but
      // the button listeners are left alone.
      long viewModelDirty = dirty & 3L;
      CodeTextWatcher boundWatcher;
      // With no view model the watcher stays null, which leaves the field without a text watcher.
      if (viewModelDirty != 0L && mViewModel != null) {
         CodeTextWatcher codeTextWatcher = this.codeTextWatcher;
         if (codeTextWatcher == null) {
            codeTextWatcher = new CodeTextWatcher();
            this.codeTextWatcher = codeTextWatcher;
         }
         boundWatcher = codeTextWatcher.bindViewModel(mViewModel);
      } else {
         boundWatcher = null;
      }
      if ((dirty & 2L) != 0L) {
         this.firstButton.setOnClickListener(this.firstClickListener);
         this.secondButton.setOnClickListener(this.secondClickListener);
      }
      if (viewModelDirty != 0L) {
         // Replaces the watcher this adapter installed on the field earlier, so repeated binds do
         // not stack watchers; null removes it.
         TextViewBindingAdapter.setTextWatcher(this.editText, null, boundWatcher, null, null);
      }
   }

    @Override
    public boolean hasPendingBindings() {
      synchronized(this){
         return this.dirtyFlags != 0L;
      }
   }

   // Forwards text changes of the code field to the view model.
   public static class CodeTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        /**
         * Set by bindViewModel and read by onTextChanged, which is why the watcher is installed
         * only after a non-null view model has been bound.
         */
        private CodeViewModel viewModel;

       public CodeTextWatcher bindViewModel(CodeViewModel viewModel) {
         this.viewModel = viewModel;
         // Returning null for a null view model lets the caller install no watcher at all.
         return viewModel == null ? null : this;
      }

       @Override
       public void onTextChanged(CharSequence text, int start, int before, int count) {
         // Passes the text and the change span through unchanged.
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
