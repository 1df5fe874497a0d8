/*
 * Receives a downloaded response body and, when one is present, marks the result screen as
 * downloading and hands the body's byte stream, the target stream and the callback to
 * DownloadAdapter.
 */
package app.billing.flow

import app.billing.callbacks.BillingPdfDownloadCallback
import okhttp3.ResponseBody as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import java.io.OutputStream
import kotlin.jvm.internal.Lambda

class DownloadFileLambda(val owner: PpsPaymentResultViewModel, val outputStream: OutputStream, val listener: BillingPdfDownloadCallback) : Lambda<Unit>(1), Function1<ResponseBodyWrapper?, Unit> {
    override fun invoke(it: ResponseBodyWrapper?) {
        // A null body is ignored: the downloading flag is not set and no stream is read.
        if (it != null) {
            owner.output.downloading.accept(true)
            DownloadAdapter.downloadFile(it.byteStream(), outputStream, listener)
        }
    }
}
