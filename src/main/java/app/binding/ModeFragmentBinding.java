/*
 * Abstract binding for the mode-selection screen: it exposes the local button and two online
 * buttons, and holds a view model and a nullable visible flag for the subclass to bind. Inflation
 * uses the fragment_mode layout, detached, through the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.mode.ModeViewModel;

public abstract class ModeFragmentBinding extends ViewDataBinding {
    public final Button localButton;
    public final Button onlineClosedButton;
    public final Button onlineOpenButton;

    protected ModeViewModel mViewModel;
    /**
     * Boxed so it may be null; the subclass unboxes null as false.
     */
    protected Boolean mVisible;
   protected ModeFragmentBinding(Object bindingComponent, View view, int localFieldCount, Button localButton, Button onlineClosedButton, Button onlineOpenButton) {
      super(bindingComponent, view, localFieldCount);
      this.localButton = localButton;
      this.onlineClosedButton = onlineClosedButton;
      this.onlineOpenButton = onlineOpenButton;
   }

    public static ModeFragmentBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

    @Deprecated
    public static ModeFragmentBinding inflate(LayoutInflater inflater, Object component) {
       return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mode, null, false, component);
   }

    /**
     * Changing this flag makes the subclass re-run the status-text and button-text bindings.
     */
    public abstract void setVisible(Boolean visible);

    public abstract void setViewModel(ModeViewModel viewModel);
}
