/*
 * Streams a group bill download into a user-picked file and reports the outcome on downloadResult,
 * holding the loading indicator until the stream ends or is disposed.
 */
package app.billing.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDownloadResult
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * GroupBillDetailScreen's create-file picker returned (HyperLinkClickListener kind 26): the group bill file the user
 * chose (screen.downloadModel) is downloaded into the picked file, and the result goes to output.downloadResult
 * (GroupBillDownloadResultHandler shows it). A cancelled picker (null) downloads nothing.
 */
class GroupBillFileSaver(private val screen: GroupBillDetailScreen) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        // Stops before any request when the picker gave no Uri or the resolver opened no stream.
        val output = result?.let { screen.requireContext().contentResolver.openOutputStream(it) } ?: return
        val model = screen.downloadModel
        val viewModel = screen.viewModel
        // A missing print type or file name is sent as an empty string.
        viewModel.clpService.downloadGroupBill(model.ca, model.printType ?: "", model.fileName ?: "")
            .map { body ->
                var saved = GroupBillDownloadResult(true, false, "")
                // saved stays a failure with an empty message unless downloadFile's callback
                // replaces it, and map emits whatever it holds afterwards.
                DownloadAdapter.downloadFile(body.byteStream(), output) { ok, message, _ -> saved = GroupBillDownloadResult(true, ok, message) }
                saved
            }
            .applySchedulers()
            .doOnSubscribe { viewModel.activityIndicator.acquire() }
            .doFinally {
                // Runs on success, error or disposal; a failing close is swallowed so the
                // indicator is still released.
                runCatching { output.close() }
                viewModel.activityIndicator.release()
            }
            .subscribeBy(
                onNext = { viewModel.output.downloadResult.accept(it) },
                onError = { viewModel.output.downloadResult.accept(GroupBillDownloadResult(true, false, it.message ?: "")) }
            )
            .addTo(screen.disposeBag)
    }
}
