/*
 * Binds CasItem records to RecyclerView rows that show a category icon and label, a CA line and
 * the English address. onCreateViewHolder inflates one row and wraps its four required child views
 * in a BusinessRegisterHandler, and onBindViewHolder fills them from items by position. items is a
 * plain property with no setter logic, so whoever replaces it must also notify the adapter for the
 * list to redraw.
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
import app.login.ui.CasRowBinding as BusinessRegisterHandler
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.CasItem

class CasAddressAdapter(languageManager: LanguageManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CasItem> = emptyList()

    inner class AddressViewHolder(val binding: BusinessRegisterHandler) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The root of this layout must be a LinearLayout, because the cast when the binding is
        // built fails with any other root type.
        val view = LayoutInflater.from(parent.context).inflate(2131558538, parent, false)
        // Each child view must exist; the id of the first missing one goes into the error
        var missingId = 2131361966
        val addressText = ViewBindings.findChildViewById<TextView>(view, 2131361966)
        if (addressText != null) {
            missingId = 2131363147
            val categoryIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363147)
            if (categoryIcon != null) {
                missingId = 2131363683
                val caText = ViewBindings.findChildViewById<TextView>(view, 2131363683)
                if (caText != null) {
                    missingId = 2131364869
                    val categoryLabel = ViewBindings.findChildViewById<TextView>(view, 2131364869)
                    if (categoryLabel != null) {
                        val binding = BusinessRegisterHandler(categoryIcon, view as LinearLayout, addressText, caText, categoryLabel)
                        return AddressViewHolder(binding)
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the recorded numeric
        // id into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No view type besides the default is used, so every holder passed in was built by
        // onCreateViewHolder above and is an AddressViewHolder.
        val vh = holder as AddressViewHolder
        val item = items[position]
        // A null category counts as RT, and uppercase() ignores the device locale. For example, "
        // ev " becomes "EV" after trimming and takes the EV branch, while "rt" or any other text
        // takes the RT branch.
        val isEv = (item.category ?: "RT").uppercase().trim() == "EV"

        val address = item.engAddress

        vh.binding.apply {
            // The CA number fills the single placeholder of the localized template, and a null ca
            // leaves that spot empty.
            caText.text = String.format(LanguageStrings.getString(R.string.Pick_Up_Card_Address_CA_no), item.ca ?: "")
            addressText.text = address
            if (isEv) {
                categoryIcon.setBackgroundResource(R.drawable.ev_main_icon)
                categoryLabel.text = LanguageStrings.getString(R.string.ev)
            } else {
                categoryIcon.setBackgroundResource(R.drawable.rt_main_icon)
                categoryLabel.text = LanguageStrings.getString(R.string.rt)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
