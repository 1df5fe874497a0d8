/*
 * Lists subsidies, one row each with an expiry date, a scheme name and a dollar total.
 * onCreateViewHolder checks that the row's three text views and two guidelines exist, but keeps
 * only the text views in the binding. onBindViewHolder fills those text views on every bind. The
 * scheme text goes through two setters, one per language, which are passed together with
 * languageModule to ClpUtils.switchLanguageAction.
 */
package app.billing.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.language.LanguageManager
import app.billing.binding.SubsidyItemBinding
import com.belvavex.clp_revamp.modules.billing.models.SubsidyDataModel
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class SubsidyAdapter(
    val languageModule: LanguageManager
) : RecyclerView.Adapter<SubsidyAdapter.SubsidyViewHolder>() {
    /**
     * Replacing this list does not notify RecyclerView, so a refresh has to be requested
     * separately.
     */
    var items = emptyList<SubsidyDataModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubsidyViewHolder, position: Int) {
        val item = items[position]

        holder.binding.expiryText.text = DateUtils.timeStampToDayYearDateString(item.expiry)
        // Both setters are created for this holder and item on each bind, so they act on the row's
        // current data.
        val schemeEnTextSetter = SchemeEnTextSetter(holder, item)
        val schemeZhTextSetter = SchemeZhTextSetter(holder, item)
        ClpUtils.switchLanguageAction(languageModule, schemeEnTextSetter, schemeZhTextSetter)
        // A null total sets an empty string, so a recycled row does not keep its previous value.
        holder.binding.totalText.text = item.total?.toDollarString() ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubsidyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558605, parent, false)
        // bind the views by ID, reporting the first one that is missing
        var missingId = 2131362898
        val expiryText = ViewBindings.findChildViewById<TextView>(view, 2131362898)
        if (expiryText != null) {
            missingId = 2131363071
            // The guidelines are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, 2131363071) != null) {
                missingId = 2131363075
                if (ViewBindings.findChildViewById<Guideline>(view, 2131363075) != null) {
                    missingId = 2131364014
                    val totalText = ViewBindings.findChildViewById<TextView>(view, 2131364014)
                    if (totalText != null) {
                        missingId = 2131364119
                        val schemeText = ViewBindings.findChildViewById<TextView>(view, 2131364119)
                        if (schemeText != null) {
                            val binding = SubsidyItemBinding(view as ConstraintLayout, expiryText, totalText, schemeText)
                            return SubsidyViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * As an inner class, the holder keeps a reference to its adapter.
     */
    inner class SubsidyViewHolder(val binding: SubsidyItemBinding) : RecyclerView.ViewHolder(binding.root)
}
