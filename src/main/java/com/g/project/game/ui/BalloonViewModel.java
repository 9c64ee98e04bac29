package com.g.project.game.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import app.shared.common.lobby.ColorRes;
import app.shared.common.lobby.DimenRes;
import app.lobby.RobotBase;
import app.shared.common.ui.base.BaseViewModel;
import app.nightmode.AppContext;

import com.skydoves.balloon.Balloon;

/**
 * Logic only.<br>
 * Uses {@link RobotBase#getRobotInfoText()} as the text of a Balloon.
 */
public abstract class BalloonViewModel extends BaseViewModel {
    private final RobotBase game;
    /**
     * 22 is only a default; the constructor replaces it with the resource value.
     */
    private float textSize = 22F;
    /**
     * The balloon is built in the constructor, so this works any time after construction.
     */
    public final void showBalloon(View v) {
        balloon.G(v);
    }

    private final Balloon balloon;

    public BalloonViewModel(final RobotBase game) {
        super();
        this.game = game;
        TypedValue value = new TypedValue();
        // getFloat reads the raw data without unit conversion, so the resource must be a plain
        // float.
        AppContext.Companion.getContext().getResources()
                .getValue(DimenRes.ballon_font_size, value, true);
        this.textSize = value.getFloat();
        Context context = AppContext.Companion.getContext();
        Balloon.Builder builder = new Balloon.Builder(context);
        builder.m(1.0F);
        builder.g(10.0F);
        builder.b(0.9F);
        builder.e(ColorRes.colorPrimary);
        builder.f(com.skydoves.balloon.c_2.FADE);
        builder.c(false);
        // The info text is read once at construction.
        builder.i(this.game.getRobotInfoText());
        builder.k(textSize);
        builder.l(1);
        builder.j(ColorRes.white);
        builder.d(3000L);
        builder.h(builder.N);
        this.balloon = builder.a();
    }
}
