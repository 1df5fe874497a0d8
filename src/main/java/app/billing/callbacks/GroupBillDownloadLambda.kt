/*
 * Turns a download tap on the detail screen into a pending download, or into a toast when there is
 * no file. The type given at construction sets how the item is cast, and the action string must
 * name the matching download, or the tap is ignored. When a file name is present, the screen's
 * pendingDownload is built from the screen's CA number, that file name and an indicator.
 * launchCreateFile is called only after pendingDownload has been set.
 */
package app.billing.callbacks

import android.widget.Toast
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GroupBillChildModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDownloadModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillFilesModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillReportModel
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen

// type selects the list the item comes from: 0 reports, 1 files, else child accounts
class GroupBillDownloadLambda(
    private val screen: GroupBillDetailScreen,
    private val type: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(item: Any, action: Any) {
        when (type) {
            0 -> {
                val model = item as GroupBillReportModel
                // Any other action on a report row does nothing.
                if (action as String == "GroupBillMgtReportDownload") {
                    // takeIf keeps the Excel entry only when its file name is non-empty, so a
                    // missing entry and a blank name both lead to the toast.
                    val excel = model.typeExcel?.takeIf { !it.fileName.isNullOrEmpty() }
                    if (excel != null) {
                        // The CA number comes from the screen, not the row, in every branch.
                        screen.pendingDownload = GroupBillDownloadModel(screen.caNumber, excel.fileName, excel.fileIndicator)
                        GroupBillDetailScreen.launchCreateFile(screen)
                    } else {
                        Toast.makeText(screen.context, LanguageStrings.text(2131757186), Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                val model = item as GroupBillFilesModel
                val actionName = action as String
                // Rows from the files list offer two downloads, raw and Excel, each with its own
                // toast text when the file is missing; other action names do nothing.
                when (actionName) {
                    "GroupBillFilesDownloadRaw" -> {
                        val raw = model.typeRaw?.takeIf { !it.fileName.isNullOrEmpty() }
                        if (raw != null) {
                            screen.pendingDownload = GroupBillDownloadModel(screen.caNumber, raw.fileName, raw.fileIndicator)
                            GroupBillDetailScreen.launchCreateFile(screen)
                        } else {
                            Toast.makeText(screen.context, LanguageStrings.text(2131757838), Toast.LENGTH_LONG).show()
                        }
                    }
                    "GroupBillFilesDownload" -> {
                        val excel = model.typeExcel?.takeIf { !it.fileName.isNullOrEmpty() }
                        if (excel != null) {
                            screen.pendingDownload = GroupBillDownloadModel(screen.caNumber, excel.fileName, excel.fileIndicator)
                            GroupBillDetailScreen.launchCreateFile(screen)
                        } else {
                            Toast.makeText(screen.context, LanguageStrings.text(2131757837), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            else -> {
                val model = item as GroupBillChildModel
                if (action as String == "DownloadBillGroupChildAccount") {
                    if (!model.typePdf.isNullOrEmpty()) {
                        // Child rows carry only a PDF file name, so the indicator is the fixed "C"
                        // rather than a value read from the model.
                        screen.pendingDownload = GroupBillDownloadModel(screen.caNumber, model.typePdf, "C")
                        GroupBillDetailScreen.launchCreateFile(screen)
                    } else {
                        Toast.makeText(screen.context, LanguageStrings.text(2131757186), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
