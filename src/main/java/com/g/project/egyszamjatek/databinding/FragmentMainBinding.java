/*
 * Declares the fragment_main binding: four public Buttons fixed at construction, plus a protected
 * MainViewModel that FragmentMainBindingImpl sets and reads when a button is clicked. The inflate
 * methods inflate fragment_main unattached, and the one-argument form uses DataBindingUtil's
 * default component.
 */
package com.g.project.egyszamjatek.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

@SuppressWarnings("unchecked")
public abstract class FragmentMainBinding extends ViewDataBinding {

    public final Button clientButton;
    public final Button rulesButton;
    public final Button settingsButton;
    public final Button serverButton;
    /**
     * This stays null until setViewModel is called, and the Impl drops clicks while it is null.
     */
    protected com.g.project.egyszamjatek.fragments.main.MainViewModel mViewModel;

    /**
     * Parameter order: client, rules, server, settings. FragmentMainBindingImpl passes slots 2, 3,
     * 1, 4 in that order, and all four are Buttons, so a swap fails silently.
     */
    protected FragmentMainBinding(Object bindingComponent, View root,
                                  int localFieldCount, Button clientButton, Button rulesButton,
                                  Button serverButton, Button settingsButton) {
        super(bindingComponent, root, localFieldCount);
        this.clientButton = clientButton;
        this.rulesButton = rulesButton;
        this.serverButton = serverButton;
        this.settingsButton = settingsButton;
    }
    public abstract void setViewModel(com.g.project.egyszamjatek.fragments.main.MainViewModel viewModel);

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and an attach value of false return the root unattached, so the caller adds it
     * to a container.
     */
    @Deprecated
    public static FragmentMainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }
}
