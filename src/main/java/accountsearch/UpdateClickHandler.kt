/*
 * Passes each update request to the view model's update call, and the held disposable bag owns the
 * subscription that results.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable

class UpdateClickHandler(private val viewModel: UpdatePostalAddressViewModel, private val disposeBag: CompositeDisposable) : (Bodys.UpdatePostalAddressReq) -> Unit {
    override fun invoke(input: Bodys.UpdatePostalAddressReq) {
        viewModel.updatePostalAddress(input, disposeBag)
    }
}
