/*
 * Shows a screen where the user verifies identity by uploading documents for one BP, which comes
 * from an IdentityModel in the fragment arguments. onCreate reads that model back, and every later
 * read goes through identityModel, for example accountNumber and the extra spinner option. The
 * next button is enabled by updateNextButtonState or updateSubmitState, whichever of the two runs
 * last. Error codes either show inline hints or fall back to the full alert.
 */
package com.belvavex.clp_revamp.modules.electricity.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import analytics.event.ProfileCreationTracker
import app.movein.callbacks.ScreenLayoutListener
import callbacks.SpinnerOutsideTouchHandler
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityIdentityScreen as VerifyIdentitySupperScreen
import org.koin.android.ext.android.inject

class ElectricityServiceVerifyIdScreen : VerifyIdentitySupperScreen() {

    override fun populateIdentityOptions() {
        identityOptions = mutableListOf()
        identityOptions.apply {
            add(LanguageStrings.text(R.string.HKID))
            add(LanguageStrings.text(R.string.HKID_OR_HKBR))
            add(LanguageStrings.text(R.string.Passport))
        }
        // This string match is exact and case-sensitive; an idType that matches neither string
        // gets only the three base options.
        if (identityModel.idType == "HKID Card / Travel Document"){
            identityOptions.add(LanguageStrings.text(R.string.RepresentativeHKID))
        }
        if (identityModel.idType == "Business Register"){
            identityOptions.add(LanguageStrings.text(R.string.RepresentativeCompanyBR))
        }
        binding.detailBinding.spinnerView.setItems(identityOptions)
        // The numeric argument is passed through unchanged to SpinnerOutsideTouchHandler.
        binding.detailBinding.spinnerView.setOnSpinnerOutsideTouchListener(SpinnerOutsideTouchHandler(this, 13))
    }

    override fun trackScreenOpen() {
        ProfileCreationTracker.trackEvent("KOLT5F")
    }

    override fun trackVerifyClick() {
        ProfileCreationTracker.trackEvent("RDHV0T")
    }

    override fun updateNextButtonState() {
        // A null upload URL counts as missing, because null == true is false.
        binding.nextBtn.isEnabled =
            (identityNumber.isNotEmpty() && uploadView.getUrl()
                ?.isNotEmpty() == true && accountNumber.isNotEmpty())
    }

    fun updateSubmitState() {
        // Uses only the upload record id, ignoring the identity number and the BP.
        binding.nextBtn.isEnabled = (uploadView.getRecordId()?.isNotEmpty() == true)
    }
    /**
     * Precondition: this is set only in onCreate when arguments exist, and newInstance always
     * provides them; reading it before that throws.
     */
    lateinit var identityModel: IdentityModel
    var isCheckboxChecked = false
    /**
     * Alias that reads and writes the inherited idName.
     */
    var bpName: String
        get() = idName
        set(value) { idName = value }

    /** The BP the documents are for. */
    override val accountNumber: String get() = identityModel.bp ?: ""
    val interactor: ClpCommonInteractor by inject()

    companion object Factory {
        fun newInstance(
            model: IdentityModel
        ): ElectricityServiceVerifyIdScreen {
            val fragment = ElectricityServiceVerifyIdScreen()
            val bundle = Bundle()
            bundle.putSerializable("SERVICE_MODEL", model)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            identityModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed lookup is used; on older versions the cast is
                // safe. Either path falls back to an empty IdentityModel when the entry is
                // missing.
                it.getSerializable("SERVICE_MODEL", IdentityModel::class.java) ?: IdentityModel()
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("SERVICE_MODEL") as? IdentityModel ?: IdentityModel()
            }
        }

    }

    lateinit var screenListener: ScreenLayoutListener
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProfileCreationTracker.trackEvent("UUDJRB")
        // The listener is kept in a field, so code in this class can reach the same instance after
        // it is registered.
        screenListener = ScreenLayoutListener(this, 7)
        val layoutObserver = binding.detailBinding.sectionView.viewTreeObserver
        layoutObserver.addOnGlobalLayoutListener(screenListener)

    }

    override fun screenErrorHandler(errorCode: String) {
        try {
            // Only the not-existing-BP code shows the reminder here; the empty-contact code goes
            // to the full alert.
            if (errorCode.toInt() == ErrorCode.BPNotExistWithElectricity.code.toInt()) {
                binding.bindingRemindCl.visibility = View.VISIBLE
            } else if (errorCode.toInt() == ErrorCode.BPVerifiedOrPendingWithElectricity.code.toInt() ||
                errorCode.toInt() == ErrorCode.BPBindedOtherCiamIdWithElectricity.code.toInt()){
                binding.formBinding.numberErrorTv.visibility = View.VISIBLE
                binding.formBinding.numberErrorTv.text = LanguageStrings.text(R.string.APIErrorMessage50008)
                // Besides the message, the BP field gets the error background.
                binding.formBinding.accountNumberEt.setBackgroundResource(R.drawable.clp_rounded_corners_error_bg)
            } else {
                showFullErrorAlert(errorCode)
            }
        } catch (e: Exception) {
            // A code that toInt cannot parse throws NumberFormatException, which lands here and
            // still shows the full alert.
            showFullErrorAlert(errorCode)
        }
    }
}
