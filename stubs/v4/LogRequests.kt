package v4

import java.io.BufferedReader
import org.json.JSONObject

/** Stand-in (datatransport CCT internals, shrunk): a batched log request body. */
open class j

/** Stand-in (datatransport CCT internals, shrunk): the server's log response (a = nextRequestWaitMillis). */
class y_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(reader: BufferedReader): y_2 = y_2(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
