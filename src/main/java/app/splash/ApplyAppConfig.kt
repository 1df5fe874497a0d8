/*
 * Sets the app-wide CMS configs from a version-check result, then publishes the result: all five
 * login-button flags become true, and the main menu takes the energy-saving dates from the
 * force-update item.
 */
package app.splash

import com.belvavex.clp_revamp.modules.common.configs.CmsConfigs
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import com.belvavex.clp_revamp.modules.splash.models.LoginButton
import com.belvavex.clp_revamp.modules.splash.models.MainMenu

/**
 * Lambda class to apply the app version check result to the CMS configs
 */
internal class ApplyAppConfig(private val splashFlow: SplashViewModel) : (ClpCheckAppVersionModel) -> Unit {

    override fun invoke(it: ClpCheckAppVersionModel) {
        it.data.forceUpdateModelByPath.item.let { item ->
            CmsConfigs.loginButtonConfig = LoginButton(true, true, true, true, true)
            CmsConfigs.mainMenuConfig = MainMenu(item.energySavingStartDate, item.energySavingEndDate)
            // `it` is still the whole model here, not the item, because the inner lambda names its
            // own parameter `item`.
            splashFlow.output.versionModel.accept(it)
        }
    }
}
