/*
 * Wraps an already inflated pref_dialog_number view and exposes its number text view and its less
 * and more icons. It declares no binding variables, so callers work with these view fields
 * directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

@SuppressWarnings("unchecked")
public abstract class PrefDialogNumberBinding extends ViewDataBinding {
    @NonNull
    public final TextView numberView;
    @NonNull
    public final ImageView lessIcon;
    @NonNull
    public final ImageView moreIcon;

    protected PrefDialogNumberBinding(Object component, View root, int localFieldCount
        , TextView numberView
        , ImageView lessIcon
        , ImageView moreIcon
        , TextView title) {
        super(component, root, localFieldCount);
        this.numberView = numberView;
        this.lessIcon = lessIcon;
        this.moreIcon = moreIcon;
    }

    /**
     * Binds an existing view instead of inflating one, using the default binding component; the
     * cast in the other overload relies on the view coming from pref_dialog_number.
     */
    public static PrefDialogNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static PrefDialogNumberBinding bind(@NonNull View view, Object component) {
        return (PrefDialogNumberBinding)ViewDataBinding.bind(component, view, R.layout.pref_dialog_number);
    }

}
