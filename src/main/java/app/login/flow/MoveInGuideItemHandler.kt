/*
 * Emits the move-in guide item on moveInGuideItem. If the response, its data, the guide or the
 * item is null, it emits an empty-string error instead.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideTwoContentResponse

class MoveInGuideItemHandler(
    private val guideOwner: PageContentViewModel
) : (WelcomeGuideTwoContentResponse?) -> Unit {
    override fun invoke(response: WelcomeGuideTwoContentResponse?) {
        val item = response?.data?.moveInGuideByPath?.item
        if (item != null) {
            guideOwner.output.moveInGuideItem.accept(item)
        } else {
            guideOwner.output.errors.accept("")
        }
    }
}
