/*
 * Renders CasItem records as RecyclerView rows. onCreateViewHolder inflates a row and collects
 * four required child views into a FileHandler, and onBindViewHolder fills them from items by
 * position. Because items is a plain property, the caller must notify the adapter after assigning
 * a new list.
 */
package app.login.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.language.LanguageManager
import app.login.ui.CasRowBinding as FileHandler
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.CasItem

class CasItemAdapter(languageManager: LanguageManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CasItem> = emptyList()

    inner class ItemViewHolder(val binding: FileHandler) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated root has to be a LinearLayout, since the binding constructor below receives
        // it through a cast that fails otherwise.
        val view = LayoutInflater.from(parent.context).inflate(2131558540, parent, false)
        // Each child view must exist; the id of the first missing one goes into the error
        var missingId = 2131361959
        val categoryIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361959)
        if (categoryIcon != null) {
            missingId = 2131361966
            val addressText = ViewBindings.findChildViewById<TextView>(view, 2131361966)
            if (addressText != null) {
                missingId = 2131362792
                val caText = ViewBindings.findChildViewById<TextView>(view, 2131362792)
                if (caText != null) {
                    missingId = 2131364869
                    val categoryLabel = ViewBindings.findChildViewById<TextView>(view, 2131364869)
                    if (categoryLabel != null) {
                        // The arguments follow the binding's constructor order: icon, root,
                        // address, CA text, label.
                        val binding = FileHandler(categoryIcon, view as LinearLayout, addressText, caText, categoryLabel)
                        return ItemViewHolder(binding)
                    }
                }
            }
        }
        // Only the id recorded just before the failed lookup is named, so if several views are
        // absent the message shows the first one checked.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemViewHolder
        val item = items[position]
        // A missing category defaults to RT, and case and surrounding spaces are ignored, so "Ev "
        // selects the EV icon and label while anything else selects RT.
        val isEv = (item.category ?: "RT").uppercase().trim() == "EV"

        vh.binding.apply {
            if (isEv) {
                categoryIcon.setBackgroundResource(R.drawable.ev_main_icon)
                categoryLabel.text = LanguageStrings.getString(R.string.ev)
            } else {
                categoryIcon.setBackgroundResource(R.drawable.rt_main_icon)
                categoryLabel.text = LanguageStrings.getString(R.string.rt)
            }
            // The localized template gets the CA number as its single argument, and a null ca is
            // shown as an empty string.
            caText.text = String.format(LanguageStrings.getString(R.string.Pick_Up_Card_Address_CA_no), item.ca ?: "")
            addressText.text = item.engAddress
        }
    }

    override fun getItemCount(): Int = items.size
}
