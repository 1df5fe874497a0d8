package movein

import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

// The names the move flows give UserInfoService2's move-in request and link check data.
var UserInfoService2.userInfo: MoveInRequestModel
    get() = moveInRequest
    set(value) { moveInRequest = value }
var UserInfoService2.moveInRequestModel: MoveInRequestModel
    get() = moveInRequest
    set(value) { moveInRequest = value }
var UserInfoService2.linkCheckData: MoveInLinkCheckData
    get() = moveInLinkCheckData
    set(value) { moveInLinkCheckData = value }
val UserInfoService2.profile: ProfileDataModel?
    get() = profileData
fun UserInfoService2.currentEmail(): String = getEmail()
fun UserInfoService2.currentMobile(): String = getMobile()
