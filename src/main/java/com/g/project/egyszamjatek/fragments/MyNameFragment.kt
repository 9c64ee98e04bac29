/*
 * Name screen bound to MyApp.myGame; its onViewDestroyed override does nothing.
 */
package com.g.project.egyszamjatek.fragments

import com.g.project.egyszamjatek.MyApp
import com.g.project.game.ui.connect.NameFragment

class MyNameFragment : NameFragment(MyApp.myGame) { override fun onViewDestroyed() {} }
