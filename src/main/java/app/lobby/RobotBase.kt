package app.lobby

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.nightmode.NightModeManager
import app.device.Device
import app.device.PlayerDevice
import app.binding.RobotBinding
import app.nsd.LocalNsdService
import net.rentavan.launchReceiveFromClients
import net.rentavan.launchReceiveFromServer
import game.senders.sendToClients
import game.senders.sendToServer
import app.multiplayer.OnlineGame
import app.multiplayer.RoomGame
import app.game.client.lobby.multiplayer.players.PlayerUpdater
import app.game.players.sync
import app.multiplayer.sync.GameStateSync
import app.multiplayer.sync.PlayerSync
import com.g.project.game.utils.ClearFromRecentService
import com.g.project.game.utils.ItemAction
import com.g.project.game.utils.NetworkUtils
import com.g.project.game.utils.PlayerRegistry
import com.g.project.game.utils.Polarity
import org.json.JSONObject

/**
 * Base for games that support robot players.
 *
 * Manages the local NSD service, the online game, the player list and the
 * robot add/edit/remove flow.
 */
abstract class RobotBase(
    private var currentContext: Context,
    private val gameName: String,
    private val version: String,
    maxPlayers: Int
) : RoomGame(currentContext) {

    /** Set by [markPending] and cleared by [consumePending]. */
    var isPending = false
        private set

    /** Resolved dialog theme based on night/day mode. */
    private val dialogTheme: Int
        get() {
            return if (NightModeManager.isNightModeOn()) {
                R.style.Theme_AppCompat_Dialog // night
            } else {
                R.style.Theme_AppCompat_Light_Dialog // day
            }
        }

    /** Phase of the last state received from the host: 1 new round, 2 results, 3 final points. */
    val receivedPhase: Int
        get() = if (isLocalMode) openStatus else getRoomPhase()

    /** Round of the last state received from the host. */
    val receivedRound: Int
        get() {
            return if (isLocalMode) getRound() else getRoomRound()
        }

    /** Number of guests whose messages the host waits for: the human players but this device. */
    val guestCount: Int
        get() = if (isLocalMode) {
            postOffices.size
        } else {
            players.size - robotCount - 1
        }

    init {
        PlayerRegistry.INSTANCE.setMaxPlayers(maxPlayers)
        resetState()

        // Any exception from starting the service is swallowed, so construction still succeeds.
        try {
            // nsd and database exist only after resetState above, so this block must follow it.
            ClearFromRecentService.setNsd(nsd)
            ClearFromRecentService.setDatabase(database)
            context.startService(
                Intent(context, ClearFromRecentService::class.java)
            )
        } catch (e: Exception) {
            // failures to start the service are ignored
        }
    }

    /** The game screen hosting this controller. */
    final override val context: Context get() = currentContext

    /** Replaces the context used by this controller. */
    fun updateContext(newContext: Context) {
        // getContext returns this field, so later resource lookups and dialogs use the new
        // context.
        currentContext = newContext
    }

    /** @return human-readable connection details for this device. */
    fun getConnectionInfo(): String {
        // An empty lastName selects the regular text. Otherwise lastName is split on '@' and needs
        // at least three fields.
        return if (lastName == "") {
            context.resources.getString(R.string.info_regular, myName, deviceMac)
        } else {
            val parts = lastName.split("@")
            // With four fields the fourth is shown, otherwise the third. For example, "a@b@c"
            // shows c, b, c, while "a@b@c@d" shows c, b, d.
            val value = if (parts.size == 4) {
                parts[3]
            } else {
                parts[2]
            }
            context.resources.getString(
                R.string.infor_takeover,
                parts[2],
                parts[1],
                value,
                deviceMac
            )
        }
    }

    /** Joins a room: discovers local hosts, or joins the online game by code. */
    fun joinRoom() {
        if (isLocalMode) {
            nsd.startDiscovery()
        } else {
            database.joinGame(code, createState())
        }
    }

    /**
     * Clears the players, then stops the NSD service or releases the
     * online game.
     */
    override fun clearPlayers() {
        PlayerDevice.setRound(1)
        if (isLocalMode) {
            nsd.stop()
        } else {
            database.releaseGame()
            clearCode()
        }
    }

    /** Stops the NSD service, or removes the online game. */
    override fun stopGame() {
        if (isLocalMode) {
            nsd.stop()
        } else {
            database.closeGame()
            clearCode()
        }
    }

    /** Marks that the host finishes the game after this round. */
    fun markPending() {
        isPending = true
    }

    /** Returns whether a game was pending and clears the flag. */
    fun consumePending(): Boolean {
        // This returns true once per markPending; a later call without a new mark returns false.
        if (isPending) {
            isPending = false
            return true
        }
        return false
    }

    /** Waits for the host's state: the server receiver locally, or the game state online. */
    fun waitForHostState() {
        if (isLocalMode) {
            launchReceiveFromServer()
        } else {
            GameStateSync.observeGameState(this)
        }
    }

    /** Shows a dialog asking to start the next game. */
    fun showNextGameDialog(missingCount: Int) {
        // A dialog needs an Activity context, so the fragment's activity is used rather than the
        // stored context.
        val activity = fragment.activity as Context
        val builder = AlertDialog.Builder(activity, dialogTheme)
        builder.setTitle(context.resources.getString(R.string.game_next_title))
        builder.setMessage(
            context.resources.getQuantityString(
                R.plurals.game_next_dialog,
                missingCount,
                missingCount
            )
        )
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            if (isLocalMode) {
                nsd.resetSocket()
            } else {
                PlayerSync.detachListeners()
            }
        }
        builder.setNegativeButton(android.R.string.cancel,
            DialogInterface.OnClickListener { _, _ -> })
        builder.create().show()
    }

    /** Saves the current game state (registers the NSD service or creates the online game). */
    fun saveGameState() {
        if (isLocalMode) {
            nsd.registerService()
        } else {
            database.createGame(
                createState(),
                buildHostMap(),
                isOpenGame
            )
        }
    }

    /** Tears down the game session (stops NSD or leaves the online game). */
    fun endGame() {
        if (isLocalMode) {
            nsd.stop()
        } else {
            GameStateSync.stopObserving()
            database.leaveGame()
        }
    }

    /**
     * Sends a [Pair] of (JSON data, child map) to the other players. In
     * local mode the JSON data is sent to the clients; online the child map
     * is synced.
     *
     * @param data game-specific state data
     * @param isMove true if this is a player move
     */
    protected fun handleGameData(
        data: Pair<JSONObject, HashMap<String, Any>>,
        isMove: Boolean
    ) {
        if (isLocalMode) {
            sendToClients(this, data.first, isMove)
        } else {
            // For moves, listening to players stops before the sync. Other data syncs with
            // listeners left in place.
            if (isMove) {
                database.stopListeningPlayers()
            }
            sync(
                this,
                data.second,
                isMove
            )
        }
    }

    /**
     * Sends takeover data to the server in local mode, or removes the
     * player online.
     *
     * @param data takeover data from the game subclass
     */
    protected fun handleTakeoverData(
        data: Pair<JSONObject, HashMap<String, Any>>
    ) {
        if (isLocalMode) {
            sendToServer(this, data.first)
        } else {
            PlayerUpdater.updatePlayer(this, data.second)
        }
    }

    /**
     * Recreates the NSD service and the online game, stopping or releasing
     * the previous ones, and clears the post office list.
     */
    final override fun resetState() {
        // resetState runs from the constructor, and being final it cannot be replaced by a
        // subclass whose fields are not yet set. The hasNsd check covers the case where no service
        // exists yet, as on the call from init. An existing service is stopped before being
        // replaced so it is not left running.
        if (hasNsd) nsd.stop()
        nsd = LocalNsdService(
            context,
            gameName,
            version,
            this
        )
        ClearFromRecentService.setNsd(nsd)
        // As with nsd, any earlier online game is released before a new one replaces it.
        if (hasDatabase()) database.releaseGame()
        database = OnlineGame(context, version, this)
        clearDatabase()
        if (postOffices.isNotEmpty()) {
            postOffices.clear()
        }
        reset()
    }

    /** Always returns false; the patterns are evaluated but do not change the result. */
    override fun isCompositeName(name: String): Boolean {
        val composite1 = Regex("@ROBOT\\d+@[^:?]{1,10}@[^:?]{1,10}")
        val composite2 = Regex("@ROBOT\\d+@[^:?]{1,10}")
        val composite3 =
            Regex("@([a-fA-F0-9]{2}[:-]){5}([a-fA-F0-9]{2})@[^:?]{1,10}@[^:?]{1,10}")
        val composite4 =
            Regex("@([a-fA-F0-9]{2}[:-]){5}([a-fA-F0-9]{2})@[^:?]{1,10}")
        val composite5 =
            Regex("@[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}@[^:?]{1,10}@[^:?]{1,10}")
        val composite6 =
            Regex("@[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}@[^:?]{1,10}")
        if (!composite1.matches(name)
            && !composite2.matches(name)
            && !composite3.matches(name)
            && !composite4.matches(name)
            && !composite5.matches(name)
            && composite6.matches(name)
        ) {
        }
        return false
    }

    /**
     * Shows the add/edit popup with name input and random-assign controls.
     *
     * @param activity host activity
     * @param view anchor view for popup positioning
     * @param element player index, or -1 to add a new robot
     */
    fun showRobotPopup(
        activity: FragmentActivity,
        view: View, element: Int
    ) {
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val robotBinding = RobotBinding.inflate(inflater)
        val addRobotPopup = PopupWindow(
            robotBinding.root, view.width,
            view.height
        )
        addRobotPopup.showAtLocation(view, Gravity.CENTER, 0, 0)
        // A focusable change on a showing PopupWindow takes effect only after update(). Focus lets
        // the name field receive keyboard input.
        addRobotPopup.isFocusable = true
        addRobotPopup.update()
        var visible = false

        if (element == -1) {
            // add
            robotBinding.title.setText(R.string.robot_add_title)
            robotBinding.name.setText("")
            robotBinding.negative.setText(R.string.robot_add_negative)
            robotBinding.positive.setText(R.string.robot_add_positive)
            robotBinding.text2.setVisibility(View.VISIBLE)
            robotBinding.robots.setVisibility(View.VISIBLE)
            robotBinding.randomSave.setVisibility(View.VISIBLE)
            // The maximum is the number of free slots. When it is 0, visible stays false and the
            // random-add controls are hidden below.
            robotBinding.robots.setMax(PlayerRegistry.INSTANCE.getAvailableSlots())
            if (robotBinding.robots.getMax() != 0) {
                robotBinding.robots.setEnabled(true)
                robotBinding.randomSave.setText(
                    context.getResources()
                        .getQuantityString(R.plurals.robot_random_button, 0, 0))
                // This stays disabled until the seek bar is above zero, since adding zero robots
                // would do nothing.
                robotBinding.randomSave.setEnabled(false)
                visible = true
            }
        } else {
            // edit
            robotBinding.title.setText(R.string.robot_edit_title)
            val oldPlayer =
                players[element] as PlayerDevice
            robotBinding.name.setText(oldPlayer.name)
            robotBinding.negative.setText(
                R.string.robot_edit_negative
            )
            robotBinding.positive.setText(
                R.string.robot_edit_positive
            )
        }
        // Edit mode never sets visible, so it always hides the random-add controls.
        if (!visible) {
            robotBinding.text2.setVisibility(View.GONE)
            robotBinding.robots.setVisibility(View.GONE)
            robotBinding.randomSave.setVisibility(View.GONE)
        }

        if (NightModeManager.isNightModeOn()) {
            robotBinding.rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorNightBlack
                )
            )

            robotBinding.negative.background =
                ContextCompat.getDrawable(context, R.drawable.button_day)
            robotBinding.negative.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )

            robotBinding.positive.background =
                ContextCompat.getDrawable(context, R.drawable.button_day)
            robotBinding.positive.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )

            robotBinding.randomSave.background =
                ContextCompat.getDrawable(context, R.drawable.button_day)
            robotBinding.randomSave.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
        } else {
            robotBinding.rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

            robotBinding.negative.background =
                ContextCompat.getDrawable(context, R.drawable.button_night)
            robotBinding.negative.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

            robotBinding.positive.background =
                ContextCompat.getDrawable(context, R.drawable.button_night)
            robotBinding.positive.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

            robotBinding.randomSave.background =
                ContextCompat.getDrawable(context, R.drawable.button_night)
            robotBinding.randomSave.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        robotBinding.positive.setOnClickListener { v: View? ->
            val text = robotBinding.name.getText().toString()
            // This trim drops only ASCII spaces and control characters, like Java's String.trim.
            // For example, "\tBob " becomes "Bob".
            val name = text.trim { it <= ' ' }
            val result =
                applyRobotChange(name, Polarity.POSITIVE, element)
            if (result.first) {
                hideKeyboardAndDismiss(addRobotPopup, result.second)
            }
        }

        // In edit mode this removes the player; in add mode it only closes the popup. The name is
        // passed empty in both cases.
        robotBinding.negative.setOnClickListener { v: View? ->
            val result =
                applyRobotChange("", Polarity.NEGATIVE, element)
            if (result.first) {
                hideKeyboardAndDismiss(addRobotPopup, result.second)
            }
        }

        robotBinding.robots.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                robotBinding.randomSave.setText(
                    context.getResources().getQuantityString(
                        R.plurals.robot_random_button, progress, progress
                    )
                )
                robotBinding.randomSave.setEnabled(progress > 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // This adds the selected number of robots and always asks for the notification.
        robotBinding.randomSave.setOnClickListener { v: View? ->
            randomRobot(robotBinding.robots.getProgress())
            hideKeyboardAndDismiss(addRobotPopup, true)
        }
    }

    /**
     * Validates and applies a robot add/edit/remove operation.
     *
     * @param name new or modified player name, or empty for removal
     * @param choice POSITIVE to add or rename, NEGATIVE to remove
     * @param element player index for edit/remove, or -1 for add
     * @return Pair(success, sendNotification)
     */
    private fun applyRobotChange(
        name: String,
        choice: Polarity, element: Int
    ): Pair<Boolean, Boolean> {
        when (choice) {
            Polarity.POSITIVE -> {
                if (element != -1) {
                    if (name == (players[element] as PlayerDevice).name) {
                        // Keeping the same name counts as success but sends no notification, so
                        // the popup closes without posting a message.
                        return Pair<Boolean, Boolean>(true, false)
                    }
                    val device = players[element]
                    if (isValidName(name, device.mac)) {
                        (players[element] as PlayerDevice).name =
                            name
                        if (!isLocalMode) {
                            val deviceState =
                                createPlayerState(
                                    players[element]
                                        .mac, name
                                )
                            database.updatePlayer(
                                deviceState,
                                ItemAction.EDIT
                            )
                        }
                        return Pair<Boolean, Boolean>(true, true)
                    }
                } else if (isValidName(name, "ROBOT")) {
                    val key = addRobotName(name)
                    // An empty key means the robot name was not registered. Returning (false,
                    // false) keeps the popup open and skips starting the service.
                    if (key == "") {
                        return Pair<Boolean, Boolean>(false, false)
                    }
                    startService(context, name, key)
                    if (!isLocalMode) {
                        val deviceState =
                            createPlayerState(key, name)
                        database.updatePlayer(
                            deviceState, ItemAction.ADD
                        )
                    }
                    return Pair<Boolean, Boolean>(true, true)
                }
            }

            Polarity.NEGATIVE -> {
                if (element != -1) {
                    // The online delete is sent while players[element] still holds this player,
                    // since its mac is read from the list.
                    if (!isLocalMode) {
                        val deviceState =
                            createPlayerState(
                                players[element]
                                    .mac, name
                            )
                        database.updatePlayer(
                            deviceState,
                            ItemAction.DELETE
                        )
                    }
                    // This runs before safeRemove because it reads players[element]. After removal
                    // the same index would refer to another player.
                    removeRobotMac(
                        players[element]
                            .mac
                    )
                    NetworkUtils.safeRemove(
                        players,
                        element
                    )
                    return Pair<Boolean, Boolean>(true, true)
                }
                // This is reached when the negative button is pressed in add mode (element -1). It
                // reports success with no notification, so the popup just closes.
                return Pair<Boolean, Boolean>(true, false)
            }

            else -> {
            }
        }
        // Invalid names end up here, so the popup stays open for correction.
        return Pair<Boolean, Boolean>(false, false)
    }

    /**
     * Saves the current robot/player list. Online: syncs a map of this
     * device and all robots. Local: launches the client receiver.
     */
    fun saveRobotList() {
        if (isLocalMode) {
            launchReceiveFromClients()
        } else {
            val children =
                HashMap<String, Any>()
            val validPlayers: MutableList<Device> =
                ArrayList()
            // Only this device and robots are collected, so other human players are not written by
            // this sync.
            for (player in players) {
                if (player.mac == deviceMac || player.isRobot) {
                    validPlayers.add(player)
                }
            }
            for (validPlayer in validPlayers) {
                val value: HashMap<String, Any>
                if (validPlayer.mac == deviceMac) {
                    value = createState()
                } else if (validPlayer.isRobot) {
                    value = createPlayerState(
                        validPlayer.mac,
                        (validPlayer as PlayerDevice).name
                    )
                } else {
                    value = HashMap()
                }
                // The state's "id" entry becomes the child key and is removed from the value. For
                // example, {"id":"k", "name":"A"} is stored as children["k"] = {"name":"A"}.
                val id = value["id"].toString()
                value.remove("id")
                children[id] = value
            }
            PlayerSync.startSync(
                this,
                children
            )
        }
    }

    /** Hides the soft keyboard and dismisses the popup window. */
    private fun hideKeyboardAndDismiss(popup: PopupWindow, sendNotification: Boolean) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before dismiss because the window token comes from the popup's
        // content view, which is detached on dismiss.
        inputMethodManager.hideSoftInputFromWindow(popup.contentView.windowToken, 0)
        popup.dismiss()
        // The message is posted only when the change should be announced.
        if (sendNotification) {
            postMessage(101)
        }
    }

    /** Adds robot players until [count] of them were added. */
    private fun randomRobot(count: Int) {
        // Toasts stay off for the whole batch and are turned back on only after the loop.
        disableToasts()
        var added = 0
        // added grows only on a successful add. A rejected name is taken out of the available names
        // and another is drawn. For example, a count of 3 with one rejection takes four passes.
        while (added < count) {
            val name = PlayerRegistry.INSTANCE.getLastAvailableName()
            val changed =
                applyRobotChange(name, Polarity.POSITIVE, -1).first
            if (changed) {
                PlayerRegistry.INSTANCE.removeAvailable(name)
                added++
                continue
            }
            PlayerRegistry.INSTANCE.removeAvailable(name)
        }

        enableToasts()
    }
}
