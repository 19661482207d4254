/*
 * Empty view model with no state, created per FriendsFragment.
 */
package com.velvavik.LuckyCoin.ui.friends

import androidx.lifecycle.ViewModel

class FriendsViewModel : ViewModel()
