package com.belvavex.clp_revamp

import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/**
 * Signed in, the user opens Discover from the home shell's tab ("Services"), scrolls its catalogue
 * down until [item] shows and taps it; with [near], the [item] of the section that also holds [near]
 * (two sections may hold buttons of the same name).
 */
fun AppRun.openFromDiscover(item: String, near: String? = null) {
    await<HomeScreen>()
    tap("Services")
    await<DiscoverScreen>()
    if (near == null) tap(item) else tap(near, item)
}
