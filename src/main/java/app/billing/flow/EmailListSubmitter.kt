/*
 * Validates the e-bill emails of a group-bill form before submitting it, and runs nothing unless
 * model.canCall is true. Each email is wrapped with its zero-based position, run through the
 * screen-action dispatcher and collected into one list. EmailValidationHandler receives that list
 * together with a GroupBillSubmitAction for the same form, and the subscription is kept in
 * disposable.
 */
package app.billing.flow

import app.movein.callbacks.ScreenActionLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.profile.models.SubmitEmailModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class EmailListSubmitter(private val owner: CaValidationViewModel, private val disposable: CompositeDisposable) : (GroupBillNextModel) -> Unit {
    override fun invoke(model: GroupBillNextModel) {
        if (model.canCall) {
            val list = java.util.ArrayList<SubmitEmailModel>()
            var i = 0
            for (value in model.eBillEmailList) {
                list.add(SubmitEmailModel(i, value, true))
                i++
            }
            val action = GroupBillSubmitAction(owner, model)
            val obs = Observable.fromIterable(list).flatMap(FunctionDispatcher(ScreenActionLambda(owner, 23), 18)).toList()
            RxUtils.addTo(obs.subscribeBy(onSuccess = EmailValidationHandler(owner, action)), disposable)
        }
    }
}
