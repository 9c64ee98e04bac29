/*
 * Declares the fragment_result binding: nine public views fixed at construction, a protected
 * ResultViewModel, and a Boolean winner variable that FragmentResultBindingImpl turns into view
 * visibility. The inflate methods inflate fragment_result unattached, and the one-argument form
 * uses DataBindingUtil's default component.
 */
package com.g.project.egyszamjatek.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.SendScreen;

@SuppressWarnings("unchecked")
public abstract class FragmentResultBinding extends ViewDataBinding {

    public final Button finishButton;
    public final ImageView infoIcon;
    public final LinearLayout buttonRow;
    public final Button nextButton;
    public final TextView scoreText;
    public final SendScreen sendScreen;
    public final RecyclerView resultRecycler;
    public final TextView statusText;
    public final TextView detailText;
  /**
   * Both stay null until their setters run, and a null mWinner is read as false when bindings
   * execute.
   */
  protected com.g.project.egyszamjatek.fragments.result.ResultViewModel mViewModel;
  protected Boolean mWinner;

    /**
     * Slots passed by FragmentResultBindingImpl in this order: finish 8, icon 1, buttonRow 6,
     * next 7, score 4, sendScreen 9, recycler 5, status 2, detail 3.
     */
    protected FragmentResultBinding(Object bindingComponent, View root,
      int localFieldCount, Button finishButton, ImageView infoIcon,
      LinearLayout buttonRow, Button nextButton, TextView scoreText,
      SendScreen sendScreen, RecyclerView resultRecycler, TextView statusText,
      TextView detailText) {
        // Among the parameters are four TextViews and two Buttons, so swapping two of the same
        // type still compiles.
        super(bindingComponent, root, localFieldCount);
        this.finishButton = finishButton;
        this.infoIcon = infoIcon;
        this.buttonRow = buttonRow;
        this.nextButton = nextButton;
        this.scoreText = scoreText;
        this.sendScreen = sendScreen;
        this.resultRecycler = resultRecycler;
        this.statusText = statusText;
        this.detailText = detailText;
    }
    public abstract void setViewModel(com.g.project.egyszamjatek.fragments.result.ResultViewModel viewModel);

    /**
     * The Impl implements this by storing the value, setting a dirty bit and requesting a rebind.
     */
    public abstract void setWinner(Boolean winner);

    public static FragmentResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and an attach value of false return the root unattached.
     */
    @Deprecated
    public static FragmentResultBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_result, null, false, bindingComponent);
    }
}
