/*
 * Keeps one subcategory row's views, found once when the holder is built so that each rebind only
 * sets their contents.
 */
package com.velvavik.LuckyCoin.ui.coins.subCategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R

internal class SubCategoryListSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView

    val listTitle: TextView

    val listPosition: TextView

    val listYears: TextView

    init {
        // listPosition receives the user's coin count and percentage text for the subcategory.
        listPosition = itemView.findViewById(R.id.subCategoryUserStats)
        listTitle = itemView.findViewById(R.id.subCategoryName)
        listYears = itemView.findViewById(R.id.subCategoryYears)
        imageView = itemView.findViewById(R.id.imageViewSub)
    }
}
