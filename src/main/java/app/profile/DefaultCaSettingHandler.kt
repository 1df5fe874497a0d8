/*
 * Keeps CAs whose hide is exactly false, so null counts as hidden, and opens settings for the one
 * matching caId.
 */
package app.profile

import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens the notification settings of the visible CA with the given id.
 */
class DefaultCaSettingHandler(
    private val caId: String,
    private val viewModel: BillingEmailViewModel2,
) : (ProfileModelResponse) -> Unit {
    override fun invoke(res: ProfileModelResponse) {
        res.data?.caList?.asSequence()
            ?.filter { it.hide == false }
            ?.let {
                val list = it.toList()
                val ca = list.firstOrNull { it.ca == caId }
                if (ca != null) {
                    // The flag is true only with two or more visible CAs; no match navigates
                    // nowhere.
                    viewModel.router.navigate(MainRoute.NotificationSetting(ca, list.size > 1))
                }
            }
    }
}
