/*
 * Maps every lifecycle event to the fixed string "tnc_type_eeus"; one shared instance lives in the
 * companion.
 */
package app.cytador.callbacks

import androidx.lifecycle.Lifecycle

class TncTypeProvider : Function1<Lifecycle.Event, String> {
    override fun invoke(result: Lifecycle.Event): String = "tnc_type_eeus"

    companion object {
        val instance: TncTypeProvider = TncTypeProvider()
    }
}
