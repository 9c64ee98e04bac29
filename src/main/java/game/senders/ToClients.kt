/*
 * Broadcasts a JSON object to every device in game.postOffices and then reports the result to the
 * game as a message code. sendToClients starts a coroutine on the main dispatcher, and send moves
 * the socket work onto the IO dispatcher. Each attempt uses a new socket to one device. The index
 * moves forward only when that device replies OK. Once the loop ends, the number of players left
 * decides which code is posted.
 */
package game.senders

import app.lobby.RobotBase
import app.device.RemoteDevice
import com.g.project.game.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ConnectException
import java.net.Socket

private val job = Job()
/**
 * All coroutines launched here share one Job and start on the main dispatcher.
 */
private val scope = CoroutineScope(job.plus(Dispatchers.Main))

fun sendToClients(game: RobotBase, json: JSONObject, notify: Boolean) {
    scope.launch {
        send(game, json, notify)
    }
}

private suspend fun send(game: RobotBase, json: JSONObject, notify: Boolean) {
    withContext(Dispatchers.IO) {
        // Retries each client until it answers "OK"; clients that refuse the connection are dropped.
        var i = 0
        while (i < game.postOffices.size) {
            var socket: Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null
            try {
                socket = Socket((game.postOffices[i] as RemoteDevice).ipAddress, (game.postOffices[i] as RemoteDevice).port)
                inputStream = DataInputStream(socket.getInputStream())
                outputStream = DataOutputStream(socket.getOutputStream())
                outputStream.writeUTF(json.toString())
                // Any reply other than OK leaves i unchanged, so the same device gets the JSON
                // again on a new connection.
                if (inputStream.readUTF() == "OK") i++
            } catch (e: ConnectException) {
                // The player is removed first because its index is looked up through
                // postOffices[i], which the next line removes. Leaving i unchanged is correct here
                // because the removal shifts the next device into slot i.
                NetworkUtils.safeRemove(game.players, game.findPlayerIndex(game.postOffices[i].mac))
                NetworkUtils.safeRemove(game.postOffices, i)
            } catch (e: Exception) {
            } finally {
                NetworkUtils.closeQuietly(socket, inputStream, outputStream)
            }
        }
        // With 3 players and notify true this posts 102, or 103 if notify is false. With 1 player
        // left it posts 104 whatever notify is.
        game.postMessage(if (game.players.size > 1) {if (notify) 102 else 103} else 104)
    }
}
