/*
 * A clickable text span whose tap opens the HKID tips route with the "NAME" argument through the
 * screen's router.
 */
package app.movein.callbacks

import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HkidTipsSpan(private val screen: BindVerifyIdInfoScreen) : ClickableSpan() {
    override fun onClick(view: View) {
        screen.router.navigate(MainRoute.HKIDTips("NAME"))
    }
}
