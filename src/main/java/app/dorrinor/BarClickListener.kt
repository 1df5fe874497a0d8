/*
 * Forwards a bar click to the screen, asking it for the bar type first and passing that type to
 * the matching left or right bar action.
 */
package app.dorrinor

import android.view.View
import com.belvavex.clp_revamp.baseClass.BaseScreen

class BarClickListener(val screen: BaseScreen, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 1 and 2 go left.
        when(action){
            0 -> screen.rightBarAction(screen.rightBarType())
            1 -> screen.leftBarAction(screen.leftBarType())
            2 -> screen.leftBarAction(screen.leftBarType())
            3 -> screen.rightBarAction(screen.rightBarType())
            4-> screen.rightBarAction(screen.rightBarType())
            else-> screen.rightBarAction(screen.rightBarType())
        }

    }
}
