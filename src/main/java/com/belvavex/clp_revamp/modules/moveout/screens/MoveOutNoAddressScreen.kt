/*
 * Inflates the no-address layout. Its need-help link opens through NoAddressHelpWebviewAction, and
 * its home button clicks go to NoAddressHomeAction.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.moveout.refund.NoAddressHelpWebviewAction
import app.moveout.refund.NoAddressHomeAction
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.jakewharton.rxbinding3.view.clicks

/** Shown when the customer has no account that can be moved out. */
class MoveOutNoAddressScreen : BaseScreen() {
    companion object {
        fun newInstance() = MoveOutNoAddressScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_move_out_no_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The need-help link runs NoAddressHelpWebviewAction.
        view.requireViewById<ClpNeedHelpTextView>(R.id.noAddressNeedHelp).applyDefaultHyperLink(NoAddressHelpWebviewAction(this))
        // The subscription is added to disposeBag, so it ends with the screen's bag.
        RxUtils.addTo(view.requireViewById<Button>(R.id.noAddressHomeBtn).clicks().subscribe(NoAddressHomeAction(this)::invoke), disposeBag)
    }
}
