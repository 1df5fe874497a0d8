package app.cytador.callbacks

import android.widget.Toast
import kotlin.jvm.internal.Lambda
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailScreen

/**
 * Callbacks of EeusViewDetailScreen.
 * - mode 0: shows the given message as a toast
 * - other modes: returns the screen's application model, or a new empty one
 */
internal class EeusViewDetailLambda(
    private val mode: Int,
    private val screen: EeusViewDetailScreen
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    constructor(screen: EeusViewDetailScreen, mode: Int) : this(mode, screen)

    /**
     * Mode 0 returns Unit after showing the toast; other modes return a model, so callers must
     * cast according to mode.
     */
    override fun invoke(p1: Any?) = when (mode) {
        0 -> {
            val msg = p1 as String?
            Toast.makeText(screen.requireContext(), msg, 0).show()
        }
        else -> {
            // Never null: a fresh empty model is returned when the screen has none.
            screen.appModel ?: EEUSApplicationModel()
        }
    }
}
