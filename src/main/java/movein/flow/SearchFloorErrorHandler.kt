package movein.flow

import movein.MoveInViewModel

class SearchFloorErrorHandler(private val moveInViewModel: MoveInViewModel) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // The error is forwarded unchanged, so subscribers may receive null.
        moveInViewModel.output.showErrorHandler.accept(error)
    }
}
