/*
 * Holds one fixed string in a MutableLiveData and exposes it read-only as text for the
 * notifications screen.
 */
package com.velvavik.LuckyCoin.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
