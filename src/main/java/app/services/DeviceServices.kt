/*
 * Gathers device and app helpers: asset and locale reads, package name and version lookups,
 * cache-path building, keystore key generation and encryption, and collection creation. The `kind`
 * value given at construction picks the branch that several methods take. Instance methods and
 * companion helpers read the application context through getAppContext, which asks
 * AppContextService. Path builders hash a key with StringHasher and place it under the cache
 * directory of the registry's deviceInfoService. encryptBytes expects a keystore entry of the type
 * that generateKey creates for the same `kind`: a secret key for 19 and an RSA private key entry
 * for other kinds except 20.
 */
package app.services

import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import androidx.constraintlayout.core.motion.a_2
import appcontext.AppContextService
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.belvavex.clp_revamp.modules.common.GlideRequests
import events.EventListener
import app.files.MimeTypes
import hashing.StringHasher
import listeners.ServiceListener
import media.DataFetcher
import media.FileKind
import media.MediaType
import logging.ExtensionLogger
import platform.ServiceHolder
import platform.ServiceRegistry
import providers.VersionProvider
import requests.RequestLifecycle
import requests.RequestTreeNode
import requests.RequestsFactory
import app.log.MultiHolder
import app.billing.flow.MiscUtils
import versioning.StringChecks
import versioning.VersionComparison
import versioning.VersionLookup
import versioning.VersionResolver
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal
import kotlin.text.StringsKt

/**
 * `kind` is read by compareVersions, isSupportedFile, encryptBytes, generateKey, getAlgorithm and
 * createCollection; the Byte parameter is accepted but not stored.
 */
class DeviceServices(
    val kind: Int,
    dummy: Byte,
) :
    EventListener,
    ServiceListener,
    VersionResolver,
    VersionProvider,
    RequestsFactory,
    ServiceHolder,
    InstanceCreator,
    com.bumptech.glide.b_2,
    DataFetcher {

    /**
     * Fixes kind at 28, which matches no explicit case in the kind-switching methods, so they all
     * take their else branches. The capacity still goes through nextPowerOfTwo, so a capacity of
     * zero or less throws IllegalArgumentException, and 100, for example, becomes 128.
     */
    constructor(capacity: Int) : this(28, 0.toByte()) {
        val table = arrayOfNulls<com.bumptech.glide.d>(nextPowerOfTwo(capacity))
    }
    /**
     * Null whenever getPackageInfo cannot resolve this package.
     */
    fun getVersionName():String? {
        val packageInfo = getPackageInfo()
        return packageInfo?.versionName
    }
    private fun onInit(services:DeviceServices , ctx : Context, send: String) {

    }
    /**
     * Returns null for a null or blank name, a missing context, missing Resources or AssetManager,
     * or an IOException from open. Otherwise it returns an open stream, which the caller must
     * close.
     */
    fun readAsset(fileName: String?): InputStream? {
        val ctx = getAppContext()
        var inputStream: InputStream? = null
        if (!isNullOrBlank(fileName) && ctx != null) {
            val res = ctx.resources ?: run {
                ExtensionLogger.logDebug(
                    "Services", "DeviceInfoService",
                    "Unexpected Null Value (Resources), unable to read ($fileName) from the the assets folder."
                )
                return null
            }
            val mgr = res.assets ?: run {
                ExtensionLogger.logDebug(
                    "Services", "DeviceInfoService",
                    "Unexpected Null Value (AssetManager), unable to read ($fileName) from the the assets folder."
                )
                return null
            }
            try {
                // The null check in isNullOrBlank above guarantees the name is non-null here.
                inputStream = mgr.open(fileName!!)
            } catch (e: IOException) {
                ExtensionLogger.logDebug(
                    "Services", "DeviceInfoService",
                    String.format("Unable to read (%s) from the the assets folder. (%s)", fileName, e)
                )
            }
        }
        return inputStream
    }
    /**
     * Uses the first configured locale and falls back to Locale.US when the context, resources or
     * locale list are missing. A locale with no country yields the language alone, for example fr.
     */
    fun getLocaleTag(): String {
        val ctx = getAppContext()
        // Always non-null after this expression, so loc.language and loc.country below cannot
        // fail.
        var loc = if (ctx == null) Locale.US else {
            ctx.resources?.configuration?.locales?.get(0) ?: Locale.US
        }
        val lang = loc.language
        val country = loc.country
        return if (country.isEmpty()) lang else MiscUtils.concat3(lang, "-", country)
    }
    fun getCacheDir(): File? {
        val ctx = getAppContext()
        return ctx?.cacheDir
    }
    /** Human-readable app name via PackageManager. */
    fun getAppName(): String? {
        // Each failure path returns null: no context, no PackageManager, or any exception from the
        // lookup or the label cast.
        val ctx = getAppContext() ?: return null
        return try {
            val pm = ctx.packageManager ?: return null
            val info = pm.getApplicationInfo(ctx.packageName, 0)
            // getApplicationLabel returns a CharSequence. If it is not a String, the cast throws
            // ClassCastException, which the catch below turns into null.
            info?.let { pm.getApplicationLabel(it) as String }
        } catch (e: Exception) {
            ExtensionLogger.logDebug(
                "Services",
                "DeviceInfoService",
                String.format("PackageManager couldn't find application name (%s)", e)
            )
            null
        }
    }
    /** Version code as a string, or null if unavailable or not positive. */
    fun getVersionCodeString(): String? {
        val info = getPackageInfo() ?: return null
        var code = 0
        try {
            // Reflection looks the method up by name. If PackageInfo does not declare it, the
            // exception is caught and the code stays 0, so the method returns null.
            val method = info.javaClass.getDeclaredMethod("getLongVersionCode")
            val longCode = method.invoke(info) as Long
            code = longCode.toInt()
        } catch (e: Exception) {
            ExtensionLogger.logDebug(
                "Services",
                "DeviceInfoService",
                String.format(
                    "Failed to get app version code, (%s)",
                    e
                )
            )
            code = 0
        }
        return if (code > 0) code.toString() else null
    }
    /**
     * Sets selection to 0 when both versions are 0, to -1 when the installed version satisfies the
     * requested one and to 1 otherwise. Kinds 11 and 12 treat equal values as satisfied, so 7
     * against 7 gives -1, while the else branch tests requested >= installed, so 7 against 7 gives
     * 1. For installed 5 and requested 7, every branch gives 1.
     */
    fun  compareVersions(ctx :Context ,  send :String, provider: VersionResolver): VersionComparison{
        
        return when (kind) {
            11 -> {
                val result = VersionComparison()
                result.versionCode = provider.getVersionCode(ctx , send)
                result.requestedVersion = provider.getVersionFor(ctx , send , true)
                if (result.versionCode == 0 && result.requestedVersion == 0) {
                    result.selection = 0
                } else if (result.versionCode >= result.requestedVersion) {
                    result.selection = -1
                } else {
                    result.selection = 1
                }
                return result
            }
            12 -> {
                val result = VersionComparison()
                result.versionCode = provider.getVersionCode(ctx , send)
                // Kind 12 passes fall as true only when no installed version code was found.
                if (result.versionCode != 0) {
                    result.requestedVersion = provider.getVersionFor(ctx , send , false)
                } else {
                    result.requestedVersion = provider.getVersionFor(ctx , send , true)
                }
                if (result.versionCode == 0 && result.requestedVersion == 0) {
                    result.selection = 0
                } else if (result.versionCode >= result.requestedVersion) {
                    result.selection = -1
                } else {
                    result.selection = 1
                }
                return result
            }
            else -> {
                val result = VersionComparison()
                result.versionCode = provider.getVersionCode(ctx , send)
                result.requestedVersion = provider.getVersionFor(ctx , send , true)
                if (result.versionCode == 0 && result.requestedVersion == 0) {
                    result.selection = 0
                } else if (result.requestedVersion >= result.versionCode) {
                    result.selection = 1
                } else {
                    result.selection = -1
                }
                return result
            }
        }

    }

    /**
     * Only image files are filtered. An image URI with a null or blank path is rejected, and so is
     * one whose MIME type passes the gif check. Any other file kind returns true.
     */
    override fun isSupportedFile(fileType : FileKind , context : Uri):Boolean{
        when (this.kind) {
            18 -> {
                if (fileType == MediaType.IMAGE) {
                    val path = context.path
                    if (path == null || path.isBlank()) {
                        return false
                    }
                    val mimeType = MimeTypes.getMimeType(context)
                    // GIF images are not supported
                    if (!mimeType.isBlank() && StringsKt.j(mimeType, "image/gif")) {
                        return false
                    }
                }
                return true
            }
            else -> {
                if (fileType == MediaType.IMAGE) {
                    val path = context.path
                    if (path == null || path.isBlank()) {
                        return false
                    }
                    val mimeType = MimeTypes.getMimeType(context)
                    if (!mimeType.isBlank() && StringsKt.j(mimeType, "image/gif")) {
                        return false
                    }
                }
                return true
            }
        }
    }
    
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateNotYetValidException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Kind 19 encrypts with AES-CBC and returns the IV followed by the ciphertext. For example, a
     * 20-byte input is padded to 32 bytes, giving 16 + 32 = 48 bytes of output. Kind 20 returns
     * the input array itself. Other kinds encrypt with the certificate's RSA public key; a
     * 2048-bit key with PKCS#1 padding accepts at most 245 input bytes and always yields 256
     * bytes.
     */
    fun encryptBytes(services : DeviceServices ,  sdkInt:Int , value:KeyStore.Entry , cryptProv: ByteArray):ByteArray{
        when (kind) {
            19 -> {
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround")
                cipher.init(Cipher.ENCRYPT_MODE, (value as KeyStore.SecretKeyEntry).secretKey)
                // Read after init because the keystore cipher chooses a random IV during init. A
                // decrypter must split the IV back off the front of the output.
                val ivBytes = cipher.iv
                val encrypted = cipher.doFinal(cryptProv)
                // Output is the IV followed by the ciphertext
                val output = ByteArray(ivBytes.size + encrypted.size)
                System.arraycopy(ivBytes, 0, output, 0, ivBytes.size)
                System.arraycopy(encrypted, 0, output, ivBytes.size, encrypted.size)
                return output
            }
            20 -> return cryptProv
            else -> {
                // API level 23 and above use the AndroidKeyStoreBCWorkaround provider; earlier
                // levels use AndroidOpenSSL.
                val provider = if (sdkInt >= 23) "AndroidKeyStoreBCWorkaround" else "AndroidOpenSSL"
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", provider)
                val certificate = (value as KeyStore.PrivateKeyEntry).certificate as X509Certificate
                try {
                    // An expired certificate is rethrown as InvalidKeyException. A certificate
                    // that is not yet valid propagates as CertificateNotYetValidException, as
                    // declared above.
                    certificate.checkValidity()
                } catch (e: CertificateExpiredException) {
                    throw InvalidKeyException(e)
                }
                cipher.init(Cipher.ENCRYPT_MODE, certificate.publicKey)
                return cipher.doFinal(cryptProv)
            }
        }
    }
    @Throws(
        InvalidAlgorithmParameterException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Kind 19 creates a 256-bit AES key under alias `name`. Purpose 3 combines the encrypt (1) and
     * decrypt (2) flags, and after the origination end date the key can still decrypt but no
     * longer encrypt. Kind 20 creates nothing. Other kinds create a 2048-bit RSA pair with a
     * self-signed certificate, CN=name and serial 10, valid from now for one year. After that
     * year, encryptBytes rejects the certificate with InvalidKeyException.
     */
    fun  generateKey(list: DeviceServices , send : Context ,name : String){
        if (this.kind == 19) {
            // Keys stay valid for one year
            val certEnd = Calendar.getInstance()
            certEnd.add(Calendar.YEAR, 1)
            val keyGenerator = KeyGenerator.getInstance( "AES" , "AndroidKeyStore")
            keyGenerator.init(
            KeyGenParameterSpec.Builder(
                name , 3
            ).setBlockModes(
                *arrayOf("CBC")
            ).setEncryptionPaddings(
                *arrayOf("PKCS7Padding")
            ).setKeySize( 256).setKeyValidityForOriginationEnd(certEnd.time).build()
            )
            keyGenerator.generateKey()
            return
        } else {
            if (kind != 20) {
                val certEnd = Calendar.getInstance()
                certEnd.add(Calendar.YEAR, 1)
                val kpg = java.security.KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                val spec = KeyPairGeneratorSpec.Builder(send)
                    .setAlias(name)
                    .setSubject(X500Principal("CN=$name"))
                    .setStartDate(Date())
                    .setEndDate(certEnd.time)
                    .setSerialNumber(BigInteger.TEN)
                    .setKeySize(2048)
                    .build()

                kpg.initialize(spec)
                kpg.generateKeyPair()
            }
        }
    }
    /**
     * Describes, per kind, the cipher and key size that generateKey and encryptBytes use for the
     * same kind.
     */
    fun getAlgorithm(): String {
        return when (kind) {
            19 -> "AES/CBC/PKCS7Padding/256"
            20 -> "None"
            else -> "RSA/ECB/PKCS1Padding/2048"
        }
    }
    /**
     * Returns a new, empty container on every call. Kinds 0 to 5 map to the listed JDK
     * collections, and any other kind gets a new DefaultContainer.
     */
    override fun createCollection(): Any {
        when (kind) {
            0 -> {
                return ArrayDeque<Any>()
            }
            1 -> {
                return ArrayList<Any>()
            }
            2 -> {
                return ConcurrentSkipListMap<Any, Any>()
            }
            3 -> {
                return ConcurrentHashMap<Any,Any>()
            }
            4 -> {
                return TreeMap<Any,Any>()
            }
            5 -> {
                return LinkedHashMap<Any,Any>()
            }
            else -> {
                val collectionImpl = DefaultContainer()
                return collectionImpl
            }
        }
    }
    override fun onEvent(value: Any?) {

    }
    /**
     * Returns VersionLookup's value unchanged. compareVersions treats 0 as unknown.
     */
    override fun getVersionCode(context:Context, packageName: String) :Int {
        val packageInfo = VersionLookup.versionCode(context , packageName)
        if(packageInfo == 0){
            return 0
        }else{
            return packageInfo
        }
    }
    override fun getVersionFor( context: Context , name : String, fall: Boolean):Int{
        val packageVersion = VersionLookup.versionFor(context , name, fall)
        if (packageVersion == 0){
            return 0

        } else return packageVersion
    }
    /**
     * Builds the request manager as GlideRequests from the same four arguments.
     */
    override fun createRequests(glide: Glide, lifecycle: RequestLifecycle, treeNode: RequestTreeNode, context: Context): RequestManager{
        return GlideRequests(glide, lifecycle, treeNode, context)
    }
    /**
     * Returns null, after logging a warning, when the name is empty, no application context
     * exists, or the preferences or editor come back null. Otherwise the holder carries the
     * private preferences file named `name` as primary and a newly created editor as secondary.
     */
    fun createNamedCollection(name: String): MultiHolder? {
        if (name.isEmpty()) {
            ExtensionLogger.logWarning(
                "Services",
                "e",
                "Failed to create an instance of NamedCollection with name - $name: the collection name is null or empty."
            )
            return null
        }

        val appContext = AppContextService.instance.getApplicationContext()
        if (appContext == null) {
            ExtensionLogger.logWarning(
                "Services",
                "e",
                "Failed to create an instance of NamedCollection with name - $name: the ApplicationContext is null"
            )
            return null
        }

        val sharedPreferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()

        return if (sharedPreferences != null && editor != null) {
            MultiHolder(26, false).apply {
                primary = sharedPreferences
                secondary = editor
            }
        } else {
            ExtensionLogger.logWarning(
                "Services",
                "e",
                "Failed to create a valid SharedPreferences object or SharedPreferences.Editor object"
            )
            null
        }
    }
    companion object {

        @JvmStatic
        fun getAppContext(): Context? {
            return AppContextService.instance.getApplicationContext()
        }
        /** Rounds the capacity up to a power of two, capped at 2^30. */
        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            if (value <= 0) {
                throw java.lang.IllegalArgumentException("Cache capacity must be > 0")
            }
            val capped = if (value > 1073741824) 1073741824 else value
            val mask = -1 ushr Integer.numberOfLeadingZeros(capped - 1)
            return if (mask < 0) 1 else if (mask < 1073741824) mask + 1 else 1073741824
        }
        @JvmStatic
        fun bothNotEmpty(a: String?, b: String?): Boolean {
            return !StringChecks.isEmpty(a) && !StringChecks.isEmpty(b)
        }
        @JvmStatic
        fun buildCachePath(namespace: String? , key: String?): String? {
            if(!bothNotEmpty(namespace, key))
                return null
            else{
                var hash = StringHasher.hash(key)
                var path = ((ServiceRegistry.instance.deviceInfoService as DeviceServices).getCacheDir()!!.path + File.separator + "aepsdkcache" + File.separator + namespace + File.separator + hash)
                return (path)
            }

        }
        @JvmStatic
        fun buildMetadataPath(
            dataStoreName: String?,
            fileName: String?
        ): String? {
            if (!bothNotEmpty(dataStoreName, fileName)) {
                return null
            }

            val cacheFilePath = buildCachePath(dataStoreName, fileName)
            return "$cacheFilePath" + "_metadata.txt"
        }
        @JvmStatic
        fun getPackageInfo(): PackageInfo? {

            val ctx = getAppContext() ?: return null
            return try {
                val pm = ctx.packageManager ?: return null
                pm.getPackageInfo(ctx.packageName, 0)
            } catch (e: Exception) {
                ExtensionLogger.logDebug(
                    "Services",
                    "DeviceInfoService",
                    a_2.l(
                        "PackageManager couldn't find application version (",
                        e.localizedMessage,
                        ")"
                    )
                )
                null
            }
        }
        @JvmStatic
        fun getTempFile(str: String): File {
            val hash = StringHasher.hash(str)
            return File(
                ((ServiceRegistry.instance.deviceInfoService as DeviceServices).getCacheDir()!!.path + File.separator + "aepsdktmp" + File.separator + hash)
            )
        }
        @JvmStatic
        fun getRulesFile(name: String): File {
            return File(
                MiscUtils.appendTwoStrings(
                    StringBuilder().append(getTempFile(name).path),
                    File.separator,
                    "rules.zip"
                )
            )
        }
        @JvmStatic
        fun isNullOrBlank(str: String?): Boolean {
            if (str == null) return true
            // The trim drops every character at or below a space, so input made only of tabs or
            // newlines, such as "\t\n", also counts as blank.
            if (str.trim { it <= ' ' }.isEmpty()) return true
            return false
        }
    }
}
