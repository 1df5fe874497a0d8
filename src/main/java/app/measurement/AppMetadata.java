/*
 * Holds app-level measurement settings, copied field by field from an optional c0_2 source at
 * construction. The given context is replaced by its application context, and both are passed to
 * Preconditions.checkNotNull; the instance id may be null. Without a source, isSamsung stays true
 * and the other copied fields keep their Java defaults.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.measurement.c0_2;

import app.common.Preconditions;

public final class AppMetadata {
    public final Context appContext;
    public final Long appInstanceId;
    public String inflateBookData;
    public boolean isSamsung;
    public String isWithoutAudio;
    public String setAppInstanceId;
    public String sourceName;
    public long setDefaultParameters;
    public Boolean setPlaying;
    public c0_2 startPlayingVideo;

    @VisibleForTesting
    public AppMetadata(Context context, @Nullable c0_2 metadataSource, @Nullable Long appInstanceId) {
        // Set before the source is read, so it stays true when no source is given and is
        // overwritten when one is.
        this.isSamsung = true;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.appInstanceId = appInstanceId;
        if (metadataSource != null) {
            this.startPlayingVideo = metadataSource;
            this.isWithoutAudio = metadataSource.f;
            this.setAppInstanceId = metadataSource.e_3;
            this.sourceName = metadataSource.d;
            this.isSamsung = metadataSource.c;
            this.setDefaultParameters = metadataSource.b;
            this.inflateBookData = metadataSource.h;
            BaseBundle bundle = metadataSource.g;
            // setPlaying stays null when the source has no bundle; a bundle lacking the key yields
            // true.
            if (bundle != null) {
                this.setPlaying = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
