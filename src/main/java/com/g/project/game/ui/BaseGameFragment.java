/*
 * A base for game screens that links each resumed fragment to a shared RobotBase and reports
 * progress on an optional SendScreen. onResume hands the fragment to the game, so the game is told
 * of each screen as it resumes. Message counts update the screen and call onTurnReceived when they
 * equal the game's guest count. The waiting message also asks the game to wait for the host's
 * state. setSendScreen may run at any time, and every screen update is skipped while the field is
 * null.
 */
package com.g.project.game.ui;

import androidx.fragment.app.Fragment;

import app.lobby.RobotBase;
import com.g.project.egyszamjatek.R;

import java.util.HashMap;

/**
 * Logic only.<br>
 * Hands itself to the {@link RobotBase} on every resume.
 */
public abstract  class BaseGameFragment extends Fragment {
    /**
     * Set once at construction and never replaced; used for registration, the guest count and the
     * host-state wait.
     */
    private final RobotBase game;
    
    public BaseGameFragment(final RobotBase game) {
        super();
        this.game = game;
    }

    public abstract void onScreenResumed();

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume before onScreenResumed runs, so subclass code sees this
        // fragment as the game's current one.
        game.setFragment(this);
        onScreenResumed();
    }

    private HashMap viewCache;
    private SendScreen sendScreen;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public abstract void onTurnReceived();

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
    /**
     * Shows in the SendScreen that the player has been deleted.
     */
    public final void showPlayerDeleted() {
        // Without a SendScreen, the message is dropped.
        if(sendScreen != null) {
            String message = getString(R.string.game_player_deleted);
            sendScreen.setMessage(message);
        }
    }

    /**
     * Shows the player that we are waiting for the server, then waits for the host's state.
     */
    public final void showWaitingMessage() {
        if(sendScreen != null) {
            String message = getString(R.string.game_waiting_szerver);
            sendScreen.setMessage(message);
        }
        // The game starts even without a SendScreen; only the message is skipped.
        game.waitForHostState();
    }

    /**
     * Update the number of received messages displayed in SendScreen.
     * Calls {@link #onTurnReceived()} when it reaches the game's guest count.
     * @param size          Number of messages received.
     */
    public final void onMessageReceived(int size) {
        if(sendScreen != null) {
            // The count is shown on every call. With a guest count of 3, calls with 1 and 2 only
            // update the screen, 3 also calls onTurnReceived, and 4 only updates it again.
            sendScreen.setReceivedMessagesDb(size);
            int guestCount = game.getGuestCount();
            // Exact match only. onTurnReceived fires when the count equals the guest count,
            // not when it passes them, and never while sendScreen is null.
            if (size == guestCount) {
                onTurnReceived();
            }
        }
    }

    /**
     * Passing null makes the show methods skip the screen update.
     */
    public final void setSendScreen(SendScreen sendScreen) {
        this.sendScreen = sendScreen;
    }
}
