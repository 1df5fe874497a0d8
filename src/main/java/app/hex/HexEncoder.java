/*
 * Holds the lowercase hex alphabet that HexCodec encodes with, plus a 128-entry reverse table, and
 * decodes hex text into bytes while skipping spaces, tabs, CR and LF.
 */
package app.hex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HexEncoder
{
    public final byte[] alphabet = {
            (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
            (byte)'8', (byte)'9', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f' };

    /**
     * Indexed by char, each entry holds a digit value or 0xff, which reads as -1 and marks a
     * non-hex character; uppercase A to F share the lowercase values.
     */
    public final byte[] decodeTable = new byte[128];

    public HexEncoder()
    {
        for (int i = 0; i < decodeTable.length; ++i)
        {
            decodeTable[i] = (byte)0xff;
        }

        for (int i = 0; i < alphabet.length; i++)
        {
            decodeTable[alphabet[i]] = (byte)i;
        }

        decodeTable['A'] = decodeTable['a'];
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
    }

    public static boolean ignore(
        char c)
    {
        return c == '\n' || c =='\r' || c == '\t' || c == ' ';
    }

    /**
     * Decodes the Hex string, skipping whitespace, and writes the bytes to out.
     */
    public final void decodeInto(
        String            data,
        ByteArrayOutputStream out)
        throws IOException
    {
        // Trailing whitespace is trimmed first so the skip loops below stop at a digit; an odd
        // digit count ends in an exception.
        int end = data.length();

        while (end > 0)
        {
            if (!ignore(data.charAt(end - 1)))
            {
                break;
            }

            end--;
        }

        int idx0 = 0;
        while (idx0 < end)
        {
            // --- high-nibble
            while (idx0 < end && ignore(data.charAt(idx0)))
            {
                idx0++;
            }

            final byte i0 = decodeTable[data.charAt(idx0++)];

            // --- low-nibble
            while (idx0 < end && ignore(data.charAt(idx0)))
            {
                idx0++;
            }

            final byte i1 = decodeTable[data.charAt(idx0++)];

            // The OR of two bytes is negative only if one of them is -1, for example from 'g'.
            if ((i0 | i1) < 0)
            {
                throw new IOException("invalid characters encountered in Hex string");
            }

            // "4f" writes (4 << 4) | 15 = 0x4f.
            out.write((i0 << 4) | i1);
        }
    }
}
