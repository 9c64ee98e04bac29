/*
 * Two kinds of game: played locally or online.
 */
package com.g.project.game.utils;

public enum GameType {
    LOCAL,
    ONLINE
}
