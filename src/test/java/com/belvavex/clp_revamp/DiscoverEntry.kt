package com.belvavex.clp_revamp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen

/**
 * Signed in, the user opens Discover from the home shell's tab, scrolls its catalogue down until
 * [item] shows and taps it; with [near], the [item] of the section that also holds [near] (two
 * sections may hold buttons of the same name).
 */
fun AppRun.openFromDiscover(item: String, near: String? = null) {
    await<HomeScreen>()
    tabs().screenTabBinding.discoverTab.performClick()
    val discover = await<DiscoverScreen>()
    until("the catalogue") { texts().isNotEmpty() }
    val list = find<RecyclerView>(discover.requireView()) { true }!!
    val anchor = near ?: item
    until("$anchor in the catalogue") { (anchor in texts()).also { if (!it) list.scrollBy(0, 200) } }
    if (near == null) return clickText(item)
    var section: View = find<TextView>(list) { it.text.toString() == near }!!
    while (find<TextView>(section) { it.text.toString() == item } == null) section = section.parent as View
    var v: View = find<TextView>(section) { it.text.toString() == item }!!
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

private inline fun <reified V : View> find(v: View, crossinline match: (V) -> Boolean): V? =
    walk(v) { it is V && match(it) } as V?

private fun walk(x: View, match: (View) -> Boolean): View? = x.takeIf(match)
    ?: (x as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it), match) } }
