/*
 * A ViewModelProvider factory that builds a CodeViewModel around the RobotBase passed at
 * construction. The provider calls create only when its store holds no instance for the key and
 * otherwise reuses the stored one.
 */
package com.g.project.game.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lobby.RobotBase;

import com.g.project.game.ui.code.CodeViewModel;

/**
 * Builds CodeViewModel instances bound to this game. Each call creates a new instance.
 */
public final class CodeViewModelFactory implements ViewModelProvider.Factory {
    
    private final RobotBase game;

    public CodeViewModelFactory(RobotBase game) {
        super();
        this.game = game;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes for CodeViewModel or any supertype of it. Every other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CodeViewModel.class)) {
            CodeViewModel viewModel = new CodeViewModel(this.game);
            // The unchecked cast holds because T was just shown to be CodeViewModel or a supertype
            // of it.
            return (T) viewModel;
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
