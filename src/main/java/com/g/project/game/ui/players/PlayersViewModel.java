/*
 * View model for the players screen that turns user actions into three events, start, add robot
 * and share, which observers reach through the getters. Each check reads the game's state at call
 * time; nothing is cached here.
 */
package com.g.project.game.ui.players;

import androidx.annotation.NonNull;

import app.navigation.ItemList;
import com.g.project.core.viewmodel.BaseViewModel;
import app.lobby.RobotBase;

import kotlin.jvm.internal.Intrinsics;

public final class PlayersViewModel extends BaseViewModel {

    /**
     * Player-count range whose first and last values are the bounds passed to the game's count
     * check, e.g. 2..5 passes 2 and 5.
     */
    @NonNull
    private final kotlin.ranges.IntRange players;
    @NonNull
    private final ItemList<Void> startEvent;
    @NonNull
    private final ItemList<Void> addRobotEvent;
    @NonNull
    private final ItemList<Void> shareEvent;

    public final void checkStart() {
        // The game decides whether the count fits; when it returns false nothing fires and no
        // feedback is given here.
        if (this.game.checkPlayerCount(this.players.getFirst(), this.players.getLast())) {
            this.startEvent.fire();
        }

    }

    public final void checkShare() {
        // The share event fires only when the game's link is non-empty.
        if (this.game.getLink().length() > 0) {
            this.shareEvent.fire();
        }

    }

    public final void fireAddRobot() {
        // Unlike the other events, add-robot fires without any check.
        this.addRobotEvent.fire();
    }

    @NonNull
    public final ItemList<Void> getAddRobotEvent() {
        return this.addRobotEvent;
    }

    @NonNull
    public final ItemList<Void> getStartEvent() {
        return this.startEvent;
    }

    @NonNull
    public final ItemList<Void> getShareEvent() {
        return this.shareEvent;
    }


    @NonNull
    private final RobotBase game;

    public PlayersViewModel(@NonNull final RobotBase game, @NonNull final kotlin.ranges.IntRange players) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(players, "players");
        this.game = game;
        this.players = players;
        this.startEvent = new ItemList<>();
        this.addRobotEvent = new ItemList<>();
        this.shareEvent = new ItemList<>();
    }
}
