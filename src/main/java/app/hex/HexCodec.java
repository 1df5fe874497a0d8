package app.hex;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.encoders.DecoderException;
import org.bouncycastle.util.encoders.EncoderException;

/**
 * Converts byte arrays to and from Hex Strings.
 */
public class HexCodec
{
    /**
     * One shared instance serves both directions; encode reads its alphabet directly, so output
     * digits are always lowercase.
     */
    public static final HexEncoder  encoder = new HexEncoder();

    /**
     * decode the input data producing a byte array.
     *
     * @param data the input string to be decoded.
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(
        String      data)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            encoder.decodeInto(data, out);
        }
        catch (Exception e)
        {
            // Any failure, such as an invalid character, a character above 127 or an odd digit
            // count, is rethrown as DecoderException with the original kept as cause.
            DecoderException exception = new DecoderException("exception decoding Hex string: " + e.getMessage());
            exception.cause = e;
            throw exception;
        }
        // Empty or all-whitespace input yields an empty array.
        return out.toByteArray();
    }

    /**
     * Encode the byte data to Hex.
     *
     * @param data the byte array to encode
     * @return a byte array holding the Hex encoding of the input data.
     */
    public static byte[] encode(
        byte[]  data)
    {
        int length = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            for (int i = 0; i < length; i++)
            {
                byte value = data[i];
                byte[] alphabet = encoder.alphabet;
                // The high nibble is written first. Masking with 0xff stops sign extension, so the
                // shift gives 0..15; byte 0xA7 becomes "a7".
                out.write(alphabet[(value & 0xff) >>> 4]);
                out.write(alphabet[value & 0xf]);
            }
        }
        catch (Exception e)
        {
            EncoderException exception = new EncoderException("exception encoding Hex string: " + e.getMessage());
            exception.cause = e;
            throw exception;
        }
        return out.toByteArray();
    }
}
