/*
 * Implements several small factory and callback interfaces in one class, with a kind number set at
 * construction choosing what some methods do. create builds a decoder for kind 9 and a SHA-256
 * hasher for any other kind; toString and createSet also vary by kind, and isAllowed filters image
 * URIs. The other overrides do nothing or forward their arguments. fromDefaults folds the feature
 * flags that are on by default into a bit mask and wraps it in an instance built by the
 * one-argument constructor.
 */
package app.media

import app.bitmaps.BitmapPool
import app.cache.CacheKeyProvider
import app.coders.ResourceCoder
import app.decoders.DefaultDecoder
import app.digest.DigestHasher
import app.features.FeatureFlag
import app.files.MimeTypes
import app.mediatypes.DataFetcher
import app.mediatypes.FileKind
import app.mediatypes.MediaType
import app.receivers.ImageSourceSet
import app.receivers.LifecycleListener
import app.receivers.LoadScope
import app.receivers.RequestOptions
import app.services.ModelSupplier
import app.transcoders.ImageTranscoder
import concurrentTasks.TransformProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeSet

class MediaFactoryDefaults : DataFetcher, CacheKeyProvider, TransformProvider,
    ImageTranscoder, ResourceCoder, RequestOptions, LoadScope, ImageSourceSet, ModelSupplier {
    /**
     * Chooses the branch in create, toString, isAllowed and createSet; any value not matched there
     * takes the default branch.
     */
    private val kind: Int

    /**
     * The enabled-feature mask that fromDefaults computes; 0 for objects made with a kind.
     */
    var enabledMask = 0
        private set

    constructor(kind: Int, unused: Byte) {
        this.kind = kind
    }

    // Always takes kind 10; the argument is kept as the enabled-feature mask.
    constructor(i: Int) {
        this.kind = 10
        this.enabledMask = i
    }

    override fun removeListener(listener: LifecycleListener?) {}

    override fun create(): Any {
        return when (kind) {
            9 -> DefaultDecoder()
            else -> try {
                DigestHasher(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // A missing SHA-256 algorithm is rethrown as an unchecked RuntimeException that
                // wraps the original exception.
                throw RuntimeException(e)
            }
        }
    }

    override fun clear() {}

    override fun toString(): String = when (kind) {
        4 -> "opentelemetry-trace-span-key"
        else -> super.toString()
    }

    override fun updateDigest(key: ByteArray?, data: Any?, messageDigest: MessageDigest?) {}

    override fun emptyCollection(): Set<Any?> = emptySet<Any>()

    /**
     * Both branches give the same result: non-image kinds pass, and an image passes only when its
     * URI path is not blank and its MIME type does not contain image/gif.
     */
    override fun isAllowed(fileType: FileKind, uri: Uri): Boolean {
        return when (kind) {
            2 -> {
                if (fileType != MediaType.IMAGE) {
                    true
                } else {
                    val host = uri.path
                    if (host.isNullOrBlank()) {
                        false
                    } else {
                        val mimeType = MimeTypes.getMimeType(uri)
                        if (mimeType.isNotBlank() && mimeType.contains("image/gif")) false else true
                    }
                }
            }

            else -> {
                if (fileType == MediaType.IMAGE) {
                    val host = uri.path
                    if (host.isNullOrBlank()) {
                        false
                    } else {
                        val mimeType = MimeTypes.getMimeType(uri)
                        if (mimeType.isNotBlank() && mimeType.contains("image/gif")) false else true
                    }
                } else true
            }
        }
    }

    override fun recycle(bitmap: Bitmap?, pool: BitmapPool?) {}

    /**
     * Calls onStart as soon as a listener is added; removeListener has nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun build(loader: Glide, options: RequestOptions, scope: LoadScope, context: Context): RequestManager {
        return RequestManager(loader, options, scope, context)
    }

    /**
     * Kind 28 gets a sorted TreeSet, whose elements must be comparable with each other; any other
     * kind gets a LinkedHashSet that keeps insertion order.
     */
    override fun createSet(): Any = when (kind) {
        28 -> TreeSet<Any?>()
        else -> LinkedHashSet<Any?>()
    }

    companion object {
        @JvmField
        var instance: MediaFactoryDefaults? = null

        @JvmStatic
        fun fromDefaults(features: Array<FeatureFlag>): MediaFactoryDefaults {
            // More than 31 flags is rejected before any mask is built, and the message names the
            // class of the first flag.
            if (features.size > 31) {
                val name = features[0].javaClass.name
                throw IllegalArgumentException(
                    String.format(
                        "Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
                        name, features.size
                    )
                )
            }
            var mask = 0
            // ORs in the mask of each flag that is on by default; for flags with masks 1, 2 and 4
            // where the first and third are on, the result is 5.
            for (feature in features) {
                if (feature.enabledByDefault()) {
                    mask = mask or feature.mask
                }
            }
            return MediaFactoryDefaults(mask)
        }
    }
}
