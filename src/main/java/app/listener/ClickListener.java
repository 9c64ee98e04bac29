package app.listener;

import android.view.View;

/**
 * A click listener that passes its position and the clicked view to a callback.
 */
public final class ClickListener implements View.OnClickListener {
    final Callback callback;
    /**
     * Fixed at construction. The listener must be recreated when the item's position changes.
     */
    final int position;

    public ClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface Callback {
        void onItemClick(int position, View view);
    }
}
