package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.radioCellView
import app.profile.forms.Language
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 74: the font helper leads to app settings, where turning on larger text is remembered. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @Test
    fun largerTextIsRemembered() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.FontHelper())
        run.await<AppSettingsNewScreen>()
        val list = run.view<RecyclerView>(R.id.listView_2)
        var row: OptionItemView? = null
        run.until("the larger-text row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<OptionItemView>()
                .firstOrNull { it.optionItem == Language.EnlargeFontMode }
            row != null
        }
        row!!.binding.radioCellView.performClick()
        run.idle()
        assertEquals("enabled", run.keychain.getPreference("enable_enlarge_font_size_mark"))
    }
}
