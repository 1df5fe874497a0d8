/*
 * Pushes the response data into the view model's dataSource only for code 200, so any other code
 * keeps the current list.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse

class ServicesResponseHandler(private val viewModel: LinkedAccountViewModel) : Function1<MyServicesCaResponse, Unit> {
    override fun invoke(p1: MyServicesCaResponse) {
        if (p1.code == 200) {
            viewModel.output.dataSource.accept(p1.data)
        }
    }
}
