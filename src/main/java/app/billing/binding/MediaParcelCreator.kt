/*
 * Rebuilds one of several parcelable types from a Parcel, picked by the integer type fixed at
 * construction. Values 0 to 15 map to specific classes, and any other value falls back to
 * ImageAttachment. newArray uses the same mapping, so array element classes match the objects
 * created. Each branch reads fields in the order they were written, so the reading and writing
 * sides must agree on the layout.
 */
package app.billing.binding

import android.media.MediaDescription
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import app.browser.MediaBrowserParcel
import app.media.parcel.AppSession
import app.media.parcel.ParcelableMediaDescription
import app.media.parcel.ParcelableMediaItem
import app.media.parcel.ParcelableMediaRating
import app.media.parcel.ParcelableMediaSession
import app.media.parcel.ParcelableMediaState
import app.media.playback.MediaPlaybackSettings
import app.media.source.MediaSourceParcel
import app.util.EnumCodes
import media.CompressionSettings
import media.ImageAttachment

class MediaParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            // Reads two ints in sequence, first code and then value.
            0 -> EBillingEmailCheckStatusMapping().apply { code = source.readInt();value = source.readInt() }
            1 -> AppSession(source)
            2 -> ParcelableMediaItem(source)
            3 -> ParcelableMediaSession(source)
            4 -> ParcelableMediaRating(source)
            5 -> ParcelableMediaState(source)
            6 -> ParcelableMediaDescription(source)
            7 -> MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(source))
            8 -> MediaMetadataCompat(source)
            // Reads an int followed by a float straight from the parcel.
            9 -> RatingCompat(source.readInt(), source.readFloat())
            10 -> ParcelableVolumeInfo(source)
            11 -> PlaybackStateCompat(source)
            12 -> MediaBrowserParcel(source)
            13 -> MediaPlaybackSettings(0).apply {
                // The first assignment of rate is overwritten at once by the parcel value. After
                // the two floats, a flag int of 1 means a parcelable extra follows, and any other
                // value leaves extra unset.
                rate = 0F;rate = source.readFloat();pitch = source.readFloat()
                if (source.readInt() == 1) extra = source.readParcelable(Any::class.java.classLoader)
            }
            14 -> MediaSourceParcel(source)
            15 -> CompressionSettings(0).apply {
                // This initial format is always replaced by the value decoded below.
                format = 2
                // For example, a stored 3 picks EnumCodes.codes(2)[3]. An index outside that table
                // throws.
                val format2 = source.readInt()
                // -1 means no format, otherwise an index into the format table
                format = if (format2 == -1) 0 else EnumCodes.codes(2)[format2]
                quality = source.readFloat()
            }
            else -> ImageAttachment(source)
        }
    }

    /**
     * Returns an array of nulls whose element class matches the type that createFromParcel builds
     * for the same number.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type){
        0 -> arrayOfNulls<EBillingEmailCheckStatusMapping>(size)
        1 -> arrayOfNulls<AppSession>(size)
        2 -> arrayOfNulls<ParcelableMediaItem>(size)
        3 -> arrayOfNulls<ParcelableMediaSession>(size)
        4 -> arrayOfNulls<ParcelableMediaRating>(size)
        5 -> arrayOfNulls<ParcelableMediaState>(size)
        6 -> arrayOfNulls<ParcelableMediaDescription>(size)
        7 -> arrayOfNulls<MediaDescriptionCompat>(size)
        8 -> arrayOfNulls<MediaMetadataCompat>(size)
        9 -> arrayOfNulls<RatingCompat>(size)
        10 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        11 -> arrayOfNulls<PlaybackStateCompat>(size)
        12 -> arrayOfNulls<MediaBrowserParcel>(size)
        13 -> arrayOfNulls<MediaPlaybackSettings>(size)
        14 -> arrayOfNulls<MediaSourceParcel>(size)
        15 -> arrayOfNulls<CompressionSettings>(size)
        else -> arrayOfNulls<ImageAttachment>(size)
    }
}
