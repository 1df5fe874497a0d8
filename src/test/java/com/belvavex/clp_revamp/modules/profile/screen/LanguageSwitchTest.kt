package com.belvavex.clp_revamp.modules.profile.screen

import androidx.recyclerview.widget.RecyclerView
import app.profile.EntranceSource
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 75: choosing 繁中 in the profile's language list saves the language for the next start. */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    @Test
    fun choosingChineseSavesIt() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.LanguageList(EntranceSource.Profile))
        run.await<ProfileLanguageScreen>()
        val list = run.view<RecyclerView>(R.id.listView_2)
        run.until("the two languages") { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val locale = GlobalContext.get().get<LocaleManager>()
        run.until("the saved language") { locale.getSavedLanguage() == "zh" }
    }
}
