/*
 * Wraps a string as a CharSequence and precomputes, by PropagationStyle ordinal, the string with
 * each style's prefix in front. The static intern method hashes a non-empty string and looks for
 * an equal entry in a shared open-addressed table; if none turns up within three probes, it stores
 * a new instance built by a ValueFactory. Equality, hashing and the CharSequence methods delegate
 * to the wrapped string.
 */
package app.tracing;

import app.collection.FlatMapFunction2;
import app.services.DeviceServices;
import app.text.ValueFactory;
import app.time.TimeSource;

public final class InternedString extends TextSequence {
    public static final TimeSource sharedLock = new TimeSource();
    public static final FlatMapFunction2 cache;

    public final String value;
    public final String[] prefixedValues = new String[PropagationStyle.count];

    static {
        // Open-addressed table whose size is a power of two; key holds the index mask.
        FlatMapFunction2 table = new FlatMapFunction2();
        int size = DeviceServices.nextPowerOfTwo(64);
        table.value = new FlatMapFunction2[size];
        // With 64 slots the mask is 63, so a hash of 3209 lands in slot 3209 & 63 = 9.
        table.key = size - 1;
        cache = table;
    }

    public InternedString(String str, int start, int end) {
        // The whole string is reused when the range covers all of it; otherwise start and end
        // follow substring's rules.
        this.value = start == 0 && end == str.length()
                ? str : str.substring(start, end);
        for (PropagationStyle propagationStyle : PropagationStyle.values) {
            String str2=this.value;
            // For "tid" this stores "_dd.p.tid" for DATADOG and "t.tid" for W3C.
            this.prefixedValues[propagationStyle.ordinal()] = propagationStyle.prefix + str2;
        }
    }

    public static void intern(
            final String str) {
        final int length = str.length();
        final int end = str.length();


        // This reduces to length > 0: an empty string skips the cache, and a null one has already
        // failed at str.length().
        if (length > 0 && length > 0 && end > 0 && end >= length) {
            int limit = str.length();

            new ValueFactory(14);
            new ValueFactory(15);
            ValueFactory factory = new ValueFactory(16);

            Object result;
            if (str != null) {
                int min = Integer.min(str.length(), limit);
                int hash = 0;
                if (min > 0) {
                    for (int i = 0; i < min; i++) {
                        // This is the same base-31 sum as String.hashCode over all characters,
                        // since limit is the full length, so "dm" gives 100*31+109 = 3209.
                        hash = hash * 31 + str.charAt(i);
                    }
                }
                int mask = cache.key;
                int firstSlot = hash & mask;
                int attempt = 1;
                int probe = hash;
                // Probe up to three slots; on a full miss the first slot is overwritten.
                while (true) {
                    int slot = probe & mask;
                    FlatMapFunction2[] table = (FlatMapFunction2[]) cache.value;
                    FlatMapFunction2 entry = table[slot];
                    if (entry == null) {
                        result = factory.create(str, hash, 0, limit);
                        table[slot] = new FlatMapFunction2(hash, result);
                        break;
                    }
                    // A matching hash must also match in length and in every character; otherwise
                    // the entry counts as a collision and probing continues.
                    if (hash == entry.key) {
                        result = entry.value;
                        // Every cached value must be an InternedString, so factory.create must
                        // return one or this cast throws.
                        InternedString existing = (InternedString) result;
                        int count = Integer.min(str.length(), limit);
                        boolean matches;
                        if (count >= 0 && count + 0 == existing.value.length()) {
                            matches = true;
                            for (int i = 0; matches && i < count; i++) {
                                matches = str.charAt(i) == existing.value.charAt(i);
                            }
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            break;
                        }
                    }
                    if (attempt == 3) {
                        result = factory.create(str, hash, 0, limit);
                        // Three occupied, non-matching slots end with the first slot being
                        // overwritten, so the table never grows and an earlier string can be
                        // evicted.
                        table[firstSlot] = new FlatMapFunction2(hash, result);
                        break;
                    }
                    // The next slot comes from multiplying, byte-reversing and multiplying the
                    // probe again, then masking it at the top of the loop.
                    probe = Integer.reverseBytes(probe * -1640532531) * -1640532531;
                    attempt++;
                }
            } else {
                result = null;
            }
            InternedString interned = (InternedString) result;
            return;
        }
        sharedLock.getClass();

    }

    @Override
    public char charAt(int i) {
        return this.value.charAt(i);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && InternedString.class == obj.getClass()) {
            return this.value.equals(((InternedString) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public int length() {
        return this.value.length();
    }

    @Override
    public CharSequence subSequence(int i, int i2) {
        return this.value.subSequence(i, i2);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
