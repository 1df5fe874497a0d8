package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Bundle
import android.view.View
import app.velvivel.points.EcoFunSsoInvoker
import app.velvivel.rx.SsoPresenter
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * Reuses the billing select-account screen; the right icon button starts the EcoFun SSO flow for
 * the selected account.
 */
class VelvivelEcoFunSelectAccountScreen : BillingTransactionPrintSelectAccountScreen() {
    val commonInteractor: ClpCommonInteractor by inject()
    val viewModel2: SsoPresenter by inject()

    companion object {
        inline fun newInstance(): VelvivelEcoFunSelectAccountScreen = VelvivelEcoFunSelectAccountScreen()
    }

    private var lastClickTime = 0L

    /** A tap within 500 ms of the last accepted one counts as fast. */
    private fun isFastClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        if (!fast) lastClickTime = now
        return fast
    }

    /** The CA of the account selected in the list, "" before one is selected. */
    fun selectedCa(): String = (viewModel.output.selectedAccount.value as? BillingAccountModel)?.ca ?: ""

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightIconButton.setOnClickListener {
            // Taps for which isFastClick returns true are dropped, so a quick double tap sends one
            // request.
            if (!isFastClick(it)) {
                // Signs on to EcoFun for the account selected at tap time.
                viewModel2.fetchSsoToken(disposeBag, "DISCOVER_ECO_FUN", selectedCa())
            }
        }

        // Tied to disposeBag, so it lives no longer than the bag does.
        viewModel2.outputs.actionOutput
            .subscribe(EcoFunSsoInvoker(this))
            .addTo(disposeBag)
    }
}
