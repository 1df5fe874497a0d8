package u4

import java.net.URL

/** Stand-in (datatransport CCT internals, shrunk): the backend's HTTP response - status, redirect, wait before the next request. */
class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)

/** Stand-in (datatransport CCT internals, shrunk): the backend - its data encoder (a.b = the JSON encoder config) and read timeout (g). */
class c_2(@JvmField val a: Encoder, @JvmField val g: Int) {
    class Encoder(@JvmField val b: Any)
}
