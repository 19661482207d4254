/*
 * Looks up the row layout's six child views by ID once, when the holder is created. The adapter
 * can then set their text, heights, images and click listener on every bind without searching the
 * view tree again.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.LuckyCoin.R

class SpecificCoinCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val quantity: TextView = itemView.findViewById(R.id.quantity)
    val grade: TextView = itemView.findViewById(R.id.grade)
    val notes: TextView = itemView.findViewById(R.id.notes)
    val value: TextView = itemView.findViewById(R.id.value)
    val coinImageView: ImageView = itemView.findViewById(R.id.coinImageView)
    val editText: TextView = itemView.findViewById(R.id.editText)

}
