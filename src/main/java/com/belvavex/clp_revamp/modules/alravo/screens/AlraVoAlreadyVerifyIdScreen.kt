package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.alravo.ui.AlraVoAlreadyVerifyIdSubmitAction
import app.ui.binding.DetailFormBinding2
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo

/**
 * Reuses the move-in verify-ID screen and replaces its field setup and listeners for home move.
 */
class AlraVoAlreadyVerifyIdScreen: MoveInAlreadyVerifyIdScreen() {
   private var idType: String? = null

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

        binding.submitButton.setOnClickListener {
            // The click only starts validation; the outcome arrives through submitResult below.
            verifyIdViewModel.input.validateForm()
        }

        moveInViewModel.output.resultStream
            .subscribe { moveInViewModel.bindErrorAction(responseErrorMessage) }
            .addTo(disposeBag = disposeBag)

        // Added to disposeBag so the subscription ends when the bag is disposed.
        verifyIdViewModel.output.submitResult
            .subscribeBy(
                onNext = AlraVoAlreadyVerifyIdSubmitAction(this@AlraVoAlreadyVerifyIdScreen))
            .addTo(disposeBag = disposeBag)

    }

}
