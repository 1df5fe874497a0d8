/*
 * Parcelable holder of a Bitmap and its CompressionSettings that can save the bitmap to a
 * temporary file. writeToTempFile picks a cache directory, creates a uniquely named tmpImg file,
 * and compresses the bitmap into it: format 2 as PNG at 100, any other as JPEG with quality scaled
 * from 0..1 to 0..100. The parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package media;

import app.billing.binding.MediaParcelCreator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.EnumCodes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sdkcore.AppContextHolder;
import sdkcore.BaseParcelable;

public class ImageAttachment extends BaseParcelable implements Parcelable {
    public static final Parcelable.Creator<ImageAttachment> CREATOR = new MediaParcelCreator(16);
    public final Bitmap bitmap;
    public final CompressionSettings settings;

    public ImageAttachment(Bitmap bitmap, CompressionSettings compressionSettings) {
        this.bitmap = bitmap;
        this.settings = compressionSettings;
    }

    public ImageAttachment(Parcel parcel) {
        // Bitmap first, then settings, matching writeToParcel.
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.settings = (CompressionSettings) parcel.readParcelable(CompressionSettings.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final File writeToTempFile() {
        File cacheDir;
        CompressionSettings compressionSettings = this.settings;
        Context context = AppContextHolder.context;
        if (context != null) {
            // External cache is preferred; internal cache is used when it is absent or not
            // writable.
            cacheDir = context.getExternalCacheDir();
            if (cacheDir == null || !cacheDir.canWrite()) {
                cacheDir = context.getCacheDir();
            }
        } else {
            // With no app context the directory is null, and File.createTempFile then uses the
            // system temporary directory.
            cacheDir = null;
        }
        File file = null;
        FileOutputStream fileOutputStream;
        try {
            int formatIndex = EnumCodes.ordinal(compressionSettings.format);
            // The suffix follows EnumCodes.ordinal of the format: 0 gives ".jpg", 1 gives ".png", any other
            // ".file".
            file = File.createTempFile("tmpImg", ".".concat(formatIndex != 0 ? formatIndex != 1 ? "file" : "png" : "jpg"), cacheDir);
            fileOutputStream = new FileOutputStream(file);
        } catch (IOException e) {
            // A file that was created but could not be opened is still returned.
            return file;
        }
        if (compressionSettings.format == 2) {
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } else {
            // Example: quality 0.75 gives JPEG quality 75.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (compressionSettings.quality * 100.0f), fileOutputStream);
        }
        // A failure to close is ignored and the file is returned anyway.
        try {
            fileOutputStream.close();
        } catch (IOException e) {
        }
        return file;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.bitmap, 0);
        parcel.writeParcelable(this.settings, 0);
    }
}
