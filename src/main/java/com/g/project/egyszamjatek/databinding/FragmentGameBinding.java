/*
 * Declares the fragment_game binding: seven public view fields filled once by the constructor,
 * plus the view model, prompt and enabled variables that FragmentGameBindingImpl stores and
 * applies. The static inflate methods inflate fragment_game with no parent and unattached. The
 * one-argument form uses DataBindingUtil's default component.
 */
package com.g.project.egyszamjatek.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.SendScreen;

@SuppressWarnings("unchecked")
public abstract class FragmentGameBinding extends ViewDataBinding {

    public final TextView answerText;
    public final ImageView infoIcon;
    public final TextView counterText;
    public final TextView promptText;
    public final NumberKeyboard numberKeyboard;
    public final SendScreen sendScreen;
    public final TextView resultText;
  /**
   * These are protected so the Impl's setters, executeBindings and click handler can read them
   * directly. mEnabled is a Boolean and stays null until setEnabled is called.
   */
  protected com.g.project.egyszamjatek.fragments.game.GameViewModel mViewModel;

  protected String mPrompt;

  protected Boolean mEnabled;

    /**
     * Parameters are matched by position, not by type, and four of them are TextViews, so a
     * reordered call still compiles.
     */
    protected FragmentGameBinding(Object bindingComponent, View root,
      int localFieldCount, TextView promptText, ImageView infoIcon, TextView answerText,
      NumberKeyboard numberKeyboard, SendScreen sendScreen, TextView resultText,
      TextView counterText) {
        super(bindingComponent, root, localFieldCount);
                this.promptText = promptText;
                this.infoIcon = infoIcon;
                this.answerText = answerText;
                this.numberKeyboard = numberKeyboard;
                this.sendScreen = sendScreen;
                this.resultText = resultText;
                this.counterText = counterText;
    }
    public abstract void setViewModel(com.g.project.egyszamjatek.fragments.game.GameViewModel viewModel);

    public abstract void setPrompt(String prompt);

    public abstract void setEnabled(Boolean enabled);

    public static FragmentGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and an attach value of false return the root unattached, and the caller adds
     * it to a container.
     */
    @Deprecated
    public static FragmentGameBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The result is a FragmentGameBinding only while fragment_game maps to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game, null, false, bindingComponent);
    }
}
