/*
 * A clickable text span that shows a tips popup next to the name prompt icon. It uses the rendered
 * layout of hkNameTv to find where nameText ends on screen and passes that position to the popup
 * helper.
 */
package app.electricity.listeners

import android.app.Activity
import android.graphics.Rect
import android.text.Layout
import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.electricity.screens.hkNameTv
import com.belvavex.clp_revamp.modules.electricity.screens.namePromptIv
import com.belvavex.clp_revamp.language.LanguageStrings
import analytics.event.ProfileCreationTracker

class NameTipsSpan(val screen: ElectricityServiceVerifyIdScreen, val nameText : String) :ClickableSpan(){
    override fun onClick(widget: View) {
        val title= LanguageStrings.getString(2131755474)
        val layout: Layout = screen.bindingHolder().binding.hkNameTv.layout
        // nameText.length - 1 is the offset of nameText's last character, so the popup lines up
        // with the end of that text rather than the whole view.
        val line: Int = layout.getLineForOffset(nameText.length-1)
        val bounds = Rect()
        layout.getLineBounds(line, bounds)
        // This is the character's horizontal position in pixels within the layout, and it is
        // passed to showTipsWindows as the position argument.
        val position = layout.getPrimaryHorizontal(nameText.length-1)
        PopupWindowHelperUtils.showTipsWindows(screen.activity as Activity, screen.bindingHolder().binding.namePromptIv,title,position)
        ProfileCreationTracker.trackEvent("B7J8OC")
    }
}
