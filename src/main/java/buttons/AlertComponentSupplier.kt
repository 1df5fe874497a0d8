package buttons

import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Opens an in-app link of a home alert in the app's web view. */
class AlertComponentSupplier(private val section: SectionComponent) : (String) -> Unit {
    override fun invoke(pageId: String) {
        val router: MainRouter = (section as SectionComponent.HomeAlert).router
        router.navigateTo(MainRoute.Webview(pageId))
    }
}
