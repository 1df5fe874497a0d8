/*
 * Applies the letter filters on the FIT letter screen when any non-zero action index is clicked;
 * index 0 pops the router instead. The two selections are compared with localized strings from
 * LanguageStrings to pick one of three filtering paths. Each path replaces the adapter's items and
 * notifies it. Nothing happens when pendingItems is empty or the adapter is null.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterScreen

/** Click listener for FitLetterScreen: back navigation and applying the letter filters */
class FitLetterClickListener(private val screen: FitLetterScreen, private val actionIndex: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionIndex) {
            0 -> screen.router.pop()
            else -> {
                if (screen.pendingItems.isNotEmpty()) {
                    val type = LanguageStrings.getString(2131757633)
                    val filteredList = screen.pendingItems
                    // When the first selection equals string 2131757633 and the second equals
                    // 2131757634, the pending list is shown without filtering.
                    if (screen.firstSelection == type &&
                        screen.secondSelection == LanguageStrings.getString(2131757634)) {
                        screen.letterAdapter?.let {
                            it.items = filteredList
                            it.notifyDataSetChanged()
                        }
                    } else if (screen.secondSelection == LanguageStrings.getString(2131757634)) {
                        screen.letterAdapter?.let {
                            val ref = ArrayList<FitLetterItemLettersData>()
                            screen.viewModel.filterLettersByType(ref, filteredList, screen.firstSelection, false)
                            it.items = ref
                            it.notifyDataSetChanged()
                        }
                    } else {
                        val type2 = LanguageStrings.getString(2131757633)
                        if (screen.firstSelection == type2) {
                            screen.letterAdapter?.let {
                                val ref = ArrayList<FitLetterItemLettersData>()
                                screen.viewModel.filterLettersByType(ref, filteredList, screen.secondSelection, true)
                                it.items = ref
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
