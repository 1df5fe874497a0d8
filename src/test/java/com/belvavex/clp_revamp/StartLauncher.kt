package com.belvavex.clp_revamp

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command: runs StartCheck (the app under Robolectric from its launcher to its first
 * screen) and prints where the picture and the texts of that screen are.
 */
object StartLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val out = args.firstOrNull() ?: System.getProperty("start.out") ?: "target/start"
        System.setProperty("start.out", out)
        val result = JUnitCore.runClasses(StartCheck::class.java)
        result.failures.forEach { println(it.trace) }
        if (result.wasSuccessful()) {
            println("first screen: $out/screen.png, texts: $out/texts.txt")
            println(java.io.File(out, "texts.txt").readText())
        }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
