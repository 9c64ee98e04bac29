/*
 * Client screen bound to the app-wide game instance MyApp.myGame.
 */
package com.g.project.egyszamjatek.fragments

import com.g.project.egyszamjatek.MyApp
import com.g.project.game.ui.client.ClientFragment

class MyClientFragment : ClientFragment(MyApp.myGame)
