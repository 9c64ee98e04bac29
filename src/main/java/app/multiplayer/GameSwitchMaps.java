package app.multiplayer;

import com.g.project.game.utils.ConnectionType;
import com.g.project.game.utils.ItemAction;

public final class GameSwitchMaps {
	/**
	 * Maps each ChangeAction ordinal to a case number: ADD is 1, EDIT is 2, DELETE is 3. Any
	 * constant not listed stays 0.
	 */
	public static final int[] $SwitchMap$com$g$project$game$utils$ChangeAction = new int[ItemAction.values().length];
	public static final int[] $SwitchMap$com$g$project$game$utils$NetworkRole;

	static {
		$SwitchMap$com$g$project$game$utils$ChangeAction[ItemAction.ADD.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$ChangeAction[ItemAction.EDIT.ordinal()] = 2;
		$SwitchMap$com$g$project$game$utils$ChangeAction[ItemAction.DELETE.ordinal()] = 3;
		// Sized to the number of NetworkRole constants, then filled with CLIENT as 1 and SERVER as
		// 2.
		$SwitchMap$com$g$project$game$utils$NetworkRole = new int[ConnectionType.values().length];
		$SwitchMap$com$g$project$game$utils$NetworkRole[ConnectionType.CLIENT.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$NetworkRole[ConnectionType.SERVER.ordinal()] = 2;
	}
}
