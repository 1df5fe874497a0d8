package app.movein.callbacks

import android.view.View
import app.analytics.MoveInEventLogger
import app.api.UserInfoService2
import app.login.clicks.CalendarSelectListener
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import filepicker.FileSelectResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.io.InputStream
import java.util.Date

// The move-in event logger under the names the upload page uses.
fun MoveInEventLogger.Companion.track(model: MoveInRequestModel?, eventType: String) = trackEvent(model, eventType)
fun MoveInEventLogger.Companion.logEvent(model: MoveInRequestModel?, eventType: String) = trackEvent(model, eventType)

/** The trade class page is part of a non-residential move in. */
fun UserInfoService2.requiresTradeClass(): Boolean = moveInRequest.tariffType == "non-residential"

/**
 * The upload page's view model outputs: 0/1 the project outputs (nothing to show: the project number
 * text is fixed), 2 an error code of the premise load (the screen's error handler), 3 a failed load.
 */
class MiUploadFileScreenCallbacks(private val screen: MiUploadFileScreen, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            2 -> (value as? String)?.takeIf { it.isNotEmpty() }?.let { screen.screenErrorHandler(it) }
            3 -> (value as? Throwable)?.let { screen.showFullErrorAlert(it.message ?: "") }
        }
    }
}

/** A file copied into the cache (kind 0): its cached path becomes its upload name, a failed copy the placeholder. */
class MiUploadFileResultLambda(private val kind: Int, private val file: FileSelectResult, private val screen: MiUploadFileScreen) :
    com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter.DownloadResult {
    override fun download(isSuccess: Boolean, message: String, filePath: String?) {
        screen.uploadNames.add(if (isSuccess && filePath != null) filePath else "EEUS_UPLOAD_DOCUMENT_FAKE_URL")
        screen.uploadDocListAdapter.setData(screen.selectedFiles)
    }
}

/** The end of a cache copy: nothing more to do (the list is refreshed by the copy's own callback). */
object UploadResultSubscriber : Consumer<Any?> {
    override fun accept(value: Any?) {}
}

/** The activation date picked on the upload page's calendar (MiUploadFileClickListener mode 4). */
class CalendarDaySelectListener(private val screen: MiUploadFileScreen, private val kind: Int) : CalendarSelectListener {
    override fun onDateSelected(calendar: com.haibin.calendarview.Calendar?, year: Int, month: Int, day: Int) {
        val millis = calendar?.timeInMillis ?: Date().time
        screen.moveInDateMillis = millis
        screen.binding.activationDateTv.text = DateUtils.dateToString(Date(millis), screen.dateFormat)
        screen.binding.activationDateTv.visibility = View.VISIBLE
    }
}

/** The request the move-in events are logged for (MoveInEventLogger takes the request). */
val movein.MoveInViewModel.pageName: MoveInRequestModel get() = request

/** The chosen file's path and MIME type. */
internal val FileSelectResult.path: String? get() = filePath
internal val FileSelectResult.fileType: String? get() = mimeType

/** An upload event: its name, id and label, with the event's extra values. */
internal fun MoveInUploadEvent(name: String, eventId: String, label: String, params: Map<String, String?>? = null) =
    app.event.MoveInUploadEvent(name, eventId, label = label, map = params?.let { HashMap(it) })

/** The date check of the move-in view model held lazily by the upload page. */
fun Lazy<movein.MoveInViewModel>.checkMoveInDate(body: com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq, disposeBag: io.reactivex.disposables.CompositeDisposable) =
    value.checkMoveInDate(body, disposeBag)

/** The app language ("en" / "zh"). */
fun com.belvavex.clp_revamp.language.LocaleManager.getLanguage(): String = getSavedLanguage()

/** The camera permission alert (the choice's index). */
fun app.dialog.ImageAlertFactory.Companion.showAlert(activity: androidx.fragment.app.FragmentActivity, imageSource: String, vararg actions: app.dialog.AlertAction) =
    create(activity, imageSource, *actions)
