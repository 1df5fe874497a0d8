/*
 * Handles taps on the email and mobile entry screen, with the action fixed by a branch number: 0
 * goes back, 1 shows the close-page dialog, and any other branch validates and submits. Submission
 * runs only when neither error label is visible after validation. It then copies the first bpList
 * entry's bp and ca onto the flow model, and sends the contact details both to the profile and to
 * the move-in flow.
 */
package app.movein.callbacks

import android.view.View
import app.billing.flow.MiscUtils
import movein.MoveInViewModel as MoveInFlowViewModel
import app.profile.PersonalInfoViewModel
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen

class InputContactClickListener(
    val screen: InputEmailAndMobileScreen,
    val branch: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                screen.router.pop()
            }
            1 -> {
                screen.showClosePageDialog(
                    EmailMobileDialogAction(screen),
                )
            }
            else -> {
                screen.validateInputs(true, true)
                // Visibility 0 is View.VISIBLE, so any shown error label stops the submission.
                val errorMsgShown = screen.binding.mobileErrorTv.visibility == 0 || screen.binding.emailErrorTv.visibility == 0

                if (!errorMsgShown) {
                    val identityStatusData = screen.identityStatusData
                    val bpList = identityStatusData?.bpList

                    // With no bpList entries, the flow model keeps its earlier bp and ca.
                    if (!bpList.isNullOrEmpty()) {
                        screen.moveFlowModel.bp = bpList[0].bp
                        screen.moveFlowModel.ca = bpList[0].ca
                    }

                    // The "852" prefix is added only to a non-empty number, so an empty mobile is
                    // sent as "" rather than as a bare prefix.
                    val oldMobileNumber = if (screen.mobileNumber.isEmpty()) {
                        ""
                    } else {
                        "852"
                    }

                    (screen.personalInfoViewModel.value as PersonalInfoViewModel).updateContactInfo(
                        mobileIsChanged = !screen.mobileVerifiedPending,
                        emailIsChanged = !screen.emailVerifiedPending,
                        newEmail = screen.email,
                        newMobileNumber = oldMobileNumber + screen.mobileNumber,
                        disposeBag = screen.disposeBag,
                    )

                    (screen.moveInFlowViewModel.value as MoveInFlowViewModel).submitContactInfo(
                        screen.mobileNumber,
                        "852",
                        screen.email,
                        screen.profileType,
                        screen.lastFragmentName,
                        screen.disposeBag,
                    )
                }
            }
        }
    }
}

/** The profile's optional contact fields take the new email and mobile number. */
private fun PersonalInfoViewModel.updateContactInfo(mobileIsChanged: Boolean, emailIsChanged: Boolean, newEmail: String, newMobileNumber: String, disposeBag: io.reactivex.disposables.CompositeDisposable) =
    submitPersonalInfo(emailIsChanged, mobileIsChanged, newEmail, newMobileNumber, disposeBag)
