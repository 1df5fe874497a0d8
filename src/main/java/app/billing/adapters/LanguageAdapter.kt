/*
 * Lists language names and marks the selected row with a check icon. The selection is held in
 * selectedPosition. onCreateViewHolder sets it from the user info service's current language each
 * time it builds a row. onBindViewHolder compares each position with it and installs an
 * ItemClickHandler that receives the adapter, the holder and the name.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.binding.LanguageItemBinding

class LanguageAdapter(val userInfoServiceV2: UserInfoService2) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    var items: List<String> = ArrayList()
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    /**
     * A value of -1 means no row is checked; onCreateViewHolder only ever assigns 0 or 1.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]

        val selectedPosition = selectedPosition
        holder.binding.nameText.text = item
        // Using INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not
        // shift when the check is shown or hidden.
        holder.binding.checkIcon.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE

        // set click
        holder.binding.clickTarget.setOnClickListener(ItemClickHandler(this, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // preselect the row of the current language, if one is set
        userInfoServiceV2.language?.takeIf { it.isNotEmpty() }?.let {
            // "English" maps to row 0 and any other non-empty value maps to row 1. A null or empty
            // language leaves the selection unchanged.
            selectedPosition = if (it == "English") {
                0
            } else {
                1
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(2131558610, parent, false)
        val layout = view as LinearLayout
        // bind the views by ID, reporting the first one that is missing
        var missingId = 2131363292
        val nameText = ViewBindings.findChildViewById<TextView>(view, 2131363292)
        if (nameText != null) {
            missingId = 2131364430
            val checkIcon = ViewBindings.findChildViewById<ImageView>(view, 2131364430)
            if (checkIcon != null) {
                // The root LinearLayout fills both of the binding's first two parameters.
                val binding = LanguageItemBinding(layout, layout, nameText, checkIcon)
                return LanguageViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
