package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener

/** The EEUS landing page's verification method picker: the chosen method becomes the page's method. */
class VerificationMethodSelectedListener(private val screen: EeusLandingScreen) : OnSpinnerItemSelectedListener<String> {
    override fun onItemSelected(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        screen.selectVerificationMethod(newItem)
    }
}
