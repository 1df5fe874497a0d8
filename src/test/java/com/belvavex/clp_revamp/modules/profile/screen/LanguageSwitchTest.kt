/*
 * Picks Traditional Chinese from the language list reached through App settings, then polls the
 * app's LocaleManager until it reports the saved language.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 75: choosing 繁體中文 in App settings' language list saves the language for the next start. */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    @Test
    fun choosingChineseSavesIt() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.tap("Language settings")
        run.await<ProfileLanguageScreen>()
        run.tap("繁體中文")
        // Taken from the Koin global context, so the test reads the locale manager registered in
        // the app rather than building its own.
        val locale = GlobalContext.get().get<LocaleManager>()
        run.until("the saved language") { locale.getSavedLanguage() == "zh" }
    }
}
