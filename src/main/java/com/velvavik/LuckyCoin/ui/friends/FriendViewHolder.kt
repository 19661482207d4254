/*
 * Holds the five text views of one friend row, found once by id when the row is created so that
 * binding does not search the view tree again.
 */
package com.velvavik.LuckyCoin.ui.friends

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R

//This class holds the individual text views for each list item.
class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val friendEmail: TextView = itemView.findViewById(R.id.friend_email)
    val friendTotalCoins: TextView = itemView.findViewById(R.id.friend_total_coins)
    val friendCollectionType: TextView = itemView.findViewById(R.id.friend_collection_type)
    val friendJoinedOn: TextView = itemView.findViewById(R.id.friend_joined_on)
    val friendLastActive: TextView = itemView.findViewById(R.id.friend_last_active)
}
