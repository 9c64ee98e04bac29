/*
 * Abstract binding for the name-entry screen: it exposes the name EditText and the view model, and
 * inflates the fragment_name layout detached through the default binding component, while the
 * subclass supplies setViewModel and the binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.connect.NameViewModel;

public abstract class NameFragmentBinding extends ViewDataBinding {
    public final EditText editText;

    protected NameViewModel mViewModel;
   protected NameFragmentBinding(Object bindingComponent, View view, int localFieldCount, EditText editText) {
      super(bindingComponent, view, localFieldCount);
      this.editText = editText;
   }

    public static NameFragmentBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

    @Deprecated
    public static NameFragmentBinding inflate(LayoutInflater inflater, Object component) {
       return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_name, null, false, component);
   }

    public abstract void setViewModel(NameViewModel viewModel);
}
