/*
 * Turns each ItemAction ordinal into a case number for switching: ADD 1, DELETE 2, EDIT 3, any
 * other 0. GameSwitchMaps numbers these differently.
 */
package app.multiplayer;

import com.g.project.game.utils.ItemAction;

public final class ActionSwitchMap {
	public static final int[] $SwitchMap$com$g$project$game$utils$ItemAction = new int[ItemAction.values().length];

	static {
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.ADD.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.DELETE.ordinal()] = 2;
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.EDIT.ordinal()] = 3;
	}
}
