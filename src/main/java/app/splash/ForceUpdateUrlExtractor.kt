/*
 * Pulls the Android update URL out of a version-check response by following its force-update item.
 */
package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel

object ForceUpdateUrlExtractor : (ClpCheckAppVersionModel) -> String {
    override fun invoke(p1: ClpCheckAppVersionModel): String {
        return p1.data.forceUpdateModelByPath.item.androidUpdateUrl
    }
}
