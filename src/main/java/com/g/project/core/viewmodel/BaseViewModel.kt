/*
 * A view model base whose navigation list drives the fragment's NavController. observe subscribes
 * for the owner's lifecycle and runs the optional callback on every delivered item. It navigates
 * only for a PositionItem, using its position as the destination.
 */
package com.g.project.core.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import app.navigation.DefaultItemList
import app.navigation.PositionItem

/** A view model with a navigation event list that moves the fragment's NavController. */
open class BaseViewModel : ViewModel() {
    val navigation = DefaultItemList()

    fun observe(owner: LifecycleOwner, fragment: Fragment, onNavigate: (() -> Unit)? = null) {
        navigation.observe(owner, Observer { item ->
            onNavigate?.invoke()
            if (item is PositionItem) NavHostFragment.findNavController(fragment).navigate(item.position)
        })
    }
}
