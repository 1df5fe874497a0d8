/*
 * Passes each submitted pair to sendForgetIdRequest, with first as the username and second as the
 * last fragment name, under the given disposeBag.
 */
package app.login.flow

import io.reactivex.disposables.CompositeDisposable

internal class ForgetIdSubscriber(
  private val viewModel: ForgetIdViewModel,
  private val disposeBag: CompositeDisposable
) : (Pair<String, String>) -> Unit {

  override fun invoke(valuePair: Pair<String, String>) {
    viewModel.sendForgetIdRequest(valuePair.first, valuePair.second, disposeBag)
  }
}
