/*
 * Routes taps on the summary screen's buttons. The plain back actions pop the router, and the
 * leave prompt shows a LeavePageAlertView. The edit actions hand the request back to the form view
 * model before popping. Submit sends the request through the service while the activity indicator
 * runs, and each result passes through the chained consumers to SubmitResultHandler.
 */
package app.rec.callbacks

import android.view.View
import app.co2.LambdaConsumer
import app.co2.SubmitErrorNotificationHandler
import app.co2.SubmitResultHandler
import app.profile.callbacks.ScreenActionLambda
import app.rx.RxUtils
import app.rx.elements
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormSummaryScreen
import io.reactivex.rxkotlin.subscribeBy

/**
 * Click handler for the buttons of [RecPurchaseFormSummaryScreen]; [action] selects the button:
 * 0 and 2 go back, 1 asks before leaving the page, 3 and 4 edit a section of the request,
 * anything else submits the request.
 */
class SummaryClickListener(
    private val screen: RecPurchaseFormSummaryScreen,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                screen.router.pop()
            }
            1 -> {
                // Confirming pops the summary screen through SummaryBackDialogAction; the other
                // button uses leaveAction, which does nothing.
                LeavePageAlertView().apply {
                    setHostFragmentManager(screen.requireActivity().supportFragmentManager)
                    setPrimaryAction(SummaryBackDialogAction(screen))
                    setSecondaryAction(DialogActionHandler.leaveAction)
                    prepare()
                    show()
                }
            }
            2 -> {
                screen.router.pop()
            }
            3 -> {
                // Marks section 1 on the request itself before the request is stored as
                // editRequest; with no request, editRequest becomes null.
                screen.submitRequest?.summaryEditSection = 1
                screen.recFormViewModel.editRequest = screen.submitRequest
                screen.router.pop()
            }
            4 -> {
                // Same as the branch above, but it marks section 2.
                screen.submitRequest?.summaryEditSection = 2
                screen.recFormViewModel.editRequest = screen.submitRequest
                screen.router.pop()
            }
            else -> {
                val viewModel = screen.receiptViewModel
                val request = screen.submitRequest
                val disposeBag = screen.disposeBag
                // Without a request nothing is sent and the indicator is never started.
                if (request != null) {
                    val activityIndicator = viewModel.activityIndicator
                    activityIndicator.start()
                    // materialize wraps values, errors and completion as notification items, so
                    // each doOnNext consumer, in the listed order, also sees a failure. The
                    // subscription is added to the screen's dispose bag.
                    RxUtils.disposedBy(
                        RxUtils.observeOnMain(
                            RxUtils.subscribeOnIo(viewModel.clpService.submitRecPurchase(request))
                                .materialize()
                                .doOnNext(ActionConsumer(activityIndicator, 1))
                                .doOnNext(SubmitErrorNotificationHandler(viewModel))
                                .doOnNext(LambdaConsumer(ScreenActionLambda(viewModel, 20), 8))
                        ).elements().subscribeBy(
                            onNext = SubmitResultHandler(viewModel),
                        ),
                        disposeBag,
                    )
                }
            }
        }
    }
}
