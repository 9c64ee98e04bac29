package app.multiplayer;

import com.g.project.game.utils.ConnectionType;
import com.g.project.game.utils.ItemAction;

public final class GameSwitchMaps {
	/**
	 * Maps each ItemAction ordinal to a case number: ADD is 1, EDIT is 2, DELETE is 3. Any
	 * constant not listed stays 0.
	 */
	public static final int[] $SwitchMap$com$g$project$game$utils$ItemAction = new int[ItemAction.values().length];
	public static final int[] $SwitchMap$com$g$project$game$utils$ConnectionType;

	static {
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.ADD.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.EDIT.ordinal()] = 2;
		$SwitchMap$com$g$project$game$utils$ItemAction[ItemAction.DELETE.ordinal()] = 3;
		// Sized to the ConnectionType constants, then filled with CLIENT as 1 and SERVER as
		// 2.
		$SwitchMap$com$g$project$game$utils$ConnectionType = new int[ConnectionType.values().length];
		$SwitchMap$com$g$project$game$utils$ConnectionType[ConnectionType.CLIENT.ordinal()] = 1;
		$SwitchMap$com$g$project$game$utils$ConnectionType[ConnectionType.SERVER.ordinal()] = 2;
	}
}
