package app.profile.forms

import android.view.KeyEvent
import android.view.View
import com.belvavex.clp_revamp.modules.common.components.popupwindows.SmartPopupWindowUtils

/** The popup's content view keys: Back closes the popup; other keys go on. */
fun SmartPopupWindowUtils.Companion.handleKey(popup: SmartPopupWindowUtils, v: View?, keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        popup.dismiss()
        return true
    }
    return false
}
