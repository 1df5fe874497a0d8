/*
 * Emits the code paired with the captured CA; the second argument is ignored.
 */
package app.cytador

import kotlin.Pair

internal fun EeusCaVerificationViewModel.emitCheckEEUSCaAndEnglishNameError(ca: String) = { code: String, _: String? ->
    this.output.showCheckEEUSCaAndEnglishNameError.accept(Pair(code, ca))
}
