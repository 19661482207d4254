/*
 * Shows a grade/price table in a RecyclerView, one row per map entry, and blurs prices for
 * profiles without the pro version. The map is sorted once at construction into a list, and
 * onBindViewHolder indexes that list by position. Each row inflates item_coin_pricing, and
 * ViewHolder caches its two TextViews.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.MaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.ui.settings.Profile

class CoinPricingViewAdapter(val context: Context, private val pricingList: Map<String, Double>?, val profile: Profile) :
    RecyclerView.Adapter<CoinPricingViewAdapter.ViewHolder>() {

    // Numeric grades in ascending order, non-numeric grades last
    private val sortedPricingList = pricingList?.entries?.sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE } ?: emptyList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gradeTextView: TextView = itemView.findViewById(R.id.grade_text_view)
        val valueTextView: TextView = itemView.findViewById(R.id.value_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_coin_pricing, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes the sorted list, so keys 70, 3 and AU bind at positions 0, 1 and 2 as
        // 3, 70 and AU.
        val (grade, value) = sortedPricingList[position].toPair()
        holder.gradeTextView.text = grade
        // The first $ is literal and the second starts the template, so a value of 12.5 shows as
        // $12.5.
        holder.valueTextView.text = "$$value"

        // Blur the price text if the user doesn't have the pro version
        if (!profile.doesHaveProVersion()) {
            val radius = 15f
            val filter: MaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            holder.valueTextView.paint.maskFilter = filter
        }
    }

    override fun getItemCount(): Int {
        // Counts the raw map, which holds the same entries as the sorted list; a null map gives 0
        // rows.
        return pricingList?.size ?: 0
    }
}
