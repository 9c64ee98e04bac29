package app.multiplayer;

/** Possible outcomes of searching for a game. **/
public enum JoinResult {
	/**
	 * Declaration order sets the order of newResponseCounts entries.
	 */
	NO_GAME,
	BAD_VERSION,
	GAME_STARTED,
	NAME_IN_USE,
	CONNECTED;
}
