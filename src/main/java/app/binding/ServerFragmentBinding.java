/*
 * Abstract binding for the server screen. It holds the views of the fragment_server layout and
 * three bound values: server name, client count and players view model. The subclass implements
 * the setters, each of which records its value and schedules a rebind. The inflate methods build
 * the binding detached through the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.players.PlayersViewModel;

/**
 * Binding for the server screen. The title text shows the client count and the share view shows
 * the server name. It also exposes the action button, add button, player list and progress bar.
 */
public abstract class ServerFragmentBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView addIcon;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView shareText;
    public final TextView titleText;

    /**
     * Nullable; the subclass passes it as the format argument of the clients string when it binds
     * the title text.
     */
    protected Integer mClientCount;
    protected PlayersViewModel mViewModel;
    /**
     * The subclass copies this into the share text when it binds.
     */
    protected String mServerName;
   protected ServerFragmentBinding(Object bindingComponent, View view, int localFieldCount, ImageView addIcon, TextView titleText, Button actionButton, ProgressBar progressBar, RecyclerView recyclerView, ConstraintLayout rootLayout, TextView shareText, TextView title) {
      super(bindingComponent, view, localFieldCount);
      this.addIcon = addIcon;
      this.titleText = titleText;
      this.actionButton = actionButton;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.rootLayout = rootLayout;
      this.shareText = shareText;
   }

    public static ServerFragmentBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

    @Deprecated
    public static ServerFragmentBinding inflate(LayoutInflater inflater, Object component) {
       // With no parent and attach false, the caller must add the returned root view to a
       // container itself.
       return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_server, null, false, component);
   }

    /**
     * Returns the last value given to setClientCount, or null before the first call.
     */
    public Integer getClientCount() {
      return this.mClientCount;
   }

    /**
     * In the subclass each setter stores its value and marks its own dirty bit, so only the views
     * that depend on that value are refreshed.
     */
    public abstract void setServerName(String serverName);

    public abstract void setClientCount(Integer clientCount);

    public abstract void setViewModel(PlayersViewModel viewModel);
}
