/*
 * Gives each Polarity ordinal a switch case number: POSITIVE 1, NEGATIVE 2, and any other constant
 * 0.
 */
package app.lobby;

import com.g.project.game.utils.Polarity;

public final class ChoiceSwitchMap {
  public static final int[] $SwitchMap$com$g$project$game$utils$Polarity = new int[Polarity.values().length];

  static {
    $SwitchMap$com$g$project$game$utils$Polarity[Polarity.POSITIVE.ordinal()] = 1;
    $SwitchMap$com$g$project$game$utils$Polarity[Polarity.NEGATIVE.ordinal()] = 2;
  }
}
