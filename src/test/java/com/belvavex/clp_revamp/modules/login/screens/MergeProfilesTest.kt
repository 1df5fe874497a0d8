package com.belvavex.clp_revamp.modules.login.screens

import androidx.recyclerview.widget.RecyclerView
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 17: merge duplicate profiles - a second profile of the same customer is merged into the signed-in one. */
@RunWith(RobolectricTestRunner::class)
class MergeProfilesTest {
    @Test
    fun duplicateProfileIsMerged() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        val store = run.server.store
        synchronized(store) {
            store.profiles += obj("uid" to "ciam-0009", "loginName" to "taiman2", "password" to "x", "bp" to "1000000001",
                "cas" to mutableListOf<Any?>("300000000037"), "social" to mutableListOf<Any?>())
        }
        run.go(MainRoute.CombineAccount())
        val screen = run.await<CombineAccountScreen>()
        val list = screen.view!!.findViewById<RecyclerView>(R.id.caRecycler)!!
        run.until("the accounts listed") { (list.adapter?.itemCount ?: 0) > 0 }
        run.click(R.id.consolidateButton)
        run.until("profiles merged") { synchronized(store) { store.profiles.none { it["uid"] == "ciam-0009" } } }
        assertEquals(listOf("300000000011", "300000000029", "300000000037"), synchronized(store) { store.caNumbers(store.profileBy("taiman")!!) })
    }
}
