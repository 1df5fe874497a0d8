// Stand-in for Cicerone's command buffer, the navigator holder (shrunk to ru.terrakok.cicerone.c_2).
package ru.terrakok.cicerone

import app.navigation.Screen
import java.util.LinkedList
import java.util.Queue

/**
 * Commands sent while no navigator is attached (a) wait in b, in order; attaching a navigator
 * applies them.
 */
class c_2 {
    @JvmField
    val b: Queue<Array<out Screen>> = LinkedList()

    /** The attached navigator, null while the screen is paused. */
    var a: Navigator? = null
        set(value) {
            field = value
            if (value != null) {
                while (field === value && b.isNotEmpty()) {
                    a(b.poll())
                }
            }
        }

    /** Applies the commands at once when a navigator is attached, else keeps them for later. */
    fun a(commands: Array<out Screen>) {
        val navigator = a
        if (navigator != null) {
            for (command in commands) {
                navigator.applyCommand(command)
            }
        } else {
            b.add(commands)
        }
    }
}
