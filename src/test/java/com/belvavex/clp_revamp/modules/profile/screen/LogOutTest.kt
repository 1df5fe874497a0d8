package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** Job 18: log out from the profile screen - the app tells the backend and drops the remembered login. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    @Test
    fun logOutEndsTheSession() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.Profile())
        val screen = run.await<ProfileScreen>()
        val list = run.view<RecyclerView>(R.id.listView_2)
        run.until("profile sections") { (list.adapter?.itemCount ?: 0) > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        run.until("logout button") { screen.view?.findViewById<View>(R.id.logoutButton) != null }
        // the backend's request log tells whether the app called logOut
        val log = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { log.write(b); out.write(b) }
        }, true))
        try {
            screen.view!!.findViewById<View>(R.id.logoutButton)!!.performClick()
            run.until("logOut sent") { log.toString().contains("/login/logOut") }
        } finally {
            System.setOut(out)
        }
        assertFalse(run.keychain.getCredentials("RememberLoginKey").isSuccess)
    }
}
