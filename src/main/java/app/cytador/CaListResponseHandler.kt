/*
 * Pushes the data from a CA list response to accountList only when the code is 200 and the data is
 * non-null, and otherwise publishes nothing.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSCAListResponse

class CaListResponseHandler constructor(
  val presenter: AccountInputViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val response = it as EEUSCAListResponse
    if (response.code != null && response.code == 200) {
      if (response.data != null) {
        presenter.output.accountList.accept(response.data)
      }
    }
  }
}
