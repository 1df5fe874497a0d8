package app.billing.callbacks

import app.billing.flow.PrintBillModel
import com.belvavex.clp_revamp.modules.billing.models.BillPrintModel
import kotlinx.serialization.json.Json

/** Back on the print page: leaves it. */
class PrintBillBackCallback(private val viewModel: PrintBillModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.router.pop()
    }
}

/** The download icon: the page is printed to a PDF (PrintBillHandler kind 0 on printSuccess). */
class PrintBillDownloadCallback(private val viewModel: PrintBillModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.output.printSuccess.accept(Unit)
    }
}

/** The statement model as the page's JSON. */
internal class PrintModelJson {
    fun serialize(model: BillPrintModel): String = Json.encodeToString(BillPrintModel.serializer(), model)
}

/** The print model kept on the user service (BillWebViewClient resets it). */
internal var app.api.UserInfoService2.printModel: BillPrintModel
    get() = billPrintModel
    set(value) { billPrintModel = value }
