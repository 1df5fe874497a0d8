// Stand-in for Cicerone's Navigator: applies the commands (the app's screens) a router sends.
package ru.terrakok.cicerone

import app.navigation.Screen

interface Navigator {
    fun applyCommand(command: Screen)
}
