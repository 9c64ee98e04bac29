/*
 * View model for the mode screen: selectMode stores the game mode, then navigates to the next
 * screen according to the chosen option and, for the open online option, the game's server role.
 */
package com.g.project.game.ui.mode;

import androidx.annotation.NonNull;

import app.navigation.ItemList;
import app.navigation.PositionItem;
import com.g.project.core.viewmodel.BaseViewModel;
import app.robots.lobby.game.R;
import app.lobby.RobotBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModeViewModel extends BaseViewModel {

    private final RobotBase game;

    public ModeViewModel(final RobotBase game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.game = game;
    }

    public final void selectMode(@NonNull final String mode) {
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        // The stored mode is the text before the first hyphen, so "ONLINE-C" and "ONLINE-O" both
        // store "ONLINE" and "LOCAL" stores itself; this runs before the switch, so an
        // unrecognised string still sets the mode but navigates nowhere.
        this.game.setMode(StringsKt.split(mode, new String[]{"-"}, false, 0).get(0));
        ItemList itemList;
        PositionItem item;
        // Each case re-checks the full string with equals, so only the three exact values
        // navigate; anything else returns without navigating.
        switch(mode.hashCode()) {
            case -1300469943:
                if (!mode.equals("ONLINE-C")) {
                    return;
                }
                itemList = this.getNavigation();
                item = new PositionItem(R.id.action_setName);
                itemList.navigate(item);
                break;
            case -1300469931:
                if (!mode.equals("ONLINE-O")) {
                    return;
                }

                // Only the server marks the game open and goes straight to naming. A client
                // goes to code entry first.
                if (this.game.isServer()) {
                    this.game.markOpenGame();
                    itemList = this.getNavigation();
                    item = new PositionItem(R.id.action_setName);
                    itemList.navigate(item);
                } else {
                    itemList = this.getNavigation();
                    item = new PositionItem(R.id.action_setCode);
                    itemList.navigate(item);
                }
                break;
            case 72607563:
                if (!mode.equals("LOCAL")) {
                    return;
                }

                itemList = this.getNavigation();
                item = new PositionItem(R.id.action_setName);
                itemList.navigate(item);
                break;
            default:
                return;
        }

    }
}
