package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: edit the display name from Personal information; the backend keeps it and the app goes back. */
@RunWith(RobolectricTestRunner::class)
class EditDisplayNameTest {
    @Test
    fun updatesTheDisplayName() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.PersonalInfo())
        run.await<PersonalInformationScreen>()
        run.go(MainRoute.EditDisplayName())
        run.await<EditDisplayNameScreen>()
        run.type(R.id.nicknameEt, "Big Man")
        run.click(R.id.updateBtn)
        run.await<PersonalInformationScreen>()
        assertEquals("Big Man", run.server.store.profileBy("taiman")!!["nickName"])
    }
}
