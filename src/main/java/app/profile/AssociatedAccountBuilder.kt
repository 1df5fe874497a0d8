/*
 * Builds one associated-account card per address and secondary-contract pair, collecting the cards
 * in a list shared across calls through an ObjectRef. Each call formats the supply address into
 * one comma-separated line. It puts unlinked cards at the front and linked ones at the end. When
 * the list's size equals the size of the owner's user-info account list, it pushes the whole list
 * to the owner's output consumer, so the list is emitted only on the call that reaches that count.
 */
package app.profile

import app.profile.forms.ButtonStyle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.string
import com.belvavex.clp_revamp.modules.account.models.AddressDetailApiModel
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.common.SectionComponent
import kotlin.jvm.internal.Ref
import kotlin.Pair

class AssociatedAccountBuilder(val owner: AccountManageViewModel,
                               val accountList: Ref.ObjectRef<ArrayList<Any>>) : Function1<Pair<AddressDetailApiModel, SecondaryContractAccountResult>, Unit> {
    override fun invoke(it: Pair<AddressDetailApiModel, SecondaryContractAccountResult>) {
        accountList.element.let { list ->
            val resCListData = it.second
            val userInfoData = owner.userInfoService
            // Get secondary contract address
            val address = it.first
            val addressParts = ArrayList<String>()
            // Appends a separator unless the last part is blank or already a separator
            fun appendSeparator() {
                // addressParts is never empty here, because a part is always added before each
                // call, so last() cannot throw.
                if (!addressParts.last().isBlank() && addressParts.last() != ", ") {
                    addressParts.add(", ")
                }
            }
            val street3 = address.supplyEngStreet3
            val street2 = address.supplyEngStreet2
            var houseAndStreet = "${address.supplyEngHouseNumber1} ${address.supplyEngStreet}"
            val district = address.supplyEngDistrict
            val region = address.supplyEngRegion
            // When the house number and the street are both empty, the template yields a single
            // space; clearing it keeps that space out of the joined address.
            if (houseAndStreet == " ") {
                houseAndStreet = ""
            }
            // Example: a blank street3, street2 "Block A", house and street "12 Main St", a blank
            // district and region "North" join to "Block A, 12 Main St, North", since a blank part
            // adds no separator after it.
            addressParts.add(street3)
            appendSeparator()
            addressParts.add(street2)
            appendSeparator()
            addressParts.add(houseAndStreet)
            appendSeparator()
            addressParts.add(district)
            appendSeparator()
            addressParts.add(region)
            val billAddress = addressParts.joinToString("")
            // Build associated account item
            val isLinked = resCListData.secondaryContractAccount != null
            // The last flag is true for every unlinked card and otherwise follows isAuth.
            val card = SectionComponent.AssociatedAccountsCard(
                    isLinked,
                    resCListData.displayName,
                    billAddress,
                    resCListData.secondaryContractAccount,
                    resCListData.isAuth || resCListData.secondaryContractAccount == null
            )
            // A card without a contract account is shown at top
            if (isLinked)
                list.add(card)
            else
                list.add(0, card)
            // A null account list counts as size zero.
            if (list.size == (userInfoData.accountList?.size
                            ?: listOf<Any>().size)) {
                val dateText = ""
                // Add button only when the date text is the open-ended marker
                if ((dateText.isEmpty() || dateText == "99991231000000") && dateText.isNotEmpty()) {
                    val buttonTitle = string(R.string.profile_add_sa_btn)
                    list.add(SectionComponent.ClpButton(buttonTitle, ButtonStyle.Primary))
                }
                owner.output.consumer.accept(list)
            }
        }
    }
}
