/*
 * Reads one parameter from a query string by appending the string to a placeholder URL and parsing
 * it with Uri.
 */
package app.core;

import android.net.Uri;

import java.util.HashMap;

public class UrlParameterUtils {
    public static String cachedUrl;

    static {
        new HashMap<>();
    }

    public static String extractParameter(String url, String key) {
        if (key == null) {
            // A null key returns the whole input, or null when the input is empty.
            return url.length() > 0 ? url : null;
        } else {
            String uri = url;
            // The input is treated as a query string on a placeholder URL
            StringBuilder sb = new StringBuilder(17 + String.valueOf(uri).length());
            sb.append("http://hostname/?");
            sb.append(uri);
            // For "a=1&b=2" and key "b" the result is "2"; a missing key gives null.
            return Uri.parse(sb.toString()).getQueryParameter(key);
        }
    }
}
