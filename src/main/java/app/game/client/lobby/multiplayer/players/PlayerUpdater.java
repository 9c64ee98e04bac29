/*
 * Looks up one player by key under the game's players node with a one-time listener. If the player
 * exists, the remaining map entries are written to it. The outcome is posted to the game as a
 * message code.
 */
package app.game.client.lobby.multiplayer.players;

import app.lobby.RobotBase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/** Writes the map's values to an existing player; reports 203, or 204 if the player is missing. **/
public final class PlayerUpdater {
	public static final void updatePlayer(final RobotBase game, final HashMap<String, Object> map) {
		final String playerId = String.valueOf(map.get("id"));
		// Removing the id keeps it from being written as a child, and it changes the caller's map:
		// {id: p7, score: 5} updates players/p7/score to 5.
		map.remove("id");
		final DatabaseReference playersRef = game.getDatabaseRef().child("players");
		playersRef.orderByKey().equalTo(playerId).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onCancelled(DatabaseError databaseError) {
				// errors are ignored
			}

			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				if (dataSnapshot.exists()) {
					playersRef.child(playerId).updateChildren(map);
					// Posted right after the write starts, without waiting for it to finish.
					game.postMessage(203);
				} else {
					game.postMessage(204);
				}
			}

		});
	}
}
