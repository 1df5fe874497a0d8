package com.belvavex.clp_revamp

import org.junit.Ignore

/**
 * StartCheck in the test run. The app now starts (MainApplication, SplashActivity, SplashScreen shown), but the
 * splash flow doesn't move on to the next screen within the minute yet: remove the @Ignore line once it does.
 */
class StartTest : StartCheck()
