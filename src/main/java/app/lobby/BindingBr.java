/*
 * Fixed integer ids that lobby bindings use to name which bound property changed.
 */
package app.lobby;

/** Property ids that the lobby bindings notify. */
public class BindingBr {
    public static final int clientCount = 1;
    public static final int serverName = 4;
    public static final int viewModel = 5;
    public static final int visible = 6;
}
