/*
 * Dialog callback that turns on enlarged fonts: it sets the home state flag, stores a preference,
 * refreshes the font UI and list, then closes the tips dialog.
 */
package app.home.callbacks

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

class EnableEnlargeFontLambda(private val screen: HomeScreen) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, contentView: View?) {
        screen.homeState.isEnlargeFont = true
        (screen.keychain as KeychainModuleUtils).putPreference("enabled", "enable_enlarge_font_size_mark")
        screen.checkAndUpdateEnlargeFontUI()
        (screen.binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
        screen.enlargeFontTipsDialog?.dismiss()
    }
}
