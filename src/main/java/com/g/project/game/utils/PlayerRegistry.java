/*
 * Process-wide registry of robot ids and names kept in static collections. reset fills the free
 * ids ROBOT0 up to robotCount minus one and a shuffled pool of names from the app's resources.
 * takeId hands out the lowest id by string order and records its name; releaseId and releaseByName
 * return both to their pools. setMaxPlayers changes the id count for the next reset and the cap
 * used by getAvailableSlots.
 */
package com.g.project.game.utils;

import androidx.annotation.NonNull;

import app.nightmode.AppContext;
import app.robots.lobby.game.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerRegistry {

    @NonNull
    private static final ArrayList<String> randomNames = new ArrayList<>();
    @NonNull
    private static final ArrayList<String> freeIds = new ArrayList<>();
    @NonNull
    private static final ArrayList<String> availableNames = new ArrayList<>();
    /**
     * Maps each taken id to its name; insertion order is kept so releaseByName can pick the latest
     * match.
     */
    @NonNull
    private static final Map<String, String> assignedNames = new LinkedHashMap<>();
    private static int robotCount = 12;
    private static int maxPlayers = 7;
    public static final PlayerRegistry INSTANCE = new PlayerRegistry();


    public final boolean removeAvailable(@NonNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        return availableNames.remove(name);
    }

    public final int getAvailableSlots() {
        // With the defaults after reset, 12 free ids and no names taken, this gives min(12, 7) =
        // 7.
        return Math.min(freeIds.size(), maxPlayers - assignedNames.size());
    }

    public final boolean hasFreeIds() {
        return freeIds.size() > 0;
    }

    public final void releaseByName(@NonNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        LinkedHashMap<String, String> matches = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> entries = assignedNames.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (Intrinsics.areEqual(entry.getValue(), name)) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }

        // Kotlin's last throws NoSuchElementException when no id carries the name; with several
        // matches, the most recently inserted id is released.
        String mac = CollectionsKt.last(matches.keySet());
        this.releaseId(mac);
    }

    public final void releaseId(@NonNull String mac) {
        Intrinsics.checkParameterIsNotNull(mac, "mac");
        freeIds.add(mac);
        // The id always goes back to the free pool; its name returns to the available names only
        // if one was recorded for it.
        if (assignedNames.keySet().contains(mac)) {
            availableNames.add(assignedNames.get(mac));
            assignedNames.remove(mac);
        }

    }

    @NonNull
    public final String getLastAvailableName() {
        // Reads without removing; throws NoSuchElementException when the pool is empty.
        return CollectionsKt.last(availableNames);
    }

    @NonNull
    public final String takeId(@NonNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        if (freeIds.size() == 0) {
            return "";
        } else {
            // Smallest by string comparison, not by number: after ROBOT0 and ROBOT1 are taken,
            // ROBOT10 comes before ROBOT2.
            Object candidate = CollectionsKt.minOrNull(freeIds);
            if (candidate == null) {
                Intrinsics.throwNpe();
            }

            String id = (String) candidate;
            freeIds.remove(id);
            // A name outside the resource list is not recorded, so releasing this id later frees
            // only the id.
            if (randomNames.contains(name)) {
                assignedNames.put(id, name);
            }

            return id;
        }
    }

    public final void reset() {
        randomNames.clear();
        String[] resourceNames = AppContext.Companion.getContext().getResources().getStringArray(R.array.random_names);
        Intrinsics.checkExpressionValueIsNotNull(resourceNames, "MyContext.getContext().r\u2026ray(R.array.random_names)");
        CollectionsKt.addAll(randomNames, resourceNames);
        freeIds.clear();
        // until excludes robotCount, so the default 12 yields ROBOT0 through ROBOT11.
        Iterator ids = RangesKt.until(0, robotCount).iterator();

        while (ids.hasNext()) {
            int element = ((IntIterator) ids).nextInt();
            freeIds.add("ROBOT" + element);
        }

        availableNames.clear();
        availableNames.addAll(randomNames);
        Collections.shuffle(availableNames);
        assignedNames.clear();
    }

    public final void setMaxPlayers(int count) {
        // Takes effect on the next reset; e.g. 12 gives 12 ids and a cap of 10, and 4 gives a cap
        // of 0.
        robotCount = count;
        // Rounded down to a multiple of five.
        maxPlayers = count / 5 * 5;
    }

    private PlayerRegistry() {
    }
}
