/*
 * Concrete client-screen binding. The constructor maps the layout's views into slots, creates two
 * indexed ClickListeners and schedules a first bind. executeBindings attaches those listeners only
 * when the full-rebind bit is set. Each click reads the view model that is current at click time,
 * so a new view model takes effect without rebinding. The dirty flags are read and written under
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lobby.BindingBr;
import app.lobby.IdResources;
import app.listener.ClickListener;
import com.g.project.game.ui.client.ClientViewModel;

/**
 * The image view calls retryConnection and the button calls resetGame, through indexed
 * ClickListeners.
 */
public class ClientFragmentBindingImpl extends ClientFragmentBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private final ConstraintLayout rootLayout;
     private final View.OnClickListener firstClickListener;
     private final View.OnClickListener secondClickListener;
    /**
     * The waiting text has no binding expression, so it is located by this id and stored in slot
     * 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new view model and bit 2 requests a full rebind; -1 keeps every bit set until
     * the constructor's invalidateAll assigns 2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(IdResources.waiting, 3);
    }

   public ClientFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
       this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   private ClientFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Slot 0 is the root layout, 1 the image view, 2 the button and 3 the waiting text, so the
      // casts must follow that order.
      super(bindingComponent, view, 0, (Button)bindings[2], (ImageView)bindings[1], (TextView)bindings[3]);
      this.button.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.imageView.setTag(null);
      this.setRootTag(view);
      this.firstClickListener = new ClickListener(this, 1);
      this.secondClickListener = new ClickListener(this, 2);
      // Must run last, after both listeners exist, because it schedules the first executeBindings
      // that attaches them.
      this.invalidateAll();
   }

    @Override
    public void setViewModel(ClientViewModel viewModel) {
       this.mViewModel = viewModel;
      synchronized(this){
         this.dirtyFlags |= 1L;
      }
       this.notifyPropertyChanged(BindingBr.viewModel);
       super.requestRebind();
   }

   /**
    * Assigns rather than ORs, so a pending view-model bit is replaced by the full-rebind bit;
    * executeBindings never reads bit 1 anyway.
    */
   public void invalidateAll() {
      synchronized(this){
         this.dirtyFlags = 2L;
      }
       this.requestRebind();
   }

    @Override
    public final void onItemClick(int index, View view) {
         // Index 1 comes from the image view's listener and 2 from the button's. Any other index
         // does nothing, and a null view model turns the click into a no-op.
         switch (index) {
            case 1:
                {
                  ClientViewModel viewModel = this.mViewModel;
                  if (viewModel != null) {
                     viewModel.retryConnection();
                  }
                  break;
               }
            case 2:
                {
                  ClientViewModel viewModel = this.mViewModel;
                  if (viewModel != null) {
                     viewModel.resetGame();
                  }
                  break;
               }
         }
   }

   @Override
   protected void executeBindings() {
      long dirty;
      // Reading and clearing under the lock means a bit set by another thread during binding is
      // kept for the next pass rather than lost.
      synchronized(this){
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Only the full-rebind bit attaches listeners; a view-model change alone (dirty 1) skips
      // this step.
      if ((dirty & 2L) != 0L) {
         this.button.setOnClickListener(this.secondClickListener);
         this.imageView.setOnClickListener(this.firstClickListener);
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
        // No variable id is accepted through this generic path, so callers must use setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (local field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }
}
