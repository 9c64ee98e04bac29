/*
 * Turns a view click into a callback that also carries a fixed position, so one callback can serve
 * many rows, each wired with its own listener and position.
 */
package com.g.project.egyszamjatek.listener;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
    final ClickCallback callback;
    final int position;

    public ButtonClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
        public void onClick(View v) {
            callback.onItemClick(position, v);
        }
    }
