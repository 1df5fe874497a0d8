/*
 * Holds one address selection in the move-in flow: the chosen address, premise and connection
 * identifiers, the district and housing details, and the paged list of address search results with
 * the index of the currently selected entry.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.movein.models.AddressInfoListModel
import com.belvavex.clp_revamp.modules.movein.models.PremiseListModel

data class MoveAddress(
   val selectAddressId: String,
   val floor: String,
   val premiseNo: String,
   val connectionId: String,
   val unit: String,
   val district: String,
   val miStrict: String,
   val districtTitle: String,
   val housingType: String,
   val addressList: List<AddressInfoListModel>,
   val addressCurrPage: Int,
   val searchFields: String,
   val unitModelList: List<PremiseListModel>,
   val currSelectedAddressIndex: Int,
   val strErg2: String,
)
