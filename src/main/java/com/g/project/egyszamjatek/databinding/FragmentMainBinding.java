package com.g.project.egyszamjatek.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g.project.egyszamjatek.R;

/**
 * Holds the four buttons of fragment_main and the view model variable.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainBinding extends ViewDataBinding {

    public final Button clientButton;
    public final Button playButton;
    public final Button rankingButton;
    public final Button serverButton;
    protected com.g.project.egyszamjatek.fragments.main.MainViewModel mViewModel;

    /**
     * Parameter order is client, play, server, ranking. FragmentMainBindingImpl passes slots 2, 3,
     * 1, 4 in that order, and all four are Buttons, so a swap fails silently.
     */
    protected FragmentMainBinding(Object bindingComponent, View root,
                                  int localFieldCount, Button clientButton, Button playButton,
                                  Button serverButton, Button rankingButton) {
        super(bindingComponent, root, localFieldCount);
        this.clientButton = clientButton;
        this.playButton = playButton;
        this.serverButton = serverButton;
        this.rankingButton = rankingButton;
    }
    public abstract void setViewModel(com.g.project.egyszamjatek.fragments.main.MainViewModel viewModel);

    /**
     * Inflated without a parent and not attached, using the default component.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }
}
