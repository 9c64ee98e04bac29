package net.rentavan

import app.lobby.RobotBase
import com.g.project.game.utils.NetworkUtils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private val scope = CoroutineScope(Job() + Dispatchers.Default)

fun RobotBase.launchReceiveFromClients() {
    scope.launch {
        receive()
    }
}

private suspend fun RobotBase.receive() {
    withContext(Dispatchers.IO) {
        val fixPlayers = arrayListOf<String>() // list of mac address
        var connect = 0

        // Each accepted client is counted; the loop ends normally once guestCount clients
        // have been counted.
        while (connect < guestCount) {
            var socket: Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null

            try {
                socket = serverSocket.accept()
                inputStream = DataInputStream(socket.getInputStream())
                outputStream = DataOutputStream(socket.getOutputStream())

                // A malformed message or a missing "mac" key throws here or below, and the
                // exception is swallowed, so that client is not counted.
                val received = JSONObject(inputStream.readUTF())
                receiveJson(received)

                outputStream.writeUTF("OK")

                // The lookup runs after receiveJson, so it uses the player list as receiveJson
                // left it.
                fixPlayers.add(players[findPlayerIndex(received.getString("mac"))].mac)

                connect++

                postMessageWithArg(105, connect)

            } catch (e: Exception) {
                // Otros errores: seguir esperando conexiones
                if (e is SocketTimeoutException || e is SocketException) {
                    /* Timeout o socket cerrado, verificar jugadores */

                    for (player in players.filter { it.mac == NetworkUtils.getWlanMacAddress() || it.isRobot }) {
                        // The server and robots never connect but must be kept, or the step below
                        // would drop them.
                        fixPlayers.add(player.mac) // agreagar jugadores por defecto (el server y bots)
                    }

                    val removed = removePlayersNotIn(fixPlayers)

                    // Each dropped player's post office is also removed.
                    for (mac in removed) {
                        NetworkUtils.safeRemove(postOffices, findPostOfficeIndex(mac))
                    }

                    postMessageWithArg(105, connect)

                    // A timeout or closed socket ends all receiving, even with slots left.
                    return@withContext
                }
            } finally {
                // Cerrar recursos
                NetworkUtils.closeQuietly(socket, inputStream, outputStream)
            }
        }

        // This only happens when guestCount is zero or less.
        if (connect == 0) {
            /*No se recibieron conexiones*/
            postMessageWithArg(105, 0)
        }
    }
}
