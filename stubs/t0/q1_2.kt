package t0

import java.net.URL

/** Stand-in (datatransport CCT internals, shrunk): the backend's HTTP request - url, batched body, api key. */
class q1_2(@JvmField val c: URL, @JvmField val b: Any, @JvmField val d: String?)
