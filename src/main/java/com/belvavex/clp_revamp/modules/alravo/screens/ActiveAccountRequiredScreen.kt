package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.link.DiscoverMenuViewModel
import app.alravo.ui.ActiveAccountClickListener
import app.api.UserInfoService2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import org.koin.android.ext.android.inject

/**
 * Shown when a move out finds no active account of a verified customer: back to home, back, or move in
 * (through the EV link when an EV service is being terminated).
 */
class ActiveAccountRequiredScreen : BaseScreen() {
    companion object {
        fun newInstance() = ActiveAccountRequiredScreen()
    }

    val viewModel = inject<DiscoverMenuViewModel>()
    private val userInfoServiceV2: UserInfoService2 by inject()
    val moveFlow: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_active_account_required, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.activeAccountHomeBtn).setOnClickListener(ActiveAccountClickListener(this, 0))
        view.requireViewById<View>(R.id.activeAccountMoveInBtn).setOnClickListener(ActiveAccountClickListener(this, 2))
    }
}
