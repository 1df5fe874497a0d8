/*
 * The print flow for the bill print screen, chosen by mode. Any mode other than 0 stores the
 * incoming BillPrintModel on the screen and loads the bundled print HTML page. BillWebViewClient
 * in mode 0 answers a finished load by posting screen.printModel, so the model must be set before
 * loadUrl. Mode 0 then outputs the rendered page, using the system print manager on API 34 and
 * later and the screen's createFileLauncher on earlier versions. Both paths return Unit.
 */
package app.billing.callbacks

import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.modules.billing.models.BillPrintModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPrintBillScreen
import config.DebugConfig
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrintBillHandler(private val screen: BillingPrintBillScreen, private val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                try {
                    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    // The job name has the form bill_<yyyyMMdd>_<HHmmss>.pdf, built from the
                    // current time.
                    val jobName = "bill_" + dateFormat.format(Date()) + ".pdf"
                    if (Build.VERSION.SDK_INT >= 34) {
                        val printAdapter = screen.binding.webView.createPrintDocumentAdapter(jobName)
                        val activity = screen.requireActivity()
                        // The system print dialog opens only when the hosting activity is a
                        // MainActivity; otherwise nothing happens and no error is raised.
                        if (activity is MainActivity) {
                            val context: Context? = activity
                            val printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                            printManager.print(
                                jobName, printAdapter,
                                PrintAttributes.Builder().build()
                            )
                        }
                    } else {
                        // Below API 34, the job name is passed to createFileLauncher and no print
                        // job is started.
                        screen.createFileLauncher.launch(jobName)
                    }
                } catch (e: Exception) {
                    // Every exception is swallowed, and its message is logged only when debug is
                    // enabled.
                    if (DebugConfig.isDebugEnabled) {
                        Logger2.log(e.message.toString())
                    }
                }
            }

            else -> {
                // p1 must be a BillPrintModel; a null or any other type makes the cast throw.
                val model = p1 as BillPrintModel
                screen.printModel = model
                screen.binding.webView.loadUrl("file:///android_asset/html/print_transation_history.html")
            }
        }
        return Unit
    }
}
