/*
 * Maps a version-check response to its nested ForceUpdateModel item, which bind passes on to
 * LoginButtonConfigurer to set the login options.
 */
package app.splash

import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import com.belvavex.clp_revamp.modules.splash.models.ForceUpdateModel

object ForceUpdateItemSelector: (ClpCheckAppVersionModel) -> ForceUpdateModel {
  override fun invoke(p1: ClpCheckAppVersionModel): ForceUpdateModel {
    return p1.data.forceUpdateModelByPath.item
  }
}
