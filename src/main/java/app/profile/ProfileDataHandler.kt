/*
 * Builds the profile screen from a profile response: publishes the visible CAs, assembles the
 * section list of detail header, edit header, edit items and logout button, publishes it, then
 * stores the response data in userInfoServiceV2.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import app.profile.forms.ProfileAction
import app.profile.forms.ProfileEditSection

/**
 * Publishes the visible CAs and builds the profile menu from a profile response.
 */
class ProfileDataHandler(
    private val viewModel: ProfileViewModel,
) : (ProfileModelResponse) -> Unit {
    override fun invoke(res: ProfileModelResponse) {
        // Stays empty unless the response holds CAs with hide exactly false; e.g. CAs with hide
        // true and hide null give an empty list and a header count of 0.
        var caList: List<CasItem> = emptyList()
        res.data?.let { data ->
            data.caList
                ?.takeIf { it.isNotEmpty() }
                ?.asSequence()
                ?.filter { it.hide == false }
                ?.toList()
                ?.let { caList = it }
            // The item checks below read output.caList.value rather than the local caList; with
            // null data nothing is published here, yet the menu is still built.
            viewModel.output.caList.accept(caList)
        }

        val list: ArrayList<SectionComponent> = ArrayList()
        list.add(SectionComponent.ProfileDetailHeader(caList.size))

        list.add(SectionComponent.ProfileEditListHeader(ProfileEditSection.EditProfile))

        ArrayList<SectionComponent>().apply {
            add(SectionComponent.ProfileEditListItem(false, ProfileAction.PersonalInformation))
            add(SectionComponent.ProfileEditListItem(false, ProfileAction.ManageAccount))
            if (viewModel.output.caList.value?.isNotEmpty() == true) {
                add(SectionComponent.ProfileEditListItem(false, ProfileAction.EBillNotification))
            }
            // Auto-pay is listed when at least one CA has a non-empty moveOutDate that starts with
            // "99991231" (no move-out planned).
            takeIf {
                viewModel.output.caList.value
                    ?.filter { it.moveOutDate?.takeIf { it.isNotEmpty() }?.startsWith("99991231") == true }
                    ?.isNotEmpty() == true
            }?.let { add(SectionComponent.ProfileEditListItem(false, ProfileAction.AutoPayApplication)) }
            if (viewModel.output.caList.value?.isNotEmpty() == true) {
                add(SectionComponent.ProfileEditListItem(false, ProfileAction.NotificationSettings))
            }
            // App settings is the only item created with true.
            add(SectionComponent.ProfileEditListItem(true, ProfileAction.AppSettings))
        }.let(list::addAll)

        list.add(SectionComponent.ProfileLogoutButton)

        viewModel.output.profileList.accept(list)

        // Data is stored only after the menu is published, and only when present.
        res.data?.let { viewModel.userInfoServiceV2.profileData = it }
    }
}
