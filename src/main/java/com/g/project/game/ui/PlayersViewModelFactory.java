/*
 * Supplies PlayersViewModel instances built with a given game and range of players, arguments that
 * a no-argument constructor could not receive.
 */
package com.g.project.game.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lobby.RobotBase;

import com.g.project.game.ui.players.PlayersViewModel;

public final class PlayersViewModelFactory implements ViewModelProvider.Factory {
    
    private final RobotBase game;
    private final kotlin.ranges.IntRange players;

    public PlayersViewModelFactory(RobotBase game, kotlin.ranges.IntRange players) {
        super();
        this.game = game;
        this.players = players;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts PlayersViewModel or any supertype of it, so asking for
        // ViewModel itself also yields a PlayersViewModel; any other class throws.
        if (modelClass.isAssignableFrom(PlayersViewModel.class)) {
            return (T) new PlayersViewModel(game, players);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
