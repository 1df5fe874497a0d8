/*
 * Runs a chain of root checks whenever it is invoked, ignoring the event, and returns true at the
 * first check that finds a sign of root. It returns false only if all checks pass. The order is:
 * RootBeer app and binary scans, getprop build properties, the mount table for listed paths
 * mounted read-write, the test-keys build tag, `which su`, a native su probe, and finally a magisk
 * binary check. Each shell command runs as a child process that is destroyed in finally, and a
 * read failure counts as no finding.
 */
package splash.handlers

import android.os.Build
import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.splash.screen.SplashScreen
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner
import app.rx.RxUtils
import rootcheck.RootPathLists

/** Returns true when any of the root checks finds signs of a rooted device. */
class RootDetectionCheck(
    val splashScreen: SplashScreen
) : (Lifecycle.Event) -> Boolean {
    override fun invoke(e: Lifecycle.Event): Boolean {
        if (Build.FINGERPRINT.contains("generic") && !"prod".contains(
                "prod"
            )
        ) {
            return false
        }

        val rootBeer = RootBeer(splashScreen.requireContext())

        if (rootBeer.detectRootManagementApps(RootPathLists.suPaths)) {
            return true
        }

        if (rootBeer
                .detectPotentiallyDangerousApps(RootPathLists.binaryPaths) || rootBeer.checkForBinary("su")
        ) {
            return true
        }

        // These property values mark a debuggable or non-secure build. They are matched against
        // getprop lines of the form "[key]: [value]".
        val buildProps: Map<String, String> = hashMapOf(
            "ro.debuggable" to "1",
            "ro.secure" to "0"
        )

        // A line counts when it contains a key and that key's bracketed value, for example
        // "[ro.secure]: [0]". Any single such line returns true.
        if (run output@{
                var propProcess: Process? = null
                try {
                    propProcess = Runtime.getRuntime().exec("getprop")
                    val inputStream = propProcess.inputStream
                        ?: return@output null
                    // The "\\A" delimiter makes next() return the whole stream as one token. An
                    // empty stream throws NoSuchElementException, which is caught below and gives
                    // null.
                    val result = Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                    // Trailing empty lines are dropped. A null result becomes an empty list
                    // through orEmpty, which counts as no match.
                    result.split("\n").dropLastWhile { it.isEmpty() }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    null
                } finally {
                    propProcess?.destroy()
                }
            }.orEmpty().count { prop ->
                buildProps.keys.count { key ->
                    prop.contains(key) &&
                            prop.contains("[${buildProps.getValue(key)}]").also { hasProp ->
                                if (hasProp) RxUtils.logDebug("$key = [${buildProps.getValue(key)}] detected!")
                            }
                } > 0
            } > 0
        ) {
            return true
        }

        // Field 2 of a mount line is the mount point and field 5 holds the options in parentheses.
        // A line is flagged when its mount point equals a listed path, ignoring case, and its
        // options include rw; for example, "(rw,relatime)" becomes ["rw", "relatime"].
        if (run {
                var mountProcess: Process? = null
                try {
                    mountProcess = Runtime.getRuntime().exec("mount")
                    val inputStream = mountProcess.inputStream
                        ?: return@run null
                    val result = Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                    result.split("\n").dropLastWhile { it.isEmpty() }
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                    null
                } finally {
                    mountProcess?.destroy()
                }
            }.orEmpty()
                .count { mount ->
                    val mountSplit = mount.split(" ").dropLastWhile { it.isEmpty() }
                    // The line is split on single spaces, so lines with fewer than six fields are
                    // logged and skipped rather than indexed.
                    if (mountSplit.size < 6) {
                        RxUtils.logError("Error formatting mount line: $mount")
                        return@count false
                    }
                    (listOf(*RootPathLists.mountPaths).count { path ->
                        mountSplit[2].equals(path, ignoreCase = true) &&
                                mountSplit[5]
                                    .replace("(", "")
                                    .replace(")", "")
                                    .split(",")
                                    .any { flag -> flag.equals("rw", ignoreCase = true) }
                                    .also { if (it) RxUtils.logDebug("$path path is mounted with rw permissions! $mount") }
                    } > 0)
                } > 0) return true

        // Check for Android test-keys
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true

        if (run run@{
                var process: Process? = null
                val result = try {
                    // If `which su` prints any line, su is on the PATH. Any throwable here counts
                    // as not found.
                    process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                    BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                } catch (e: Throwable) {
                    false
                } finally {
                    process?.destroy()
                }
                if (result) return@run true

                RootBeerNative()
                // Without the native library, the native probe is skipped and only the magisk
                // binary check can still return true.
                if (!RootBeerNative().wasNativeLibraryLoaded()) {
                    RxUtils.logError("We could not load the native library to test for root")
                    return@run false
                }

                // Appends "su" directly to each directory string, without adding a separator.
                listOf(*RootPathLists.binaryDirectories()).let { binaryPaths: List<String> ->
                    val checkPaths = binaryPaths.map { path ->
                        val sb = StringBuilder()
                        sb.append(path).append("su")
                        sb.toString()
                    }.toTypedArray()
                    try {
                        // A count above zero means the native check found at least one path. A
                        // missing native symbol is caught and treated as not found.
                        RootBeerNative().apply { setLogDebugMessages(true) }
                            .checkForRoot(checkPaths) > 0
                    } catch (e: UnsatisfiedLinkError) {
                        false
                    }
                }
            } || rootBeer.checkForBinary("magisk")
        ) {
            return true
        }

        // Reached only when every check above came back negative.
        return false
    }
}
