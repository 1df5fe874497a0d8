/*
 * Holds the services a screen needs, fixed at construction. It also holds a screen and menu items,
 * which start null and may be set later.
 */
package app.dialog

import app.api.UserInfoService2
import app.navigation.MainRouter
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor

internal class ScreenDependencies constructor(
        val userInfoService: UserInfoService2,
        val router: MainRouter,
        clpCommonInteractor: ClpCommonInteractor
){
    val interactor: ClpCommonInteractor = clpCommonInteractor
    var screen: BaseScreen? = null
    var menuItems: Array<String>? = null
}
