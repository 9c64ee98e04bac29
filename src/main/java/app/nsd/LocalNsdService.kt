/*
 * Advertises a local TCP service over DNS-SD through NsdManager, finds a peer of the same type,
 * and exchanges one JSON message per socket connection. registerService publishes the service.
 * Once the system confirms the exact name, startReceiving listens on the advertised port, and
 * receive answers each request through the RobotBase callback. startDiscovery looks for peers; a
 * peer with the same name is resolved, discovery stops, and sendRequest sends the callback's info
 * JSON to that peer and turns the reply into a status code. serviceInfo first holds our own
 * registration and is then overwritten by the resolved peer; stop undoes registration, discovery
 * and both server sockets.
 */
package app.nsd

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdManager.DiscoveryListener
import android.net.nsd.NsdManager.RegistrationListener
import android.net.nsd.NsdManager.ResolveListener
import android.net.nsd.NsdServiceInfo
import android.text.TextUtils
import app.lobby.RobotBase
import app.lobby.R.string as StringRes
import com.g.project.game.utils.NetworkUtils
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * name builds both the service type and the service name, and version must contain a '.' or the
 * substring call throws. For example, "chess" and "2.1" give the type "_chess._tcp." and the name
 * "CHESS_2".
 */
class LocalNsdService(
    private val context: Context,
    name: String,
    version: String,
    private val callback: RobotBase) {

    /**
     * This runs before the property initializers below it, which is safe because the listeners
     * only capture this; their bodies read nsdManager, serviceName and scope when callbacks fire,
     * after construction has finished.
     */
    init {
        initListeners()
    }

    private fun sendRequest() {
        try{
            // The isInitialized check avoids UninitializedPropertyAccessException on the first
            // call; port 0 binds any ephemeral port, and a failure here does not stop the send.
            if (::socket.isInitialized) socket.close()
            socket = ServerSocket(0)
        }catch (x: Exception){}
        val data = callback.createInfoJson(true)
        scope.launch { send(data) }
    }

    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    private val serviceType ="_${name}._tcp."
    /**
     * localPort is set by startReceiving and resetSocket; remotePort is copied from the resolved
     * peer.
     */
    private var localPort = 0
    private var remotePort = 0

    /**
     * These flags track NsdManager callbacks so that stop and startDiscovery call unregister, stop
     * or discover only when the matching state is active.
     */
    private var discovering = false
    private var registered = false

    private lateinit var serviceInfo: NsdServiceInfo
    private lateinit var registrationListener: RegistrationListener
    private lateinit var discoveryListener: DiscoveryListener
    private lateinit var resolveListener: ResolveListener
    private lateinit var socket: ServerSocket
    private lateinit var startSocket: ServerSocket
    @SuppressLint("DefaultLocale")
    private val serviceName = name.uppercase()+"_"+version.substring(0,version.indexOf('.'))


    private fun initListeners() {
        resolveListener = object :ResolveListener{
            override fun onResolveFailed(p0: NsdServiceInfo?, p1: Int) {}

            override fun onServiceResolved(p0: NsdServiceInfo?) {
                // This overwrites our registration info with the peer's resolved host and port,
                // which send then connects to.
                serviceInfo = p0!!
                remotePort = serviceInfo.port
                if(discovering)
                    // Discovery stops after the first resolve, so later peers are not resolved.
                    nsdManager.stopServiceDiscovery(discoveryListener)
                sendRequest()
            }
        }
        discoveryListener = object : DiscoveryListener {
            override fun onServiceLost(p0: NsdServiceInfo?) {
                // When the stored peer disappears, an empty NsdServiceInfo replaces it.
                if(serviceInfo == p0)
                    serviceInfo = NsdServiceInfo()
            }

            override fun onDiscoveryStarted(p0: String?) {
                discovering = true
            }

            override fun onServiceFound(p0: NsdServiceInfo?) {
                if (p0 != null) {
                    // Branch order matters, because the exact-name test must run before the
                    // substring test. "CHESS_2" is resolved; "OTHER_1" posts 201 with 5; "CHESS_2
                    // (2)" shows the duplicate message; a bracketed name not containing ours is
                    // ignored.
                    when{
                        p0.serviceName == serviceName ->{
                            try {
                                nsdManager.resolveService(p0, resolveListener)
                            }catch (x : Exception){}
                        }
                        !p0.serviceName!!.contains("(") ->{
                            callback.postMessageWithArg(201, 5)
                        }
                        // A renamed duplicate of our own service name
                        p0.serviceName!!.contains(serviceName) ->{
                            callback.showMessage(context.resources.getString(StringRes.client_more_service))
                        }
                    }
                }
            }

            override fun onStartDiscoveryFailed(p0: String?, p1: Int) {
                try {
                    // The failure is answered by trying to stop discovery on this listener, with
                    // any exception swallowed.
                    nsdManager.stopServiceDiscovery(this)
                }catch (x : Exception){}
            }

            override fun onDiscoveryStopped(p0: String?) {
                discovering = false
            }

            override fun onStopDiscoveryFailed(p0: String?, p1: Int) {
                try {
                    nsdManager.stopServiceDiscovery(this)
                }catch (x : Exception){}
            }

        }
        registrationListener = object : RegistrationListener{
            override fun onUnregistrationFailed(p0: NsdServiceInfo?, p1: Int) {}

            override fun onServiceRegistered(p0: NsdServiceInfo?) {
                registered = true
                // The system renames the service when the name is already taken
                if(p0?.serviceName != serviceName){
                    callback.showMessage(context.resources.getString(StringRes.client_more_service))
                }else {
                    callback.postMessage(101)
                    startReceiving()
                }
            }

            override fun onRegistrationFailed(p0: NsdServiceInfo?, p1: Int) {}

            override fun onServiceUnregistered(p0: NsdServiceInfo?) {
                registered = false
            }

        }
    }


    private fun startReceiving() {
        try {
            localPort = NetworkUtils.findFreePort()
            // startSocket takes the port advertised in registerService, so peers reach it; socket
            // gets a separate port, and its timeout converts minutes to milliseconds, so a
            // dialogPreference of 2 gives 120000. Any bind failure returns before receive is
            // launched.
            startSocket = ServerSocket(serviceInfo.port)
            socket = ServerSocket(localPort)
            socket.soTimeout = TimeUnit.MINUTES.toMillis(callback.dialogPreference).toInt()
        }catch (x: Exception){ return }
        scope.launch { receive() }
    }

    private var job = Job()
    /**
     * Every send and receive coroutine runs in this one scope.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)

    fun setServicePort(port : Int){
        // This changes the port of whichever info is current, either our registration or the
        // resolved peer.
        serviceInfo.port = port
    }

    fun stop(){
        // NsdManager rejects unregister or stop calls for listeners it is not using, hence the
        // flag checks.
        if(registered)
            nsdManager.unregisterService(registrationListener)
        if(discovering)
            nsdManager.stopServiceDiscovery(discoveryListener)
        try {
            // Each close is guarded separately so that an uninitialized or already closed socket
            // does not skip the other close.
            startSocket.close()
        }catch (x: Exception){}
        try {
            socket.close()
        }catch (x: Exception){}
    }

    fun resetSocket() {
        try {
            socket.close()
            // If binding the new port fails, socket stays closed and localPort keeps the new
            // number.
            localPort = NetworkUtils.findFreePort()
            socket = ServerSocket(localPort)
            socket.soTimeout = TimeUnit.MINUTES.toMillis(callback.dialogPreference).toInt()
        }catch (x: Exception){}
    }

    fun startDiscovery() {
        if(!discovering)
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    fun getRemotePort() = remotePort
    fun getLocalPort() = localPort

    fun getServiceInfo() = serviceInfo

    fun getSocket() = socket

    private suspend fun receive() = withContext(Dispatchers.IO){
        // Each connection carries one readUTF request and one writeUTF reply. A SocketException,
        // such as the one caused by stop closing startSocket, ends the loop; any other error drops
        // only that client.
        while (true) {
            var clientSocket : Socket? = null
            var inputStream: DataInputStream? = null
            var outputStream: DataOutputStream? = null
            try {
                clientSocket = startSocket.accept()
                inputStream = DataInputStream(clientSocket.getInputStream())
                outputStream = DataOutputStream(clientSocket.getOutputStream())
                val data = JSONObject(inputStream.readUTF())
                val json = callback.handleRequest(data)
                callback.postMessage(101)
                outputStream.writeUTF(json)
            } catch (ex: SocketException) {
                break
            } catch (e: Exception) {
            } finally {
                NetworkUtils.closeQuietly(clientSocket, inputStream, outputStream)
            }
        }

    }

    fun registerService(){
        // The port comes from NetworkUtils.findFreePort and is later bound by startReceiving; if
        // the host lookup fails, the host is left unset.
        val serviceInfo = NsdServiceInfo().apply {
            port = NetworkUtils.findFreePort()
            serviceName = this@LocalNsdService.serviceName
            serviceType = this@LocalNsdService.serviceType
            try {
                host = InetAddress.getByName(NetworkUtils.getLocalIpAddress())
            }catch (x: Exception){}
        }
        // This is stored so that startReceiving listens on the same port that was advertised.
        this.serviceInfo = serviceInfo
        try {
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
        }catch (x: Exception){}
    }

    private suspend fun send(data: JSONObject) = withContext(Dispatchers.IO) {
        var socket: Socket? = null
        var inputStream: DataInputStream? = null
        var outputStream: DataOutputStream? = null
        var accept = false
        var response = ""
        try {
            // This connects to the peer resolved by onServiceResolved.
            socket = Socket(serviceInfo.host.hostAddress, serviceInfo.port)
            inputStream = DataInputStream(socket.getInputStream())
            outputStream = DataOutputStream(socket.getOutputStream())
            outputStream.writeUTF(data.toString())
            response = inputStream.readUTF()
            // A numeric reply is a port, known words are rejections, anything else is JSON
            if(TextUtils.isDigitsOnly(response)){
                accept = true
            }else{
                accept = if(response == "NO" || response == "NAME" ||
                    response == "NO TO" || response == "NO ID" ||
                    response == "-MATCH" || response == "NNAME") false
                else {
                    val replyJson = JSONObject(response)
                    callback.acceptJson(replyJson)
                    serviceInfo.port = replyJson.getInt("port")
                    callback.postMessage(202)
                    true
                }
            }

        } catch (e: Exception) {
        } finally {
            NetworkUtils.closeQuietly(socket, inputStream, outputStream)
        }
        if(accept) {
            // Only a numeric reply sets the port here, because the JSON branch has already set it.
            if(TextUtils.isDigitsOnly(response))
                serviceInfo.port = response.toInt()
            callback.postMessageWithArg(201, 0)
        }else{
            // "NO SE" is not in the rejection list, so it reaches this table because JSON parsing
            // throws and leaves accept false; that yields 11. An unparseable reply yields 1.
            val code = when(response){
                "NAME" -> 2
                "NO" -> 3
                "NO SE" -> 11
                "NO TO" -> 12
                "NO ID" -> 13
                "-MATCH" -> 14
                "NNAME" -> 15
                else -> 1
            }
            callback.postMessageWithArg(201, code)
        }
    }

}
