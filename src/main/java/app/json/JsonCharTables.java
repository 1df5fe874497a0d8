package app.json;

import java.util.Arrays;

public final class JsonCharTables {
    public static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    public static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    public static final byte[] HEX_UPPER_BYTES;
    public static final byte[] HEX_LOWER_BYTES;
    public static final int[] ESCAPE_CHARS;
    public static final int[] HEX_VALUES;
    public static final int[] UTF8_LENGTHS;

    static {
        HEX_UPPER_BYTES = new byte[HEX_UPPER.length];
        HEX_LOWER_BYTES = new byte[HEX_LOWER.length];
        for (int i = 0; i < HEX_UPPER_BYTES.length; ++i) {
            HEX_UPPER_BYTES[i] = (byte) HEX_UPPER[i];
            HEX_LOWER_BYTES[i] = (byte) HEX_LOWER[i];
        }

        // Base table: codes 0 to 31 map to -1, quote and backslash map to 1, everything else maps
        // to 0.
        int[] table = new int[256];
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        table['"'] = 1;
        table['\\'] = 1;
        int[] utf8 = new int[256];
        System.arraycopy(table, 0, utf8, 0, 256);
        // Bytes 128 to 255 get the UTF-8 sequence length their lead bits give, e.g. 0xE3
        // (1110xxxx) gives 3; continuation bytes and 0xF8 and above give -1.
        for (int i = 128; i < 256; ++i) {
            int v = (i & 0xE0) == 0xC0 ? 2 : (i & 0xF0) == 0xE0 ? 3 : (i & 0xF8) == 0xF0 ? 4 : -1;
            utf8[i] = v;
        }
        UTF8_LENGTHS = utf8;

        int[] unquoted = new int[256];
        Arrays.fill(unquoted, -1);
        // Starts at 33, so space and control codes stay -1; identifier characters become 0.
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                unquoted[i] = 0;
            }
        }
        unquoted['@'] = 0;
        unquoted['#'] = 0;
        unquoted['*'] = 0;
        unquoted['-'] = 0;
        unquoted['+'] = 0;

        int[] aposQuoted = new int[256];
        System.arraycopy(unquoted, 0, aposQuoted, 0, 256);
        Arrays.fill(aposQuoted, 128, 128, 0);

        int[] topCommentLines = new int[256];
        // Only the upper half comes from utf8; codes 32 to 127 stay 0 apart from the entries set
        // below.
        System.arraycopy(utf8, 128, topCommentLines, 128, 128);
        Arrays.fill(topCommentLines, 0, 32, -1);
        topCommentLines[9] = 0;
        topCommentLines[10] = 10;
        topCommentLines[13] = 13;
        topCommentLines['*'] = 42;

        int[] dualSlashComments = new int[256];
        System.arraycopy(utf8, 128, dualSlashComments, 128, 128);
        Arrays.fill(dualSlashComments, 0, 32, -1);
        dualSlashComments[32] = 1;
        dualSlashComments[9] = 1;
        dualSlashComments[10] = 10;
        dualSlashComments[13] = 13;
        dualSlashComments['/'] = 47;
        dualSlashComments['#'] = 35;

        int[] escapes = new int[128];
        for (int i = 0; i < 32; ++i) {
            escapes[i] = -1;
        }
        escapes['"'] = '"';
        escapes['\\'] = '\\';
        escapes[8] = 'b';
        escapes[9] = 't';
        escapes[12] = 'f';
        escapes[10] = 'n';
        escapes[13] = 'r';
        ESCAPE_CHARS = escapes;

        // Maps an ASCII hex digit in either case to its value, e.g. 'c' and 'C' both give 12; any
        // other byte gives -1.
        int[] hex = new int[256];
        Arrays.fill(hex, -1);
        for (int i = 0; i < 10; ++i) {
            hex['0' + i] = i;
        }
        for (int i = 0; i < 6; ++i) {
            hex['a' + i] = 10 + i;
            hex['A' + i] = 10 + i;
        }
        HEX_VALUES = hex;
    }

    /**
     * Returns a copy, so callers may change it without affecting the shared tables.
     */
    public static char[] getHexDigits(boolean uppercase) {
        return uppercase ? HEX_UPPER.clone() : HEX_LOWER.clone();
    }
}
