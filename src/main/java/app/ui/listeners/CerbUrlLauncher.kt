/*
 * Acts as a string callback that opens a web view through the screen's router when the chosen
 * value equals the first item's residential or business CERB label. Both checks run on every call,
 * residential first.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CerbUrlLauncher(
    val data: ClpFITAppFormModel.Data,
    val screen: FITApplicationFormScreen
) : (String) -> Unit {

    override fun invoke(value: String) {
        // If the list or its first item is missing, the safe-call chain yields null, which never
        // equals the non-null value, so nothing happens; a null URL is skipped by let.
        if (value == data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.residentialCERB) {
            data.fitApplicationFourthAndFifthPartModelList?.items?.get(0)?.residentialUrlCERB?.let {
                screen.router.navigate(MainRoute.Webview(it))
            }
        }

        if (value == data.fitApplicationFourthAndFifthPartModelList?.items?.firstOrNull()?.businessCERB) {
            data.fitApplicationFourthAndFifthPartModelList?.items?.get(0)?.businessUrlCERB?.let {
                screen.router.navigate(MainRoute.Webview(it))
            }
        }
    }
}
