package actions

import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen

/** Screen steps of the decompiled callers; kind 16: the bill extension request of RequestForBillExtensionScreen's form. */
class ScreenAction(private val screen: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val s = screen as RequestForBillExtensionScreen
        return RequestForBillExtensionModel(s.caNumber, s.caAddress, s.dueDate, s.showAutoPay, s.bannerCategory)
    }
}
