package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.alravo.ui.AlraVoAlreadyVerifyIdSubmitAction
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding.Form as DetailFormBinding2
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo

/**
 * Reuses the move-in verify-ID screen and replaces its field setup and listeners for home move.
 */
class AlraVoAlreadyVerifyIdScreen: MoveInAlreadyVerifyIdScreen() {

    companion object {
        fun newInstance(statusModel: IdentityStatusData, model: AddServiceModel): AlraVoAlreadyVerifyIdScreen {
            return AlraVoAlreadyVerifyIdScreen().apply {
                arguments = Bundle().apply {
                    // Both models are stored with putSerializable, so each must stay Serializable
                    // for the Bundle to hold them.
                    putSerializable("IDENTITY_MODEL", model )
                    putSerializable("IDENTITY_STATUS_MODEL", statusModel )
                }
            }
        }
    }

    override fun populateFields() {
        super.populateFields()

        // idType falls back to "HKID" only when addServiceModel is present; otherwise it stays
        // null.
        addServiceModel?.let {
            idType = it.idType ?: "HKID"
        }
    }

    override fun setupListeners() {
        binding.SignTv.visibility = View.GONE

        ((binding.detailForm as DetailFormBinding2).inputFive as EditText).apply {
            // The field is filled from the profile and locked against editing; the text is null if
            // profileData is not loaded yet.
            setText(profileViewModel.profileData?.firstName)
            setEnabled(false)
        }
        // the locked field's name is the one the form submits (validateForm reads identityName)
        identityName = profileViewModel.profileData?.firstName.orEmpty()

        binding.submitButton.setOnClickListener {
            // The click only starts validation; the outcome arrives through submitResult below.
            verifyIdViewModel.input.validateForm()
        }

        // Added to disposeBag so the subscription ends when the bag is disposed.
        verifyIdViewModel.output.submitResult
            .subscribeBy(
                onNext = AlraVoAlreadyVerifyIdSubmitAction(this@AlraVoAlreadyVerifyIdScreen))
            .addTo(disposeBag)

    }

    // The form as the submit (ScreenClickListener kind 18) reads it.
    val hkId: String get() = identityNumber
    val alraVoIdType: String get() = idType
    /** Email and mobile are asked only while the identity status has them unverified. */
    val displayEmail: Boolean get() = identityStatus?.emailVerified == false
    val displayMobile: Boolean get() = identityStatus?.phoneIdVerified == false
    val moveFlowModel get() = userInfoService.moveInRequest
    fun hasInvalidInput(): Boolean =
        identityNumber.isEmpty() || identityName.isEmpty() || (displayEmail && !isEmailValid) || (displayMobile && !isMobileValid)
    /** While a submit runs, the form and the confirm button take no clicks. */
    fun interceptClicks(intercept: Boolean, button: Boolean) {
        setInputsEnabled(!intercept)
        if (button) binding.continueButton.isEnabled = !intercept
    }
    /** What the submit reaches: the move request, the router, and the request to open the account with a new email or mobile. */
    inner class VerifyIdPresenter {
        val userInfoService get() = this@AlraVoAlreadyVerifyIdScreen.userInfoService
        val router get() = this@AlraVoAlreadyVerifyIdScreen.router
        val output get() = this
        val requestOpenAccount: PublishRelay<Unit> = PublishRelay.create()
    }
    private val verifyIdPresenter by lazy { VerifyIdPresenter() }
    fun presenter() = verifyIdPresenter

    /** The profile the name is read from. */
    val profileViewModel get() = userInfoService

    /** A click validates the form; a complete one emits the identity number on submitResult. */
    inner class VerifyIdFlow {
        val input get() = this
        val output get() = this
        val submitResult: PublishRelay<String> = PublishRelay.create()
        fun validateForm() {
            setValidation(true)
            if (identityNumber.isNotEmpty() && identityName.isNotEmpty()) submitResult.accept(identityNumber)
        }
    }
    val verifyIdViewModel by lazy { VerifyIdFlow() }

    /**
     * The identity is already verified: it is kept for the submit of the home move (sent with it,
     * see MoveOutSubmitAction), and the move-in part starts with the new address.
     */
    fun submitIdentity(idNumber: String) {
        val request = userInfoService.moveInRequest
        userInfoService.submitVerifyIdRequest = Bodys.SubmitVerifyIdRequest(
            recordId = request.recordId.orEmpty(), idType = idType, ca = request.ca, bpNumber = request.bp)
        router.navigate(MainRoute.SelectAddressSuper())
    }
}

private val VerifyIdentityBinding.submitButton get() = continueButton
