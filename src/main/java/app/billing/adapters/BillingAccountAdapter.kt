/*
 * Adapter for a list of billing accounts, where each row shows an address, a CA number with a
 * category icon, a radio button and a divider. onCreateViewHolder inflates the row layout, looks
 * up its child views one at a time and wraps them in a BillingAccountItemBinding; it throws if any
 * of them is missing. onBindViewHolder fills a row from items[position] and gives the radio button
 * a RowClickListener with style 0. That listener passes the model, the position and the button's
 * checked state to the callback given to the constructor.
 */
package app.billing.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.language.LanguageManager
import app.ui.ViewInflater
import app.billing.binding.BillingAccountItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.setNewStyle

class BillingAccountAdapter(
    @Suppress("UNUSED_PARAMETER") languageManager: LanguageManager,
    private val itemClickListener: (model: BillingAccountModel, position: Int, isChecked: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Rows are read by index from this list. Assigning a new list calls no notify method, so the
     * owner must refresh the adapter afterwards.
     */
    var items = listOf<BillingAccountModel>()
    
    /**
     * When true, binding applies the new text styles to the CA number and address views. When
     * false, nothing is restyled.
     */
    var isNewStyle = false
    
    override fun getItemCount() = items.size
    
    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.billing_account_item, parent, false)
        // missingId always holds the ID being looked up, so the exception below names the first
        // view not found. For example, if addressTv exists but caNumTv does not, the message names
        // caNumTv.
        var missingId = R.id.addressTv
        val addressTv = ViewBindings.findChildViewById<TextView>(view, R.id.addressTv)
        if (addressTv != null) {
            missingId = R.id.caNumTv
            val caNumTv = ViewBindings.findChildViewById<TextView>(view, R.id.caNumTv)
            if (caNumTv != null) {
                missingId = R.id.radioButton
                val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.radioButton)
                if (radioButton != null) {
                    // The root of the layout must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.dividerView
                    // The dividerView found here is stored in the binding as contentView.
                    val contentView = ViewBindings.findChildViewById<View>(view, R.id.dividerView)
                    if (contentView != null) {
                        val binding = BillingAccountItemBinding(rootLayout, addressTv, caNumTv, radioButton, contentView)
                        return BillingAccountViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ~ onBindViewHolder()
        (holder as BillingAccountViewHolder).run {
            var clickListener = itemClickListener
            
            val isNewStyle = isNewStyle
            binding.run {
                if (isNewStyle) {
                    caNumTv.setNewStyle(R.style.BillingNewStyle)
                    addressTv.setNewStyle(R.style.BillingNewStyleAddressTextView)
                }
                val model = items[position]
                // The divider is set visible again on every bind.
                contentView.visibility = View.VISIBLE
                caNumTv.run { setIconAndTitleByCategory(model.bannerCategory, model.ca) }
                addressTv.text = model.address
                radioButton.run {
                    // isSelected is nullable, and both null and false leave the button unchecked.
                    isChecked = (model.isSelected == true)
                    // With style 0, RowClickListener treats its first argument as the callback and
                    // the third as this holder. The checked state is read from the holder when the
                    // click happens, but the position is the one captured at bind time.
                    val listener = RowClickListener(clickListener, model, position, holder, 0)
                    setOnClickListener(listener)
                }
            }
        }
    }
    
    inner class BillingAccountViewHolder(val binding: BillingAccountItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
