/*
 * Waits on the robot's server socket for a single message, passes its JSON to acceptJson, replies
 * "OK" and then posts message 202. launchReceiveFromServer starts this on a background scope, and
 * the loop runs on the IO dispatcher, repeating accept, read and reply until one exchange finishes
 * without throwing.
 */
package net.rentavan

import app.lobby.RobotBase
import com.g.project.game.utils.NetworkUtils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private val scope = CoroutineScope(Job() + Dispatchers.Default)

fun RobotBase.launchReceiveFromServer() {
    scope.launch {
        receive()
    }
}

private suspend fun RobotBase.receive() {
    withContext(Dispatchers.IO) {
        // Any exception from accept, readUTF, JSON parsing or acceptJson only discards that
        // connection; only a complete exchange leaves the loop.
        while (true) {
            var socket: Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null

            try {
                socket = serverSocket.accept()
                inputStream = DataInputStream(socket.getInputStream())
                outputStream = DataOutputStream(socket.getOutputStream())

                acceptJson(JSONObject(inputStream.readUTF()))

                outputStream.writeUTF("OK")

                break
            } catch (e: Exception) {
                // reintentar hasta recibir un mensaje válido
            } finally {
                // Cerrar recursos
                NetworkUtils.closeQuietly(socket, inputStream, outputStream)
            }
        }

        // Reached only through the break, so 202 is posted once, after a processed message.
        postMessage(202)
    }
}
