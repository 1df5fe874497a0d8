/*
 * Outcome of an extraction: a required status with an optional message, both fixed at
 * construction.
 */
package app.unpack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExtractResult {
    public final String message;
    public final ExtractionStatus status;

    public ExtractResult(@Nullable String str, @NonNull ExtractionStatus extractionStatus) {
        this.message = str;
        this.status = extractionStatus;
    }
}
