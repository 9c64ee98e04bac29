/*
 * Holds five fixed int constants referenced by name; random_names is assigned in the static
 * initializer, the others inline.
 */
package app.lobby;

public final class ConfigValues {
  public static final int language = 2130903040;
  public static final int language_values = 2130903041;
  public static final int random_names;
  public static final int ui_mode = 2130903043;
  public static final int ui_mode_values = 2130903044;

  static {
    random_names = 2130903042;
  }
}
