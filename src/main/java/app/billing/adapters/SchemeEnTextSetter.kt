/*
 * Used as a () -> Unit to set a subsidy row's title to the English scheme name, or to blank text
 * if it is null.
 */
package app.billing.adapters

import com.belvavex.clp_revamp.modules.billing.models.SubsidyDataModel

class SchemeEnTextSetter(private val holder: SubsidyAdapter.SubsidyViewHolder, private val model: SubsidyDataModel): () -> Unit {
    override fun invoke() {
        holder.binding.txtTitle.text = model.schemeEn ?: ""
    }
}
