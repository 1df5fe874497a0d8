/*
 * Single-byte and ASCII text helpers. They convert between bytes and chars using the low eight
 * bits, change the case of only A–Z or a–z, and write chars to a stream as UTF-8. LINE_SEPARATOR
 * is resolved once, when the class loads.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.AccessController;

public final class TextUtils2 {
  public static String LINE_SEPARATOR;

  static {
    // If the privileged lookup throws, the value falls back to the platform separator from %n,
    // then to a bare newline.
    try {
      LINE_SEPARATOR = (String)AccessController.doPrivileged(new app.util.LineSeparatorAction());
    } catch (Exception exception) {
      try {
        LINE_SEPARATOR = String.format("%n", new Object[0]);
      } catch (Exception exception1) {
        LINE_SEPARATOR = "\n";
      }
    }
  }

  public static String bytesToString(byte[] bytes) {
    char[] chars = new char[bytes.length];
    // Masking with 0xFF maps each byte to 0–255, so byte -1 becomes char 255 instead of a
    // sign-extended value.
    for (int i = 0; i != chars.length; i++)
      chars[i] = (char)(bytes[i] & 0xFF); 
    return new String(chars);
  }

  public static byte[] stringToBytes(String text) {
    byte[] bytes = new byte[text.length()];
    // The cast keeps only the low eight bits; for example char 0x141 becomes byte 0x41.
    for (int i = 0; i != bytes.length; i++)
      bytes[i] = (byte)text.charAt(i); 
    return bytes;
  }

  public static String toAsciiLowerCase(String text) {
    boolean changed = false;
    char[] chars = text.toCharArray();
    for (int i = 0; i != chars.length; i++) {
      char c = chars[i];
      if ('A' <= c && 'Z' >= c) {
        chars[i] = (char)(c + 32);
        changed = true;
      } 
    } 
    return changed ? new String(chars) : text;
  }

  public static void writeUtf8(char[] chars, ByteArrayOutputStream out) throws IOException {
    for (int i = 0; i < chars.length; i++) {
      int c = chars[i];
      // Chars below 128 skip this block and are written as a single unchanged byte.
      if (c >= 128) {
        if (c < 2048) {
          out.write(c >> 6 | 0xC0);
        } else if (c >= 55296 && c <= 57343) {
          // surrogate pair: combine with the following char into one code point
          if (++i >= chars.length)
            throw new IllegalStateException("invalid UTF-16 codepoint"); 
          char low = chars[i];
          if (c > 56319)
            throw new IllegalStateException("invalid UTF-16 codepoint");
          // Example: high 0xD83D and low 0xDE00 give (0x3D << 10 | 0x200) + 0x10000 = 0x1F600.
          c = ((c & 0x3FF) << 10 | low & 0x3FF) + 65536;
          out.write(c >> 18 | 0xF0);
          out.write(c >> 12 & 0x3F | 0x80);
          out.write(c >> 6 & 0x3F | 0x80);
        } else {
          out.write(c >> 12 | 0xE0);
          out.write(c >> 6 & 0x3F | 0x80);
        } 
        // Every multi-byte path ends here, and the low six bits are written as the final
        // continuation byte.
        c = c & 0x3F | 0x80;
      } 
      out.write(c);
    } 
  }

  public static String toAsciiUpperCase(String text) {
    boolean changed = false;
    char[] chars = text.toCharArray();
    for (int i = 0; i != chars.length; i++) {
      char c = chars[i];
      if ('a' <= c && 'z' >= c) {
        chars[i] = (char)(c - 32);
        changed = true;
      } 
    } 
    return changed ? new String(chars) : text;
  }
}
