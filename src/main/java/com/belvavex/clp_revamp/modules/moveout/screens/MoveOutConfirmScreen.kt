/*
 * Asks whether this is a plain move out or a home move. CheckedChangeDispatcher kind 0 handles
 * radio changes. The confirm button reads the request's proceedWithMoveOut flag and calls
 * submitMoveOut. That method sets the move flow type, puts the request back on UserInfoService2
 * and navigates to the route for the chosen flow.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import app.api.UserInfoService2
import app.moveout.refund.CheckedChangeDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.koin.android.ext.android.inject

/**
 * Asks whether the customer only moves out or moves home (moves out here and in elsewhere), then
 * goes on to pick the address to move out of, or to the home-move flow.
 */
class MoveOutConfirmScreen : BaseScreen() {
    companion object {
        fun newInstance() = MoveOutConfirmScreen()
    }

    /**
     * Holds the inflated root, the reason radio group and the confirm button.
     */
    class MoveOutConfirmBinding(val root: View, val reasonGroup: RadioGroup, val btnConfirm: Button)

    lateinit var screenMoveOutConfirmBinding: MoveOutConfirmBinding
    private val userInfoServiceV2: UserInfoService2 by inject()
    val model: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_move_out_confirm, container, false)
        screenMoveOutConfirmBinding = MoveOutConfirmBinding(root, root.requireViewById(R.id.moveOutReasonGroup), root.requireViewById(R.id.btnConfirm))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenMoveOutConfirmBinding.reasonGroup.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))
        // A null proceedWithMoveOut is passed as false.
        screenMoveOutConfirmBinding.btnConfirm.setOnClickListener { submitMoveOut(model, model.proceedWithMoveOut == true) }
    }

    fun submitMoveOut(model: MoveInRequestModel, proceedWithMoveOut: Boolean) {
        model.proceedWithMoveOut = proceedWithMoveOut
        // Only the first radio counts as a move out. Any other choice, including none checked
        // (-1), takes the home-move branch.
        if (screenMoveOutConfirmBinding.reasonGroup.checkedRadioButtonId == R.id.moveOutReasonFirstRadio) {
            model.moveFlowType = "MOVE_FLOW_MOVE_OUT"
            // Written back to the service before navigating, so the next screen reads this flow
            // type from it.
            userInfoServiceV2.moveInRequest = model
            router.navigate(MainRoute.AlraVoOut())
        } else {
            model.moveFlowType = "MOVE_FLOW_HOME_MOVE"
            userInfoServiceV2.moveInRequest = model
            router.navigate(MainRoute.AlraVo())
        }
    }
}
