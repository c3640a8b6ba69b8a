/*
 * Names four game states, Menu, Connecting, Lobby and Playing; their order sets the ordinal
 * values.
 */
package app.arena;

public enum GamePhase {
    Menu,
    Connecting,
    Lobby,
    Playing
}
