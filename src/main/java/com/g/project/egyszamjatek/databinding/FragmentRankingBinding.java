/*
 * Declares the fragment_ranking binding: back and exit Buttons, an info ImageView, the rankingList
 * RecyclerView and a protected RankingViewModel. The constructor also takes a LinearLayout and a
 * title TextView but keeps no field for either. Inflation is unattached, using the default
 * component unless one is passed in.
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

@SuppressWarnings("unchecked")
public abstract class FragmentRankingBinding extends ViewDataBinding {

    public final Button backButton;
    public final Button exitButton;
    public final ImageView infoIcon;
    public final RecyclerView rankingList;
  /**
   * This is null until setViewModel runs, and the Impl reads it on each click.
   */
  protected com.g.project.egyszamjatek.fragments.ranking.RankingViewModel mViewModel;

    /**
     * Slots passed by FragmentRankingBindingImpl in this order: back 2, exit 3, infoIcon 1,
     * linear 6, rankingList 5, title 4.
     */
    protected FragmentRankingBinding(Object bindingComponent, View root,
      int localFieldCount, Button backButton, Button exitButton, ImageView infoIcon,
      LinearLayout linear, RecyclerView rankingList, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.exitButton = exitButton;
        this.infoIcon = infoIcon;
        this.rankingList = rankingList;
    }
    public abstract void setViewModel(com.g.project.egyszamjatek.fragments.ranking.RankingViewModel viewModel);

    public static FragmentRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and an attach value of false return the root unattached.
     */
    @Deprecated
    public static FragmentRankingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ranking, null, false, bindingComponent);
    }
}
