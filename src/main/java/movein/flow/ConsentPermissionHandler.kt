/*
 * Publishes the consent permission, sending an empty string when the response, its data or the
 * permission is null.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.movein.models.BpNumberConsentResponse

class ConsentPermissionHandler(
    private val owner: MoveInPreferencesViewModel,
) : Function1<BpNumberConsentResponse?, Unit> {

    override fun invoke(response: BpNumberConsentResponse?) {
        val permission =
            response?.data?.permission.orEmpty()

        owner.outputs.permission.accept(permission)
    }
}
