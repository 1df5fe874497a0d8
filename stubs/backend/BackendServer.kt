// Stand-in for the app's backend (https://api.utility.example/ and the other .example hosts), which
// can't be had here. It serves the paths of api/ApiService.kt, app/api/AccountApi.kt,
// app/api/AemContentApi.kt and app/api/ExtendedApi.kt on 127.0.0.1, keeps its state in memory
// (seeded from backend-data.json beside this file) and computes each answer from the request and
// that state.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

typealias Obj = MutableMap<String, Any?>

/** A failed call: the app reads `code` from the body of a non-2xx answer. */
class ApiError(val status: Int, val code: Any, message: String) : RuntimeException(message)

fun fail(code: Any, message: String, status: Int = 400): Nothing = throw ApiError(status, code, message)

/** A body that is not JSON (PDF, CSV, a web page). */
class Raw(val bytes: ByteArray, val contentType: String)

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

/** The usual envelope of the app's `...Response` models. */
fun ok(data: Any? = null, message: String = "success"): Obj =
    if (data == null) obj("code" to 200, "message" to message) else obj("code" to 200, "message" to message, "data" to data)

// ---- small helpers over the in-memory documents ----
fun Obj.s(k: String): String = this[k]?.let { if (it is Double && it == Math.floor(it)) it.toLong().toString() else it.toString() } ?: ""
fun Obj.sOrNull(k: String): String? = if (this[k] == null) null else s(k)
fun Obj.d(k: String): Double = when (val v = this[k]) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull() ?: 0.0; else -> 0.0 }
fun Obj.i(k: String): Int = d(k).toInt()
fun Obj.b(k: String): Boolean = when (val v = this[k]) { is Boolean -> v; is String -> v == "true" || v == "Y"; else -> false }
@Suppress("UNCHECKED_CAST")
fun Obj.o(k: String): Obj = this.getOrPut(k) { linkedMapOf<String, Any?>() } as Obj
@Suppress("UNCHECKED_CAST")
fun Obj.list(k: String): MutableList<Obj> = this.getOrPut(k) { mutableListOf<Obj>() } as MutableList<Obj>
@Suppress("UNCHECKED_CAST")
fun Obj.strs(k: String): MutableList<String> = (this.getOrPut(k) { mutableListOf<Any?>() } as MutableList<Any?>).let { l ->
    if (l.any { it !is String }) { val c = l.map { it.toString() }.toMutableList(); this[k] = c; c } else l as MutableList<String>
}

fun money(v: Double): String = String.format(java.util.Locale.ROOT, "%.2f", v)
val YMD: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
val ISO_DATE: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
/** The yyyyMMddHHmmss stamp that the app parses for most dates. */
fun stamp(d: LocalDate): String = d.format(YMD) + "000000"
fun stampNow(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
fun today(): LocalDate = LocalDate.now()
/** Reads yyyyMMdd..., yyyy-MM-dd, dd/MM/yyyy or dd-MM-yyyy. */
fun parseDay(v: String?): LocalDate? {
    val t = v?.trim().orEmpty()
    if (t.isEmpty()) return null
    return runCatching {
        when {
            t.length >= 8 && t.take(8).all { it.isDigit() } -> LocalDate.parse(t.take(8), YMD)
            t.length >= 10 && t[4] == '-' -> LocalDate.parse(t.take(10))
            t.length >= 10 && (t[2] == '/' || t[2] == '-') -> LocalDate.of(t.substring(6, 10).toInt(), t.substring(3, 5).toInt(), t.substring(0, 2).toInt())
            t.all { it.isDigit() } && t.length > 10 -> java.time.Instant.ofEpochMilli(t.toLong()).atZone(ZoneOffset.ofHours(8)).toLocalDate()
            else -> null
        }
    }.getOrNull()
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> if (v is Double && v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 1e15) JsonPrimitive(v.toLong()) else JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(v.map { toJson(it) })
    is Array<*> -> JsonArray(v.map { toJson(it) })
    else -> JsonPrimitive(v.toString())
}

fun fromJson(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonObject -> e.entries.associateTo(linkedMapOf<String, Any?>()) { it.key to fromJson(it.value) }
    is JsonArray -> e.mapTo(mutableListOf()) { fromJson(it) }
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull ?: e.content
}

/** Deep copy, so answers never share maps with the state. */
@Suppress("UNCHECKED_CAST")
fun <T> copyOf(v: T): T = fromJson(toJson(v)) as T

fun pct(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

/** An uploaded part of a multipart body. */
class Upload(val field: String, val fileName: String, val bytes: ByteArray)

class Call(
    val server: BackendServer,
    val method: String,
    val path: String,
    val headers: Map<String, String>,
    val query: Map<String, String>,
    val body: ByteArray,
) {
    val store: Store get() = server.store
    private val contentType = headers["content-type"].orEmpty()

    /** The JSON body: an Obj, a list, or null. */
    val json: Any? by lazy {
        val text = String(body, Charsets.UTF_8).trim()
        if (text.startsWith("{") || text.startsWith("[")) runCatching { fromJson(Json.parseToJsonElement(text)) }.getOrNull() else null
    }

    @Suppress("UNCHECKED_CAST")
    val bodyObj: Obj get() = (json as? Obj) ?: linkedMapOf()

    @Suppress("UNCHECKED_CAST")
    val bodyList: List<Obj> get() = (json as? List<*>)?.filterIsInstance<Map<String, Any?>>()?.map { it as Obj } ?: emptyList()

    private val multipart: Pair<Map<String, String>, List<Upload>> by lazy { parseMultipart() }

    /** Form fields of a url-encoded or multipart body. */
    val form: Map<String, String> by lazy {
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            String(body, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('='); val v = it.substringAfter('=', "")
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
        } else multipart.first
    }
    val files: List<Upload> get() = multipart.second

    /** A request value by name (JSON body, form, query), RSA-decrypted when the app encrypted it. */
    fun p(name: String): String? {
        val v = bodyObj[name]?.let { if (it is Map<*, *> || it is List<*>) null else bodyObj.s(name) } ?: form[name] ?: query[name]
        return v?.let { server.keys.plain(it) }
    }
    fun s(name: String): String = p(name).orEmpty()
    fun need(name: String): String = p(name)?.takeIf { it.isNotBlank() } ?: fail(400, "$name is required")

    /** en or zh, from a language value the app sent, else the Accept-Language header. */
    fun lang(v: String? = null): String = langOf(v ?: headers["accept-language"])

    val token: String? get() = headers["authorization"]?.trim()?.let {
        when {
            it.startsWith("Bearer ", true) -> it.substring(7).trim()
            it.startsWith("Basic", true) -> ""
            else -> it
        }
    }?.takeIf { it.isNotEmpty() && it != "null" }

    /** The profile of the access token sent; a missing, unknown or expired token is a 403. */
    val user: Obj get() = userOrNull ?: fail(905, "This might be due to invalid credentials. Please re-login to continue.", 403)
    val userOrNull: Obj? get() {
        val t = token ?: return null
        val sess = store.sessions[t] ?: fail(905, "This might be due to invalid credentials. Please re-login to continue.", 403)
        if (sess.expires < System.currentTimeMillis()) fail(906, "Token expired", 403)
        return store.profiles.firstOrNull { it.s("uid") == sess.uid } ?: fail(905, "Profile removed", 403)
    }

    /** The contract account named by the request, which must be one of the user's. */
    fun ownCa(ca: String = need("ca")): Obj {
        val u = user
        val a = store.account(ca) ?: fail(102003, "Invalid contract account")
        if (ca !in store.caNumbers(u)) fail(102003, "The contract account is not linked to this profile")
        return a
    }

    private fun parseMultipart(): Pair<Map<String, String>, List<Upload>> {
        val b = Regex("boundary=\"?([^\";]+)").find(contentType)?.groupValues?.get(1) ?: return emptyMap<String, String>() to emptyList()
        val fields = linkedMapOf<String, String>(); val uploads = mutableListOf<Upload>()
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$b")) {
            val head = part.substringBefore("\r\n\r\n", ""); if (head.isBlank()) continue
            var content = part.substringAfter("\r\n\r\n"); if (content.endsWith("\r\n")) content = content.dropLast(2)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (file != null) uploads += Upload(name, file, bytes) else fields[name] = String(bytes, Charsets.UTF_8)
        }
        return fields to uploads
    }
}

fun langOf(v: String?): String {
    val t = v.orEmpty().lowercase()
    return if (t.contains("zh") || t.contains("tc") || t.contains("hk") || t.startsWith("ch") || t.contains("cn")) "zh" else "en"
}

typealias Handler = (Call) -> Any?

/** The image behind every content path of the image proxy (/ts1/mobile-proxy/...): one grey pixel. */
val PLACEHOLDER_PNG: ByteArray = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==")

/** One query of the AEM GraphQL proxy: its name, language and the `;key=value` parameters. */
class AemQuery(val name: String, val lang: String, val params: Map<String, String>) {
    /** The language folder of a content path parameter (`.../contentfragment/{lang}/...`). */
    fun folder(key: String): String? = params[key]?.substringAfter("contentfragment/", "")?.takeIf { it.isNotEmpty() }
}

class Routes {
    val exact = HashMap<String, Handler>()
    val aem = LinkedHashMap<String, (Call, AemQuery) -> Any?>()
    fun get(path: String, h: Handler) { exact["GET $path"] = h }
    fun post(path: String, h: Handler) { exact["POST $path"] = h }
    fun aem(name: String, h: (Call, AemQuery) -> Any?) { aem[name] = h }
}

/** The RSA key pairs behind getPiiRsaKey and getChangePwdRsaKey (RSA/ECB/OAEP with SHA-256). */
class Keys {
    private val pairs = List(2) { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }
    val pii: String = Base64.getEncoder().encodeToString(pairs[0].public.encoded)
    val changePwd: String = Base64.getEncoder().encodeToString(pairs[1].public.encoded)

    fun plain(v: String): String {
        if (v.length < 340) return v
        val raw = runCatching { Base64.getDecoder().decode(v.trim()) }.getOrNull() ?: return v
        if (raw.size % 256 != 0) return v
        for (p in pairs) decrypt(raw, p.private)?.let { return it }
        return v
    }

    private fun decrypt(raw: ByteArray, key: PrivateKey): String? = runCatching {
        val c = Cipher.getInstance("RSA/ECB/OAEPPadding")
        c.init(Cipher.DECRYPT_MODE, key, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        val out = java.io.ByteArrayOutputStream()
        for (i in raw.indices step 256) out.write(c.doFinal(raw, i, 256))
        String(out.toByteArray(), Charsets.UTF_8)
    }.getOrNull()
}

class BackendServer private constructor(private val http: HttpServer, val store: Store) {
    val keys = Keys()
    private val routes = Routes().apply {
        profileRoutes(); billingRoutes(); consumptionRoutes(); movingRoutes(); programmeRoutes(); accountApiRoutes(); aemRoutes(); ecoFeedRoutes()
    }

    /** Where the app's base URLs go: the Java system property `clp.backend.url`. */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun stop() = http.stop(0)

    /** The last OTP code issued to an email or mobile number (it is also written to the log). */
    fun otpFor(contact: String): String? = synchronized(store) { store.otps[Store.contactKey(contact)]?.code }

    private fun handle(ex: HttpExchange) {
        val rawPath = ex.requestURI.rawPath
        val path = "/" + pct(rawPath).trimStart('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { pct(it.substringBefore('=')) to pct(it.substringAfter('=', "")) }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val call = Call(this, ex.requestMethod.uppercase(), path, headers, query, ex.requestBody.readBytes())
        var status = 200
        val result: Any? = try {
            synchronized(store) { store.tick(); dispatch(call, rawPath) }
        } catch (e: ApiError) {
            status = e.status; obj("code" to e.code, "message" to (e.message ?: ""))
        } catch (e: Exception) {
            status = 500; log("error on ${call.method} $path: $e"); obj("code" to 500, "message" to (e.message ?: e.toString()))
        }
        log("${call.method} $path -> $status")
        val (bytes, type) = when (result) {
            is Raw -> result.bytes to result.contentType
            else -> toJson(result).toString().toByteArray() to "application/json; charset=utf-8"
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(call: Call, rawPath: String): Any? {
        routes.exact["${call.method} ${call.path}"]?.let { return it(call) }
        val marker = "graphql/execute.json/clphk-postlogin/"
        val at = rawPath.indexOf(marker)
        if (at >= 0 && call.method == "GET") {
            val parts = pct(rawPath.substring(at + marker.length)).split(';')
            val head = parts[0]
            val params = parts.drop(1).filter { it.contains('=') }.associate { it.substringBefore('=') to it.substringAfter('=') }
            val name = routes.aem.keys.filter { head.startsWith(it) }.maxByOrNull { it.length }
                ?: fail(404, "No such persisted query: $head", 404)
            val folder = params.values.firstNotNullOfOrNull { v -> v.substringAfter("contentfragment/", "").substringBefore('/').takeIf { it.isNotEmpty() } }
            val lang = langOf(head.removePrefix(name).ifEmpty { folder })
            return routes.aem.getValue(name)(call, AemQuery(name, lang, params))
        }
        if (call.method == "GET" && call.path.startsWith("/ts1/mobile-proxy/")) return Raw(PLACEHOLDER_PNG, "image/png")
        if (call.method == "GET" && call.path.startsWith("/files/")) {
            val u = store.uploads[call.path.removePrefix("/files/").substringBefore('/')] ?: fail(404, "No such file", 404)
            return Raw(u.bytes, "application/octet-stream")
        }
        fail(404, "No such endpoint: ${call.method} ${call.path}", 404)
    }

    companion object {
        fun log(line: String) = println("[backend] $line")

        /** The data file: system property `backend.data`, else stubs/backend/backend-data.json under the working directory. */
        fun dataFile(): File = File(System.getProperty("backend.data") ?: "stubs/backend/backend-data.json")

        @JvmStatic @JvmOverloads
        fun start(port: Int = 0, data: File = dataFile()): BackendServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = BackendServer(http, Store.load(data))
            http.createContext("/") { ex -> ex.use { server.handle(it) } }
            http.executor = Executors.newFixedThreadPool(4)
            http.start()
            log("listening on ${server.url} (data ${data.path})")
            return server
        }

        /** `backend.BackendServer [port]`; the port defaults to system property backend.port, else 8090. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("backend.port")?.toIntOrNull() ?: 8090
            val s = start(port)
            log("start the app with -Dclp.backend.url=${s.url}")
            Thread.currentThread().join()
        }
    }
}
