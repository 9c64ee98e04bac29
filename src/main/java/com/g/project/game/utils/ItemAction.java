/*
 * Three kinds of change to an item: add, edit, delete.
 */
package com.g.project.game.utils;

public enum ItemAction {
    ADD, EDIT, DELETE
}
