/*
 * Chooses one login-instead route from whichever contact fields are non-empty, and routes that
 * include a mobile number always carry country code 852.
 */
package app.login.ui

import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

object LoginNavigator {
    @JvmStatic
    fun routeToLogin(phone: String, email: String, username: String, router: MainRouter) {
        // The checks run in priority order: phone with email gives "All", then phone alone, email
        // alone, then username. If all of them are empty, no navigation happens.
        if (phone.isNotEmpty() && email.isNotEmpty()) {
            router.navigateTo(MainRoute.LoginInstead(profileModel = ProfileModel(countryCode = "852", mobile = phone, email = email), insteadName = "All"))
        } else if (phone.isNotEmpty()) {
            router.navigateTo(MainRoute.LoginInstead(profileModel = ProfileModel(countryCode = "852", mobile = phone), insteadName = "Mobile"))
        } else if (email.isNotEmpty()) {
            router.navigateTo(MainRoute.LoginInstead(profileModel = ProfileModel(email = email), insteadName = "Email"))
        } else if (username.isNotEmpty()) {
            router.navigateTo(MainRoute.LoginInstead(profileModel = ProfileModel(name = username), insteadName = "UserName"))
        }
    }
}
