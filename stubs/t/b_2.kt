package t

import java.util.Date

/** Stand-in (Adobe data-queue internals, shrunk): a queued entity - unique id, time stamp, payload. */
class b_2(@JvmField var a: String, @JvmField var b: Date, @JvmField var c: String?)
