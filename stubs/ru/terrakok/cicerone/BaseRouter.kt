// Stand-in for Cicerone's BaseRouter: sends commands (the app's screens) to its command buffer.
package ru.terrakok.cicerone

import app.navigation.Screen

abstract class BaseRouter {
    val commandBuffer: CommandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Screen) {
        commandBuffer.executeCommands(commands)
    }
}
