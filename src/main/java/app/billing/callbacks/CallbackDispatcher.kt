package app.billing.callbacks

import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys

/** Pager listener of the billing lists; kind 3 is the child account list of ViewChildAccountScreen. */
class CallbackDispatcher(val target: Any, private val kind: Int) : DataListener,
    androidx.activity.result.ActivityResultCallback<android.net.Uri?>, com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult {

    /** Kind 0: TncDownloadScreen's create-file picker returned (null when cancelled); the file is kept for the download. */
    override fun onActivityResult(result: android.net.Uri?) {
        pickedFile = result
        result?.let { (target as com.belvavex.clp_revamp.modules.billing.screen.TncDownloadScreen).download(it, this) }
    }

    /** The file chosen in the create-file picker. */
    var pickedFile: android.net.Uri? = null

    /** Kind 0: the terms download finished; the screen shows the result (TncDownloadCallback kind 3). */
    override fun download(isSuccess: Boolean, message: String, filePath: String?) {
        // The file is written off the main thread; the screen shows the result on it.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
        TncDownloadCallback(target as com.belvavex.clp_revamp.modules.billing.screen.TncDownloadScreen, 3)
            .invoke(com.belvavex.clp_revamp.modules.billing.models.TncDownloadResult(isSuccess, message))
        }
    }

    override fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        // The pager moved to page `position`: load that page of the current search.
        val screen = target as ViewChildAccountScreen
        screen.page = position
        val req = Bodys.SearchChildAccountListReq(screen.caNumber, position, screen.pageSize, screen.binding.searchEt.text.toString())
        screen.viewModel.search(req, screen.disposeBag)
    }
}
