/*
 * Two roles a connection can take: server or client.
 */
package com.g.project.game.utils;

public enum ConnectionType {
    SERVER,
    CLIENT
}
