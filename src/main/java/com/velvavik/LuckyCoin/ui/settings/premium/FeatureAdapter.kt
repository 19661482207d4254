/*
 * Shows a list of features in a RecyclerView, one feature_row per item, marking each one as free
 * or premium. onCreateViewHolder inflates a row, and FeatureViewHolder looks up its three views
 * once. onBindViewHolder then fills those views from the list entry at that position.
 */
package com.velvavik.LuckyCoin.ui.settings.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R

class FeatureAdapter(private val featureList: List<FeatureItem>) :
    RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val featureName: TextView = itemView.findViewById(R.id.featureNameTextView)
        val freeIcon: ImageView = itemView.findViewById(R.id.freeIconImageView)
        val premiumIcon: ImageView = itemView.findViewById(R.id.premiumIconImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.feature_row, parent, false)
        return FeatureViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val currentItem = featureList[position]
        holder.featureName.text = currentItem.name
        // Both icon lines must run on every bind because recycled holders keep the previous row's
        // visibility. INVISIBLE keeps the hidden icon's layout space.
        holder.freeIcon.visibility = if (currentItem.isPremium) View.INVISIBLE else View.VISIBLE
        holder.premiumIcon.visibility = if (currentItem.isPremium) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount() = featureList.size
}
