package movein

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel

// The names the move flows give UserInfoService2's profile, e-mail and mobile.
val UserInfoService2.profile: ProfileDataModel?
    get() = profileData
fun UserInfoService2.currentEmail(): String = getEmail()
fun UserInfoService2.currentMobile(): String = getMobile()
