/*
 * Backs the result screen with two ways to leave it, each ending in the done event. finishGame
 * acts only on the host, marking the game pending and then saving the list. On a guest it only
 * fires the event.
 */
package com.g.project.egyszamjatek.fragments.result;

import app.navigation.ItemList;

import com.g.project.egyszamjatek.MyApp;
import com.g.project.game.ui.BalloonViewModel;

/** Logic only. */
public final class ResultViewModel extends BalloonViewModel {
    private final ItemList<Void> doneEvent = new ItemList<>();

    public ResultViewModel() {
        super(MyApp.Companion.getMyGame());
    }

    public final ItemList<Void> getDoneEvent() {
        return doneEvent;
    }

    public final void finishGame() {
        if (MyApp.Companion.getMyGame().isServer()) {
            MyApp.Companion.getMyGame().markPending();
            MyApp.Companion.getMyGame().saveRobotList();
        }
        doneEvent.fire();
    }

    /**
     * The host saves and a guest sends tip 0 (ready). The done event fires in both cases.
     */
    public final void proceed() {
        boolean isServer = MyApp.Companion.getMyGame().isServer();
        if (isServer) {
            MyApp.Companion.getMyGame().saveRobotList();
        } else if (!isServer) MyApp.Companion.getMyGame().sendZeroGuess();
        doneEvent.fire();
    }
}
