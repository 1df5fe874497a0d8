/*
 * Writes a response body's byte stream into the held output stream by passing both, with the
 * callback listener, to DownloadAdapter.downloadFile.
 */
package app.billing.flow

import app.billing.callbacks.CallbackDispatcher
import okhttp3.ResponseBody as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import java.io.OutputStream

class DownloadStreamHandler(val output: OutputStream, val listener: CallbackDispatcher) :
    (ResponseBodyWrapper) -> Unit {
    override fun invoke(body: ResponseBodyWrapper) {
        DownloadAdapter.downloadFile(body.byteStream(), output, listener)
    }
}
