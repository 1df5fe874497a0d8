/*
 * Fills one TextView with a move-in status for a request: an ID prompt, a document prompt, an
 * inactive-consumption text or the formatted move-in date. Most of these texts also send a
 * tracking event. Both public bind methods first run the language switch, so DATE_FORMAT holds the
 * English or Chinese pattern before any date is formatted. Edge cases are checked by testing
 * whether edgeCaseCode contains certain ErrorCode values. requiresDocument groups the codes that
 * ask for a document, and UploadDocRules uses its negation.
 */
package app.movein.ui

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.analytics.ResidentialTracker
import app.common.language.LanguageManager
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import java.util.Date

/**
 * Shared UI logic for the move-in status texts.
 */
object MoveInStatusHelper {

    /**
     * Only DateFormatInitializer actions set this. Both bind methods pass those actions to the
     * language switch before any date is formatted.
     */
    var DATE_FORMAT = ""

    fun bindMoveInStatus(
        data: MoveInRequestModel?,
        languageManager: LanguageManager,
        tv: TextView
    ) {
        // Passes the English and Chinese initializers so the date pattern follows the current
        // language before the branches below format any date.
        ClpUtils.switchLanguageAction(
            languageManager,
            DateFormatInitializer.ENGLISH_DATE_FORMAT,
            DateFormatInitializer.CHINESE_DATE_FORMAT
        )
        // Branches are tested in order, so a request that matches the first one never reaches the
        // document check.
        when {
            // Inactive consumption or an accepted last read, a street other than "CTFA" and a
            // non-empty miDate together give the inactive-consumption text. A null request falls
            // through to the next branch.
            data != null && (data.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true ||
                    data.isAcceptLastRead == true) && data.miStreet != "CTFA"
                    && !data.miDate.isNullOrEmpty() -> {
                bindInactiveConsumption(data, tv)
                tv.visibility = View.VISIBLE
            }
            // Inactive-consumption requests that failed the first test (street "CTFA" or an empty
            // miDate) also land here. They get the ID or document prompt instead of a date.
            data.requiresDocument() ||
                    (data?.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true ||
                            data?.isAcceptLastRead == true) -> {
                // Only the exact value "Y" picks the document prompt and the page_show_id_doc
                // event.
                if (data?.uploadSPALater == "Y") {
                    tv.text = LanguageStrings.getString(2131756664)
                    ResidentialTracker.track(data, "page_show_id_doc")

                } else {
                    tv.text = LanguageStrings.getString(2131760164)
                    ResidentialTracker.track(data, "page_show_id")
                }
                // Prompts are set in italic and date texts set NORMAL again, so the typeface
                // always matches the latest text on the same view.
                tv.setTypeface(null, Typeface.ITALIC)
                tv.visibility = View.VISIBLE
            }
            else -> {
                // Any other request, including null, gets the same ID prompt as the non-"Y" case
                // above.
                tv.text = LanguageStrings.getString(2131760164)
                tv.setTypeface(null, Typeface.ITALIC)
                ResidentialTracker.track(data, "page_show_id")
                tv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compared with bindMoveInStatus, this variant also accepts inactiveConsumptionChange, needs
     * no move-in date and never changes the view's visibility.
     */
    fun bindMoveInDocStatus(
        data: MoveInRequestModel?,
        languageManager: LanguageManager,
        tv: TextView
    ) {
        ClpUtils.switchLanguageAction(
            languageManager,
            DateFormatInitializer.ENGLISH_DATE_FORMAT,
            DateFormatInitializer.CHINESE_DATE_FORMAT
        )
        when {
            data != null && (data.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption.code.toInt()) == true ||
                    data.isAcceptLastRead == true ||
                    data.inactiveConsumptionChange == true) && data.miStreet != "CTFA" -> {
                bindInactiveConsumption(data, tv)
            }
            else -> {
                // A request that needs a document shows the document prompt until docUrl2 holds a
                // value, and after that shows its date. A null request needs no document, and
                // showMoveInDate then shows the no-data text.
                if (data.requiresDocument()) {
                    // Here a null URL counts as missing. In bindInactiveConsumption only an empty,
                    // non-null URL shows the prompt.
                    if (data?.docUrl2.isNullOrEmpty()) {
                        tv.text = LanguageStrings.getString(2131756667)
                        tv.setTypeface(null, Typeface.ITALIC)
                        ResidentialTracker.track(data, "page_show_doc")
                    } else {
                        showMoveInDate(data, tv)
                    }
                } else {
                    showMoveInDate(data, tv)
                }
            }
        }
    }

    /**
     * The branch order gives inactiveConsumptionChange priority over isAcceptLastRead.
     */
    private fun bindInactiveConsumption(data: MoveInRequestModel, view: TextView) {
        when {
            data.inactiveConsumptionChange == true -> {
                // Only an empty, non-null document URL asks for the upload
                if (data.docUrl2?.isEmpty() == true) {
                    view.text = LanguageStrings.getString(2131756667)
                    view.setTypeface(null, Typeface.ITALIC)
                    ResidentialTracker.track(data, "page_show_doc")
                } else {
                    showMoveInDate(data, view)
                }
            }
            data.isAcceptLastRead == true -> {
                // miDate is epoch milliseconds as text; a missing, empty or "0" value shows the
                // no-data text. Non-numeric text throws NumberFormatException. The date is placed
                // on a new line inside the string's format argument.
                val date = data.miDate?.takeIf { it.isNotEmpty() && it != "0" }?.let {
                    DateUtils.dateToString(Date(it.toLong()), DATE_FORMAT)
                } ?: LanguageStrings.getString(2131757367)
                view.text = LanguageStrings.getString(2131760158).format("\n${date}")
                view.setTypeface(null, Typeface.NORMAL)
            }

            else -> {
                showMoveInDate(data, view)
            }
        }
        // This runs after the when, so for these requests the date replaces whatever text the
        // branch set, including the last-read text. Any tracking event from that branch has
        // already been sent.
        if (data.isClientSelectWithOutLMOD == true) {
            showMoveInDate(data, view)
        }
    }

    /** Whether the request's edge case asks for a document (MoveInUploadHandler). */
    fun requiresDocument(model: MoveInRequestModel?): Boolean = model.requiresDocument()

    @JvmName("requiresDocumentFun") // another declaration of this name has the same JVM signature
    private fun MoveInRequestModel?.requiresDocument() = when {
        this?.edgeCaseCode?.contains(ErrorCode.MoveInForceMoveOutUpload.code.toInt()) == true -> true
        this?.edgeCaseCode?.contains(ErrorCode.MoveInDepositLessThan3000.code.toInt()) == true -> true
        this?.edgeCaseCode?.contains(ErrorCode.MoveInDepositThan3000.code.toInt()) == true -> true
        this?.edgeCaseCode?.contains(ErrorCode.MoveInPowerDisconnectThan155DaysAnd3000.code.toInt()) == true -> true
        this?.powerType == "CantFindAddress" -> true
        else -> false
    }


    /**
     * Shows the move-in date, or a no-data text when the date is missing, empty or "0".
     */
    private fun showMoveInDate(data: MoveInRequestModel?, view: TextView) {
        // Text that is not numeric throws NumberFormatException from toLong. The page_show event
        // is also sent when the no-data text is shown.
        view.text = data?.miDate?.takeIf { it.isNotEmpty() && it != "0" }?.let {
            DateUtils.dateToString(Date(it.toLong()), DATE_FORMAT)
        } ?: LanguageStrings.getString(2131757367)
        view.setTypeface(null, Typeface.NORMAL)
        ResidentialTracker.track(data, "page_show")
    }
}

/** Whether the upload page may be passed without a document: the request's edge case asks for none. */
object UploadDocRules {
    /**
     * A null request, or any request without one of the document edge codes and without the
     * "CantFindAddress" powerType, is skipped.
     */
    fun isUploadSkipped(request: MoveInRequestModel?): Boolean = !MoveInStatusHelper.requiresDocument(request)
}
