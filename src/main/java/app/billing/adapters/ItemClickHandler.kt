/*
 * One View.OnClickListener type serves several adapters. It keeps three untyped slots (first,
 * second, third) and an integer type that decides how to cast and use them when clicked. The typed
 * constructors fill the slots in a fixed layout for the language and bill-insight rows; the
 * generic constructor leaves the layout to the caller, who must match it to the chosen type or the
 * casts in onClick throw. Each branch reads its slots only when a click arrives, so slots that
 * hold holders see whatever row those holders show at that moment.
 */
package app.billing.adapters

import analytics.event.BillingEventSender
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import app.billing.ui.BillInsightAdapter
import app.melvenor.ui.CategoryAdapter
import com.belvavex.clp_revamp.modules.billing.models.BillInsightCardModel
import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategoryItemsData

@Suppress("UNCHECKED_CAST")
class ItemClickHandler : View.OnClickListener {
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val type: Int

    /**
     * Fills the slots as adapter, language code and holder for the SECOND_TYPE branch.
     */
    constructor(adapter: LanguageAdapter, holder: LanguageAdapter.LanguageViewHolder, item: String) {
        this.first = adapter
        this.third = holder
        this.second = item
        type = SECOND_TYPE
    }

    /**
     * Fills the slots as listener, card and holder. FOURTH_TYPE has no branch of its own, so it is
     * handled by the else case.
     */
    constructor(item: BillInsightCardModel, holder: BillInsightAdapter.BillInsightViewHolder, itemClickListener: (BillInsightCardModel, String) -> Unit) {
        this.second = item
        this.third = holder
        this.first = itemClickListener
        type = FOURTH_TYPE
    }

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.type = type
    }

    override fun onClick(view: View) {
        when(this.type) {
            // Expects a (String, String) listener, the item key and a FilterViewHolder; the
            // listener gets the key and the row's current text.
            DEFAULT_TYPE -> {
                (first as (String, String) -> Unit)(second as String, (third as FilterAdapter.FilterViewHolder).binding.cmdFilterItem.text.toString())
            }
            // The tapped row's adapter position becomes the selected one, its check mark is shown
            // at once, the chosen code is stored as the current language, and notifyDataSetChanged
            // redraws every row.
            SECOND_TYPE -> {
                (first as LanguageAdapter).apply {
                    selectedPosition = (this@ItemClickHandler.third as LanguageAdapter.LanguageViewHolder).bindingAdapterPosition
                    (this@ItemClickHandler.third as LanguageAdapter.LanguageViewHolder).binding.ivCheck.isVisible = true
                    userInfoService.currentLanguageCode = this@ItemClickHandler.second as String
                    notifyDataSetChanged()
                }
            }
            THIRD_TYPE -> {
                // Tapping an item that is already chosen does nothing. Otherwise every item in the
                // CategoryAdapter is unmarked, this one is marked, the list is redrawn and the
                // item is passed to the callback, so only one item stays chosen.
                if (!(first as MelveNorCategoryItemsData).isChoice) {
                    (second as CategoryAdapter).items.forEach {
                        it.isChoice = false
                    }
                    first.isChoice = true
                    (second as CategoryAdapter).notifyDataSetChanged()
                    (third as (MelveNorCategoryItemsData) -> Unit).invoke(first)
                }
            }
            // Expects the UploadFileView, an ActivityResultLauncher<Intent> and a callback in that
            // order.
            OTHER_TYPE -> {
                UploadFileView.onSelectDocumentClick(first as UploadFileView, second as ActivityResultLauncher<Intent>, third as (Any?) -> Unit, view)
            }
            else -> {
                val item = second as BillInsightCardModel
                val id = item.metadata?.stringMetadata?.firstOrNull { it.name == "id" }?.value
                // The event label is the card's "id" metadata value, a space, then the card's
                // visible text. If there is no id metadata, the string template writes "null" in
                // its place.
                BillingEventSender.sendEvent("47HE2C", eventLabel = "$id ${(third as BillInsightAdapter.BillInsightViewHolder).binding.txtActionText.text}")
                (first as (BillInsightCardModel, String) -> Unit).invoke(item, "ViewDetailInsightCard")
            }
        }
    }

    /**
     * The values are not in name order: THIRD_TYPE is 2, OTHER_TYPE is 3, and FOURTH_TYPE, 4, has
     * no branch of its own.
     */
    companion object {
        const val DEFAULT_TYPE = 0
        const val SECOND_TYPE = 1
        const val FOURTH_TYPE = 4
        const val THIRD_TYPE = 2
        const val OTHER_TYPE = 3

    }
}

// The insight card's visible text (its layout has no separate action label).
private val app.billing.binding.BillInsightItemBinding.txtActionText get() = titleTV

/**
 * The upload row's "select document" click (kind 3). UploadFileView.bind wires its action button to the document picker with
 * the same launcher and callback, so the click goes through that button (selectDocument is private there; request to ui-core).
 */
internal fun UploadFileView.Companion.onSelectDocumentClick(view: UploadFileView, launcher: ActivityResultLauncher<Intent>, callback: (Any?) -> Unit, clicked: View) {
    view.binding.actionButton.performClick()
}
