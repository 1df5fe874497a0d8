/*
 * One callback for the move-out summary screen, with behavior chosen by mode. Mode 0 shows an
 * error page, 1 starts a submit, 2 to 4 track which Edit button was tapped, and every other mode
 * returns the account id. The submit path disables the action button and the error path re-enables
 * it, so after a submit the button stays disabled until an error code arrives. Only the submit
 * mode and the account id modes return something other than Unit.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import analytics.event.ButtonEvent
import analytics.Analytics
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

// 迁出确认页面的回调：错误处理、提交、编辑按钮统计和账户编号
class MoveOutSummaryHandler(
    private val screen: MoveOutSummaryScreen,
    private val mode: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        return when (mode) {
            0 -> {

                val errorCode = it as String

                screen.binding.actionView.setEnabled(true)
                // A non-numeric code falls back to the default error code. For example, "500"
                // shows code 500 and "abc" shows ErrorCode.DefaultError's code.
                screen.errorHandler.showErrorPage("", "", null, "", "", errorCode.toIntOrNull() ?: ErrorCode.DefaultError.code.toString().toInt())
                Unit
            }
            1 -> {

                // The cast asserts the payload is Unit; any other value throws ClassCastException.
                it as Unit

                // The button is disabled before tracking and before building the click module.
                screen.binding.actionView.setEnabled(false)
                Analytics.logEvent("OPK1L6")
                // Tracking happens only when pageEvent is set. A null eventName or eventId falls
                // back to the fixed submit name and id.
                screen.pageEvent?.let {

                    ButtonEvent(
                        buttonEventName = it.eventName ?: "home_move_submit",
                        buttonEventId = it.eventId ?: "GvONj6",
                        buttonLabel = "Submit",
                        pageId = it.pageId,
                        pageName = it.pageName,
                        pageCategory = it.pageCategory
                    ).let { event ->
                        Tracking.track(event)
                    }
                }
                // The click module is built from the request, date format, account id, the
                // button's current text and the screen's dispose bag, and is returned to the
                // caller as the result.
                MoveOutSummaryClickModule(
                    screen.summaryMoveInRequest,
                    screen.dateFormat,
                    screen.userInfoServiceV2.accountId.orEmpty(),
                    screen.binding.inputLayout.buttonView.text.toString(),
                    screen.disposeBag
                )
            }
            // Modes 2, 3 and 4 differ only in the tracked name and id, for the move-out, move-in
            // and preference Edit buttons. Nothing is tracked without a pageEvent.
            2 -> {

                it as Unit

                screen.pageEvent?.let {

                    Tracking.track(
                        ButtonEvent(
                            buttonEventName = "edit_move_out",
                            buttonEventId = "o9Yhmf",
                            buttonLabel ="Edit",
                            pageId = it.pageId,
                            pageName = it.pageName,
                            pageCategory = it.pageCategory
                        )
                    )
                }
                Unit
            }
            3 -> {

                it as Unit

                screen.pageEvent?.let {

                    Tracking.track(
                        ButtonEvent(
                            buttonEventName = "edit_move_in",
                            buttonEventId = "BAZJcL",
                            buttonLabel ="Edit",
                            pageId = it.pageId,
                            pageName = it.pageName,
                            pageCategory = it.pageCategory
                        )
                    )
                }
                Unit
            }
            4 -> {

                it as Unit

                screen.pageEvent?.let {

                    Tracking.track(
                        ButtonEvent(
                            buttonEventName = "edit_preference",
                            buttonEventId = "GLykFf",
                            buttonLabel ="Edit",
                            pageId = it.pageId,
                            pageName = it.pageName,
                            pageCategory = it.pageCategory
                        )
                    )
                }
                Unit
            }
            5 -> {

                it as Unit

                // A null account id returns an empty string.
                screen.userInfoServiceV2.accountId.orEmpty()
            }
            else -> {
                // Any mode outside 0 to 5, including a negative one, behaves exactly like mode 5.
                it as Unit
                screen.userInfoServiceV2.accountId.orEmpty()
            }
        }
    }

}
