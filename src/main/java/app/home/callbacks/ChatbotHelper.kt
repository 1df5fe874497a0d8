package app.home.callbacks

import androidx.fragment.app.Fragment
import app.api.UserInfoService2
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor

/** What the home chatbot button needs: the screen it shows on and the screens that offer it. */
class ChatbotHelper(
    val userInfoService: UserInfoService2,
    val clpCommonInteractor: ClpCommonInteractor,
    val router: MainRouter
) {
    lateinit var currentScreen: Fragment
    var chatBotScreens: Array<String> = emptyArray()
}
