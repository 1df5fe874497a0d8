/*
 * Activity-result callback for UploadFileView that casts the result by kind before handing it on.
 * Kinds 0 and 2 (camera image and camera permission) expect a Boolean, kind 1 an ActivityResult,
 * and kind 3 and every other kind a Uri.
 */
package com.belvavex.clp_revamp.modules.common.components;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class UploadFileResultCallback implements ActivityResultCallback {

    public final int kind;
    public final UploadFileView view;

    public UploadFileResultCallback(UploadFileView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onActivityResult(Object p0) {
        int kind = this.kind;
        UploadFileView view = this.view;
        switch (kind) {
            case 0: {
                // The kind must match the launcher's result contract; a result of another type
                // fails the cast with ClassCastException.
                UploadFileView.onCameraImageResult(view, (Boolean) p0);
                return;
            }
            case 1: {
                UploadFileView.handleActivityResult(view, (ActivityResult) p0);
                return;
            }
            case 2: {
                UploadFileView.onCameraPermissionResult(view, (Boolean) p0);
                return;
            }
            case 3: {
                UploadFileView.onPickedUri(view, (Uri) p0);
                return;
            }
        }
        
        UploadFileView.onVideoPickedUri(view, (Uri) p0);
    }
}
