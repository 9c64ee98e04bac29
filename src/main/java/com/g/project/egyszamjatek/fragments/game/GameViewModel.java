/*
 * Builds a guess of at most two digits from single-digit taps and submits it to the shared game. A
 * submit the game accepts leads the host to assign random numbers and save, and a guest to send
 * its guess. In both cases the done event then fires for observers.
 */
package com.g.project.egyszamjatek.fragments.game;

import app.navigation.ItemList;

import com.g.project.egyszamjatek.MyApp;
import com.g.project.game.ui.BalloonViewModel;

/** Logic only. */
public final class GameViewModel extends BalloonViewModel {
    private int guess = 0;
    private final ItemList<Void> doneEvent = new ItemList<>();

    public GameViewModel() {
        super(MyApp.Companion.getMyGame());
    }

    public final void deleteDigit() {
        // Integer division drops the last digit: 73 becomes 7, and 7 becomes 0.
        guess = guess/10;
    }

    public final String getGuess() {
        return String.valueOf(guess);
    }

    public final ItemList<Void> getDoneEvent() {
        return doneEvent;
    }

    public final void appendDigit(int digit) {
        // Keeps the guess below 100: from 7, appending 3 gives 73; from 73, appending 1 would give
        // 731, so the guess stays 73.
        if (guess*10+digit < 100) guess = guess*10+digit;
    }

    public final void submitGuess() {
        // If setGuess rejects the guess, nothing happens and no done event fires.
        if (MyApp.Companion.getMyGame().setGuess(guess)) {
            boolean isServer = MyApp.Companion.getMyGame().isServer();
            if (isServer) {
                MyApp.Companion.getMyGame().assignRandomNumbers();
                MyApp.Companion.getMyGame().saveRobotList();
            } else if (!isServer) MyApp.Companion.getMyGame().sendCurrentGuess();
            doneEvent.fire();
        }
    }
}
