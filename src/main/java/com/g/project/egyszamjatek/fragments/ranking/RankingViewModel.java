/*
 * Backs the ranking screen, whose connection balloon comes from the parent class. It exposes a
 * done event that fireDoneEvent triggers. endGame clears the game's players before navigating away
 * with the end action.
 */
package com.g.project.egyszamjatek.fragments.ranking;

import app.navigation.ItemList;
import app.navigation.PositionItem;

import com.g.project.egyszamjatek.MyApp;
import com.g.project.egyszamjatek.R;
import com.g.project.game.ui.BalloonViewModel;

/** Logic only. */
public final class RankingViewModel extends BalloonViewModel {
    private final ItemList<Void> doneEvent = new ItemList<>();

    public RankingViewModel() {
        super(MyApp.Companion.getMyGame());
    }

    public final void fireDoneEvent() {
        doneEvent.fire();
    }

    public final ItemList<Void> getDoneEvent() {
        return doneEvent;
    }

    public final void endGame() {
        MyApp.Companion.getMyGame().clearPlayers();
        getNavigation().navigate(new PositionItem(R.id.action_end));
    }
}
