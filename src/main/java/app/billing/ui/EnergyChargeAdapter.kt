/*
 * Renders energy charge rows, each showing a consumption block label, a rate, a unit figure and an
 * amount from an EnergyChargeItem. The block label depends on blockOver, whether size is empty and
 * the row position, and the rate text depends on isRateHidden and the current language. The
 * setters only store the list and the visibility flags that are read at bind time, so callers must
 * notify the adapter after changing any of them.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.language.LanguageManager
import app.ui.binding.EnergyChargeBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.EnergyChargeItem
import com.belvavex.clp_revamp.modules.common.chargeDefaultValue
import com.belvavex.clp_revamp.modules.common.unitDefaultValue
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils

class EnergyChargeAdapter(private val languageManager: LanguageManager) :
    RecyclerView.Adapter<EnergyChargeAdapter.EnergyChargeViewHolder>() {

    private var items: List<EnergyChargeItem> = emptyList()
    private var isRateHidden: Boolean = false
    private var showDescription: Boolean = true
    private var showUnit: Boolean = true
    private var showBlock: Boolean = true

    inner class EnergyChargeViewHolder(val binding: EnergyChargeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnergyChargeViewHolder {
        val binding = EnergyChargeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EnergyChargeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EnergyChargeViewHolder, position: Int) {
        val currentItem = this.items[position]
        holder.binding.apply {
            // A null blockOver counts as false. Over-block rows show the over subtitle, a space,
            // then size, so size "500" gives the subtitle followed by " 500", and a null size is
            // printed as "null".
            val blockOver = currentItem.blockOver ?: false
            if (blockOver) {
                blockTv.text = "${
                    LanguageStrings.getString(R.string.energy_consumption_over_subtitle)
                } ${currentItem.size}"
            } else {
                val size = currentItem.size
                // With no size the row falls back to the item's description, or to the
                // not-available string when that is null too.
                if (size.isNullOrEmpty()) {
                    blockTv.text = currentItem.description ?: LanguageStrings.getString(R.string.not_available)
                } else {
                    // Only the first row uses the zero-to template; every later row uses the up-to
                    // template, and both are formatted with size.
                    if (position == 0) {
                        val zeroTo =
                            LanguageStrings.getString(R.string.energy_consumption_zero_first_500_subtitle)
                        val sizeInString = if (currentItem.size.isNullOrEmpty())
                            LanguageStrings.getString(R.string.not_available) else String.format(zeroTo, currentItem.size)
                        blockTv.text = sizeInString
                    } else {
                        val upTo =
                            LanguageStrings.getString(R.string.energy_consumption_up_to_500_subtitle)
                        val sizeInString = if (currentItem.size.isNullOrEmpty())
                            LanguageStrings.getString(R.string.not_available) else String.format(upTo, currentItem.size)
                        blockTv.text = sizeInString
                    }
                }
            }

            // When hidden, the rate is replaced by the fixed rate subtitle; otherwise English
            // prefixes "@", so rate "1.2" shows as "@1.2", while Chinese shows "1.2" as it is.
            with (rateTv) {
                if (isRateHidden) {
                    rateTv.setText(LanguageStrings.getString(R.string.energy_consumption_rate_subtitle))
                } else {
                    ClpUtils.switchLanguageAction(languageManager, en = {
                        text = "@${currentItem.rate}"
                    }, zh = {
                        text = currentItem.rate
                    })
                }
            }

            unitTv.text = unitDefaultValue(currentItem.consumption)
            amountTv.text = chargeDefaultValue(currentItem.amount)

            // update visibility
            rateTv.isVisible = showDescription
            unitTv.isVisible = showUnit
            blockTv.isVisible = showBlock

            // description
            if (showBlock.not()) {
                descTv.isVisible = true
                descTv.text = currentItem.description
            }
        }
    }

    /**
     * Like the other setters, this only stores the value, which takes effect on the next bind of
     * each row.
     */
    fun setRateVisibility(isHidden: Boolean) {
        this.isRateHidden = isHidden
    }

    fun setShowDescription(isShown: Boolean) {
        showDescription = isShown
    }

    fun setShowUnit(isShown: Boolean) {
        this.showUnit = isShown
    }

    fun setShowBlock(isShown: Boolean) {
        this.showBlock = isShown
    }

    fun setItems(item: List<EnergyChargeItem>) {
        items = item
    }
}
