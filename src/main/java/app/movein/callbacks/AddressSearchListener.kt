/*
 * Feeds a tap on a paged list back into the address screen. Mode 0 reloads the address search at
 * the tapped page through the screen's presenter. Any other mode makes the tap the selected floor
 * and refreshes the screen.
 */
package app.movein.callbacks

import billing.callbacks.DataListener
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.AddressReqBodyV2

/**
 * Paging callback for the address and floor/unit search lists.
 */
class AddressSearchListener(val addressScreen: SelectAddressSuperScreen, val mode: Int) : DataListener {
    override fun onSelected(position: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        when (mode) {
            0 -> {
                addressScreen.selectedId = ""
                addressScreen.pageNumber = position
                // The selection is cleared before the load, so no row from the previous page stays
                // highlighted.
                addressScreen.searchAddressListAdapter.setSelectedId(addressScreen.selectedId)
                // Built after pageNumber is updated, so the request carries the new page.
                val addressV2 = AddressReqBodyV2(
                    addressScreen.caNo,
                    addressScreen.premiseNo,
                    addressScreen.searchKey,
                    5,
                    addressScreen.pageNumber,
                    addressScreen.locale)
                addressScreen.presenter().load(addressV2, addressScreen.disposeBag)
            }
            else -> {
                addressScreen.selectedFloor = position
                addressScreen.selectedUnit = ""
                // The unit is reset whenever the floor changes, and the adapter gets the empty id,
                // so the old unit is no longer highlighted.
                addressScreen.floorUnitSearchListAdapter.setSelectedId(addressScreen.selectedUnit)
                addressScreen.refresh()
            }
        }
    }
}
