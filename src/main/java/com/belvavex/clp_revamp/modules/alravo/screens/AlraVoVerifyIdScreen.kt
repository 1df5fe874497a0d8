/*
 * Identity-verification screen for the AlraVo flow, built on the shared verify-identity screen.
 * newInstance stores an IdentityStatusData in the arguments, and onCreate reads it back into
 * identityStatus. initIdentityState then picks the account entry that has an ID number and turns
 * unknown email and phone flags into false, so those fields are asked for. The form state is
 * exposed through properties that read or write the superclass fields (idNumber, idName, pic,
 * uploadConfig). submitIdentity puts the document URL into the upload config and the move-in
 * request, then builds the verify-ID body that is kept in userInfoService.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import app.movein.callbacks.ScreenLayoutListener
import com.belvavex.clp_revamp.modules.alravo.models.IdVerifyWithAlraVoModel
import com.belvavex.clp_revamp.modules.login.models.BpList
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import app.ui.binding.DetailFormBinding2
import java.io.Serializable
import com.belvavex.clp_revamp.modules.services.api.Bodys
import filepicker.FileSelectResult
import com.jakewharton.rxrelay2.PublishRelay

class AlraVoVerifyIdScreen: VerifyIdentitySupperScreen() {

    val idVerifyModel: IdVerifyWithAlraVoModel = IdVerifyWithAlraVoModel()

    /**
     * The first account entry whose idNumber is non-empty, or null when there is none. Its bp goes
     * into the verify-ID request.
     */
    var bpWithIdNumber: BpList? = null

    override fun initIdentityState() {
        super.initIdentityState()
        bpWithIdNumber = identityStatus?.bpList?.find { !it.idNumber.isNullOrEmpty() }
        // A null flag becomes false because displayEmail and displayMobile test `== false`. For
        // example, emailVerified null becomes false, so displayEmail is true and the email field
        // is shown.
        if (identityStatus?.emailVerified != true) {
            identityStatus?.emailVerified = false
        }
        if (identityStatus?.phoneIdVerified != true) {
            identityStatus?.phoneIdVerified = false
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled after the screen is popped.
        router.pop()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else {
                args.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
            }
            // Missing arguments leave identityStatus unchanged, and a missing key sets it to null.
            identityStatus = serializable as IdentityStatusData?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Set global layout listener for the form container
         */
        screenListener = ScreenLayoutListener(this, 8)
        val listener: ViewTreeObserver.OnGlobalLayoutListener = screenListener
        binding.detailForm.root.viewTreeObserver.addOnGlobalLayoutListener(
            listener
        )
    }

    // The form as the page's watchers (app/alravo/ui) and its submit (ScreenClickListener kind 20) read it.
    var hkidText: String
        get() = idNumber
        set(value) { idNumber = value }
    var nameText: String
        get() = idName
        set(value) { idName = value }
    var emailText = ""
    var mobileText = ""
    var isHkidValid = false
    var isEmailValid = false
    var isMobileValid = false
    val hkId: String get() = idNumber
    val email: String get() = emailText
    val mobile: String get() = mobileText
    /** Email and mobile are asked only while the identity status has them unverified (initIdentityState). */
    val displayEmail: Boolean get() = identityStatus?.emailVerified == false
    val displayMobile: Boolean get() = identityStatus?.phoneIdVerified == false
    val currentFilePath: String get() = pic
    val isCurrentFileImage: Boolean get() = uploadImage
    val fileName: String get() = uploadedFileName
    val uploadFileData get() = uploadConfig
    val moveFlowModel get() = userInfoService.moveInRequest
    val moveInRequest get() = userInfoService.moveInRequest
    val identityViewModel get() = viewModel
    /**
     * A new FileSelectResult is built on every read, from the current path, the file name and the
     * current length of uploadIdFile.
     */
    val fileSelectResult: FileSelectResult
        get() = FileSelectResult().apply { filePath = pic; fileName = uploadedFileName; fileSize = uploadIdFile.length() }
    fun selectedIdType(): String = idType

    /** What the submit reaches: the move request, the router, and the request to verify a new email or mobile. */
    inner class VerifyIdPresenter {
        val userInfoService get() = this@AlraVoVerifyIdScreen.userInfoService
        val router get() = this@AlraVoVerifyIdScreen.router
        val output get() = this
        /**
         * events returns this same relay, so values pushed to requestVerifyIdentity reach
         * subscribers of either name.
         */
        val requestVerifyIdentity: PublishRelay<Unit> = PublishRelay.create()
        val events: PublishRelay<Unit> get() = requestVerifyIdentity
    }
    /**
     * Lazy, so each screen instance creates one presenter and reuses it for presenter() and
     * addressViewModel.
     */
    private val verifyIdPresenter by lazy { VerifyIdPresenter() }
    fun presenter() = verifyIdPresenter
    val addressViewModel get() = verifyIdPresenter

    /**
     * True when the ID flag is false, the name is empty, or a shown email or mobile field is not
     * valid. For example, with displayEmail true and isEmailValid false the result is true even
     * when the HKID is valid.
     */
    fun hasInvalidInput(): Boolean =
        !isHkidValid || idName.isEmpty() || (displayEmail && !isEmailValid) || (displayMobile && !isMobileValid)
    fun refreshValidation() = setValidation(validationOn)
    /** Re-checks the continue button; showErrors also shows the field errors. */
    fun updateSubmitButton(showErrors: Boolean, loading: Boolean) {
        // With showErrors false, the current validation mode stays as it is.
        if (showErrors) setValidation(true)
        setLoading(loading)
        onConfirmClicked()
    }
    /** While a submit runs, the form and the continue button take no clicks. */
    fun interceptClicks(intercept: Boolean, button: Boolean) {
        setInputsEnabled(!intercept)
        // With button false, the continue button keeps whatever enabled state it already has.
        if (button) binding.continueButton.isEnabled = !intercept
    }
    /** The uploaded ID document (its URL) goes with the verify-ID request kept for the submit of the home move. */
    fun submitIdentity(docUrl: String) {
        uploadConfig.url = docUrl
        val request = userInfoService.moveInRequest
        request.docUrl1 = docUrl
        userInfoService.submitVerifyIdRequest = Bodys.SubmitVerifyIdRequest(
            recordId = uploadConfig.recordId ?: request.recordId.orEmpty(), idType = idType, ca = request.ca, bpNumber = bpWithIdNumber?.bp)
        // Runs only after docUrl1 and submitVerifyIdRequest are set, so the confirm step sees the
        // new values.
        onConfirmClicked()
    }

    lateinit var screenListener: ScreenLayoutListener

    companion object {
        fun newInstance(identityStatusData: IdentityStatusData): AlraVoVerifyIdScreen {
            return AlraVoVerifyIdScreen().apply {
                val bundle = Bundle()
                bundle.putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                this.arguments = bundle
            }
        }
    }
}
