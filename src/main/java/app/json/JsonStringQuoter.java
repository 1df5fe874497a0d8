package app.json;

import H3.h_2;

import java.util.ArrayList;
import java.util.Arrays;

public final class JsonStringQuoter {
    public static final char[] HEX_CHARS = JsonCharTables.getHexDigits(true);
    public static final JsonStringQuoter INSTANCE;

    static {
        JsonCharTables.HEX_UPPER_BYTES.clone();
        INSTANCE = new JsonStringQuoter();
    }

    // Escapes quotes, backslashes and control characters for use inside a JSON string
    public static char[] quoteString(String input) {
        int inLen = input.length();
        // Adds an eighth of the length plus 6 (extra capped at 1000), then bounds the result to
        // 16..32000, e.g. 80 chars gives 80 + 16 = 96.
        int initial = Math.min((inLen >> 3) + 6, 1000) + inLen;
        int capacity = Math.max(16, initial);
        char[] out = new char[Math.min(capacity, 32000)];
        int outPos = 0;
        int[] escapes = JsonCharTables.ESCAPE_CHARS;
        int escapesLen = escapes.length;
        char[] escbuf = null;
        h_2 builder = null;
        int i = 0;
        while (i < inLen) {
            while (true) {
                char ch = input.charAt(i);
                // Only chars below 128 can be escaped; non-ASCII chars are copied unchanged.
                if (ch < escapesLen && escapes[ch] != 0) {
                    if (escbuf == null) {
                        escbuf = new char[6];
                        escbuf[0] = '\\';
                        escbuf[2] = '0';
                        escbuf[3] = '0';
                    }
                    i++;
                    ch = input.charAt(i - 1);
                    int esc = escapes[ch];
                    int escLen = esc < 0 ? 6 : 2;
                    if (esc < 0) {
                        escbuf[1] = 'u';
                        escbuf[4] = HEX_CHARS[ch >> 4];
                        escbuf[5] = HEX_CHARS[ch & 0xF];
                    } else {
                        escbuf[1] = (char) esc;
                    }
                    // An escape that does not fit is split: the part that fits ends this array and
                    // the remainder starts the array builder.f() returns.
                    if (outPos + escLen > out.length) {
                        int left = out.length - outPos;
                        if (left > 0) {
                            System.arraycopy(escbuf, 0, out, outPos, left);
                        }
                        if (builder == null) {
                            builder = new h_2(out);
                        }
                        out = builder.f();
                        int remain = escLen - left;
                        System.arraycopy(escbuf, left, out, 0, remain);
                        outPos = remain;
                    } else {
                        System.arraycopy(escbuf, 0, out, outPos, escLen);
                        outPos += escLen;
                    }
                    // Leaving the inner loop sends control back to the outer check, so an escape
                    // as the last char ends the scan.
                    break;
                }
                // The array is swapped before writing, so a write never goes past the end.
                if (outPos >= out.length) {
                    if (builder == null) {
                        builder = new h_2(out);
                    }
                    out = builder.f();
                    outPos = 0;
                }
                out[outPos++] = ch;
                if (++i >= inLen) {
                    break;
                }
            }
        }
        // No builder means all output fit in the first array; trim it to outPos.
        if (builder == null) {
            return Arrays.copyOfRange(out, 0, outPos);
        }
        builder.g = outPos;
        // Joins the completed segments and the current one into one array, cached on the buffer
        char[] result = builder.i;
        if (result == null) {
            String text = builder.h;
            if (text != null) {
                result = text.toCharArray();
            } else {
                int start = builder.b;
                char[] empty = h_2.j;
                if (start < 0) {
                    int size;
                    if (start >= 0) {
                        size = 0;
                    } else if (result != null) {
                        size = result.length;
                    } else if (text != null) {
                        size = text.length();
                    } else {
                        size = builder.e + outPos;
                    }
                    if (size >= 1) {
                        result = new char[size];
                        ArrayList segments = builder.c;
                        int offset;
                        if (segments != null) {
                            int count = segments.size();
                            offset = 0;
                            // Earlier segments are copied in order, then the current one up to
                            // builder.g.
                            for (int k = 0; k < count; k++) {
                                char[] segment = (char[]) builder.c.get(k);
                                int segmentLength = segment.length;
                                System.arraycopy(segment, 0, result, offset, segmentLength);
                                offset += segmentLength;
                            }
                        } else {
                            offset = 0;
                        }
                        System.arraycopy(builder.f, 0, result, offset, builder.g);
                    } else {
                        if (size < 0) {
                            h_2.a(builder.e, builder.g);
                            throw null;
                        }
                        result = empty;
                    }
                } else {
                    result = empty;
                }
            }
            builder.i = result;
        }
        return result;
    }
}
