/*
 * MiUploadFileCallback reacts to events from the upload screen, and the `caseIndex` fixed at
 * construction decides how it reads its single argument and what it changes. Cases 0 to 2 update
 * the screen's own lists, dates and text from picked files or a picked date. Case 3 takes the
 * ID-verification result, writes the chosen date into the move-in request held by the flow view
 * model, and sends the router to the next step. Any other index opens this app's system settings
 * page. All state is read from and written to the screen or that shared request, so the screen
 * must be attached when case 3 or the default case runs.
 */
package app.movein.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import app.movein.ui.MoveInHelper
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import movein.MoveInViewModel as MoveInFlowViewModel
import java.util.Date
import kotlin.Pair

class MiUploadFileCallback(
    private val screen: MiUploadFileScreen,
    private val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * What `p1` holds depends on `caseIndex`: a String for 0 and 1, a Pair of numbers for 2, a
     * Boolean for 3, and an Int or null otherwise. Any other type throws ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val frontImg = p1 as String
                // Empty or already listed names are ignored, so `fileNames` holds each name once,
                // and the date stamp only moves when a new name is added.
                if (frontImg.isNotEmpty() && !screen.fileNames.contains(frontImg)) {
                    screen.fileNames.add(frontImg)
                    // The pattern puts the day first, then the month as two digits, then the
                    // four-digit year, joined by dashes.
                    val simpleDateFormat = DateUtils
                        .dateToString(Date(System.currentTimeMillis()), "dd-MM-yyyy")
                    screen.lastUpdateDate = simpleDateFormat
                }
            }

            1 -> {
                // an empty name removes the last selected file
                val backImg = p1 as String
                val backImgType = backImg
                if (backImgType.isNotEmpty()) {
                    // `docNames` is deduplicated the same way as `fileNames` in case 0.
                    if (!screen.docNames.contains(backImgType)) {
                        screen.docNames.add(backImgType)
                    }
                } else {
                    // The guard stops `removeAt(-1)` from throwing on an empty list. The adapter
                    // and the submit state are both refreshed because the list size changed.
                    if (screen.selectedUris.isNotEmpty()) {
                        screen.selectedUris.removeAt(screen.selectedUris.size - 1)
                        screen.uploadDocListAdapter.notifyDataSetChanged()
                        screen.updateSubmitState()
                    }
                }
            }

            2 -> {
                val it = p1 as Pair<*, *>
                // The second element is the picked move-in time in millis, and a value of zero or
                // below changes nothing. The first element is stored as the last update time only
                // when a date is applied.
                if ((it.second as Number).toLong() > 0) {
                    screen.lastUpdateMillis = (it.first as Number).toLong()
                    screen.moveInDateMillis = Date((it.second as Number).toLong()).time
                    // The input field shows whatever `getAfterDate` derives from the picked date.
                    // The message below puts the picked date itself, formatted with
                    // `screen.dateFormat`, into the localized template.
                    val s: String? = DateUtils.getAfterDate(
                        Date((it.second as Number).toLong()),
                        screen.dateFormat
                    )
                    screen.binding.moveInDateText.setText(s)
                    screen.binding.moveInDateMessage.text = String.format(
                        LanguageStrings.getString(R.string.select_next_move_in_date),
                        DateUtils.dateToString(
                            Date((it.second as Number).toLong()),
                            screen.dateFormat
                        )
                    )
                }
            }

            3 -> {
                // A false result only shows the error view, and the request is left untouched.
                val idVerified = p1 as Boolean
                if (idVerified) {
                    screen.binding.errorView.visibility = View.GONE
                    val moveInFlowViewModel: MoveInFlowViewModel =
                        screen.flowViewModel.value as MoveInFlowViewModel
                    val moveInRequest: MoveInRequestModel = moveInFlowViewModel.userInfoServiceV2.moveInRequest
                    val moveOutDate: Long = screen.moveOutDateMillis
                    val moveInDate: Long = screen.moveInDateMillis
                    val activity = screen.requireActivity()
                    moveInRequest.miFirstDate = "N"

                    // Use the move-out date when set, otherwise the selected move-in date
                    moveInRequest.miDate = if (moveOutDate != 0L) moveOutDate.toString() else moveInDate.toString()

                    // The edited request is assigned back to `userInfoServiceV2` before any
                    // routing below reads it from there.
                    moveInFlowViewModel.userInfoServiceV2.moveInRequest = moveInRequest

                    // A pending-upload request goes straight to the summary with its pending type.
                    // `return` skips the edge-code checks and all other routing.
                    if (MoveInHelper.isPendingUpload(moveInRequest)) {
                        moveInRequest.isFromSummary = null
                        val pType = moveInRequest.moveInPendingType.toString()
                        moveInFlowViewModel.router.navigateTo(
                            MainRoute.MoveInSummary(pType)
                        )
                        return
                    }


                    // A two-element `edgeCaseCode` shows the dialog when the request did not come
                    // from the summary. The dialog is skipped only when the client link applies
                    // and `isClickInactiveEdit` is exactly false, so a null there still shows it.
                    if (moveInRequest.edgeCaseCode?.size == 2
                        && moveInRequest.isFromSummary != true
                        && !(MoveInFlowViewModel.isClientLinkAny(moveInRequest)
                                && moveInRequest.isClickInactiveEdit == false)
                    ) {
                        // The second element is the code passed to the dialog, and -1 is used only
                        // when that element is null. The final argument is true here, while
                        // MiUploadFileCodeCallback passes false.
                        MoveInHelper.showEdgeCodeDialog(
                            moveInRequest.edgeCaseCode?.get(1) ?: -1,
                            activity,
                            moveInFlowViewModel.router,
                            true
                        )

                    } else if (moveInRequest.edgeCaseCode?.size == 2
                        && moveInRequest.isFromSummary == true && moveInRequest.isSelectSameAddressAfterEdit == false
                    ) {
                        MoveInHelper.showEdgeCodeDialog(
                            moveInRequest.edgeCaseCode?.get(1) ?: -1,
                            activity,
                            moveInFlowViewModel.router,
                            true
                        )
                    } else if ((MoveInFlowViewModel.isClientLinkAny(moveInRequest) && moveInRequest.isClickInactiveEdit == true && moveInRequest.isFromSummary != true)
                    ) {
                        // On a client link with inactive edit clicked, an inactive-consumption
                        // request goes to preferences, and any other goes to address confirmation.
                        if (moveInRequest.isInactiveConsumptionThan == true) {
                            moveInFlowViewModel.router.navigateTo(
                                MainRoute.SetYourPreferences(moveInRequest.powerType ?: "")
                            )
                        } else {
                            moveInFlowViewModel.router.navigateTo(
                                MainRoute.ConfirmAddress(true)
                            )
                        }
                    } else {
                        if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.isFromSummary == true) {
                            // A request that needs a trade class and is not flagged as inactive
                            // consumption returns to the trade-class screen. A null `powerType`
                            // becomes "Normal".
                            if (moveInFlowViewModel.userInfoServiceV2.requiresTradeClass()
                                && moveInFlowViewModel.userInfoServiceV2.moveInRequest.isInactiveConsumptionThan != true
                            ) {
                                moveInFlowViewModel.router.navigateTo(
                                    MainRoute.NRTTradeClazz(
                                        moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType
                                            ?: "Normal"
                                    )
                                )
                            } else {
                                // Clearing `isFromSummary` and writing the request back means a
                                // later pass through this callback takes the non-summary branch.
                                moveInFlowViewModel.userInfoServiceV2.moveInRequest.isFromSummary = false
                                moveInFlowViewModel.userInfoServiceV2.moveInRequest =
                                    moveInFlowViewModel.userInfoServiceV2.moveInRequest
                                // `isEditMoveInDetail` is one-shot: it is reset before going to
                                // preferences, otherwise the flow returns to the summary. A null
                                // or empty `powerType` becomes "Normal" on both routes.
                                if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.isEditMoveInDetail == true) {
                                    moveInFlowViewModel.userInfoServiceV2.moveInRequest.isEditMoveInDetail = false
                                    moveInFlowViewModel.router.navigateTo(
                                        MainRoute.SetYourPreferences(
                                            if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType?.isNotEmpty() == true)
                                                moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType ?: "" else "Normal"
                                        )
                                    )
                                } else {
                                    moveInFlowViewModel.router.navigateTo(
                                        MainRoute.MoveInSummary(
                                            if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType?.isNotEmpty() == true)
                                                moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType ?: "" else "Normal"
                                        )
                                    )
                                }
                            }
                        } else {
                            // When a trade class is needed, inactive consumption skips the
                            // trade-class screen and goes to preferences.
                            if (moveInFlowViewModel.userInfoServiceV2.requiresTradeClass()) {
                                if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.isInactiveConsumptionThan == true) {
                                    moveInFlowViewModel.router.navigateTo(
                                        MainRoute.SetYourPreferences(
                                            moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType
                                                ?: ""
                                        )
                                    )
                                } else {
                                    moveInFlowViewModel.router.navigateTo(
                                        MainRoute.NRTTradeClazz(
                                            moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType
                                                ?: "Normal"
                                        )
                                    )
                                }
                            } else {
                                // Unlike the summary routes, a null or empty `powerType` becomes
                                // an empty string here, not "Normal".
                                moveInFlowViewModel.router.navigateTo(
                                    MainRoute.SetYourPreferences(
                                        if (moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType?.isNotEmpty() == true)
                                            moveInFlowViewModel.userInfoServiceV2.moveInRequest.powerType ?: "" else ""
                                    )
                                )
                            }
                        }
                    }
                } else {
                    screen.binding.errorView.visibility = View.VISIBLE
                }
            }

            else -> {
                // Only 0 opens settings, and null or any other index does nothing.
                var index: Int? = p1 as Int?
                if (index == 0) {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme with this app's package name makes the intent open this
                    // app's own details page.
                    val uri =
                        Uri.fromParts("package", screen.requireContext().packageName, null)
                    intent.data = uri
                    screen.startActivity(intent)
                }
            }
        }
    }
}
