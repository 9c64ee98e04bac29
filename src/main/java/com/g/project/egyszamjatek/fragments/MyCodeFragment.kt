/*
 * Code screen bound to MyApp.myGame, with an empty clearViewCache override.
 */
package com.g.project.egyszamjatek.fragments

import com.g.project.egyszamjatek.MyApp
import com.g.project.game.ui.code.CodeFragment

class MyCodeFragment : CodeFragment(MyApp.myGame) { override fun clearViewCache() {} }
