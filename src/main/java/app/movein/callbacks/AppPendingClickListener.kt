/*
 * Handles taps on the pending-application screen, with the action picked by a branch number fixed
 * when the listener is built. Branch 0 and every unlisted branch open the pending ID upload
 * through the home presenter, and differ only in where the reference id comes from. Branch 1
 * scrolls to the feedback form. Branch 2 turns that form into a survey request and submits it. All
 * data is read from the screen at tap time, and the screen's dispose bag is passed on so each
 * started request is tied to the screen's lifetime.
 */
package app.movein.callbacks

import android.view.View
import androidx.core.widget.NestedScrollView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.smoothScrollTo
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys

class AppPendingClickListener(
    val screen: AppPendingScreen,
    val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                // The item has an empty ca and category, so only the reference id from the move-in
                // model and the account's edge case codes describe the application.
                screen.homePresenter.value.onServiceItemClick(
                    MyServicesCaDataItem(
                        ca = "",
                        category = "",
                        isSelected = false,
                        moveinReferenceId = screen.moveInModel.moveinReferenceId,
                        edgeCaseCode = screen.userInfoServiceV2.accountStatus.edgeCaseCode,
                    ),
                    "PendingIdUpload",
                    screen.disposeBag,
                )
            }
            // Scrolls the scroll view until the feedback form comes into sight.
            1 -> {
                (screen.binding.scrollview as NestedScrollView).smoothScrollTo(
                    screen.binding.feedbackView as FeedbackView,
                )
            }
            2 -> {
                // Only the three listed flow types count as the submission step; any other type,
                // null included, sends an empty trigger step.
                val triggerStep = when (screen.moveInModel.moveFlowType) {
                    "MOVE_FLOW_MOVE_IN", "MOVE_FLOW_HOME_MOVE", "MOVE_FLOW_MOVE_OUT" -> "Submission Page"
                    else -> ""
                }

                val model = screen.feedBackViewModel
                val surveyRequest = (screen.binding.feedbackView as FeedbackView).generateFeedBackData().apply {
                    ca = screen.moveInModel.ca
                    applicationNumber = screen.moveInModel.moveinReferenceId
                    // The local val shadows the request's property of the same name, so this. is
                    // needed to assign the property.
                    this.triggerStep = triggerStep

                    // Example: a home-move flow with bank account "123" gets [autoPay=Y], and a
                    // null or empty account number gets [autoPay=N]; every other flow sends an
                    // empty list.
                    extraData = if (screen.moveInModel.moveFlowType == "MOVE_FLOW_HOME_MOVE") {
                        val autoInt = if (!screen.userInfoServiceV2.bankInfo.bankAcctNumber.isNullOrEmpty()) "Y" else "N"
                        listOf(
                            Bodys.ExtraData(
                                "autoPay",
                                autoInt,
                            ),
                        )
                    } else {
                        listOf()
                    }
                }

                model.submitSurveyTemplate(
                    surveyRequest,
                    disposeBag = screen.disposeBag,
                )
            }
            else -> {
                // Same as branch 0, but the reference id comes from the screen's own reference
                // number instead of the move-in model.
                screen.homePresenter.value.onServiceItemClick(
                    MyServicesCaDataItem(
                        ca = "",
                        category = "",
                        isSelected = false,
                        moveinReferenceId = screen.referenceNumber,
                        edgeCaseCode = screen.userInfoServiceV2.accountStatus.edgeCaseCode,
                    ),
                    "PendingIdUpload",
                    screen.disposeBag,
                )
            }
        }
    }
}

/** A service item of the pending application: its reference id and edge case codes. */
private fun MyServicesCaDataItem(ca: String, category: String, isSelected: Boolean, moveinReferenceId: String?, edgeCaseCode: List<Int>?) =
    MyServicesCaDataItem(caNo = ca, category = category, isSelected = isSelected, referenceId = moveinReferenceId, edgeCaseCode = edgeCaseCode)

/** The account status of the pending application is the move-in request's. */
private val app.api.UserInfoService2.accountStatus get() = moveInRequest
/** The bank account number of the stored bank info, if any. */
private val com.belvavex.clp_revamp.modules.moveout.models.BankInfo?.bankAcctNumber: String? get() = this?.bankAcct
