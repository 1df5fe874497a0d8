/*
 * Renders a table of meter readings: a header whose captions depend on the reading type, followed
 * by one row per reading placed under rightContainer. populateTable is the entry point. It sets
 * the header, removes earlier rows and rebuilds them, so each call replaces the whole table. Rows
 * alternate two background colours, and the last row gets a rounded-bottom variant.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.belvavex.clp_revamp.R

import com.belvavex.clp_revamp.modules.consumption.components.MeterReadingRowBinding as RowHorizontalBinding
import com.belvavex.clp_revamp.modules.consumption.components.MeterReadingTableBinding as ToggleLayoutBinding

import model.MeterReadingType

class MeterReadingTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ToggleLayoutBinding

    init {
        orientation = VERTICAL
        // Inflating with attach set to true makes the layout a child of this view, so nothing else
        // adds it.
        binding = ToggleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun setupHeader(meterReadingType: MeterReadingType) {
        // Any type other than KWH and KWH_CHILD, KW included, gets the hour meter caption and the
        // off-peak column header.
        val header1 = when (meterReadingType) {
            MeterReadingType.KWH -> resources.getString(R.string.daily_meter)
            MeterReadingType.KWH_CHILD -> resources.getString(R.string.daily_meter_child)
            else -> resources.getString(R.string.hour_meter)
        }

        val header2 = when (meterReadingType) {
            MeterReadingType.KWH -> resources.getString(R.string.average_daily_kwh)
            MeterReadingType.KWH_CHILD -> ""
            else -> resources.getString(R.string.off_peak_kwh)
        }

        binding.listView.text = header1
        // For KWH_CHILD, imageView is hidden and its text is left untouched, so the empty header2
        // is never shown.
        binding.labelText.isVisible = meterReadingType == MeterReadingType.KWH || meterReadingType == MeterReadingType.KWH_CHILD
        binding.imageView.isVisible = meterReadingType != MeterReadingType.KWH_CHILD
        if (meterReadingType != MeterReadingType.KWH_CHILD) binding.imageView.text = header2
    }

    fun populateTable(data: ArrayList<MeterReadingData>, meterReadingType: MeterReadingType) {
        setupHeader(meterReadingType)

        // Clearing first keeps repeated calls from stacking rows.
        binding.rightContainer.removeAllViews()

        data.forEachIndexed { index, reading ->
            val binding = RowHorizontalBinding.inflate(LayoutInflater.from(context), binding.rightContainer, true)

            // Inside this lambda, binding now means the row's binding, not the table's. Odd
            // indexes get light blue and even ones hero light, and the last row of either parity
            // takes the rounded-bottom version. Three rows give hero, light blue, then rounded
            // hero. A single row is both index 0 and the last row, so it is rounded hero.
            if (index % 2 == 1) {
                if (index == data.size - 1) {
                    binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.drawable_bottom_round_rect_clp_light_blue, null)
                } else {
                    binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.drawable_rect_clp_light_blue, null)
                }
            } else {
                if (index == data.size - 1) {
                    binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.drawable_bottom_round_rect_hero_light, null)
                } else {
                    binding.root.background = ResourcesCompat.getDrawable(resources, R.drawable.drawable_rect_hero_light, null)
                }
            }

            binding.textView1.text = reading.date
            binding.textView3.text = reading.onPeak

            // KWH_CHILD rows have no off-peak cell and KW rows have no average cell, matching
            // their headers. Types outside these three keep only the date and on-peak text, with
            // the other cells left as inflated.
            when (meterReadingType) {
                MeterReadingType.KWH_CHILD -> {
                    binding.textView4.isVisible = true
                    binding.textView4.text = reading.averageDaily

                    binding.tvOffPeak.isVisible = false
                }
                MeterReadingType.KWH -> {
                    binding.textView4.isVisible = true
                    binding.textView4.text = reading.averageDaily

                    binding.tvOffPeak.text = reading.offPeak
                }
                MeterReadingType.KW -> {
                    binding.textView4.isVisible = false

                    binding.tvOffPeak.text = reading.offPeak
                }
                else -> {}
            }

        }
    }

    /**
     * The three string fields default to empty strings. averageDaily defaults to null and is read
     * only for KWH and KWH_CHILD rows.
     */
    data class MeterReadingData(
        val date: String = "",
        val onPeak: String = "",
        val offPeak: String = "",
        val averageDaily: String? = null,
    )
}
