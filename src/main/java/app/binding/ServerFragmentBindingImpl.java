/*
 * Concrete server-screen binding. Three indexed ClickListeners on the share text, action button
 * and add icon call into the players view model, which each click reads at click time.
 * executeBindings formats the client count into the title text and copies the server name into the
 * share text. Each of these runs only when its own bit or the full-rebind bit is dirty, and the
 * listeners are attached only on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.lobby.BindingBr;
import app.lobby.IdResources;
import com.g.project.egyszamjatek.R;
import app.listener.ClickListener;
import com.g.project.game.ui.players.PlayersViewModel;

public class ServerFragmentBindingImpl extends ServerFragmentBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
     private final View.OnClickListener actionClickListener;
     private final View.OnClickListener addClickListener;
     private final View.OnClickListener shareClickListener;
    /**
     * These views have no binding expressions, so they are found by id: the title in slot 5, the
     * list in slot 6 and the progress bar in slot 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the server name, 2 the client count, 4 the view model and 8 a full rebind; -1 keeps
     * every bit set until invalidateAll assigns 8.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(IdResources.title, 5);
        sViewsWithIds.put(IdResources.recyclerView, 6);
        sViewsWithIds.put(IdResources.progress, 7);
    }

   public ServerFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
       // There are 8 slots: 0 root, 1 title text, 2 share, 3 action button, 4 add, 5 title, 6
       // list, 7 progress bar.
       this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
   }

   private ServerFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0, (ImageView)bindings[4], (TextView)bindings[1], (Button)bindings[3], (ProgressBar)bindings[7], (RecyclerView)bindings[6], (ConstraintLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[5]);
      // Tags are cleared on the five tagged slots; the id-mapped views in slots 5 to 7 are left as
      // they are.
      this.addIcon.setTag(null);
      this.titleText.setTag(null);
      this.actionButton.setTag(null);
      this.rootLayout.setTag(null);
      this.shareText.setTag(null);
      this.setRootTag(view);
      // Index 1 (share) calls checkShare, index 2 (action button) calls checkStart and index 3
      // (add) calls fireAddRobot.
      this.addClickListener = new ClickListener(this, 3);
      this.shareClickListener = new ClickListener(this, 1);
      this.actionClickListener = new ClickListener(this, 2);
      // Comes last because it schedules the bind that attaches the listeners created above.
      this.invalidateAll();
   }

    @Override
    public void setServerName(String serverName) {
       this.mServerName = serverName;
      synchronized(this){
         this.dirtyFlags |= 1L;
      }
       this.notifyPropertyChanged(BindingBr.serverName);
       super.requestRebind();
   }

    @Override
    public void setClientCount(Integer count) {
       this.mClientCount = count;
      synchronized(this){
         this.dirtyFlags |= 2L;
      }
       this.notifyPropertyChanged(BindingBr.clientCount);
       super.requestRebind();
   }

    @Override
    public void setViewModel(PlayersViewModel playersViewModel) {
       this.mViewModel = playersViewModel;
      synchronized(this){
         this.dirtyFlags |= 4L;
      }
       this.notifyPropertyChanged(BindingBr.viewModel);
       super.requestRebind();
   }

   /**
    * Assigning 8 drops pending bits, but bit 8 alone re-runs every step, so no update is skipped.
    */
   public void invalidateAll() {
      synchronized(this){
         this.dirtyFlags = 8L;
      }
       this.requestRebind();
   }

    @Override
    public final void onItemClick(int index, View view) {
      // A null view model makes the click a no-op, and other indices are ignored.
      switch (index) {
         case 1:
            {
               PlayersViewModel playersViewModel = this.mViewModel;
               if (playersViewModel != null) {
                  playersViewModel.checkShare();
               }
               break;
            }
         case 2:
            {
               PlayersViewModel mViewModel = this.mViewModel;
               if (mViewModel != null) {
                  mViewModel.checkStart();
               }
               break;
            }
         case 3:
            {
               PlayersViewModel mViewModel = this.mViewModel;
               if (mViewModel != null) {
                  mViewModel.fireAddRobot();
               }
               break;
            }
      }
   }

   @Override
   protected void executeBindings() {
      String mServerName;
      long dirty;
      Integer mClientCount;
      String clientsText = null;
      synchronized(this){
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      mServerName = this.mServerName;
      mClientCount = this.mClientCount;
      // Mask 9 is bits 1 and 8, and mask 0xA is bits 2 and 8. Example: setClientCount(3) after the
      // first bind leaves dirty 2, so only the title is reformatted with 3, while the share text
      // and the listeners stay as they are.
      long serverNameDirty = dirty & 9L;
      long clientCountDirty = dirty & 0xAL;
      if (clientCountDirty != 0L) {
         // The count is the format argument of the server_clients_db string, which is resolved
         // through the title view's resources.
         clientsText = this.titleText.getResources().getString(R.string.server_clients_db, mClientCount);
      }
      if ((dirty & 8L) != 0L) {
         this.addIcon.setOnClickListener(this.addClickListener);
         this.actionButton.setOnClickListener(this.actionClickListener);
         this.shareText.setOnClickListener(this.shareClickListener);
      }
      if (clientCountDirty != 0L) {
         TextViewBindingAdapter.setText(this.titleText, clientsText);
      }
      if (serverNameDirty != 0L) {
         TextViewBindingAdapter.setText(this.shareText, mServerName);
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
