package app.billing.callbacks

import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys

/** Pager listener of the billing lists; kind 3 is the child account list of ViewChildAccountScreen. */
class CallbackDispatcher(val target: Any, private val kind: Int) : DataListener {
    override fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        // The pager moved to page `position`: load that page of the current search.
        val screen = target as ViewChildAccountScreen
        screen.page = position
        val req = Bodys.SearchChildAccountListReq(screen.caNumber, position, screen.pageSize, screen.binding.searchEt.text.toString())
        screen.viewModel.search(req, screen.disposeBag)
    }
}
