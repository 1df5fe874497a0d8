/*
 * Parcelable pair of an image format code and a 0..1 quality value. The no-arg constructor sets
 * format 2, which ImageAttachment saves as PNG; the int constructor leaves format and quality at
 * 0.
 */
package media;

import app.billing.binding.MediaParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.EnumCodes;

import sdkcore.BaseParcelable;

public class CompressionSettings extends BaseParcelable implements Parcelable {
    public static final Parcelable.Creator<CompressionSettings> CREATOR = new MediaParcelCreator(15);

    public int format;
    public float quality;

    public CompressionSettings() {
        this.format = 2;
    }

    public CompressionSettings(int i) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int value = this.format;
        // A format of 0 is written as -1; any other goes through EnumCodes.ordinal.
        parcel.writeInt(value == 0 ? -1 : EnumCodes.ordinal(value));
        // Quality follows format in the parcel, so any reader must take them in that order.
        parcel.writeFloat(this.quality);
    }
}
