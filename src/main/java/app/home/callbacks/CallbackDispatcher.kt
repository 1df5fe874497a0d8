/*
 * Routes many listener and callback interfaces through one object, using kind to decide how target
 * is cast and which screen or function handles each call. Both fields are fixed at construction,
 * and each method casts target to the type its branch expects. A dispatcher built with the wrong
 * target type therefore fails with ClassCastException only when that callback fires, not when it
 * is created. Most methods act on that target directly: predicate tests, activity results, month
 * changes, wheel selections, tip taps and hyperlink taps. Two methods do their own work: one
 * inserts a row into SQLite, and one posts a gzip-compressed JSON request over HttpURLConnection
 * and turns the outcome into a status result.
 */
package app.home.callbacks

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.action.SplashAdsHandler
import app.login.callbacks.BiometricConfirmActionHandler
import app.login.callbacks.LoginPredicateFunction
import app.login.clicks.Callback
import app.alravo.ui.SetChineseLocale
import app.alravo.ui.SetEnglishLocale
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpWheelView
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.getEnMonth
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoScreen
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.login.components.WheelAlertView
import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen
import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.google.firebase.encoders.EncodingException
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import logging.ExtensionLogger

// Shared callback implementation; kind selects which target handles the call.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : Predicate<Any>,
    n.a_2,
    ClpProjectNoTextView.HyperLinkClick,
    ActivityResultCallback<Any?>,
    com.haibin.calendarview.CalendarView.OnMonthChangeListener,
    ClpWheelView.OnWheelViewListener,
    n3.L_2,
    Callback {

    /**
     * Each branch calls target with value and casts the reply to Boolean. A reply that is not a
     * Boolean throws ClassCastException instead of counting as false.
     */
    override fun test(value: Any): Boolean {
        return when (kind) {
            // Kinds without a named handler type, including any kind not listed here, expect
            // target to be a plain one-argument function.
            0 -> (target as (Any) -> Any?).invoke(value) as Boolean
            1 -> (target as (Any) -> Any?).invoke(value) as Boolean
            2 -> (target as (Any) -> Any?).invoke(value) as Boolean
            // Kinds 3, 13, 19, 21 and 22 expect one of the handler classes instead, so target must
            // match the class named in its branch.
            3 -> (target as SplashAdsHandler).invoke(value) as Boolean
            13 -> (target as BiometricConfirmActionHandler).invoke(value) as Boolean
            16 -> (target as (Any) -> Any?).invoke(value) as Boolean
            17 -> (target as (Any) -> Any?).invoke(value) as Boolean
            18 -> (target as (Any) -> Any?).invoke(value) as Boolean
            19 -> (target as LoginPredicateFunction).invoke(value) as Boolean
            20 -> (target as (Any) -> Any?).invoke(value) as Boolean
            21 -> (target as LoginPredicateFunction).invoke(value) as Boolean
            22 -> (target as LoginPredicateFunction).invoke(value) as Boolean
            23 -> (target as (Any) -> Any?).invoke(value) as Boolean
            else -> (target as (Any) -> Any?).invoke(value) as Boolean
        }
    }

    /**
     * Returns true only when a row id comes back. A null database or any thrown exception gives
     * false.
     */
    override fun a(database: SQLiteDatabase?): Boolean {
        val dataEntity = target as t.b_2
        var success = false
        if (database != null) {
            try {
                val statement = database.compileStatement(
                    "INSERT INTO TB_AEP_DATA_ENTITY (uniqueIdentifier, timestamp, data) VALUES (?, ?, ?)",
                )
                // use closes the compiled statement even when binding or inserting throws, and the
                // block's last expression becomes the result.
                success = statement.use {
                    it.bindString(1, dataEntity.a)
                    it.bindLong(2, dataEntity.b.time)
                    // A null c is stored as an empty string rather than SQL NULL.
                    it.bindString(3, dataEntity.c ?: "")
                    val id = it.executeInsert()
                    // executeInsert returns the new row id, or -1 on failure. So id 5 gives true
                    // and -1 gives false.
                    id >= 0
                }
            } catch (e: Exception) {
                // The exception is only logged and success stays false, so callers see an ordinary
                // false rather than an error.
                ExtensionLogger.debug(
                    "Services",
                    "SQLiteDataQueue",
                    "add - Returning false: ${e.localizedMessage}",
                )
            }
        }
        return success
    }

    /**
     * Kind 14 shows the forgot-id tip. Every other kind assumes the target is a ForgotPwdScreen.
     */
    override fun runTipsAction() {
        when (kind) {
            14 -> {
                val forgotId = target as ForgotIdScreen
                PopupWindowHelperUtils.showTipsWindows(
                    forgotId.requireActivity(),
                    forgotId.binding.inputField.prompt,
                    LanguageStrings.getString(R.string.login_forgot_id_placeholder_tips),
                )
            }
            else -> {
                val forgotPwd = target as ForgotPwdScreen
                PopupWindowHelperUtils.showTipsWindows(
                    forgotPwd.requireActivity(),
                    forgotPwd.binding.inputField.prompt,
                    LanguageStrings.getString(R.string.login_forgot_id_userid_tips),
                )
            }
        }
    }

    /**
     * Returns a result holding a status code, an optional redirect URL and a long read from the
     * response body. Write-stage failures become synthetic statuses, but an IOException from
     * reading the response still propagates to the caller.
     */
    @Throws(IOException::class)
    override fun c(request: t0.q1_2): u4.b_2 {
        val config = target as u4.c_2
        val logTag = "TRuntime." + "CctTransportBackend"
        val loggable = Log.isLoggable(logTag, Log.INFO)
        // request.c must already be a URL. Its text is logged only when the tag is loggable at
        // INFO level.
        val url = request.c as URL
        if (loggable) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, which is 30 seconds. The read timeout comes
        // from the config.
        connection.connectTimeout = 30000
        connection.readTimeout = config.g
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below with its Location header intact.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // The request body is compressed below, and this header tells the server so.
        // Accept-Encoding lets the server compress its reply as well.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        (request.d as String?)
            ?.let { connection.setRequestProperty("X-Goog-Api-Key", it) }

        // ConnectException and UnknownHostException are subclasses of IOException, so they must be
        // caught before IOException. Otherwise those connection failures would be reported as 400
        // instead of 500.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val dataEncoder = config.a
                    val requestBody = request.b as v4.j
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoderConfig = dataEncoder.b as G5.d
                    val encoderContext = G5.e(
                        writer,
                        encoderConfig.a,
                        encoderConfig.b,
                        encoderConfig.c,
                        encoderConfig.d,
                    )
                    encoderContext.f(requestBody)
                    encoderContext.h()
                    // BufferedWriter keeps characters until it is flushed, and the writer itself
                    // is never closed here. This flush must therefore happen before the gzip
                    // stream closes, so that buffered output ends up in the compressed body.
                    encoderContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            N7.F_2.j(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e,
            )
            return u4.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            N7.F_2.j(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e,
            )
            return u4.b_2(500, null, 0L)
        } catch (e: EncodingException) {
            N7.F_2.j(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e,
            )
            return u4.b_2(400, null, 0L)
        } catch (e: IOException) {
            N7.F_2.j(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e,
            )
            return u4.b_2(400, null, 0L)
        }

        // Reading responseCode sends the request and waits for the reply. Any IOException here is
        // outside the try block and propagates to the caller.
        val statusCode = connection.responseCode
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Status Code: %d", statusCode))
        }
        N7.F_2.f(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s",
        )
        N7.F_2.f(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s",
        )

        // For a redirect, the Location header becomes the second field and the body is not read.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            return u4.b_2(
                statusCode,
                URL(connection.getHeaderField("Location")),
                0L,
            )
        }
        // Any other non-200 code, such as 404 or 503, is returned as it is, with no URL and 0.
        if (statusCode != 200) {
            return u4.b_2(statusCode, null, 0L)
        }

        val inputStream: InputStream = connection.inputStream
        // The reply is decompressed only when the server's Content-Encoding is exactly "gzip".
        // Otherwise the raw stream is parsed.
        val singleResponse = inputStream.use { input ->
            val stream: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(input)
                } else {
                    input
                }
            stream.use {
                v4.y_2.a(BufferedReader(InputStreamReader(it)))
            }
        }
        // Only field a of the parsed body is kept as the third value of the result.
        return u4.b_2(statusCode, null, singleResponse.a)
    }

    /**
     * Updates the dialog subtitle whenever the calendar moves to another month.
     */
    override fun onMonthChange(year: Int, month: Int) {
        val calendarDialog = target as CalendarDialogView
        // Any saved language containing "en" takes the English form. For month 3, that is
        // getEnMonth(3), a space, then the year.
        if (calendarDialog.languageManager.getSavedLanguage().contains("en")) {
            calendarDialog.calendarDialogBinding.subtitleText.setText(getEnMonth(month) + " " + year)
        } else {
            // Every other language gets the year, then the month number, each followed by its CJK
            // unit character.
            calendarDialog.calendarDialogBinding.subtitleText.setText("${year}年${month}月")
        }
    }

    override fun linkCall(str: String) {
        when (kind) {
            // Kind 5 opens the same webview whatever link text was tapped, and str is ignored.
            5 -> {
                val alraVo = target as AlraVoScreen
                alraVo.router.navigate(
                    MainRoute.Webview("https://www.utility.example/{language}/residential/power-connect.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"),
                )
            }
            else -> {
                val summary = target as MoveOutMoveInSummaryScreen
                // The tapped text is checked against three localized phrases in order, and the
                // first one it contains wins. Text matching none of them does nothing.
                when {
                    str.contains(LanguageStrings.getString(R.string.home_move_summary_supplyrules)) -> {
                        // The ref starts empty and is passed to both locale actions, so that
                        // switchLanguageAction can fill in the language code. If neither action
                        // writes it, the placeholder is replaced with an empty string.
                        val language = Ref.ObjectRef<String>().apply { element = "" }
                        ClpUtils.switchLanguageAction(
                            summary.languageManager,
                            SetEnglishLocale(language),
                            SetChineseLocale(language),
                        )
                        // Only this branch fills in the language placeholder itself. The two
                        // webview branches pass their templates on with the placeholder still in
                        // place.
                        summary.router.navigate(
                            MainRoute.LoadPdf(
                                replace(
                                    "https://www.utility.example/content/dam/utility/documents/customer-service-site/open-and-close-account-site/supply-rules-site/supplyrules_{language}_aug26_R3.pdf",
                                    "{language}",
                                    language.element,
                                ),
                            ),
                        )
                    }
                    str.contains(LanguageStrings.getString(R.string.home_move_summary_smartmeter)) -> {
                        summary.router.navigate(
                            MainRoute.Webview(
                                "https://www.utility.example/{language}/help-support/open-close-electricity-account/pics-for-online-move-in",
                                false,
                            ),
                        )
                    }
                    str.contains(LanguageStrings.getString(R.string.home_move_summary_termsandconditions)) -> {
                        summary.router.navigate(
                            MainRoute.Webview(
                                "https://www.utility.example/{language}/terms-of-use?medias=online&campaign=movein",
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Accepts Any? only to satisfy the generic interface.
     */
    override fun onActivityResult(result: Any?) {
        // The cast runs before the target is called, so a result that is not an ActivityResult
        // throws and the target never sees it.
        result as ActivityResult
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onSelected(position: Int, value: String?) {
        val wheelAlert = target as WheelAlertView
        // Stores the wheel position minus one, so position 1 becomes index 0 and position 4
        // becomes index 3. The value argument is not used.
        wheelAlert.selectedIndex = position - 1
    }
}
