package com.belvavex.clp_revamp.modules.electricity.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 52 (first steps only): Add Service checks the user may add one (addServiceCheck) and opens the service form. */
@RunWith(RobolectricTestRunner::class)
class AddElectricityServiceTest {
    @Test
    fun addService(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.AddElectricity())
        run.await<AddElectricityServiceScreen>()
        run.click(com.belvavex.clp_revamp.R.id.screen_add_electricity_service_button1)
        run.await<ElectricityServiceScreen>()
    }
}
