package com.g.project.game.ui;

import android.view.View;
import android.widget.TextView;

import com.g.project.egyszamjatek.R;

/**
 * Utility functions which modify the Views.
 */
public final class ModeViewsKt {
    public static final void setViewVisibility(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void setModeOnlineText(TextView textView, boolean isServer) {
        // When isServer is true the "open" string is shown; when false, the plain one.
        textView.setText(isServer ? textView.getResources().getString(R.string.mode_online_open)
                : textView.getResources().getString(R.string.mode_online));
    }

    public static final void setOnlineCloseText(TextView textView, boolean isServer) {
        // Shown with the close text only when isServer is true. Otherwise it is GONE and its text
        // is left as it was.
        if (isServer) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textView.getResources().getString(R.string.mode_online_close));
        } else textView.setVisibility(View.GONE);
    }
}
