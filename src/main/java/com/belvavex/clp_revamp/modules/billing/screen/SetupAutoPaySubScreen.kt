/*
 * Shows the autopay setup form with its known details locked. Edit links reopen each locked
 * section through AutoPayClickListener, using index 0, 1 or 2. onViewCreated hides the banner,
 * disables the bank fields and any contact fields that already hold data, and attaches those
 * links. When an autopay request exists, it first prefills from the user's saved bank info, unless
 * the user came from the summary, and then copies every stored request value into the form. The
 * Close button opens a leave-page alert, and leaving runs AutoPayDialogHandler.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.analytics.UiHelpers

import app.billing.callbacks.AutoPayClickListener
import app.billing.callbacks.AutoPayDialogHandler
import app.billing.callbacks.NoOpDialogAction

import android.os.Bundle
import android.view.View

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType

open class SetupAutoPaySubScreen : AutoPaySetupScreen() {

    /** The form sections the edit links unlock (AutoPayClickListener). */
    val holder get() = binding()

    companion object {

        @JvmStatic
        fun newInstance(lastFragmentName: String?): SetupAutoPaySubScreen {
            val myFragment = SetupAutoPaySubScreen()

            val args = Bundle()
            // lastFragmentName may be null; the bundle then holds a null string under this key.
            args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            myFragment.arguments = args

            return myFragment
        }


    }

    /**
     * The back action only sends the request through UiHelpers and does not call super.
     */
    override fun onLeftBackBarAction() {
        UiHelpers.postGlideRequest("payment", "bwt4M6", "payment_set_up_autopay")
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    /**
     * Returning Close here is what routes right-bar taps to rightBarAction.
     */
    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun rightBarAction(barType: RightBarType) {
        // The fragment manager and both actions are set before prepare() and show(), so the alert
        // is complete when it appears.
        val optAlert = UiHelpers.newLeavePageAlert(barType, "barType")
        optAlert.setFragmentManager(requireActivity().supportFragmentManager)
        optAlert.setLeaveAction(AutoPayDialogHandler(this@SetupAutoPaySubScreen))
        // Choosing to stay runs NoOpDialogAction.NO_OP_9.
        optAlert.setStayAction(NoOpDialogAction.NO_OP_9)
        optAlert.prepare()
        optAlert.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding().titleLayout.labelText.text = LanguageStrings.getText(2131759551)
        binding().navHeader.bind(LanguageStrings.getText(2131759589))


        binding().bannerLayout.rootView.visibility = View.GONE

        val terminologyArrowView = binding().terminologyLayout.secondary

        terminologyArrowView.setOnClickListener(
            AutoPayClickListener(
                this@SetupAutoPaySubScreen,
                0
            )
        )


        // The spinner gets the same grey as the locked fields below.
        binding().contactInfoLayout.spinner.setBackgroundColor(resources.getColor(R.color.c_f2f1ed, null))

        binding().contactInfoLayout.editContactInfoTv.visibility = View.VISIBLE

        // A null request makes isNullOrEmpty true, so the name field stays editable. Only a
        // non-empty stored name locks it.
        if(!autoPayRequest?.getContactName().isNullOrEmpty()) {
            binding().contactInfoLayout.field.isEnabled = false
            binding().contactInfoLayout.field.setBackgroundColor(resources.getColor(R.color.c_f2f1ed, null))
        }

        if(!autoPayRequest?.getContactMobile().isNullOrEmpty()) {
            binding().contactInfoLayout.input.isEnabled = false
            binding().contactInfoLayout.input.setBackgroundColor(resources.getColor(R.color.c_f2f1ed, null))
        }

        val editContactInfoTv = binding().contactInfoLayout.editContactInfoTv
        editContactInfoTv.setOnClickListener(AutoPayClickListener(this@SetupAutoPaySubScreen, 1))

        binding().bankInfoLayout.editBankInfoTv.visibility = View.VISIBLE

        // The bank selector, branch field and account field are disabled unconditionally.
        // editBankInfoTv, attached with index 2, is their only way back.
        binding().bankInfoLayout.seventhView.isEnabled = false
        binding().bankInfoLayout.seventhView.showArrow = false
        binding().bankInfoLayout.seventhView.setBackgroundResource(R.color.c_f2f1ed)

        binding().bankInfoLayout.secondView.isEnabled = false
        binding().bankInfoLayout.secondView.setBackgroundResource(R.color.c_f2f1ed)

        binding().bankInfoLayout.firstView.isEnabled = false
        binding().bankInfoLayout.firstView.setBackgroundResource(R.color.c_f2f1ed)

        val editBankInfoTv = binding().bankInfoLayout.editBankInfoTv
        editBankInfoTv.setOnClickListener(AutoPayClickListener(this@SetupAutoPaySubScreen, 2))

        if(autoPayRequest != null) {
            // The comparison with true treats a null isFromSummary the same as false, so
            // moveInRequest is kept.
            val moveInReq = if(moveInRequest.isFromSummary() == true) {
                null
            } else {
                moveInRequest
            }

            // Prefill the bank details from the user's saved bank info unless coming back from the summary
            if (moveInReq != null && userInfoServiceV2.bankInfo != null && !userInfoServiceV2.bankInfo?.getBankAcct().isNullOrEmpty()) {
                val banksInfo: BankInfo = userInfoServiceV2.bankInfo!!
                // indexOfFirst gives -1 when no entry contains the key, and -1 is passed straight
                // to selectItemByIndex.
                val bankCodeAndNameIndex = banksList.indexOfFirst { it.contains(banksInfo.getBankKey() ?: "") }
                binding().bankInfoLayout.seventhView.selectItemByIndex(bankCodeAndNameIndex)

                // The first three digits of the saved account are the branch number
                if(autoPayRequest != null && !banksInfo.getBankAcct().isNullOrEmpty() && banksInfo.getBankAcct()?.length.orZero() >= 3) {
                    val bankAcar = banksInfo.getBankAcct()
                    val branchNumber = bankAcar?.substring(0, 3)
                    val bankAcctNumber = bankAcar?.substring(3)
                    // The split values are written into autoPayRequest as well as the fields, so
                    // the later refill from the request shows the same values.
                    autoPayRequest?.setBranchNumber(branchNumber)
                    binding().bankInfoLayout.secondView.setText(branchNumber)

                    autoPayRequest?.setBankAcctNumber(bankAcctNumber)
                    binding().bankInfoLayout.firstView.setText(bankAcctNumber)
                }

            }

            // This selection replaces the one made from saved bank info. A null code-and-name
            // becomes the text "null" through toString() and is searched for literally.
            val bankCodeAndNameIndex = banksList.indexOfFirst { it.contains((autoPayRequest?.getBankCodeAndName()).toString()) }
            binding().bankInfoLayout.seventhView.selectItemByIndex(
                bankCodeAndNameIndex
            )

            val idTypeIndex = idTypes.indexOfFirst { it.contains((autoPayRequest?.getIdTypeVal()).toString()) }
            binding().idInfoLayout.idTypeSpinner.selectItemByIndex(
                idTypeIndex
            )


            binding().idInfoLayout.hkidInput.setText(autoPayRequest?.getHkid())

            // Account type needs an exact match, while the bank and ID type lookups use contains.
            val accountTypeIndex = accountTypes.indexOfFirst { it == (autoPayRequest?.getBankAcctType()).toString() }
            binding().accountHolderLayout.headerView.selectItemByIndex(
                accountTypeIndex
            )

            binding().accountHolderLayout.valueView.setText(autoPayRequest?.getHolderEnglishNameOfStatement())

            val idTypeHolderIndex = idTypes.indexOfFirst { it.contains((autoPayRequest?.getIdTypeHolderValue()).toString()) }
            binding().accountHolderLayout.footerView.selectItemByIndex(
                idTypeHolderIndex
            )

            binding().accountHolderLayout.toggleView.setText(autoPayRequest?.getHkidHolder())

            binding().contactInfoLayout.field.setText(autoPayRequest?.getContactName())
            binding().contactInfoLayout.input.setText(autoPayRequest?.getContactMobile())

            // These overwrite the branch and account texts set from saved bank info with the
            // values now stored in the request.
            binding().bankInfoLayout.secondView.setText(autoPayRequest?.getBranchNumber())
            binding().bankInfoLayout.firstView.setText(autoPayRequest?.getBankAcctNumber())
            binding().bankInfoLayout.thirdView.setText(autoPayRequest?.getEngNameOfStatement())

            binding().accountHolderLayout.valueView.setText(autoPayRequest?.getHolderEnglishNameOfStatement())
        }

    }

}
