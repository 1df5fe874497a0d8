package com.belvavex.clp_revamp.modules.login.screens

import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.profile.logInByMobile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 17: merge duplicate profiles - the customer has a second profile holding another account; logging in with the
 * mobile number's code, the consolidation check leads to the merge page, which lists the accounts and merges the
 * second profile into the signed-in one.
 */
@RunWith(RobolectricTestRunner::class)
class MergeProfilesTest {
    @Test
    fun duplicateProfileIsMerged() = AppRun.start().use { run ->
        val store = run.server.store
        synchronized(store) {
            store.profiles += obj("uid" to "ciam-0009", "loginName" to "taiman2", "password" to "x", "bp" to "1000000001",
                "cas" to mutableListOf<Any?>("300000000037"), "social" to mutableListOf<Any?>())
        }
        run.openFromHeader()
        run.logInByMobile()
        run.await<CombineAccountScreen>()
        run.showing("Account no.: 300000000037")
        run.tap("Merge profiles")
        run.until("profiles merged") { synchronized(store) { store.profiles.none { it["uid"] == "ciam-0009" } } }
        assertEquals(listOf("300000000011", "300000000029", "300000000037"), synchronized(store) { store.caNumbers(store.profileBy("taiman")!!) })
    }
}
