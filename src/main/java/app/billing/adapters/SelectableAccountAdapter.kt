/*
 * Adapter for billing accounts shown as selectable rows. Each row shows the address on a
 * background that marks whether the row's ca equals selectedCa, plus a CA line with a category
 * icon. A click goes through RowClickListener style 1, which writes the clicked ca into selectedCa
 * and then calls the constructor's callback with the model and its position.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.language.LanguageManager
import app.ui.binding.ItemTextPairBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory

class SelectableAccountAdapter(
    @Suppress("UNUSED_PARAMETER") languageManager: LanguageManager,
    private val itemClickListener: (model: BillingAccountModel, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var items = listOf<BillingAccountModel>()
    
    /**
     * The CA of the highlighted row. A row matches only when its ca equals this string exactly.
     */
    var selectedCa: String = ""
    
    override fun getItemCount() = items.size
    
    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val binding = ItemTextPairBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SelectableAccountViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ~ onBindViewHolder()
        (holder as SelectableAccountViewHolder).run {
            var clickListener = itemClickListener
            val model = items[position]
            // The result is non-null only on a match. For example, with selectedCa "123", a row
            // whose ca is "123" gets the blue background, while a row with a null ca or any other
            // value gets the grey outline.
            val isSelected = model.ca?.takeIf { it == selectedCa }
            binding.run {
                if (isSelected != null) {
                    firstTextView.setBackgroundResource(R.drawable.bg_fast_rounded_blue)
                } else {
                    firstTextView.setBackgroundResource(R.drawable.bg_grey_outline_white)
                }
                caNumTv.setIconAndTitleByCategory(model.bannerCategory, model.ca)
                firstTextView.text = model.address
                
                // Style 1 expects this adapter first, then the model, and the callback as the
                // fourth argument.
                val listener = RowClickListener(this@SelectableAccountAdapter, model, position, clickListener, 1)
                rootLayout.setOnClickListener(listener)
            }
        }
    }
    
    inner class SelectableAccountViewHolder(val binding: ItemTextPairBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
