/*
 * Shows the identity-verification form (ID type spinner, ID number, name, photo and file upload)
 * on top of the shared verify-identity base screen. newInstance packs the previous screen's name
 * and an IdentityStatusData into arguments, which onCreate unpacks into the base's fields. setupUi
 * sets the heading from that previous screen name, reveals the form parts, attaches the text
 * watchers and then fills the fields through bindIdentityStatus. Fields come from the first
 * business-partner record when one exists, with inputs locked, or otherwise from the profile's
 * first name. updateValidationState enables Continue only once a file is uploaded, an upload URL
 * exists and an ID number is set.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import app.login.callbacks.HkidTextWatcher
import app.login.callbacks.NameTextWatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.models.BpList
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import app.movein.callbacks.ScreenLayoutListener

open class OnlyVerifyIdentityScreen : VerifyIdentitySupperScreen() {

    /**
     * Keeps an empty BpList until bindIdentityStatus picks a record; bpNumber and customerAccount
     * stay empty when no record exists.
     */
    var selectedBp: BpList = BpList()
    var bpNumber: String = ""
    var customerAccount: String = ""
    lateinit var screenListener: ScreenLayoutListener

    companion object {
        fun newInstance(
            lastFragmentName: String,
            identityStatusData: IdentityStatusData
        ) = OnlyVerifyIdentityScreen().apply {
            // These keys must match the ones onCreate reads back.
            arguments = Bundle().apply {
                putString("LAST_FRAGMENT_NAME", lastFragmentName)
                putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // API 33+ uses the typed lookup, older versions cast; a missing or mismatched value
            // leaves identityStatus null.
            identityStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else {
                it.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
            }
            // Defaults to an empty string, which sends setupUi to its else branch for the heading.
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME", "")
        }
    }

    @JvmName("bindIdentityStatusFun") // another declaration of this name has the same JVM signature
    fun bindIdentityStatus(identityData: IdentityStatusData?) {
        // takeIf maps an empty list to null, so an empty list and a missing one take the same
        // profile-name path.
        val bpListData = identityData?.bpList?.takeIf { it.isNotEmpty() }

        if (bpListData != null) {
            // Only the first record is used; with three records the other two are ignored.
            selectedBp = bpListData[0]
            updateBpType(selectedBp.type)
            // The values come from the record, so the inputs are locked.
            setInputsEnabled(false)
            idNumber = selectedBp.idNumber.orEmpty()
            idName = selectedBp.idName.orEmpty()
            customerAccount = selectedBp.ca.orEmpty()
            bpNumber = selectedBp.bp.orEmpty()
            binding.detailForm.hkIdEt.apply {
                isEnabled = false
                setText(selectedBp.idNumber)
                setBackgroundResource(R.drawable.input_box_placeholder)
            }
            binding.detailForm.nameEt.apply {
                setText(selectedBp.idName)
                isEnabled = false
                setBackgroundResource(R.drawable.input_box_placeholder)
            }
        } else {
            binding.detailForm.spinnerView.selectItemByIndex(0)
            // Name stays editable only when the first name is null or empty: "Chan" gives a
            // locked, prefilled field, null gives an editable one.
            binding.detailForm.nameEt.isEnabled = (viewModel.userInfoServiceV2.profileData?.firstName?.isEmpty() ?: true)
            binding.detailForm.nameEt.setText(viewModel.userInfoServiceV2.profileData?.firstName)
            idName = viewModel.userInfoServiceV2.profileData?.firstName.orEmpty()
            // An empty name gets the error background so the missing value is visible.
            binding.detailForm.nameEt.setBackgroundResource(if (idName.isEmpty()) R.drawable.spinner_error_placeholder else R.drawable.input_box_placeholder)
        }
    }

    open fun setupUi() {
        // Heading text depends on the previous screen; for MoveOutConfirmScreen it further depends
        // on moveFlowSubType.
        when(lastFragmentName){
            "ServicesAddedScreen" -> {
                binding.imageText.labelText.text = LanguageStrings.get(R.string.payment_finish_tab_account_summary)
            }
            "PersonalInformationScreen" -> {
                binding.imageText.labelText.text = LanguageStrings.get(R.string.profile_verify_hint)
            }

            "MoveOutConfirmScreen" -> {
                binding.imageText.labelText.text = if(userInfoService.moveInRequest.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV") LanguageStrings.get(R.string.ev_end_move_home_screen_titile) else LanguageStrings.get(R.string.move_out_booking_confirmation_success_popup_title)
            }
            "HomeScreen" -> {
                binding.imageText.labelText.text = LanguageStrings.get(R.string.profile_verify_hint)
            }
            else -> {
                binding.imageText.labelText.text = LanguageStrings.get(R.string.verify_yourIdentity)
            }
        }
        binding.detailForm.root.visibility = View.VISIBLE
        binding.detailForm.picCl.visibility = View.VISIBLE
        binding.detailForm.uploadFileCl.visibility = View.VISIBLE
        // The "later" option is hidden only when coming from the move-out confirmation.
        if(lastFragmentName == "MoveOutConfirmScreen"){
            binding.laterTv.visibility = View.GONE
        }else{
            binding.laterTv.visibility = View.VISIBLE
        }
        binding.detailForm.spinnerView.setItems(spinnerItems)
        // Watchers are attached before bindIdentityStatus, so its setText calls also pass through
        // them.
        binding.detailForm.hkIdEt.addTextChangedListener(HkidTextWatcher(this))
        binding.detailForm.nameEt.addTextChangedListener(NameTextWatcher(this))
        bindIdentityStatus(identityStatus)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field and registered on the detail form root's global-layout events.
        screenListener = ScreenLayoutListener(this, 9)
        // Continue submits the identity (ScreenClickListener kind 8) instead of only validating the form.
        binding.continueButton.setOnClickListener(app.login.clicks.ScreenClickListener(this, 8))
        val observer = binding.detailForm.root.viewTreeObserver
        observer.addOnGlobalLayoutListener(screenListener)
    }

    /**
     * Confirm re-checks only the button state, skipping the prefill error display.
     */
    final override fun onConfirmClicked() {
        updateValidationState(false)
    }

    /**
     * With isPreFilled true it also shows the ID error while idNumber is empty; e.g. file "a.pdf",
     * a non-empty URL and idNumber "" still leave Continue disabled.
     */
    fun updateValidationState(isPreFilled: Boolean) {
        if(isPreFilled) {
            binding.detailForm.hkidErrorTv.visibility = if (idNumber.isEmpty()) View.VISIBLE else View.GONE
            binding.detailForm.hkidErrorTv.text = LanguageStrings.get(R.string.verify_be_sure)
            // The red border applies only when the record's ID number is an empty string; a null
            // ID number compares false here.
            if (selectedBp.idNumber?.isEmpty() == true)
                binding.detailForm.hkIdEt.setBackgroundResource(R.drawable.spinner_error_placeholder)
        }
        binding.continueButton.isEnabled = (uploadedFileName.isNotEmpty() && uploadConfig.url?.isNotEmpty() == true && idNumber.isNotEmpty())
    }



}
