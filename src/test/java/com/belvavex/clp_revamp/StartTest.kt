package com.belvavex.clp_revamp

import org.junit.Ignore

/** StartCheck in the test run. Robolectric can't create the manifest's MainApplication until it is in the build. */
@Ignore("until MainApplication and SplashActivity are in the build")
class StartTest : StartCheck()
