package app.multiplayer;

import com.g.project.game.utils.ChangeAction;
import com.g.project.game.utils.NetworkRole;

public final class GameSwitchMaps {
	/**
	 * Maps each ChangeAction ordinal to a case number: ADD is 1, EDIT is 2, DELETE is 3. Any
	 * constant not listed stays 0.
	 */
	public static final int[] $SwitchMap$com$g$project$game$utils$ChangeAction = new int[ChangeAction.values().length];
	public static final int[] $SwitchMap$com$g$project$game$utils$NetworkRole;

	static {
		$SwitchMap$com$g$project$game$utils$ChangeAction[ChangeAction.ADD.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$ChangeAction[ChangeAction.EDIT.ordinal()] = 2;
		$SwitchMap$com$g$project$game$utils$ChangeAction[ChangeAction.DELETE.ordinal()] = 3;
		// Sized to the number of NetworkRole constants, then filled with CLIENT as 1 and SERVER as
		// 2.
		$SwitchMap$com$g$project$game$utils$NetworkRole = new int[NetworkRole.values().length];
		$SwitchMap$com$g$project$game$utils$NetworkRole[NetworkRole.CLIENT.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$NetworkRole[NetworkRole.SERVER.ordinal()] = 2;
	}
}
