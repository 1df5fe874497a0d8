/*
 * Shows the inactive-consumption pre-screen and starts an address lookup by premise as soon as the
 * view exists. onViewCreated packs the injected MoveInViewModel, the premise number from the
 * shared move-in request and the language manager into an OpenInactiveConsumptionModel. It then
 * calls fetchAddressByPremise with a MultiStepLambda that holds the accept, change and cancel
 * callbacks, and ties the request to disposeBag.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.api.UserInfoService2
import app.movein.callbacks.InactiveConsumptionBackAction
import app.movein.callbacks.InactiveConsumptionHandler
import app.movein.ui.MultiStepLambda
import app.ui.binding.ActionLayoutBinding

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.movein.models.OpenInactiveConsumptionModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType

import movein.MoveInViewModel

import org.koin.android.ext.android.inject

class InactiveConsumptionPreScreen : BaseScreen() {

    companion object {
        fun newInstance(): InactiveConsumptionPreScreen {
            return InactiveConsumptionPreScreen()
        }
    }

    private val outageViewModel: MoveInViewModel by inject()

    private val moveInStore: UserInfoService2 by inject()
    val moveInViewModelLazy = inject<UserInfoService2>()
    val flowViewModelLazy = inject<MoveInViewModel>()




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.inactive_consumption_pre_page,container,false)
        // The cast needs the layout's root view to be a LinearLayout, or it throws
        // ClassCastException. The binding object built here is not kept.
        ActionLayoutBinding(layout as LinearLayout)
        return layout
    }

    override fun isShowNavBar(): Boolean {
        return true
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing premise number is passed as an empty string rather than null.
        val model = OpenInactiveConsumptionModel(outageViewModel, moveInStore.moveInRequest.premiseNo ?: "", languageManager,
            requireActivity(), false)
        val bag = disposeBag
        // The two InactiveConsumptionHandler instances differ only by index: 0 fills the accept
        // slot and 1 the change slot. Cancel uses a separate back action.
        val acceptCall = InactiveConsumptionHandler(this, 0)
        val changeCall = InactiveConsumptionHandler(this, 1)
        val cancelCall = InactiveConsumptionBackAction(this)
        // The premise number is read back from the model, so the lookup uses the same empty-string
        // fallback.
        model.viewModel.fetchAddressByPremise(model.premiseNo, bag, MultiStepLambda(model, acceptCall, changeCall, cancelCall))

    }

}
