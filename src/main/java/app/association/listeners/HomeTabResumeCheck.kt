package app.association.listeners

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class HomeTabResumeCheck(
    val screen: DiscoverScreen,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * True only on ON_RESUME while the content container (R.id.content) holds a HomeTabScreen;
     * with no activity attached the result is false.
     */
    override fun invoke(input: Any?): Any? {
        val event = input as Lifecycle.Event
        val fragment = screen.activity
            ?.supportFragmentManager
            ?.findFragmentById(R.id.content)
        return event == Lifecycle.Event.ON_RESUME && fragment != null && fragment is HomeTabScreen
    }
}
