/*
 * True when the response's current Android version, read as an Int, exceeds 6001132; for example,
 * 6001133 gives true and 6001132 gives false.
 */
package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel

class SoftUpdateCheck(private val receiver: SplashViewModel) : (ClpCheckAppVersionModel) -> Boolean {
    override fun invoke(p1: ClpCheckAppVersionModel): Boolean {
        return p1.data.forceUpdateModelByPath.item.versionAndroidCurrent.toInt() > 6001132
    }
}
