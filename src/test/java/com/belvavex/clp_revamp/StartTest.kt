package com.belvavex.clp_revamp

/** StartCheck in the test run: the launcher reaches the first screen after the splash. */
class StartTest : StartCheck()
