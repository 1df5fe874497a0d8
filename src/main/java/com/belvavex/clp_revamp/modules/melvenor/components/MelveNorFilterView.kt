/*
 * Holds the filter buttons and reports the item IDs of the selected categories, falling back to
 * every button's ID when none is on.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.EcoFeedFilterBinding

class MelveNorFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: EcoFeedFilterBinding = EcoFeedFilterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled in by callers, and the result keeps this order.
     */
    var buttons: MutableList<EcoFilterButton> = mutableListOf<EcoFilterButton>()

    /**
     * Without this JvmName, the property getter and getSelectedCategoryList() would share one JVM
     * signature and clash.
     */
    @get:JvmName("selectedCategories")
    val selectedCategoryList: List<String> get() = getSelectedCategoryList()

    /**
     * A button with a null configuration or itemID adds nothing. For example, with three buttons
     * and none on, all three IDs come back; with no buttons, the list is empty.
     */
    fun getSelectedCategoryList(): List<String> {
        val selectedItemIds = mutableListOf<String>()

        buttons.forEach {
            if (it.on) {
                it.configuration?.itemID?.let { id -> selectedItemIds.add(id) }
            }
        }

        // If no filters are selected, select all
        if (selectedItemIds.isEmpty()) {
            buttons.forEach {
                it.configuration?.itemID?.let { id -> selectedItemIds.add(id) }
            }
        }

        return selectedItemIds
    }
}
