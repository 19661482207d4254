/*
 * Caches the image view and the two text views of one year list row, looking each up once by id
 * when the row view is created.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R

class YearCategorySelectionViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val coinTitle: TextView = itemView.findViewById(R.id.yearString)
    val mintageNumber: TextView = itemView.findViewById(R.id.mintageNumber)
}
