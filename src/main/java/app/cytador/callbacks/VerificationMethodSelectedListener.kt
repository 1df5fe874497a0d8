package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener

/** The EEUS landing page's verification method picker: the page's item handler shows the contact row of the chosen method. */
class VerificationMethodSelectedListener(private val screen: EeusLandingScreen) : OnSpinnerItemSelectedListener<String> {
    override fun onItemSelected(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        SelectItemHandler(screen)(oldIndex, oldItem, newIndex, newItem)
    }
}
