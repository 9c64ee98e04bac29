package com.g.project.game.ui.code

import app.navigation.PositionItem
import com.g.project.core.viewmodel.BaseViewModel
import com.g.project.game.R
import app.lobby.RobotBase

class CodeViewModel(
    private val game: RobotBase
) : BaseViewModel() {

    private var code: String = ""

    fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Surrounding whitespace is dropped, so input of only blanks leaves an empty code.
        code = s.toString().trim()
    }

    /**
     * Navigates without validating the code, unlike onCheckCode.
     */
    fun onSearchGame() {
        game.setSearchCode()

        navigation.navigate(PositionItem(R.id.action_setNameFromCode))
    }

    fun onCheckCode() {
        // An invalid code leaves the screen where it is.
        if (game.validateCode(code)) {
            navigation.navigate(PositionItem(R.id.action_setNameFromCode))
        }
    }
}
