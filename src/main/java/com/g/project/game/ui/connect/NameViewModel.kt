/*
 * Keeps the trimmed name typed by the user. When RobotBase accepts it, this navigates to the
 * server or client screen depending on game.isServer; a refused name leaves the screen unchanged.
 */
package com.g.project.game.ui.connect

import app.navigation.PositionItem
import com.g.project.core.viewmodel.BaseViewModel
import com.g.project.game.R
import app.lobby.RobotBase

class NameViewModel(
    private val game: RobotBase
) : BaseViewModel() {

    private var name: String = ""

    fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        name = s.toString().trim()
    }

    fun onConnect() {
        if (game.acceptName(name)) {
            // navigate to the server or client screen
            navigation.navigate(
                PositionItem(
                    if (game.isServer) R.id.action_server else R.id.action_client
                )
            )
        }
    }

}
