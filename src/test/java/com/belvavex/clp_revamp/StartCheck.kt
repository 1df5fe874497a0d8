package com.belvavex.clp_revamp

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app gets from its launcher activity to its first screen; the README's start command runs this. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartCheck {
    @Test
    fun launcherReachesFirstScreen() {
        val first = StartRun.run(File(System.getProperty("start.out") ?: "target/start"))
        assertNotEquals("SplashScreen", first.screen)
        assertTrue(first.png.length() > 0)
    }
}
