/*
 * Drives the print account selection screen in two modes fixed at construction. Mode 0 takes a
 * start value, an end value and an account string and opens a calendar dialog. Its confirm action
 * fills the screen's accounts map with a period query built from that triple, then hands off to
 * ClickDispatcher. Any other mode takes the account list and toggles the selection views. It also
 * wires the page control to repaginate through the view model and refreshes the adapter.
 */
package app.billing.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.billing.screen.paginate
import com.belvavex.clp_revamp.modules.billing.screen.setListener

class PrintAccountSelectHandler(private val screen: BillingTransactionPrintSelectAccountScreen, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            (p1 as Triple<Long, Long, String>?)?.let { result ->
                if (screen::class.java.simpleName != "VelvivelEcoFunSelectAccountScreen") {
                    // Nothing happens for a null Triple, for VelvivelEcoFunSelectAccountScreen
                    // (matched by simple class name), or when the start value is -1 or below.
                    if (result.first > -1L) {
                        // The map is cleared here and again inside the confirm action, so a
                        // dismissed dialog still leaves it empty.
                        screen.accounts.clear()
                        CalendarDialogView(
                            result.first,
                            result.second,
                            screen.languageManager,
                            PrintDateSelectListener(),
                            LanguageStrings.getString(2131755978),
                            LanguageStrings.getString(2131755972),
                            {
                                screen.accounts.clear()
                                val calendarData = result
                                // The query comes from the triple this handler received, with the
                                // two Long values stored as decimal strings; a start of 100 is
                                // stored as "100".
                                screen.accounts["queryByPeriod"] = "true"
                                screen.accounts["startDate"] = calendarData.first.toString()
                                screen.accounts["endDate"] = calendarData.second.toString()
                                screen.accounts["recordAccount"] = calendarData.third
                                // ClickDispatcher gets mode 6, the screen and a new triple with an
                                // empty list, and is then passed the clicked view.
                                app.movein.callbacks.ClickDispatcher(6, screen, Triple(result.first, result.second, ArrayList<Any?>())).onClick(it)
                            },
                            true,
                            { },
                        ).apply {
                            // The dialog is shown on the activity's fragment manager and tagged
                            // with the screen's class name; requireActivity throws if the screen
                            // is not attached.
                            show(screen.requireActivity().supportFragmentManager, screen::class.java.simpleName)
                        }
                    }
                }
            }
            Unit
        }
        else -> (p1 as List<@JvmSuppressWildcards BillingAccountModel>).let { billingAccountResponse ->
            if (billingAccountResponse.size > 1) {
                screen.binding.header.root.visibility = View.VISIBLE
                screen.binding.titleTv.visibility = View.VISIBLE
                screen.binding.caListRv.visibility = View.VISIBLE
                screen.binding.pageControl.visibility = View.VISIBLE
                screen.binding.nextBtn.visibility = View.VISIBLE
            } else {
                screen.binding.header.root.visibility = View.GONE
                screen.binding.titleTv.visibility = View.GONE
                screen.binding.caListRv.visibility = View.GONE
                screen.binding.pageControl.visibility = View.GONE
                screen.binding.nextBtn.visibility = View.GONE
            }
            // The page control is given the account count, not a page count.
            screen.binding.pageControl.setTotalCount(billingAccountResponse.size, false)
            screen.binding.pageControl.setNumberTipShowCount(5)
            // Each page change stores the index and swaps in that page of accounts from paginate.
            screen.binding.pageControl.setListener { index, count ->
                screen.currentPage = index
                screen.adapter?.apply {
                    items = screen.viewModel.paginate(index, billingAccountResponse)
                    notifyDataSetChanged()
                }
            }
            // With an adapter present, the selection resets to the first account of the current
            // page. An empty page or a null ca is stored as "".
            if (screen.adapter != null) {
                val accounts = screen.viewModel.paginate(
                    screen.currentPage, billingAccountResponse
                )
                screen.adapter?.apply {
                    selectedCa = accounts.firstOrNull()?.ca ?: ""
                }
                screen.adapter?.apply {
                    items = accounts
                    notifyDataSetChanged()
                }
            }
            // This overrides the visibility set above, for pageControl alone. With 3 accounts the
            // list shows without the page control; with 8 both show.
            screen.binding.pageControl.visibility =
                if (billingAccountResponse.size <= 5) View.GONE else View.VISIBLE
        }
    }
}
