/*
 * Base view model that builds, once per instance, a balloon popup whose text is the game's
 * connection info. Subclasses show it with showBalloon, anchored below a given view. The font size
 * comes from a dimension resource, and the balloon fades in, has no arrow and spans the full width
 * ratio.
 */
package com.g.project.game.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.g.project.egyszamjatek.R;
import app.lobby.RobotBase;
import com.g.project.core.viewmodel.BaseViewModel;
import app.nightmode.AppContext;

import com.skydoves.balloon.Balloon;

/**
 * Logic only.<br>
 * Uses {@link RobotBase#getConnectionInfo()} as the text of a Balloon.
 */
public abstract class BalloonViewModel extends BaseViewModel {
    private final RobotBase game;
    private float textSize = 22F;
    public final void showBalloon(View v) {
        // showAlignBottom places the popup directly under the given view.
        balloon.showAlignBottom(v);
    }

    private final Balloon balloon;

    public BalloonViewModel(final RobotBase game) {
        super();
        this.game = game;
        TypedValue value = new TypedValue();
        AppContext.Companion.getContext().getResources()
                .getValue(R.dimen.ballon_font_size, value, true);
        // The dimension is read as a raw float, replacing the 22 set on the field.
        this.textSize = value.getFloat();
        Context context = AppContext.Companion.getContext();
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.setWidthRatio(1.0F);
        builder.setCornerRadius(10.0F);
        builder.setAlpha(0.9F);
        builder.setBackgroundColorResource(R.color.colorPrimary);
        builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.FADE);
        builder.setArrowVisible(false);
        builder.setText(this.game.getConnectionInfo());
        builder.setTextSize(textSize);
        builder.setTextTypeface(Typeface.BOLD);
        builder.setTextColorResource(R.color.white);
        // The balloon dismisses itself after 3000 ms, that is three seconds, if not dismissed
        // earlier.
        builder.setAutoDismissDuration(3000L);
        builder.setLifecycleOwner(builder.lifecycleOwner);
        this.balloon = builder.build();
    }
}
