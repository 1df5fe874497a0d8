/*
 * Stores the model's login flags in the shared CmsConfigs.loginButtonConfig; comparing each flag
 * with true turns a null flag into false.
 */
package app.splash

import com.belvavex.clp_revamp.modules.common.configs.CmsConfigs
import com.belvavex.clp_revamp.modules.splash.models.ForceUpdateModel
import com.belvavex.clp_revamp.modules.splash.models.LoginButton

object LoginButtonConfigurer: (ForceUpdateModel) -> Unit {
  override fun invoke(p1: ForceUpdateModel) {
    CmsConfigs.loginButtonConfig = LoginButton(p1.mobileLogin == true, p1.emailLogin == true, p1.facebookLogin == true, p1.wechatLogin == true, p1.iamsmartLogin == true)
  }
}
