package movein.flow

import movein.MoveInViewModel

class SearchFloorErrorHandler(private val moveInViewModel: MoveInViewModel) :
    Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        // The error's message is forwarded ("" for a null error or message).
        moveInViewModel.output.showErrorHandler.accept(error?.message ?: "")
    }
}
