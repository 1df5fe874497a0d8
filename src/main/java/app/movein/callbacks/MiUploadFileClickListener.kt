/*
 * Dispatches clicks on the move-in file upload screen, and the constructor's mode picks the
 * action: open upload tips, start an upload, close, go back, or pick a date. The upload branch
 * logs the attempt to two analytics paths, then either warns with a toast when five files are
 * already held or opens a picker dialog. Each of the picker's three buttons gets a
 * MiUploadFileActions with its own mode. The back branch saves temporary files and clears the
 * pending upload state before popping the route. A file-level helper turns null text arguments for
 * the calendar dialog into empty strings.
 */
package app.movein.callbacks

import app.movein.callbacks.CloseDialogAction as AlertDialogCallbacks

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics.MoveInEventLogger
import app.event.MoveInUploadEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.login.components.UploadFileAlertView
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class MiUploadFileClickListener(private val screen: MiUploadFileScreen, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Stays null unless the file limit is reached; a non-null value selects the toast path
        // below.
        var fragment: Fragment? = null
        when (mode) {
            0 -> {
                screen.router.navigateTo(MainRoute.UploadTips())
            }
            1 -> {
                MoveInEventLogger.logEvent(screen.userInfoService.moveInRequestModel, "upload_doc")
                Tracking.track(MoveInUploadEvent("upload_start", "7jPT7y", "Upload documents"))
                // At most 5 files may be uploaded
                if (screen.uploadedFiles.size >= 5) fragment = screen
                // At five files or more, for example five, the toast shows and no dialog opens; at
                // four the run block builds the picker dialog instead.
                fragment?.let { Toast.makeText(it.requireActivity(), LanguageStrings.get(2131760277), Toast.LENGTH_SHORT).show() } ?: run {
                    // The fragment manager is set on the UploadFileAlertView class itself before
                    // showDialog, and the camera, photo and browse buttons get MiUploadFileActions
                    // modes 0, 1 and 2 in that order.
                    UploadFileAlertView().also { uploadFileAlertView ->
                        UploadFileAlertView.fragmentManager = screen.requireActivity().supportFragmentManager
                        uploadFileAlertView.setCameraButtonMethod(MiUploadFileActions(screen, 0))
                        uploadFileAlertView.setPhotoButtonMethod(MiUploadFileActions(screen, 1))
                        uploadFileAlertView.setBrowseButtonMethod(MiUploadFileActions(screen, 2))
                        // Touching outside the dialog does not dismiss it.
                        uploadFileAlertView.disableCanceledOnTouchOutside()
                    }.showDialog()
                }
            }
            2 -> {
                MoveInEventLogger.logEvent(screen.userInfoService.moveInRequestModel, "close")
                // The close dialog gets a CloseDialogAction for this screen, imported here under
                // the name AlertDialogCallbacks.
                screen.showClosePageDialog(AlertDialogCallbacks(screen))
            }
            3 -> {
                MoveInEventLogger.logEvent(screen.userInfoService.moveInRequestModel, "back")
                // The files are saved and the pending upload reset before the route is popped.
                screen.saveTempFiles()
                screen.resetUploadPending()
                screen.router.pop()
            }
            else -> {
                // Opens a calendar that starts at the last update time, with zero as the last
                // metering date and no button or title text. The move-in and move-out dates serve
                // as the work and selected dates, and the chosen day goes to a
                // CalendarDaySelectListener in mode 3.
                CalendarDialogView(
                    screen.lastUpdateMillis,
                    0L,
                    screen.languageManager,
                    CalendarDaySelectListener(screen, 3),
                    null,
                    null,
                    null,
                    false,
                    null,
                    screen.moveInDateMillis,
                    screen.moveOutDateMillis
                ).show(screen.requireActivity().supportFragmentManager, null)
            }
        }
    }
}

/** The calendar with the positional values this listener gives (null texts = none). */
private fun CalendarDialogView(
    startDateTime: Long, lastMeteringDate: Long, languageManager: app.common.language.LanguageManager,
    selectDayListener: app.login.clicks.CalendarSelectListener, nextBtnText: String?, titleText: String?,
    nextBtnClickListener: View.OnClickListener?, isPrintBranch: Boolean, closeClickListener: View.OnClickListener?,
    workDate: Long, selectDate: Long
) = CalendarDialogView(startDateTime, lastMeteringDate, languageManager, selectDayListener, nextBtnText ?: "", titleText ?: "",
    nextBtnClickListener, isPrintBranch, closeClickListener, workDate, selectDate)
