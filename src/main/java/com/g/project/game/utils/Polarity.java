/*
 * Two opposite signs: positive and negative.
 */
package com.g.project.game.utils;

public enum Polarity {
    POSITIVE,
    NEGATIVE
}
