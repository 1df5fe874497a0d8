/*
 * Builds three app-setting option rows from the emitted triple and from whether the keychain holds
 * biometric credentials. It then publishes both the biometric switch state and the row list.
 */
package app.profile

import app.profile.forms.Language
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.SectionComponent
import kotlin.jvm.internal.Lambda

class BiometricOptionsMapper(@JvmField val viewModel: LoginViewModel) :
    Lambda<Unit>(1), (Pair<Triple<Language, Boolean, Boolean>, Any?>) -> Unit {

    override fun invoke(pair: Pair<Triple<Language, Boolean, Boolean>, Any?>) {
        val credentials = (viewModel.keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")
        val arrayList = ArrayList<SectionComponent.OptionItem>()
        arrayList.add(SectionComponent.OptionItem(pair.first.second, Language.Language))
        arrayList.add(SectionComponent.OptionItem(pair.first.third, Language.EnlargeFontMode))
        // A successful credential lookup does two things: it turns the third row on and it sets
        // the biometric switch.
        val z = credentials.isSuccess
        arrayList.add(SectionComponent.OptionItem(z, pair.first.first))
        viewModel.state.biometricSwitch.accept(z)
        viewModel.state.appSettingList.accept(arrayList)
    }
}
