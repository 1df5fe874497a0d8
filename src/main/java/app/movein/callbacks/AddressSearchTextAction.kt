/*
 * Reacts to an edit of the address search text. Once the text reaches the minimum length that
 * ClpUtils.startSearchLength returns for it, the text becomes the screen's search key. A key that
 * differs from lastSearchKey is also stored under the screen's searchType and triggers a page-1
 * address request; every call also sets the visibility of cantFindAddressTv.
 */
package app.movein.callbacks

import android.text.Editable
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys

class AddressSearchTextAction(
    private val text: Editable?,
    private val screen: SelectAddressSuperScreen
) : () -> Unit {

    override fun invoke() {
        val size = ClpUtils.startSearchLength(text.toString())
        // shouldSearch holds the minimum only when the text is at least that long. For example,
        // with a minimum of 3, "ab" gives null, and "abc" gives 3; a null text counts as length
        // -1.
        val shouldSearch = if ((text?.length ?: -1) >= size) size else null
        if (shouldSearch != null) {
            val newText = text.toString()
            val length = newText.length
            // With a minimum of 0, an empty text passes the check above but is not searched.
            val validLength = if (length != 0) shouldSearch else null
            if (validLength != null) {
                screen.searchKey = newText
                if (newText != screen.lastSearchKey) {
                    // A searchType other than these three stores nothing, but the request is still
                    // sent.
                    when (screen.searchType) {
                        "NormalSelect" -> screen.searchKeyStore.setSearchKeyWithMoveIn(screen.searchKey)
                        "FinalBill" -> screen.searchKeyStore.setSearchKeyWithFinalBill(screen.searchKey)
                        "Refund" -> screen.searchKeyStore.setSearchKeyWithRefund(screen.searchKey)
                    }
                    screen.pageNumber = 1
                    val request = Bodys.AddressReqBodyV2(
                        screen.caNo,
                        screen.premiseNo,
                        screen.searchKey,
                        5,
                        screen.pageNumber,
                        screen.locale
                    )
                    screen.viewModel().updateAddress(request, screen.disposeBag)
                }
            }
            // Gone (8) only when the minimum is 0 and no addresses are loaded; otherwise visible
            // (0).
            screen.binding().cantFindAddressTv.visibility =
                if (shouldSearch != 0 || screen.addresses.isNotEmpty()) 0 else 8
            return
        }
        screen.binding().cantFindAddressTv.visibility = 8
    }
}
