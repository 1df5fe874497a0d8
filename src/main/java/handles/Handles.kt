/*
 * Gives Java callers a static entry point that releases a Handle.
 */
package handles

/** Something MiscUtils.releaseAllHandles releases. */
interface Handle {
    fun release()
}

object Handles {
    @JvmStatic
    fun release(handle: Handle) = handle.release()
}
