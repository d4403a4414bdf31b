package com.zenbevex.superapp.presentation.fragments.trusted

import androidx.lifecycle.MutableLiveData
import unnamed.ActivityViewModel
import com.zenbevex.superapp.presentation.app.App
import unnamed.BaseViewModel
import unnamed.TrustedItem

/**
 * The trusted list screen's state: the entries read from storage ([trustedApps]), the ones the user
 * selected, and [updates], which fires whenever the list changes.
 */
class TrustedListViewModel(navigationEvents: ActivityViewModel) : BaseViewModel(navigationEvents) {

    val trustedApps = MutableLiveData<MutableList<TrustedItem>>(mutableListOf())

    val selected = mutableSetOf<TrustedItem>()

    val updates = MutableLiveData<Unit>()

    /** Starts from an empty list; the screen then adds the stored entries. */
    fun fetchAllValues() {
        trustedApps.value!!.clear()
        selected.clear()
        updates.value = Unit
    }

    /** Removes the selected entries (all of them when none is selected) from the list and storage. */
    fun untrustAll() {
        val list = trustedApps.value!!
        if (selected.isEmpty()) list.clear() else list.removeAll(selected)
        selected.clear()
        TrustedItem.save(App.getAppContext(), list.toList())
        updates.value = Unit
    }
}
