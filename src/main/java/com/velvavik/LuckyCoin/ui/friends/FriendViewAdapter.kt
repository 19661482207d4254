/*
 * Binds a list of friend profiles to rows of a RecyclerView. Each row is inflated from the friend
 * layout into a FriendViewHolder and filled with the profile's email and formatted strings for
 * total coins, collection type, join date and last active date. The list is read by position on
 * each bind and its size gives the row count, so changes to it show only after the adapter is
 * notified or replaced.
 */
package com.velvavik.LuckyCoin.ui.friends

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.settings.Profile

class FriendViewAdapter(
    val context: Context,
    val profiles: MutableList<Profile>,
    private val clickListener: FriendViewClickListener) :
    RecyclerView.Adapter<FriendViewHolder>() {

        val tag = "FriendViewAdapter"

        // Onclick Interface for list items.
        interface FriendViewClickListener {
            fun listItemClicked(specificInstance: UserCoinInstance)
        }

        // The inflated view loads into the viewHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            return FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.friend_view_holder, parent, false))
        }

        // profile is loaded into the holder.
        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            val profile = profiles.get(position)
            holder.friendEmail.text = profile.email
            // A missing total coin count is shown as 0 rather than passed as null to the format
            // string.
            holder.friendTotalCoins.text = context.getString(R.string.friend_total_coins, profile.totalCoins ?: 0)
            holder.friendCollectionType.text = context.getString(R.string.friend_collection_type, profile.collectionType)
            holder.friendJoinedOn.text = context.getString(R.string.friend_joined, profile.signUpDate)
            holder.friendLastActive.text = context.getString(R.string.friend_active, profile.lastOpenedDate)
        }

        // How many items the recycler view will contain.
        override fun getItemCount(): Int {
            return profiles.size
        }

}
