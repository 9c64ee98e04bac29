/*
 * Sends a JSON object to the discovered server in two phases, then posts 203. sendToServer
 * launches on the main dispatcher, and send runs on IO. The first phase writes this device's info
 * from createInfoJson(false) to game.remotePort. It repeats until the reply parses as JSON. Only
 * after that does the second phase write the caller's JSON to the service's own port, repeating
 * until the reply is OK. Connection and stream errors in either phase are swallowed, and the
 * attempt is retried on a new socket.
 */
package game.senders

import app.lobby.RobotBase
import com.g.project.game.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket

private val job = Job()
private val scope = CoroutineScope(job.plus(Dispatchers.Main))

fun sendToServer(game: RobotBase, json: JSONObject) {
    scope.launch {
        send(game, json)
    }
}

private suspend fun send(game: RobotBase, json: JSONObject) {
    withContext(Dispatchers.IO) {
        // Sends the info first; a reply that is not JSON aborts with message 204.
        var isInfoSent = false
        do {
            var socket: Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null
            try {
                // Info goes to remotePort, while the payload in the second phase goes to
                // serviceInfo.port on the same host.
                socket = Socket(game.serviceInfo.host.hostAddress, game.remotePort)
                inputStream = DataInputStream(socket.getInputStream())
                outputStream = DataOutputStream(socket.getOutputStream())
                outputStream.writeUTF(game.createInfoJson(false).toString())
                val response = inputStream.readUTF()
                try {
                    // The reply is parsed only to check that it is JSON, and the parsed object is
                    // discarded.
                    JSONObject(response)
                    isInfoSent = true
                } catch (e: Exception) {
                    game.postMessage(204)
                    // This leaves send entirely, so the second phase and message 203 are skipped,
                    // though the finally block still closes this attempt's socket.
                    return@withContext
                }
            } catch (e: Exception) {
            } finally {
                // Each attempt's socket and streams are closed whether it succeeded or not, so
                // every retry opens a new connection.
                NetworkUtils.closeQuietly(socket, inputStream, outputStream)
            }
        } while (!isInfoSent)
        var isJsonSent = false
        do {
            var socket: Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null
            try {
                socket = Socket(game.serviceInfo.host.hostAddress, game.serviceInfo.port)
                inputStream = DataInputStream(socket.getInputStream())
                outputStream = DataOutputStream(socket.getOutputStream())
                outputStream.writeUTF(json.toString())
                isJsonSent = inputStream.readUTF() == "OK"
            } catch (e: Exception) {
            } finally {
                NetworkUtils.closeQuietly(socket, inputStream, outputStream)
            }
        } while (!isJsonSent)
        // This is reached only after the info was accepted and the payload was answered with OK.
        game.postMessage(203)
    }
}
