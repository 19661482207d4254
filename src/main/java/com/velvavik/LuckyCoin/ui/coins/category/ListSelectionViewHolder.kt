/*
 * Holds the three views of one category row, looked up once per inflated row so they are reused on
 * each bind. The adapter writes the coin totals to listPosition and the category name to
 * listTitle.
 */
package com.velvavik.LuckyCoin.ui.coins.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.LuckyCoin.R

class ListSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val listPosition: TextView = itemView.findViewById(R.id.mintageNumber)
    val listTitle: TextView = itemView.findViewById(R.id.yearString)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
}
