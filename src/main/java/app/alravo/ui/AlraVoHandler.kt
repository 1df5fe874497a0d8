package app.alravo.ui

import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.bumptech.glide.Glide
import io.reactivex.functions.Consumer

/**
 * The streams of the home-move landing page: kind 0 keeps the accounts that can be moved out of,
 * kind 1 starts the move once the identity status is known (the account to move out of is picked
 * next, or the customer is told an active account is needed), kind 2 shows the banner image.
 */
class AlraVoHandler(private val screen: AlraVoScreen, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<CasItem>
                screen.pendingItems.clear()
                screen.pendingItems.addAll(items)
                screen.userInfoServiceV2.casItems = items
                // the accounts the next step (AlraVoOutScreen) offers to move out of
                screen.userInfoServiceV2.filteredCasItems = items
            }
            1 -> {
                val request = screen.userInfoServiceV2.moveInRequest
                request.moveFlowType = "MOVE_FLOW_HOME_MOVE"
                screen.userInfoServiceV2.moveInRequest = request
                if (screen.pendingItems.isEmpty()) {
                    screen.router.navigate(MainRoute.ActiveAccountRequired())
                } else {
                    screen.router.navigate(MainRoute.AlraVoOut())
                }
            }
            else -> {
                val url = value as String
                if (url.isNotEmpty()) Glide.with(screen).load(url).into(screen.binding.bannerView)
            }
        }
    }
}
