/*
 * Switches the login main screen between its two pager tabs. Page 0 selects the first tab and any
 * other value selects the second, each with an animated scroll.
 */
package app.login.callbacks

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.belvavex.clp_revamp.modules.login.screens.LoginMainScreen

class LoginMainClickListener (private val screen: LoginMainScreen, private val page:Int): View.OnClickListener{
    override fun onClick(v: View?) {

        when(page){
            0->{
                // The inactive indicator is made invisible rather than gone, so it keeps its
                // layout space and the tab row does not shift when selection changes.
                screen.run {
                    (binding.viewPager as ViewPager2).setCurrentItem(
                        0,
                        true
                    )

                    (binding.firstTabIndicator as View).isVisible = true
                    (binding.secondTabIndicator as View).isInvisible = true
                }
            }
            else->{
                screen.run {
                    (binding.viewPager as ViewPager2).setCurrentItem(
                        1,
                        true
                    )

                    (binding.firstTabIndicator as View).isInvisible = true
                    (binding.secondTabIndicator as View).isVisible = true
                }
            }

        }

    }
}
