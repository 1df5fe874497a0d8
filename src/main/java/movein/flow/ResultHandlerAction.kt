/*
 * Passes the received pair and the stored disposables on to the move-in view model's
 * onSubmitClick.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel

import movein.MoveInViewModel

import io.reactivex.disposables.CompositeDisposable

class ResultHandlerAction(
    val viewModel: MoveInViewModel,
    val disposables: CompositeDisposable
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(bag: Pair<*, *>) {
        // Because of type erasure, this cast never checks the element types; a pair of other types
        // fails only where onSubmitClick reads its elements.
        @Suppress("UNCHECKED_CAST")
        viewModel.onSubmitClick(bag as Pair<Boolean, MoveInHistoryUpdateModel>, disposables)
    }
}
