package app.json;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.Objects;

/**
 * Serialization writes nothing, and readResolve returns EMPTY, so a deserialized reference never
 * keeps its content or isRaw.
 */
public final class ContentReference implements Serializable {
    public static final ContentReference EMPTY = new ContentReference(null, false);
    public final transient Object content;
    public final boolean isRaw;

    public ContentReference(Object content, boolean isRaw) {
        this.isRaw = isRaw;
        this.content = content;
    }

    public Object readResolve() {
        return EMPTY;
    }

    /**
     * Clamps span = {start, length} into 0..total in place, e.g. with total 10, {12, 5} becomes
     * {10, 0} and {3, -1} becomes {3, 7}.
     */
    public static void clampRange(int[] span, int total) {
        int start = span[0];
        if (start < 0) {
            start = 0;
        } else if (start >= total) {
            start = total;
        }
        span[0] = start;
        int length = span[1];
        int max = total - start;
        if (length < 0 || length > max) {
            span[1] = max;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
    }

    private void readObject(ObjectInputStream in) throws IOException {
    }

    @Override
    public boolean equals(Object other) {
        // isRaw is not compared, so references with the same content are equal whatever their
        // flags.
        if (other == this) return true;
        if (other == null) return false;
        if (!(other instanceof ContentReference)) return false;
        Object otherContent = ((ContentReference) other).content;
        if (this.content == null) {
            return otherContent == null;
        }
        if (otherContent == null) {
            return false;
        }
        // Files, URLs and URIs compare by value; any other content must be the same object.
        if (this.content instanceof File || this.content instanceof URL || this.content instanceof URI) {
            return this.content.equals(otherContent);
        }
        return this.content == otherContent;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.content);
    }
}
