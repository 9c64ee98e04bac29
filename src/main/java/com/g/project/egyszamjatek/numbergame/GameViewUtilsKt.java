package com.g.project.egyszamjatek.numbergame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g.project.egyszamjatek.MyApp;

/**
 * Utility functions which modify the GameViews differently depending on whether we are on the host or the guest.
 */

public final class GameViewUtilsKt {
    /** Shows the argument TextView only if the flag is set and we are the server, otherwise sets it to GONE */
    public static final void setVisibleIfFlagged(TextView textView, boolean flag) {
        // Both conditions must hold. On a guest the view is always GONE, whatever the flag says.
        textView.setVisibility(flag && MyApp.Companion.getMyGame().isServer() ? View.VISIBLE : View.GONE);
    }
    /** Sets the weight sum of the argument LinearLayout to 2 if the flag is set and we are not the server */
    public static final void setWeightSumIfFlagged(final LinearLayout linearLayout, boolean flag) {
        // When the condition fails nothing changes, so a weight sum set earlier is kept rather
        // than reset.
        if (flag && !MyApp.Companion.getMyGame().isServer()) linearLayout.setWeightSum(2);
    }
}
