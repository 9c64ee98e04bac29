/*
 * Abstract binding for the client screen: it holds the button, image view and waiting text of the
 * inflated layout plus the client view model, while ClientFragmentBindingImpl supplies
 * setViewModel and the binding work. The inflate methods build it from the fragment_client layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.client.ClientViewModel;

public abstract class ClientFragmentBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView imageView;
    public final TextView waiting;

    protected ClientViewModel mViewModel;
   protected ClientFragmentBinding(Object bindingComponent, View view, int localFieldCount, Button button, ImageView imageView, TextView textView) {
      super(bindingComponent, view, localFieldCount);
      this.button = button;
      this.imageView = imageView;
      this.waiting = textView;
   }

    public static ClientFragmentBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

    @Deprecated
    public static ClientFragmentBinding inflate(LayoutInflater inflater, Object component) {
       // A null parent with attach false returns a detached view tree, so the caller must add the
       // root view to a container itself.
       return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_client, null, false, component);
   }

    public abstract void setViewModel(ClientViewModel viewModel);
}
