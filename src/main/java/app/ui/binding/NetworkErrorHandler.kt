/*
 * Bundles several unrelated roles into one object whose integer type decides how the two untyped
 * slots, primary and secondary, are read, so most methods cast them and work only on an instance
 * built for their role. With a Galois field and an IntArray it acts as a polynomial whose
 * coefficients are stored highest degree first, and its arithmetic builds results through the
 * trimming constructor. With Bounds it holds one nullable codeword slot per row; with a Context it
 * lazily caches backend names read from service metadata; with a store and a map it persists that
 * map as JSON. It also serves as a view binding whose root cast depends on type, forwards web
 * login results to a handler, and reports signal request outcomes to a callback. A slot of the
 * wrong type shows up only at run time, as a ClassCastException.
 */
package app.ui.binding

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.core.motion.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.log.MultiHolder
import app.services.DeviceServices
import barcode.Bounds
import barcode.ScannedCodeword
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListHeaderView
import com.facebook.FacebookException
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import logging.ExtensionLogger
import core.HttpConnection
import core.NetworkCallback
import core.ServiceRegistry
import core.SignalHit
import errors.ServiceUnavailableException
import java.lang.reflect.InvocationTargetException
import java.util.Formatter
import login.AuthHandler
import login.LoginFlow
import login.WebAuthHandler
import math.GaloisField
import network.ResponseCodes
import org.json.JSONObject
import signal.HitResultCallback
import webdialog.DialogResultListener

// "type" selects the role this instance plays; the meaning of the two slots depends on it
class NetworkErrorHandler(
    @JvmField val type: Int,
    @JvmField val primary: Any?,
    @JvmField var secondary: Any?
) : ViewBinding, DialogResultListener, NetworkCallback {

    /**
     * Builds the polynomial role (type 15). Leading zero coefficients are stripped first, so index
     * 0 holds the highest-degree nonzero coefficient, and an all-zero input collapses to the
     * single coefficient [0] that isZero tests for.
     */
    constructor(field: GaloisField, coefficients: IntArray) : this(15, field, trimLeadingZeros(coefficients))

    /**
     * Builds the codeword-column role (type 13) with a copy of the bounds and one empty slot per
     * row. For example, minY 5 and maxY 9 give 5 slots, with row 5 at index 0 and row 9 at index
     * 4.
     */
    constructor(bounds: Bounds) : this(
        13,
        Bounds(bounds),
        arrayOfNulls<ScannedCodeword>(bounds.maxY - bounds.minY + 1)
    )

    /**
     * Builds the profile role (type 17) with a fresh empty map. If the store cannot be created,
     * ServiceUnavailableException escapes and no instance is made.
     */
    @Throws(ServiceUnavailableException::class)
    constructor() : this(17, createProfileStore(), HashMap<String, Any?>())

    /**
     * Builds the backend-lookup role (type 14). Secondary starts as null, which tells
     * findBackendFactory that the metadata has not been read yet.
     */
    constructor(context: Context) : this(14, context, null)

    /**
     * Reports each outcome to the callback in primary, and its boolean says whether the request is
     * finished. A missing connection, a success code and an unrecoverable code all give true, so
     * the hit is dropped; only a recoverable code gives false, so the hit can be sent again.
     */
    override fun processSignalHit(hit: HttpConnection?) {
        // The cast runs before the null check, so primary must be a HitResultCallback even when
        // hit is null.
        val callback = primary as HitResultCallback

        hit?.let {
            val result = it.responseCode()
            if (ResponseCodes.successCodes.contains(result)) {
                ExtensionLogger.debug(
                    "Signal",
                    "SignalHitProcessor",
                    a_2.l("Signal request (", (secondary as SignalHit).url, ") successfully sent.")
                )
                callback.complete(true)
            } else if (ResponseCodes.recoverableErrorCodes.contains(result)) {
                ExtensionLogger.debug(
                    "Signal",
                    "SignalHitProcessor",
                    "Signal request failed with recoverable error (${result}).Will retry sending the request (${(secondary as SignalHit).url}) later."
                )
                callback.complete(false)
            } else {
                ExtensionLogger.warning(
                    "Signal",
                    "SignalHitProcessor",
                    "Signal request (${(secondary as SignalHit).url}) failed with unrecoverable error (${result})."
                )
                callback.complete(true)
            }
            // The connection is closed only after its response code has been read and logged; the
            // null branch has nothing to close.
            it.close()
        } ?: callback.complete(true)
    }

    /**
     * Maps a row number to its slot by subtracting minY, so a row below minY gives a negative
     * index.
     */
    fun toIndex(degree: Int): Int {
        return degree - (primary as Bounds).minY
    }

    /**
     * Returns the codeword in the row's own slot; otherwise it searches outward up to four slots,
     * trying the lower index before the higher one at each distance. For index 10 the order is 10,
     * 9, 11, 8, 12, 7, 13, 6, 14. The row's own index must lie inside the array, because that
     * first read has no bounds check.
     */
    fun findNearestCodeword(row: Int): ScannedCodeword? {
        val codewords = secondary as Array<ScannedCodeword?>
        val codeword = codewords[toIndex(row)]
        if (codeword != null) {
            return codeword
        }
        for (offset in 1 until 5) {
            val before = toIndex(row) - offset
            if (before >= 0) {
                val candidate = codewords[before]
                if (candidate != null) {
                    return candidate
                }
            }
            val after = toIndex(row) + offset
            if (after < codewords.size) {
                val candidate = codewords[after]
                if (candidate != null) {
                    return candidate
                }
            }
        }
        return null
    }

    /**
     * Adds two polynomials over the same field by lining up their lowest-degree ends, since
     * coefficients are stored highest degree first. For [1, 2, 3] plus [4, 5], the 1 is copied and
     * the rest become add(2, 4) and add(3, 5). A zero operand returns the other instance itself,
     * not a copy.
     */
    operator fun plus(other: NetworkErrorHandler): NetworkErrorHandler {
        val field = other.primary as GaloisField
        if (primary as GaloisField != field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (this.isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }

        var smallerCoefficients = secondary as IntArray
        var largerCoefficients = other.secondary as IntArray
        // Swapping makes the shorter array the one offset by lengthDiff, so the loop never reads
        // past the end of either array.
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        // The extra high-degree coefficients of the longer polynomial have no partner, so they
        // pass through unchanged.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)

        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = (primary as GaloisField).add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
        }

        // Going through the constructor trims any leading zeros left when equal top coefficients
        // cancel.
        return NetworkErrorHandler(primary as GaloisField, sumDiff)
    }

    /**
     * Passes the web dialog's result or error to the handler in primary, together with the login
     * request kept in secondary.
     */
    override fun handleResult(parameters: Bundle?, fbException: FacebookException?) {
        val handler: AuthHandler = primary as WebAuthHandler
        handler.handleWebResult(
            secondary as LoginFlow.Request,
            parameters,
            fbException
        )
    }

    /**
     * Returns primary cast to the view class that the type code expects. Any code not listed,
     * including the other roles' codes, falls through to CardView, and a primary of the wrong
     * class throws ClassCastException.
     */
    override fun getRoot(): View {
        return when (type) {
            1 -> {
                (this.primary as ConstraintLayout)
            }
            2 -> {
                (this.primary as LinearLayout)
            }
            3 -> {
                (this.primary as LinearLayoutCompat)
            }
            4 -> {
                (this.primary as LinearLayoutCompat)
            }
            5 -> {
                (this.primary as ProfileEditListHeaderView)
            }
            6 -> {
                (this.primary as TextView)
            }
            7 -> {
                (this.primary as ConstraintLayout)
            }
            8 -> {
                (this.primary as RelativeLayout)
            }
            9 -> {
                (this.primary as LinearLayout)
            }
            10 -> {
                (this.primary as Toolbar)
            }
            0 -> {
                (this.primary as LinearLayout)
            }
            else -> (this.primary as CardView)
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): NetworkErrorHandler {
            var id = 2131362059
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362059) != null) {
                id = 2131362373
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362373) != null) {
                    id = 2131362381
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362381) != null) {
                        id = 2131362697
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362697) != null) {
                            id = 2131363167
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131363167) != null) {
                                id = 2131363481
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363481) != null) {
                                    id = 2131363664
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131363664) != null) {
                                        id = 2131364319
                                        if (ViewBindings.findChildViewById<ImageView>(view, 2131364319) != null) {
                                            id = 2131364320
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364320) != null) {
                                                id = 2131364322
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131364322) != null) {
                                                    id = 2131364448
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364448) != null) {
                                                        // The cast comes before the last lookup, so a root
                                                        // that is not a Toolbar fails here even when all the
                                                        // children were found.
                                                        val toolbar = view as Toolbar
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364494) != null) {
                                                            return NetworkErrorHandler(
                                                                10,
                                                                toolbar,
                                                                toolbar
                                                            )
                                                        }
                                                        // Reached only when the final lookup fails, so the
                                                        // error names that last ID.
                                                        id = 2131364494
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // getResourceName turns the numeric ID into its resource name for the message, and
            // throws Resources.NotFoundException if the ID is unknown.
            val s = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $s")
        }

        /**
         * Asks the registry's data store service, which must be a DeviceServices, for the named
         * collection. A null result becomes ServiceUnavailableException, so the no-argument
         * constructor never stores a null store.
         */
        @Throws(ServiceUnavailableException::class)
        private fun createProfileStore(): Any {
            val collection = (ServiceRegistry.instance.dataStoreService as DeviceServices).createNamedCollection("ADBUserProfile")
                    ?: throw ServiceUnavailableException("Failed to create a NamedCollection service with the collection name [ADBUserProfile]")
            return collection
        }

        /**
         * Removes leading zero coefficients: [0, 0, 3, 4] becomes [3, 4] and [0, 0, 0] becomes
         * [0]. An array with no leading zero, including a lone [0], is returned as the same
         * instance rather than a copy. An empty array is rejected with IllegalArgumentException.
         */
        private fun trimLeadingZeros(coefficients: IntArray): IntArray {
            if (coefficients.isEmpty()) {
                throw IllegalArgumentException()
            } else {
                val length = coefficients.size
                if (length > 1 && coefficients[0] == 0) {
                    var firstNonZero: Int

                    firstNonZero = 1
                    while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                        ++firstNonZero
                    }
                    if (firstNonZero == length) {
                        return intArrayOf(0)
                    } else {
                        val sparseCoefficients = IntArray(length - firstNonZero)
                        System.arraycopy(
                            coefficients,
                            firstNonZero,
                            sparseCoefficients,
                            0,
                            sparseCoefficients.size
                        )
                        return sparseCoefficients
                    }
                } else {
                    return coefficients
                }
            }
        }
    }

    /**
     * On the first call, reads the manifest metadata of the TransportBackendDiscovery service and
     * caches a map in secondary; later calls reuse that map. The value found under name is loaded
     * as a class and built with its no-argument constructor. Each reflection failure in the catch
     * list is logged and gives null.
     */
    fun findBackendFactory(name: String): CctBackendFactory? {
        if (secondary == null) {
            val appContext: Context = primary as Context
            var serviceInfo: Bundle?
            try {
                val packageManager: PackageManager? = appContext.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    serviceInfo = null
                } else {
                    val providerInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(appContext, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (providerInfo != null) {
                        serviceInfo = providerInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        serviceInfo = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                serviceInfo = null
            }

            // The empty map is stored on failure too, so the metadata is never read again and
            // every later lookup returns null.
            secondary = if (serviceInfo == null) {
                Log
                    .w(
                        "BackendRegistry", "Could not retrieve metadata, "
                                + "returning empty list of transport backends."
                    )
                emptyMap<String, String>()
            } else {
                // For each key that starts with backend:, every comma-separated class name becomes
                // a map key whose value is the text after the prefix, so backend:cct set to "A, B"
                // yields A to cct and B to cct. A class name listed under two keys keeps whichever
                // key the loop visits last.
                val supportedBackends: MutableMap<String, String> = HashMap<String, String>()
                for (key in serviceInfo.keySet()) {
                    val rawValue = serviceInfo[key]
                    if (rawValue is String && key.startsWith(
                            ("backend:")
                        )
                    ) {
                        for (clsName in rawValue.split((",")).toTypedArray()) {
                            // The trim drops spaces and control characters, so " A" and "A " map
                            // to the same key and an all-blank entry is skipped.
                            if (!clsName.trim { it <= ' ' }.isEmpty()) {
                                supportedBackends[clsName.trim { it <= ' ' }] =
                                    key.substring("backend:".length)
                            }
                        }
                    }
                }
                supportedBackends
            }
        }
        val className: String? =
            (secondary as Map<String, String>)[name]
        if (className == null) {
            return null
        }
        try {
            // asSubclass throws ClassCastException for a class that is not a CctBackendFactory,
            // and that exception is not in the catch list below, so it reaches the caller.
            val clazz: Class<out CctBackendFactory?> = Class.forName(className)
                .asSubclass<CctBackendFactory>(CctBackendFactory::class.java)
            return clazz.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.", e
            )
        } catch (e: InstantiationException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className.", e
            )
        } catch (e: NoSuchMethodException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className", e
            )
        } catch (e: InvocationTargetException) {
            Log.w(
                "BackendRegistry",
                "Could not instantiate $className", e
            )
        }
        return null
    }

    /**
     * Tests only the highest-degree coefficient. That is enough because the constructor trims
     * leading zeros, which leaves [0] as the only polynomial whose first entry is zero.
     */
    fun isZero(): Boolean {
        return (secondary as IntArray)[0] == 0
    }

    /**
     * Multiplies every coefficient by the scalar in the field. A scalar of 0 returns the field's
     * zero polynomial, and 1 returns this instance rather than a copy.
     */
    operator fun times(scalar: Int): NetworkErrorHandler {
        if (scalar == 0) {
            return (primary as GaloisField).zeroPoly
        }
        if (scalar == 1) {
            return this
        }
        val size = (secondary as IntArray).size
        val product = IntArray(size)
        for (i in 0 until size) {
          product.set(i, (primary as GaloisField).multiply((secondary as IntArray).get(i), scalar))
        }
        return NetworkErrorHandler((primary as GaloisField), product)
    }

    /**
     * Multiplies two polynomials over the same field by convolution: the product of coefficients i
     * and j is field-added into slot i + j, so lengths 2 and 3 give a product of length 4. A zero
     * operand short-circuits to the field's zero polynomial.
     */
    operator fun times(other: NetworkErrorHandler): NetworkErrorHandler {
        val field: GaloisField = other.primary as GaloisField
        if (primary as GaloisField != field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (this.isZero() || other.isZero()) {
            return (primary as GaloisField).zeroPoly
        }
        val aCoefficients: IntArray = (secondary as IntArray)
        val aLength = aCoefficients.size
        val bCoefficients: IntArray = other.secondary as IntArray
        val bLength = bCoefficients.size
        val product = IntArray(aLength + bLength - 1)
        for (i in 0 until aLength) {
            val aCoeff: Int = aCoefficients.get(i)
            for (j in 0 until bLength) {
                product[i + j] =
                    (primary as GaloisField).add(product[i + j], (primary as GaloisField).multiply(aCoeff, bCoefficients[j]))
            }
        }
        return NetworkErrorHandler((primary as GaloisField), product)
    }

    /**
     * Type 13 prints one line per slot, numbered from 0 rather than from minY, with a blank entry
     * for each empty slot. Type 15 prints terms from the highest degree down and omits a
     * coefficient of 1 except on the constant term, so [1, 0, 3] gives x^2 + 3. Other types use
     * the default Object text.
     */
    override fun toString(): String {
        when (type) {
            13 -> {
                val result: String
                Formatter().use { formatter ->

                    val polynomial = secondary as Array<ScannedCodeword?>
                    var degree = 0
                    for (pIndex in polynomial.indices) {
                        val coefficient = polynomial[pIndex]
                        if (coefficient == null) {
                            formatter.format("%3d:    |   %n",  degree++)
                        } else {
                            formatter.format("%3d: %3d|%3d%n",  degree++, coefficient.rowNumber, coefficient.value)
                        }
                    }
                    result = formatter.toString()
                }
                return result
            }
            15 -> {

                val result = StringBuilder(this.degree() * 8)
                var degree = this.degree()

                while (degree >= 0) {
                    var coefficient = this.coefficientAt(degree)

                    // Zero coefficients are skipped, so the zero polynomial prints as an empty
                    // string.
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else if (result.length > 0) {
                            result.append(" + ")
                        }

                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }

                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                    --degree
                }
                return result.toString()
            }
            else -> return super.toString()
        }

    }

    fun degree(): Int {
        return (secondary as IntArray).size - 1
    }

    /**
     * Reads from the end of the array because coefficients are stored highest degree first. Degree
     * 0 is the last element, and a degree above degree() gives a negative index that throws.
     */
    fun coefficientAt(degree: Int): Int {
        return (secondary as IntArray)[(secondary as IntArray).size - 1 - degree]
    }

    /**
     * Evaluates in the field. x = 0 returns the constant term, x = 1 field-adds all the
     * coefficients, and other values use Horner's rule from the highest degree down, so [2, 3, 5]
     * at x gives (2x + 3)x + 5 using field operations.
     */
    fun evaluate(x: Int): Int {
        if (x == 0) {
            return coefficientAt(0)
        } else {
            val genericGFPoly = (primary as GaloisField)
            val coefficients = (secondary as IntArray)
            val degree = coefficients.size - 1
            if (x == 1) {
                return coefficients.fold(0)
                { left, right ->
                    genericGFPoly.add(
                        left,
                        right
                    )
                }
            } else {
                // Horner's rule starts from index 0, the highest-degree coefficient, and folds in
                // one lower coefficient per step.
                var result = coefficients.get(0)
                for (i in 1..degree) {
                    result = genericGFPoly.add(
                        genericGFPoly.multiply(
                            x,
                            result
                        ),
                        coefficients[i]
                    )
                }
                return result
            }
        }
    }

    /**
     * Subtracts by adding the negated coefficients of other. A zero other returns this instance
     * itself.
     */
    operator fun minus(other: NetworkErrorHandler): NetworkErrorHandler {
        val field = other.primary as GaloisField
        if (primary as GaloisField != field) {
            throw IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (other.isZero()) {
            return this
        } else {
            val otherCoefficients = other.secondary as IntArray
            val length = otherCoefficients.size
            val negativeOthers = IntArray(length)
            // A zero coefficient gives 929 % 929 = 0, so it stays zero instead of becoming 929.
            for (i in 0 until length) {
                // additive inverse modulo 929
                negativeOthers.set(i, (929 - otherCoefficients.get(i)) % 929)
            }
            // The negated array goes through the trimming constructor before plus, so plus never
            // sees a leading zero.
            return this.plus(NetworkErrorHandler((other.primary as GaloisField), negativeOthers))
        }
    }

    /**
     * Serializes the profile map in secondary to JSON and stores it under user_profile in the
     * store held in primary. A null store returns false without touching the map, and any
     * exception during serializing or storing is logged and also gives false.
     */
    fun persistProfile(): Boolean {
        val store = primary as MultiHolder? ?: return false
        return try {
            val value = JSONObject(secondary as HashMap<*, *>?).toString()
            store.setString("user_profile", value)
            ExtensionLogger.trace("UserProfile", "PersistentProfileData", "Profile Data is persisted : %s", value)
            true
        } catch (e: Exception) {
            ExtensionLogger.error("UserProfile", "PersistentProfileData", "Profile Data is not persisted : %s", e)
            false
        }
    }
}
