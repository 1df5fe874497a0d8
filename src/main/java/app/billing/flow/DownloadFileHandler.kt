/*
 * Given a response body, marks the download view model as loading and streams the body's bytes
 * into the supplied output stream, leaving completion reporting to the callback passed to
 * DownloadAdapter.
 */
package app.billing.flow

import app.billing.callbacks.CallbackDispatcher
import okhttp3.ResponseBody as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import java.io.OutputStream

class DownloadFileHandler(private val owner: TncDownloadViewModel,
    private val outputStream: OutputStream,
    private val callback: CallbackDispatcher
) : (ResponseBodyWrapper) -> Unit {


    override fun invoke(wrapper: ResponseBodyWrapper) {
        owner.output.loading.accept(true)
        DownloadAdapter.downloadFile(wrapper.byteStream(), outputStream, callback)
    }
}
