/*
 * Four fixed int constants, ascending in value; nothing here reads or changes them.
 */
package app.lobby;

public final class StringResources {
    public static final int dialog_summary = 2131689472;
    public static final int game_next_dialog = 2131689473;
    public static final int game_received = 2131689474;
    public static final int robot_random_button = 2131689477;
}
