package com.g.project.game.ui.code

import app.navigation.PositionItem
import com.g.project.core.viewmodel.BaseViewModel
import com.g.project.game.R
import app.lobby.RobotBase

class CodeViewModel(
    private val game: RobotBase
) : BaseViewModel() {

    private var name: String = ""

    fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Surrounding whitespace is dropped, so input of only blanks leaves an empty name.
        name = s.toString().trim()
    }

    /**
     * Navigates without validating the name, unlike onCheckCode.
     */
    fun onConfirmName() {
        game.setSearchCode()

        f@ navigation.navigate(PositionItem(R.id.action_setNameFromCode))
    }

    fun onCheckCode() {
        // An invalid name leaves the screen where it is.
        if (game.validateCode(name)) {
            navigation.navigate(PositionItem(R.id.action_setNameFromCode))
        }
    }
}
