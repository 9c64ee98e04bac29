package com.g.project.game.ui.players;

import androidx.annotation.NonNull;

import app.navigation.ItemList;
import com.g.project.core.viewmodel.BaseViewModel;
import app.lobby.RobotBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one-shot events for the players screen. Each event is created once, together with the view
 * model.
 */
public final class PlayersViewModel extends BaseViewModel {

    @NonNull
    private final kotlin.ranges.IntRange players;
    @NonNull
    private final ItemList<Void> startEvent;
    @NonNull
    private final ItemList<Void> resetEvent;
    @NonNull
    private final ItemList<Void> nameEvent;

    public final void checkStart() {
        // The start event fires only when the game's player count check passes. Otherwise nothing
        // happens.
        if (this.game.checkPlayerCount(this.players.getFirst(), this.players.getLast())) {
            this.startEvent.fire();
        }

    }

    public final void checkName() {
        // The name event fires only when the game's link is non-empty.
        if (this.game.getLink().length() > 0) {
            this.nameEvent.fire();
        }

    }

    public final void fireReset() {
        // Unlike the other events, reset fires without any check.
        this.resetEvent.fire();
    }

    @NonNull
    public final ItemList<Void> getResetEvent() {
        return this.resetEvent;
    }

    @NonNull
    public final ItemList<Void> getStartEvent() {
        return this.startEvent;
    }

    @NonNull
    public final ItemList<Void> getNameEvent() {
        return this.nameEvent;
    }


    @NonNull
    private final RobotBase game;

    public PlayersViewModel(@NonNull final RobotBase game, @NonNull final kotlin.ranges.IntRange players) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(players, "players");
        this.game = game;
        this.players = players;
        this.startEvent = new ItemList<>();
        this.resetEvent = new ItemList<>();
        this.nameEvent = new ItemList<>();
    }
}
