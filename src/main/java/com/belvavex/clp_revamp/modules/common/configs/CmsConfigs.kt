/*
 * Holds process-wide, mutable login-button and main-menu settings in companion fields that stay
 * null until some caller assigns them.
 */
package com.belvavex.clp_revamp.modules.common.configs

import com.belvavex.clp_revamp.modules.splash.models.LoginButton
import com.belvavex.clp_revamp.modules.splash.models.MainMenu

class CmsConfigs {
    companion object {
        var loginButtonConfig: LoginButton? = null
        var mainMenuConfig: MainMenu? = null
    }
}
