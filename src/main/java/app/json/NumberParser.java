package app.json;

public final class NumberParser {
    public static final String MAX_LONG_STRING;

    static {
        String.valueOf(Long.MIN_VALUE).substring(1);
        MAX_LONG_STRING = String.valueOf(Long.MAX_VALUE);
    }

    // Short inputs are parsed digit by digit, falling back to Integer.parseInt on any non-digit
    public static long parseLongFast(String s) {
        // Up to 9 chars always fits in an int, e.g. "999999999"; longer strings go to
        // Long.parseLong, and an empty string throws from charAt(0).
        if (s.length() <= 9) {
            boolean neg = false;
            char first = s.charAt(0);
            int len = s.length();
            int start = 1;
            if (first == '-') {
                neg = true;
                // A lone "-" is passed to Integer.parseInt, which throws NumberFormatException.
                if (len == 1 || len > 10) {
                    return Integer.parseInt(s);
                }
                first = s.charAt(1);
                start = 2;
            } else if (len > 9) {
                return Integer.parseInt(s);
            }

            // Any non-digit, e.g. "+5" or "1a", falls back to Integer.parseInt, so sign handling
            // and errors come from there.
            if (first <= '9' && first >= '0') {
                int result = first - '0';
                if (start < len) {
                    first = s.charAt(start);
                    if (first <= '9' && first >= '0') {
                        result = result * 10 + (first - '0');
                        if (++start < len) {
                            first = s.charAt(start);
                            if (first <= '9' && first >= '0') {
                                result = result * 10 + (first - '0');
                                if (++start < len) {
                                    do {
                                        first = s.charAt(start);
                                        if (first > '9' || first < '0') {
                                            return Integer.parseInt(s);
                                        }
                                        result = result * 10 + (first - '0');
                                        start++;
                                    } while (start < len);
                                }
                                // The sign is applied after the digits are summed, e.g. "-123"
                                // builds 123 and returns -123.
                                return neg ? -result : result;
                            } else {
                                return Integer.parseInt(s);
                            }
                        }
                    } else {
                        return Integer.parseInt(s);
                    }
                }
                return neg ? -result : result;
            }
            return Integer.parseInt(s);
        }
        return Long.parseLong(s);
    }
}
