package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 69: the profile hub loads the profile and lists its menu; a menu row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileHubTest {
    @Test
    fun menuRowOpensAppSettings(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.Profile())
        run.await<ProfileScreen>()
        val list = run.view<RecyclerView>(R.id.listView_2)
        var row: View? = null
        run.until("the App settings row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 6000)
            row = ArrayList<View>().also { list.findViewsWithText(it, "ProfileEditListAppSetting", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull()
            row != null
        }
        row!!.performClick()
        run.await<AppSettingsNewScreen>()
    }
}
