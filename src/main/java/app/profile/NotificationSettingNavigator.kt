/*
 * When a profile response arrives, keeps the response's CA items whose hide is false and finds the
 * one whose ca equals the given account number. It then navigates to its notification setting,
 * popping back to that route when the entry type is NOTIFICATION.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import kotlin.jvm.internal.Lambda

class NotificationSettingNavigator(
    @JvmField val accountNumber: String,
    @JvmField val type: EBillingEntranceType,
    @JvmField val router: BillingOwner
) : Lambda<Unit>(1), (ProfileModelResponse) -> Unit {

    override fun invoke(profileModelResponse: ProfileModelResponse) {
        val data = profileModelResponse.data
        if (data != null) {
            val caList = data.caList
            if (caList != null) {
                val arrayList = ArrayList<CasItem>()
                for (next in caList) {
                    if (next.hide == false) {
                        arrayList.add(next)
                    }
                }
                // A null data, a null caList or no matching visible item ends the call without
                // navigating.
                val casItem = arrayList.firstOrNull { it.ca == accountNumber } ?: return
                if (type == EBillingEntranceType.NOTIFICATION) {
                    // The second argument is true only when two or more visible items remain.
                    router.router.navigateTo(MainRoute.PopTo(MainRoute.NotificationSetting(casItem, arrayList.size > 1)))
                } else {
                    router.router.navigateTo(MainRoute.NotificationSetting(casItem, arrayList.size > 1))
                }
            }
        }
    }
}
