/*
 * Returns Any?, so each caller must cast to the type its mode produces: Unit for mode 0, the
 * result of validateIdNumber(false) for mode 1, a Boolean for mode 2 and an AddServiceModel
 * otherwise.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndMoreSymbol
import com.belvavex.clp_revamp.modules.common.utils.isNotChinese
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen

/** Screen callback handler. mode: 0 shows a non-empty error message, 1 validates the ID number, 2 checks the entered ID number format, otherwise builds the AddServiceModel. */
internal class VerifyIdInfoHandler(
    private val screen: BindVerifyIdInfoScreen,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                // The argument must be a String; null makes the cast throw.
                val message = arg as String
                if (message.isNotEmpty()) screen.screenErrorHandler(message)
                Unit
            }
            1 -> screen.validateIdNumber(false)
            2 -> {
                // ID type indexes 2 and 3 only need to pass isNotChinese(); other types must pass
                // isEnglishAndMoreSymbol(true). Both require at least two characters, so a
                // one-character ID is rejected.
                if (screen.selectedIdTypeIndex == 2 || screen.selectedIdTypeIndex == 3) screen.idNo.length > 1 && screen.idNo.isNotChinese()
                else screen.idNo.length > 1 && screen.idNo.isEnglishAndMoreSymbol(true)
            }
            else ->
                AddServiceModel(
                    screen.idType,
                    screen.idNo,
                    screen.addressRptTxt,
                )
        }
    }
}
