/*
 * Reads the submit result as AlraVoSubmitData (any other type throws), copies its move-out date
 * and move-in reference into the shared move-in request, then opens the pending route.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.alravo.models.AlraVoSubmitData
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.util.Date
import kotlin.jvm.internal.Lambda

// 提交成功后保存迁出结果并跳转到等待页面
class AlraVoSubmitHandler(
    private val screen: MoveOutSummaryScreen
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {

        val moveOutData = it as AlraVoSubmitData

        screen.userInfoServiceV2.moveInRequest.deactivationDate = moveOutData.moveoutDate
        screen.userInfoServiceV2.moveInRequest.moveinReferenceId = moveOutData.moveinReferenceId

        // The route gets the account id, or an empty string if it is null, plus the move-out
        // reference and miDate read as epoch milliseconds. A null miDate becomes 0, so the epoch
        // start is shown in screen.dateFormat.
        screen.router.navigate(
            MainRoute.AppPending(
                screen.userInfoServiceV2.accountId.orEmpty(),
                moveOutData.moveoutReferenceId,
                DateUtils.dateToString(
                    Date(screen.summaryMoveInRequest.miDate?.toLong() ?: 0L),
                    screen.dateFormat
                )
            )
        )
        return Unit
    }

}
