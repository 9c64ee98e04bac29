/*
 * Abstract binding for the code-entry screen: it exposes the code EditText and the view model, and
 * inflates the fragment_code layout detached through the default binding component, while the
 * subclass supplies setViewModel and the binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.code.CodeViewModel;

public abstract class CodeFragmentBinding extends ViewDataBinding {
    public final EditText editText;

    protected CodeViewModel mViewModel;
   protected CodeFragmentBinding(Object bindingComponent, View view, int localFieldCount, EditText editText) {
      super(bindingComponent, view, localFieldCount);
      this.editText = editText;
   }

    public static CodeFragmentBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

    @Deprecated
    public static CodeFragmentBinding inflate(LayoutInflater inflater, Object component) {
       // The deprecated overload lets a caller pass its own binding component instead of the
       // default one.
       return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_code, null, false, component);
   }

    public abstract void setViewModel(CodeViewModel viewModel);
}
