package app.alravo

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSubmitResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.util.Date
import app.alravo.DateFormatPatternSetter as ClickHandler

/**
 * Handles a successful move-out submission: stores the deactivation date
 * and routes to the pending screen with the move-out reference id.
 */
class MoveOutSubmitSuccessHandler(
    private val owner: MoveInSummaryViewModel,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        val response = input as MoveOutSubmitResponse
        // Non-200 responses are ignored entirely: no language action runs, no date is stored and
        // there is no navigation.
        if (response.code != 200) return
        val languageManager = owner.languageManager
        val clickAction = ClickHandler(owner, 2)
        val clickAction2 = ClickHandler(owner, 3)
        ClpUtils.Companion.switchLanguageAction(languageManager, clickAction, clickAction2)
        // The page shows the turn-off date picked (epoch milliseconds), read before the answer's
        // date replaces it. Null or empty text falls back to 0, the epoch itself.
        val dateLong = owner.userInfoService.moveInRequestModel.deactivationDate?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
        owner.userInfoService.moveInRequestModel.deactivationDate = response.data?.moveoutDate
        // Without a reference id the deactivation date stays stored, but there is no navigation.
        val ref = response.data?.moveoutReferenceId ?: return
        val pendingRoute = MainRoute.AppPending(
            type = "",
            referenceId = ref,
            activeDate = DateUtils.dateToString(Date(dateLong), owner.dateFormatPattern),
        )
        owner.router.navigateTo(pendingRoute)
    }
}
