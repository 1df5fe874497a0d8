/*
 * Handles a successful submit response (code 200); any other code does nothing. It sets the view
 * model's date pattern for the current language and writes the move-out date and move-in reference
 * onto the shared move-in request. It then goes to the pending screen only when a move-out
 * reference came back.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.util.Date

class AlraVoSubmitSuccessHandler(private val controller: MoveInSummaryViewModel) : Function1<AlraVoSubmitResponse, Unit> {
    override fun invoke(it: AlraVoSubmitResponse) {
        if (it.code == 200) {
            // The pattern must be set before the date is formatted below, which reads
            // controller.dateFormatPattern.
            ClpUtils.switchLanguageAction(
                controller.languageManager,
                {
                    DateFormatPatternSetter(controller, 2)()
                },
                {
                    DateFormatPatternSetter(controller, 3)()
                }
            )
            val m = controller.userInfoService.moveInRequestModel
            m.deactivationDate = it.data?.moveoutDate
            m.moveinReferenceId = it.data?.moveinReferenceId
            // miDate is epoch milliseconds as text, and a non-numeric value throws in toLong. Null
            // or empty gives 0, so an empty string is sent instead of a 1970 date.
            val mil = m.miDate?.takeIf { date -> date.isNotEmpty() }?.toLong() ?: 0L
            val miDate = DateUtils.dateToString(Date(mil), controller.dateFormatPattern)
            it.data?.moveoutReferenceId?.let { r ->
                controller.router.navigateTo(
                    MainRoute.AppPending(
                        "",
                        r,
                        if (mil == 0L) "" else miDate,
                        false
                    )
                )
            }
        }
    }
}
