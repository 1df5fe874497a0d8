/*
 * Immutable pair of pixel width and height with value equality, so two specs of the same size
 * compare equal and hash alike.
 */
package app.spinner;

import androidx.annotation.Px;

public final class SpinnerSizeSpec {
    public final int height;
    public final int width;

    public SpinnerSizeSpec(@Px int width, @Px int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a SpinnerSizeSpec
        // with a matching width and height.
        if (this != obj) {
            if (!(obj instanceof SpinnerSizeSpec)) {
                return false;
            }
            SpinnerSizeSpec spinnerSizeSpec = (SpinnerSizeSpec) obj;
            if (this.width != spinnerSizeSpec.width || this.height != spinnerSizeSpec.height) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so width 10 and height 20 hash to 10*31+20 =
        // 330.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "SpinnerSizeSpec(width=" + this.width + ", height=" + this.height + ")";
    }
}
