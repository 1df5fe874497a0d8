package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel

class ForceUpdateCheck(private val viewModel: SplashViewModel): (ClpCheckAppVersionModel) -> Boolean {
  /**
   * parseInt throws NumberFormatException for empty or non-numeric version text.
   */
  override fun invoke(p1: ClpCheckAppVersionModel): Boolean {
    // a force update is required when the demanded Android version is above 6001132
    return Integer.parseInt(p1.data.forceUpdateModelByPath.item.versionAndroidForce) > 6001132
  }
}
