/*
 * Runs the ID verification step of the move-in flow on top of MoveInVerifyIdScreen. setupViews
 * reads the move-in request to set the view's visibility and the tenancy-agreement state.
 * bindListeners sends clicks and ID input changes to handler objects, and navigateNextScreen picks
 * the next route from the request's pending type, documents, date and edge-case codes.
 */
package com.belvavex.clp_revamp.modules.home.screen

import android.os.Bundle
import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.home.callbacks.VerifyIdClickListener
import app.home.callbacks.VerifyIdInputHandler

/**
 * Open for subclassing, but its overrides are final, so subclasses cannot change these steps.
 */
open class MyServiceVerifyIdScreen : MoveInVerifyIdScreen() {

    /**
     * Input changes come from formState, because viewModel() returns this screen; the subscription
     * ends with disposeBag.
     */
    final override fun bindListeners() {
        // the second argument selects which click action runs
        binding().cardHolder.secondary.setOnClickListener(VerifyIdClickListener(this, 0))

        binding().continueButton.setOnClickListener(VerifyIdClickListener(this, 1))

        viewModel().inputSource.changes.subscribeBy(
            onNext = VerifyIdInputHandler(this)
        ).addTo(disposeBag)
    }

    final override fun setupViews() {
        // The base setup runs first, so the views changed below already exist.
        super.setupViews()

        screenName = this.javaClass.name
        userInfoService().accountInfo.moveInPendingPopScreen = false

        binding().laterTv.visibility = View.GONE

        // The ID label and field show only when partner is non-null and empty; a null partner
        // hides both.
        binding().detailForm.hkIdTv.visibility =
            if (moveInState.partner?.isEmpty() == true) View.VISIBLE else View.GONE

        binding().detailForm.hkIdEt.visibility =
            if (moveInState.partner?.isEmpty() == true) View.VISIBLE else View.GONE

        // An absent model or ID number gives an empty string.
        this.idNumber = addServiceModel?.idNumber ?: ""

        // Non-residential tariffs skip the tenancy agreement: both flags are forced true and its
        // rows hidden. Otherwise the rows are hidden only when both flags are already true; if
        // not, their texts are set.
        if (moveInState.tariffType == "non-residential") {
            tariffChecked = true
            tariffVerified = true
            updateView()
        } else {

            if (tariffChecked && tariffVerified) {
                updateView()
            } else {
                binding().detailForm.desTenancyAgreement.text =
                    LanguageStrings.get(2131758521)
                binding().detailForm.statusTenancyAgreement.text =
                    LanguageStrings.get(2131758529)
            }
        }
        setupVisibility()
    }

    final override fun onBackPressed(): Boolean {
        // The first document URL is cleared before the base back handling runs.
        userInfoService().accountInfo.docUrl1 = null
        return super.onBackPressed()
    }

    /**
     * With a pending type, the turn-on date step (or the inactive consumption screen) comes first
     * when documents allow and no date is set; otherwise the summary follows. Without one,
     * client-link accounts confirm their address and the others select it.
     */
    fun navigateNextScreen() {
        if (moveInState.moveInPendingType?.isNotEmpty() == true) {
            // Example: uploadSPA "Y" with no second document skips the date step and goes straight
            // to the summary.
            if (moveInState.docUrl2?.isNotEmpty() == true || moveInState.uploadSPA != "Y") {
                if (moveInState.miDate.isNullOrEmpty() && moveInState.isFromSummary != true) {
                    // Uses the List<Int> contains operator, which compares the error code's
                    // numeric value.
                    if (moveInState.edgeCaseCode?.contains(ErrorCode.MoveInInactiveConsumption) == true) {
                        router.navigateTo(MainRoute.InactiveConsumptionPre())
                        return
                    }
                    router.navigateTo(MainRoute.TurnOnDate())
                    return
                }
            }
            router.navigateTo(
                MainRoute.MoveInSummary(moveInState.moveInPendingType.toString())
            )
        } else {
            userInfoService().run {
                if (accountInfo.isClientLink != true && accountInfo.isClientLinkNrt != true) {
                    router.navigateTo(MainRoute.SelectAddressSuper())
                } else {
                    router.navigateTo(MainRoute.ConfirmAddress())
                }
            }
        }
    }

    companion object {
        /**
         * Stores both models as serializables in the arguments bundle.
         */
        fun newInstance(
            identityStatusData: IdentityStatusData,
            addServiceModel: AddServiceModel
        ): MyServiceVerifyIdScreen {
            return MyServiceVerifyIdScreen().apply {
                arguments = Bundle().apply {
                    putSerializable("IDENTITY_MODEL", addServiceModel)
                    putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                }
            }
        }
    }

    // The names this screen and its handlers use for the verify-ID base's members.
    fun binding() = binding
    fun viewModel() = this
    fun userInfoService() = userInfoService
    /** The ID input's changes (VerifyIdInputHandler). */
    val inputSource get() = formState
    val inputs get() = formState
    /** The move-in request the verification belongs to. */
    val moveInState get() = userInfoService.moveInRequest

    /** The tenancy agreement was checked and verified (non-residential tariffs need neither). */
    var tariffChecked = false
    var tariffVerified = false

    /** A checked and verified tenancy agreement needs no prompt: its rows are hidden. */
    fun updateView() {
        binding.detailForm.desTenancyAgreement.visibility = View.GONE
        binding.detailForm.statusTenancyAgreement.visibility = View.GONE
    }

    /** Shows the email/mobile inputs still to be verified. */
    fun setupVisibility() = updateInputViews()
}

/** The verify-ID card's actions: [secondary] removes the uploaded document. */
class VerifyIdCardHolder(val secondary: View)

/**
 * Builds a new holder on each read, wrapping the upload-file view.
 */
internal val com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.cardHolder: VerifyIdCardHolder
    get() = VerifyIdCardHolder(detailForm.uploadFileCl)

/** The tenancy agreement's description and status rows, below the form (built on first use). */
internal val com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form.desTenancyAgreement: android.widget.TextView
    get() = tenancyRow("desTenancyAgreement")
internal val com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form.statusTenancyAgreement: android.widget.TextView
    get() = tenancyRow("statusTenancyAgreement")

/**
 * Finds the TextView by tag in the form root; the first call creates it and appends it to the
 * root, and later calls reuse it.
 */
private fun com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form.tenancyRow(tag: String): android.widget.TextView =
    root.findViewWithTag(tag) ?: android.widget.TextView(root.context).apply { this.tag = tag; root.addView(this) }

/** The move-in request as the screen reads it (accountInfo). */
internal val app.api.UserInfoService2.accountInfo get() = moveInRequest


/** Whether the edge-case codes hold the given error code (its number). */
internal operator fun List<Int>.contains(code: com.belvavex.clp_revamp.modules.common.ErrorCode): Boolean = contains(code.code.toInt())
