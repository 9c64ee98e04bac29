package com.g.project.game.ui;

import android.os.Bundle;

import app.lobby.RobotBase;
import app.ui.base.ThemedActivity;

/**
 * Logic only.<br>
 * Hands itself to the {@link RobotBase} once it is created.
 */
public abstract class GameActivity extends ThemedActivity {
    private final RobotBase game;

    public GameActivity(final RobotBase game) {
        super();
        this.game = game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handed over after super.onCreate, so the game gets an activity whose base setup has
        // already run.
        game.updateContext(this);
    }
}
