/*
 * Serves as both the download adapter's result listener, which only shows the message in a long
 * toast, and an activity result callback taking a Uri. Given a Uri that the content resolver opens
 * for writing, it builds an Rx chain. The chain calls ActionConsumer on the progress overlay with
 * modes 0 and 1 around a BillDateRequestLambda step for the screen's caNumber, file name and
 * tranDate. It then applies PpsPaymentResultErrorLambda and hands the result to
 * DownloadFileLambda, which gets the opened stream and the screen's result callback. The
 * subscription is added to the screen's dispose bag.
 */
package app.billing.callbacks

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import app.billing.flow.BillDateRequestLambda
import app.billing.flow.DownloadFileLambda
import app.billing.flow.PpsPaymentResultErrorLambda
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import app.billing.flow.PpsPaymentResultViewModel
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.billing.screen.BillingPdfScreen
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import app.rx.RxUtils
import app.billing.flow.flatMap
import app.billing.flow.getNotifications

class BillingPdfDownloadCallback(private val screen: BillingPdfScreen) :
    DownloadAdapter.DownloadResult, ActivityResultCallback<Uri?> {

    override fun download(success: Boolean, message: String, filePath: String?) {
        Toast.makeText(screen.context, message, Toast.LENGTH_LONG).show()
    }


    override fun onActivityResult(result: Uri?) {
        // A null Uri, or a stream that cannot be opened, ends the callback without starting
        // anything.
        if (result != null) {
            screen.requireContext().contentResolver.openOutputStream(result)?.let { output ->
                val viewModel = screen.viewModel
                val ca = screen.caNumber
                val printDoc = screen.pdfUrl ?: ""
                val tranDate = screen.tranDate
                val disposeBag = screen.disposeBag
                val downloadResult = screen.resultCallback

                // Make sure the saved file name has a .pdf extension
                val fileName = Ref.ObjectRef<String>()
                fileName.element = printDoc
                if (!printDoc.endsWith(".pdf")) {
                    fileName.element = printDoc + ".pdf"
                }

                val progressOverlay = viewModel.progressOverlay
                // The chain starts from a single Unit, so the request step runs once per picked
                // Uri.
                val observable = Observable.just(Unit)
                    .doOnNext(ActionConsumer(progressOverlay, 0))
                    .flatMap(LambdaDispatcher(BillDateRequestLambda(viewModel, ca, fileName, tranDate), 9))
                    .doOnNext(ActionConsumer(progressOverlay, 1))
                    .doOnNext(LambdaConsumer(PpsPaymentResultErrorLambda(viewModel), 23))
                @Suppress("UNCHECKED_CAST")
                val disposable = RxUtils.getNotifications(RxUtils.applySchedulers(observable) as Observable<Nothing>)
                    .subscribe(LambdaConsumer(DownloadFileLambda(viewModel, output, downloadResult), 24))
                // Adding the subscription to disposeBag lets it be disposed together with the
                // screen's other subscriptions.
                RxUtils.addTo(disposable, disposeBag)
            }
        }
    }
}
