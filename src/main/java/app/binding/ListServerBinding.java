/*
 * Binds the list_server layout, whose one text view shows a PlayerDevice. Callers inflate it
 * through the static methods, then hand it a PlayerDevice with setViewModel, and the concrete
 * subclass turns that into the displayed text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;
import app.device.PlayerDevice;

@SuppressWarnings("unchecked")
public abstract class ListServerBinding extends ViewDataBinding {
    /**
     * Current PlayerDevice, set through setViewModel and read each time bindings run; it may be
     * null.
     */
    protected PlayerDevice viewModel;
    @NonNull
    public final TextView textView;

    protected ListServerBinding(Object component, View root, int localFieldCount
        , TextView textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }

    /**
     * Uses the default binding component; root and attachToRoot are passed unchanged to the layout
     * inflation.
     */
    public static ListServerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static ListServerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_server
                 , root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable PlayerDevice viewModel);

}
