// Stand-in for Cicerone's Cicerone holder: one router and its navigator holder.
package ru.terrakok.cicerone

class Cicerone(val router: BaseRouter) {
    /** The holder the activities attach their navigator to; it buffers the router's commands. */
    val navigatorHolder: CommandBuffer
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(router: BaseRouter): Cicerone = Cicerone(router)
    }
}
