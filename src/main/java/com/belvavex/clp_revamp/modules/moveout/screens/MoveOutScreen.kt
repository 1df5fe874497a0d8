/*
 * Next starts a chain of two requests: the masked account list, then the move-out status. The
 * account list goes to MoveOutResultHandler kind 0 before the status is asked for. The status data
 * goes to kind 1, which chooses the next page. The activity indicator stays up for the whole
 * chain. Any error in either request shows a full error alert.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import api.ApiService
import app.api.UserInfoService2
import app.moveout.refund.MoveOutResultHandler
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxbinding3.view.clicks
import org.koin.android.ext.android.inject

/**
 * Start of a move out: loads the customer's accounts and the move-out identity status, then
 * (MoveOutResultHandler) goes on to the confirm step, asks to verify the ID first, or tells there
 * is no account to move out.
 */
class MoveOutScreen : BaseScreen() {
    companion object {
        fun newInstance() = MoveOutScreen()
    }

    /**
     * Holds the inflated root, the footer image and the Next button.
     */
    class MoveOutBinding(val root: View, val footerView: ImageView, val nextButton: Button)

    lateinit var binding: MoveOutBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    /**
     * The API used for the two calls in checkMoveOutStatus.
     */
    private val clpServiceV2: ApiService by inject()

    val moveFlow: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    val moveOutRequest: MoveInRequestModel
        get() = moveFlow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_move_out, container, false)
        binding = MoveOutBinding(root, root.requireViewById(R.id.moveOutFooterImage), root.requireViewById(R.id.moveOutNextBtn))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every Next click starts a new status check.
        RxUtils.addTo(binding.nextButton.clicks().subscribe { checkMoveOutStatus() }, disposeBag)
    }

    /** Accounts first (kind 0), then the identity status that decides the next page (kind 1). */
    fun checkMoveOutStatus() {
        // Released in doFinally, so the indicator comes down on success, on error and on disposal.
        activityIndicator.acquire()
        // The status call is made only after the account list arrives and is handled. A null list
        // is handled as empty. A null status data field skips the handler.
        RxUtils.addTo(
            RxUtils.applySchedulers(
                clpServiceV2.getMaskedCaList()
                    .doOnNext { MoveOutResultHandler(this, 0).invoke(it.data?.caList.orEmpty()) }
                    .flatMap { clpServiceV2.checkMoveOutStatus() }
            ).doFinally { activityIndicator.release() }
                .subscribe({ response ->
                    response.data?.let { MoveOutResultHandler(this, 1).invoke(it) }
                }, { error -> showFullErrorAlert(error.message.orEmpty()) }),
            disposeBag
        )
    }

    fun continueMoveOut() {
        proceedToNextStep()
    }

    /**
     * continueMoveOut calls this method too, so both lead to the confirm step.
     */
    fun proceedToNextStep() {
        router.navigate(MainRoute.MoveOutConfirm())
    }
}
