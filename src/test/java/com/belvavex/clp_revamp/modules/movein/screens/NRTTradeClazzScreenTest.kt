package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.belvavex.clp_revamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 54, non-residential step: picking a trade category offers that category's trade classes (trade_clazz.json). */
@RunWith(RobolectricTestRunner::class)
class NRTTradeClazzScreenTest {
    /** The next test's MainApplication starts its own Koin (startKoin fails while one is running). */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun categoryPickListsItsClasses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val screen = NRTTradeClazzScreen.newInstance("NRT")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.binding.categorySpinner.selectItemByIndex(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.tradeCategories[0].child!!.size, screen.binding.classSpinner.getSpinnerAdapter<CharSequence>().getItemCount())
        assertFalse(screen.binding.actionView.isEnabled)
    }
}
