/*
 * Single-argument callback whose untyped constructor slots are read differently per mode; its
 * argument p1 is never used. Modes 0 and 1 cast the slots to an edge model, view model,
 * disposable, activity and router, run the inactive-consumption handler with true or false, and
 * return Unit. Any other mode treats the first four slots as strings for an ID validation request
 * and returns the resulting observable.
 */
package app.movein.ui

import androidx.fragment.app.FragmentActivity
import app.navigation.MainRouter
import app.profile.RegisterAccountViewModel
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.movein.models.EdgeTriggerActionModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable
import movein.MoveInViewModel as MoveInFlowViewModel

class MoveInSubmitAction(
    private val model : Any?,
    private val presenter : Any?,
    private val disposable : Any?,
    private val activity : Any?,
    private val service : Any?,
    private val mode : Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        when (mode){

            0 ->{
                // A slot holding the wrong type throws ClassCastException here, at invocation, not
                // when the action is constructed.
                val edgeModel = model as EdgeTriggerActionModel
                MoveInHelper.handleInactiveConsumption(
                    edgeModel.moveAddress,
                    presenter as MoveInFlowViewModel,
                    true,
                    edgeModel.userInfoService,
                    disposable as CompositeDisposable,
                    activity as FragmentActivity,
                    service as MainRouter
                )

            }
            1 ->{
                val edgeModel = model as EdgeTriggerActionModel
                MoveInHelper.handleInactiveConsumption(
                    edgeModel.moveAddress,
                    presenter as MoveInFlowViewModel,
                    false,
                    edgeModel.userInfoService,
                    disposable as CompositeDisposable,
                    activity as FragmentActivity,
                    service as MainRouter
                )
            }
            else -> {
                // The strings fill the request in slot order: model, presenter, disposable,
                // activity.
                val request = Bodys.RegisterValidateIDRequest(
                    model as String,
                    presenter as String,
                    disposable as String,
                    activity as String,
                )

                // materialize wraps values and errors as notifications, so a failed call arrives
                // as an item instead of an error signal.
                return (service as RegisterAccountViewModel).apiServiceV2
                    .validateRegisterId(request)
                    .applySchedulers()
                    .materialize()
            }
        }

        return Unit
    }
}
