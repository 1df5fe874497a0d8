// Stand-in for Cicerone's CommandBuffer, the navigator holder.
package ru.terrakok.cicerone

import app.navigation.Screen
import java.util.LinkedList
import java.util.Queue

/**
 * Commands sent while no navigator is attached wait in pendingCommands, in order; attaching a navigator
 * applies them.
 */
class CommandBuffer {
    @JvmField
    val pendingCommands: Queue<Array<out Screen>> = LinkedList()

    /** The attached navigator, null while the screen is paused. */
    var navigator: Navigator? = null
        set(value) {
            field = value
            if (value != null) {
                while (field === value && pendingCommands.isNotEmpty()) {
                    executeCommands(pendingCommands.poll())
                }
            }
        }

    /** Applies the commands at once when a navigator is attached, else keeps them for later. */
    fun executeCommands(commands: Array<out Screen>) {
        val navigator = this.navigator
        if (navigator != null) {
            for (command in commands) {
                navigator.applyCommand(command)
            }
        } else {
            pendingCommands.add(commands)
        }
    }
}
