/*
 * Routes clicks on the second welcome-guide screen: branch 0 navigates to MoveIn and any other
 * value to WelcomeGuideThree.
 */
package app.login.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideTwoScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class WelcomeGuideClickListener(private val screen: WelcomeGuideTwoScreen, private val branch:Int): View.OnClickListener{


    override fun onClick(v: View?) {
        // Each click builds a new route object and passes it to the screen's router.
        when(branch){
            0->{
                screen.run {
                    getRouter().navigate(
                        MainRoute.MoveIn()
                    )
                }
            }
            else->{
                screen.run {
                    getRouter().navigate(
                        MainRoute.WelcomeGuideThree()
                    )
                }
            }
        }
    }
}
