/*
 * Lists filter options as text rows with dividers between them, and reports a tapped row to the
 * caller. Each item is a key string: three known keys are shown as localized tab titles and any
 * other key is shown unchanged. onCreateViewHolder requires both child views and throws with the
 * missing view's resource name. Clicks go through ItemClickHandler with DEFAULT_TYPE, which sends
 * the listener the item key and the row's displayed text.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.binding.FilterItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings

class FilterAdapter constructor(private val itemClickListener: (String, String) -> Unit)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The extra Unit parameter has a default and is never used, so this constructor does the same
     * as the primary one.
     */
    constructor(handler: (String, String) -> Unit, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) : this(handler)

    /**
     * Replacing the list does not notify the RecyclerView; the caller has to do that.
     */
    var items: List<String> = emptyList()

    inner class FilterViewHolder(val binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as FilterViewHolder) {
            val item = items[position]
            // Matching is exact and case-sensitive, so "all" or "Bill" fall into the else branch
            // and are shown as written.
            when (item) {
                "All" -> {
                    with(binding) {
                        cmdFilterItem.text = LanguageStrings.getString(R.string.from_accounts_tab_title_all)
                    }
                }
                "payment" -> {
                    with(binding) {
                        cmdFilterItem.text = LanguageStrings.getString(R.string.from_accounts_tab_title_payment)
                    }
                }
                "bill" -> {
                    with(binding) {
                        cmdFilterItem.text = LanguageStrings.getString(R.string.from_accounts_tab_title_bill)
                    }
                }
                else -> {
                    with(binding) {
                        cmdFilterItem.text = item
                    }
                }
            }
            // The divider is hidden only on the last row. For example, with three items, position
            // 2 has no line and positions 0 and 1 do.
            binding.viewLine.isVisible = position != items.size - 1

            // The handler receives both the raw key and this holder, so a click reports the key
            // together with the localized text currently in cmdFilterItem.
            binding.cmdFilterItem.setOnClickListener(ItemClickHandler(itemClickListener, item, holder, ItemClickHandler.DEFAULT_TYPE))
        }
    }

    /**
     * Uses the same missingId pattern as ChildAccountAdapter: the id being checked is recorded
     * first, and the first one not found is reported by name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558509, parent, false)
        // Binds the row's child views; the id of the first missing one is reported.
        var missingId = 0
        run {
            missingId = 2131364448
            val cmdFilterItem = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364982
            val viewLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val binding = FilterItemBinding(view as ConstraintLayout, cmdFilterItem, viewLine)
            return FilterViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
