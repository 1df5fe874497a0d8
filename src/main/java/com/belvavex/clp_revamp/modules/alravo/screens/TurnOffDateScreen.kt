/*
 * Turn-off (move-out) date step that reuses the turn-on date screen's layout. onViewCreated
 * disables the next and calendar buttons, asks the router for the account's move-out date, and
 * sets the texts for this step. It then connects three streams: the default date goes to
 * TurnOffDateAction kind 1; next clicks become CheckMoveInDateReq values passed to
 * CheckMoveInDateAction; and date-check results go to DeactivationToggleHandler. Every
 * subscription is added to disposeBag, and a page view is tracked when flowConfig is present.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import analytics.event.PageEventEntity
import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import com.jakewharton.rxbinding3.view.clicks
import app.alravo.ui.DeactivationToggleHandler
import app.alravo.ui.TurnOffDateAction
import app.moveout.CheckMoveInDateAction
import app.moveout.TurnOffDateRouter
import app.rx.RxUtils
import analytics.event.Tracking
import org.koin.android.ext.android.inject

class TurnOffDateScreen : TurnOnDateScreen() {

    /** The step's view model (the date check); resolved on first use. */
    val viewModel: Lazy<TurnOffDateRouter> = inject()
    /**
     * The inherited flowConfig, read each time and typed as PageEventEntity.
     */
    val pageEventEntity: PageEventEntity? get() = flowConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing in this method enables these again; that is left to the handler of the default
        // date.
        binding.nextBtn.isEnabled = false
        binding.startDateFieldCalendarBtn.isClickable = false

        val router = viewModel.value
        // The earliest turn-off date of the account; no request is made when ca is null.
        userInfoServiceV2.moveInRequest.ca?.let { ca ->
            router.fetchMoveOutDate(ca, disposeBag)
        }

        // Only the subtype "MOVE_FLOW_TERMINATE_EV" gets the end-date title. Any other value,
        // including null, gets the turn-off title.
        val title = if (
            userInfoServiceV2.moveInRequest.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV"
        ) {
            LanguageStrings.getString(R.string.end_date_title)
        } else {
            LanguageStrings.getString(R.string.turn_off_title)
        }

        binding.startDateHeader.titleText.setText(title)
        binding.confirmBtn.text = LanguageStrings.getString(R.string.confirm_title)
        binding.stickyHeaderTopText.bind(LanguageStrings.getString(R.string.early_deactivate))
        binding.dividerView.labelText.text = LanguageStrings.getString(R.string.move_out_section_label)
        binding.remindTv.visibility = View.GONE

        // The date loaded above is shown and the buttons enabled (TurnOffDateAction kind 1).
        val stateDisposable = router.output.defaultDate
            .subscribe { TurnOffDateAction(this, 1)(it) }
        RxUtils.addTo(stateDisposable, disposeBag)

        // Set listen to events
        val input = TurnOffDateRouter.Input()
        val nextBtn = binding.nextBtn
        input.turnOffDateNextClick = nextBtn.clicks()
            .map { TurnOffDateAction(this, 0)(it) as CheckMoveInDateReq }

        val bag = disposeBag
        // Each mapped request is sent to the router together with the same disposeBag.
        val inputDisposable = input.turnOffDateNextClick
            .subscribe { CheckMoveInDateAction(router, bag)(it) }
        RxUtils.addTo(inputDisposable, bag)

        val actionsDisposable = router.output.checkDateStatus
            .subscribe { DeactivationToggleHandler(this)(it) }
        RxUtils.addTo(actionsDisposable, disposeBag)

        // Tracking happens only when flowConfig is non-null, once per view creation.
        flowConfig?.run {
            Tracking.trackPage(PageViewEvent(this.pageName, this.pageCategory, this.pageId))
        }
    }

    companion object {
        fun newInstance(): TurnOffDateScreen {
            return TurnOffDateScreen()
        }
    }
}
