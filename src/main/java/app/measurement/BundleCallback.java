package app.measurement;

import android.os.Bundle;

/**
 * Receives a bundle together with a string from the measurement side.
 */
public interface BundleCallback {
    void onBundleReceived(Bundle bundle, String str);
}
