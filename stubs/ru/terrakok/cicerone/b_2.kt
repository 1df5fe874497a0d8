// Stand-in for Cicerone's Cicerone holder (shrunk to ru.terrakok.cicerone.b_2): one router and its navigator holder.
package ru.terrakok.cicerone

class b_2(val router: BaseRouter) {
    /** The holder the activities attach their navigator to; it buffers the router's commands. */
    val navigatorHolder: c_2
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(router: BaseRouter): b_2 = b_2(router)
    }
}
