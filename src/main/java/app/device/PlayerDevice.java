/*
 * Base class for players in a game. It keeps a display name plus a list label derived from the
 * name and the MAC, and a single round counter shared by every player through static state and the
 * Companion. Subclasses supply handleMessage.
 */
package app.device;

import android.content.Context;

import app.lobby.R;
import com.g.project.game.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Objects;

public abstract class PlayerDevice extends Device {
    /**
     * The round, shared by all players. It starts at 1 and changes only through the static setter or
     * Companion.
     */
    private static int round = 1;
    public static final Companion Companion = new Companion();
    private String nameForList;
    /**
     * Used only to resolve the label strings.
     */
    private final Context context;
    private String name;

    public PlayerDevice(Context context, String name, String mac) {
        super(mac);
        this.context = context;
        this.name = name;
        // Computes nameForList at once, so the label is ready as soon as the object exists.
        updateNameInList();
    }

    public static final int getRound() {
        return round;
    }

    public static final void setRound(int round) {
        PlayerDevice.round = round;
    }

    // The list label marks the local player and robots.
    private final void updateNameInList() {
        String label;
        // The label is recomputed only here, from the constructor and setName. The own-device
        // check comes first, so a device matching the WLAN MAC gets the list_me label even if its
        // MAC starts with ROBOT.
        if (Objects.equals(getMac(), NetworkUtils.getWlanMacAddress())) {
            label = context.getResources().getString(R.string.list_me, name);
        } else if (getMac().startsWith("ROBOT")) {
            label = context.getResources().getString(R.string.list_robot, name);
        } else {
            label = name;
        }
        nameForList = label;
    }

    public abstract boolean handleMessage(String name, HashMap<String, Object> map);

    public final String getName() {
        return name;
    }

    public final String getNameForList() {
        return nameForList;
    }

    public final void setName(String name) {
        this.name = name;
        updateNameInList();
    }

    public static final class Companion {
        private Companion() {}

        public final int getRound() {
            return PlayerDevice.getRound();
        }

        public final void incrementRound() {
            // Reads and then writes through the static accessors. Example: from round 1 this
            // leaves 2, and resetRound sets it back to 1.
            PlayerDevice.setRound(PlayerDevice.getRound() + 1);
        }

        public final void resetRound() {
            PlayerDevice.setRound(1);
        }

        public final void setRound(int round) {
            PlayerDevice.setRound(round);
        }
    }
}
