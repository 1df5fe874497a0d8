/*
 * One callback class serves three results on the move-out screen, and the mode picks which: 0
 * stores the fetched account list, 1 handles identity status and decides where the flow goes, and
 * any other mode loads the footer image. Mode 1 filters whatever casItems the user service holds,
 * so it relies on a list having been stored first, as mode 0 does. Filtering runs in two chained
 * stages, by CA validity and then by EV rate. The filtered list and the move flow are written back
 * to the user service before any navigation or continuation.
 */
package app.moveout.refund

import android.widget.ImageView
import app.movein.callbacks.ScreenActionLambda2
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.moveout.components.IDNotVerifiedAlertView
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

// 迁出页面的回调：保存账户列表、按身份验证状态筛选账户并导航、加载图片
class MoveOutResultHandler(
    private val screen: MoveOutScreen,
    private val mode: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(it: Any?): Any {
        return when (mode) {
            0 -> {
                // An unchecked cast checks only that the payload is a List at runtime. Wrong
                // element types surface later, when the items are read.
                @Suppress("UNCHECKED_CAST")
                val items = it as List<CasItem>
                screen.userInfoServiceV2.casItems = items
                Unit
            }
            1 -> {
                val identityStatus = it as IdentityStatusData
                screen.userInfoServiceV2.identityStatus = identityStatus
                // bpVerified is nullable, so only an explicit false triggers the CA filter; null
                // keeps every item. A null or empty user name also skips the filter and keeps all
                // accounts.
                val filtered: List<CasItem> = screen.userInfoServiceV2.casItems
                    .let { items ->
                        if (identityStatus.bpVerified == false && !screen.userInfoServiceV2.profileData?.userName.isNullOrEmpty()) {
                            items.filter { casItem ->
                                screen.userInfoServiceV2.isCaValid(casItem.ca.orEmpty())
                            }
                        } else {
                            items
                        }
                    }
                    .let { items ->
                        val subType = screen.moveFlow.moveFlowSubType.orEmpty()
                        // Any subtype other than the EV terminate one, including null (read as
                        // empty), takes the non-EV branch.
                        val isEvTerminate = subType == "MOVE_FLOW_TERMINATE_EV"
                        if (isEvTerminate) {
                            // 终止电动车服务时只保留电动车收费类别的账户
                            val evItems = items.filter { casItem ->
                                casItem.rateCategory in listOf("EV_TOU", "EV_FLAT")
                            }
                            // Example: rates EV_TOU, EV_FLAT and a non-EV rate end as just EV_FLAT
                            // when shouldExcludeEvTou is true, or as both EV entries when it is
                            // false.
                            if (screen.userInfoServiceV2.shouldExcludeEvTou()) {
                                evItems.filter { casItem -> casItem.rateCategory != "EV_TOU" }
                            } else {
                                evItems
                            }
                        } else {
                            // Only accounts whose category is exactly EV are dropped; a null
                            // category counts as empty and is kept.
                            items.filter { casItem -> casItem.category.orEmpty() != "EV" }
                        }
                    }

                screen.userInfoServiceV2.filteredCasItems = filtered
                // moveFlowType is set before moveFlow is stored as the user service's
                // moveInRequest, so the stored request already carries the move-out type.
                screen.moveFlow.moveFlowType = "MOVE_FLOW_MOVE_OUT"
                screen.userInfoServiceV2.moveInRequest = screen.moveFlow

                // With nothing left, an EV terminate flow always goes to the no-address route.
                // Other flows go to the active-account-required route only when bpVerified is
                // true; false or null also goes to no-address.
                if (screen.userInfoServiceV2.filteredCasItems.isEmpty()) {
                    if (screen.moveFlow.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV") {
                        screen.router.navigate(MainRoute.MoveOutNoAddress())
                    } else {
                        if (identityStatus.bpVerified == true) {
                            screen.router.navigate(MainRoute.ActiveAccountRequired())
                        } else {
                            screen.router.navigate(MainRoute.MoveOutNoAddress())
                        }
                    }
                } else if (identityStatus.inVerifyProcess.orEmpty().isEmpty()) {
                    // This branch runs only when no verification is in progress (null counts as
                    // empty). The alert shows only for an EV terminate flow with bpVerified false
                    // and a non-empty bpList; every other case continues the move-out.
                    if (screen.moveFlow.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV" &&
                        identityStatus.bpVerified == false &&
                        !identityStatus.bpList.isNullOrEmpty()
                    ) {
                        // 身份未验证时弹出提示框
                        val dialog = IDNotVerifiedAlertView()
                        // The fragment manager and callbacks are set on the IDNotVerifiedAlertView
                        // class, not on the instance, so they have to be assigned before
                        // showIdNotVerifiedDialog runs. Cancel does nothing.
                        IDNotVerifiedAlertView.fragmentManager = screen.requireActivity().supportFragmentManager
                        IDNotVerifiedAlertView.cancelCallback = { _, _ -> }
                        // Each flag marks a button as having a handler. If arguments is null, the
                        // safe calls skip the flags.
                        dialog.arguments?.putBoolean("mCancelButtonMethodAdded", true)
                        // Proceed delegates to ScreenActionLambda2 in mode 3. Verify-ID gets an
                        // action built from this screen and the current identity status.
                        IDNotVerifiedAlertView.proceedCallback = { d, v -> ScreenActionLambda2(screen, 3).invoke(d, v) }
                        dialog.arguments?.putBoolean("mProceedButtonMethodAdded", true)
                        IDNotVerifiedAlertView.verifyIdCallback = MoveOutVerifyIdentityDialogAction(screen, identityStatus)
                        dialog.arguments?.putBoolean("mVerifyIDButtonMethodAdded", true)
                        // The flag marks the dialog as not cancelled by touches outside it.
                        dialog.arguments?.putBoolean("mCanceledOnTouchOutside", false)
                        dialog.showIdNotVerifiedDialog()
                    } else {
                        // Both non-dialog paths clear proceedWithMoveOut before calling
                        // continueMoveOut.
                        screen.moveFlow.proceedWithMoveOut = false
                        screen.continueMoveOut()
                    }
                } else {
                    screen.moveFlow.proceedWithMoveOut = false
                    screen.continueMoveOut()
                }
                Unit
            }
            else -> {

                // The payload string is appended to a fixed proxy base address. The placeholder
                // drawable shows while loading and on failure, and the cast throws if footerView
                // is not an ImageView.
                val env = it as String

                Glide.with(screen)
                    .load("https://api.utility.example/ts1/mobile-proxy/" + env)
                    .placeholder(R.drawable.no_media_placeholder)
                    .error(R.drawable.no_media_placeholder)
                    .into(screen.binding.footerView as ImageView)
                Unit
            }
        }
    }

}
