/*
 * Combines three roles behind one class, chosen by constructor and variant. As a view holder,
 * getRoot casts binding or callbackHolder to the root layout. As a JSON callback, handleResult and
 * handleError finish a TokenAuthHandler request with a user id or an error. As a bit-stream
 * decoder built from a BitRow, decodeString calls decodeSegment repeatedly; each call walks the
 * bits under a shared ParseState, switches between a numeric mode and two character modes, and
 * collects text in a reused StringBuilder. The three Object fields are reinterpreted for each
 * role, so each method relies on the constructor having stored matching types.
 */
package app.ui.binding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import bits.BitRow;
import decoding.DecodedCharacter;
import decoding.DecodedDigits;
import decoding.DecodedSegment;
import decoding.FieldFormatter;
import graph.JsonResultCallback;
import login.AuthClient;
import login.AuthHandler;
import login.TokenAuthHandler;
import parsing.ParseOutcome;
import state.ParseState;

import com.facebook.FacebookException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public final class QrAlphanumericDecoder implements ViewBinding, JsonResultCallback {
    /**
     * Read only by getRoot. The BitRow constructor sets 8 and the three-view constructor sets 6,
     * while the four-argument constructor accepts any value.
     */
    public final int variant;
    /**
     * Depending on the constructor, binding holds a root layout, a Bundle or the BitRow;
     * callbackHolder and buffer are reused the same way, and each method casts them to the type it
     * expects.
     */
    public final Object binding;
    public final Object buffer;
    public final Object callbackHolder;

    /**
     * The callback methods expect parameters to be a Bundle, logger a TokenAuthHandler and
     * accessTokenAppId an AuthClient.AuthRequest. For variants 0 to 5, getRoot expects a layout in
     * parameters.
     */
    public QrAlphanumericDecoder(Object parameters, Object logger, Object accessTokenAppId, int variant) {
        this.variant = variant;
        this.binding = parameters;
        this.callbackHolder = logger;
        this.buffer = accessTokenAppId;
    }

    /** Reads {@code bitCount} bits starting at {@code position} as an unsigned big-endian number. */
    public static int decodeAlphanumericValue(int position, int bitCount, BitRow bits) {
        // Bit i of the range becomes bit (bitCount - i - 1) of the result, so the first bit read
        // is the most significant. For example, the five bits 0,0,1,1,1 give 4 + 2 + 1 = 7, and a
        // bitCount of 0 returns 0. Callers check that position + bitCount fits within bits.size
        // before calling.
        int value = 0;
        for (int i = 0; i < bitCount; i++) {
            if (bits.isSet(position + i)) {
                value |= 1 << ((bitCount - i) - 1);
            }
        }
        return value;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Variants 0 to 5 keep the root in binding; 6 and any other value read callbackHolder,
        // which is where the three-view constructor stores its ConstraintLayout root.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.binding;
            case 1:
                return (ConstraintLayout) this.binding;
            case 2:
                return (ConstraintLayout) this.binding;
            case 3:
                return (LinearLayout) this.binding;
            case 4:
                return (LinearLayout) this.binding;
            case 5:
                return (RelativeLayout) this.binding;
            case 6:
                return (ConstraintLayout) this.callbackHolder;
            default:
                return (ConstraintLayout) this.callbackHolder;
        }
    }

    @Override // graph.JsonResultCallback
    public void handleError(FacebookException error) {
        // Reports the failure through the handler's client together with its pending request; a
        // null error passes a null message rather than throwing.
        AuthHandler handler = (TokenAuthHandler) this.callbackHolder;
        handler.getClient().complete(AuthClient.AuthResult.Factory.createError(AuthClient.AuthResult.ERROR, handler.getClient().pendingRequest, "Caught exception", error == null ? null : error.getMessage()));
    }

    @Override // graph.JsonResultCallback
    public void handleResult(JSONObject result) {
        // Copies the result's "id" into the Bundle under the user-id key, then passes the Bundle
        // and the stored request to completeRequest. A null result stores a null id. If getString
        // throws JSONException, for instance because "id" is absent, completeRequest is skipped
        // and the client is completed with an error instead.
        Bundle parameters = (Bundle) this.binding;
        TokenAuthHandler handler = (TokenAuthHandler) this.callbackHolder;
        try {
            parameters.putString("com.facebook.platform.extra.USER_ID", result == null ? null : result.getString("id"));
            handler.completeRequest((AuthClient.AuthRequest) this.buffer, parameters);
        } catch (JSONException e) {
            handler.getClient().complete(AuthClient.AuthResult.Factory.createError(AuthClient.AuthResult.ERROR, handler.getClient().pendingRequest, "Caught exception", e.getMessage()));
        }
    }

    /**
     * Decodes successive segments until decodeSegment returns the same position it started from,
     * meaning it consumed no bits. Each segment's text goes through FieldFormatter.parseFields,
     * and any non-null output is appended to stringBuilder. A digit left over by one segment is
     * passed as a string to the next call, which places it at the front of that segment's text.
     * ParseState's encoding is not reset between calls, so each segment starts in the mode the
     * previous one ended in.
     */
    public String decodeString(int position, StringBuilder stringBuilder) throws FormatException, NotFoundException {
        String remaining = null;
        while (true) {
            DecodedSegment segment = decodeSegment(position, remaining);
            String fields = FieldFormatter.parseFields(segment.decodedText);
            if (fields != null) {
                stringBuilder.append(fields);
            }
            remaining = segment.hasRemainingValue ? String.valueOf(segment.remainingValue) : null;
            int next = segment.newPosition;
            if (position == next) {
                return stringBuilder.toString();
            }
            position = next;
        }
    }

    /**
     * Runs one mode step at a time from position until a step reports finished or leaves
     * state.position unchanged. The returned segment carries the final state.position, the
     * buffer's text, and a pending digit if the last numeric step left one. Both the buffer and
     * the ParseState are shared fields, so calls must not overlap.
     */
    public DecodedSegment decodeSegment(int position, String remaining) throws FormatException {
        StringBuilder text = (StringBuilder) this.buffer;
        // Clearing is required because the builder is reused; without it, text from the previous
        // segment would leak into this one.
        text.setLength(0);
        if (remaining != null) {
            text.append(remaining);
        }
        ParseState state = (ParseState) this.callbackHolder;
        // Only the position is reset here; the mode in state.encoding carries over from the
        // previous call.
        state.position = position;
        int startPosition;
        boolean finished;
        ParseOutcome outcome;
        int endPosition;
        // encoding 2: alphanumeric, 3: extended character set, otherwise numeric
        do {
            // Position before this step; the loop condition compares it with endPosition, so a
            // step that neither consumes bits nor finishes ends the segment instead of spinning
            // forever.
            startPosition = state.position;
            int encoding = state.encoding;
            BitRow bits = (BitRow) this.binding;
            if (encoding == 2) {
                while (true) {
                    int current = state.position;
                    alphanumeric: {
                        // A character is present when the next five bits read 5 to 15 or, failing
                        // that, the next six bits read 16 to 62. Each read first checks that the
                        // bits fit in the row; otherwise control falls through to the mode-change
                        // checks below.
                        if (current + 5 <= bits.size) {
                            int fiveBits = decodeAlphanumericValue(current, 5, bits);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 6 > bits.size) {
                                    break alphanumeric;
                                }
                                int sixBits = decodeAlphanumericValue(current, 6, bits);
                                if (sixBits < 16 || sixBits >= 63) {
                                    break alphanumeric;
                                }
                            }
                            int next = state.position;
                            int value = decodeAlphanumericValue(next, 5, bits);
                            DecodedCharacter character;
                            // A five-bit value of 15 yields '$', which ends the segment and is
                            // never appended to the text.
                            if (value == 15) {
                                next += 5;
                                character = new DecodedCharacter('$', next);
                            } else if (value >= 5 && value < 15) {
                                next += 5;
                                value += 43;
                                character = new DecodedCharacter((char) value, next);
                            } else {
                                int sixBitValue = decodeAlphanumericValue(next, 6, bits);
                                // Six-bit values 32 to 57 shift by 33 to characters 65 to 90, so
                                // 32 gives 'A'. Values 58 to 62 go through the table below. Both
                                // cases consume six bits.
                                if (sixBitValue >= 32 && sixBitValue < 58) {
                                    next += 6;
                                    sixBitValue += 33;
                                    character = new DecodedCharacter((char) sixBitValue, next);
                                } else {
                                    int symbol;
                                    switch (sixBitValue) {
                                        case 58:
                                            symbol = 42;
                                            break;
                                        case 59:
                                            symbol = 44;
                                            break;
                                        case 60:
                                            symbol = 45;
                                            break;
                                        case 61:
                                            symbol = 46;
                                            break;
                                        case 62:
                                            symbol = 47;
                                            break;
                                        default:
                                            throw new IllegalStateException("Decoding invalid alphanumeric value: ".concat(String.valueOf(sixBitValue)));
                                    }
                                    next += 6;
                                    character = new DecodedCharacter((char) symbol, next);
                                }
                            }
                            // The position moves past the character before the '$' test, so a
                            // finished segment ends after its terminator.
                            int newPosition = state.position = character.newPosition;
                            char decoded = character.value;
                            if (decoded == '$') {
                                String decodedText = text.toString();
                                DecodedSegment segment = new DecodedSegment(newPosition, decodedText);
                                outcome = new ParseOutcome(segment, true);
                                break;
                            }
                            text.append(decoded);
                            continue;
                        }
                    }
                    // No character fits here. Three clear bits switch to numeric mode (encoding 1)
                    // and skip those bits; otherwise a 0,0,1,0,0 pattern switches to extended mode
                    // (encoding 3). If neither matches, position and mode stay unchanged, and the
                    // outer loop stops because nothing moved.
                    int scan = state.position;
                    int limit = scan + 3;
                    alphanumericLatch: {
                        if (limit <= bits.size) {
                            while (true) {
                                if (scan >= limit) {
                                    state.position += 3;
                                    state.encoding = 1;
                                    break alphanumericLatch;
                                }
                                if (bits.isSet(scan)) {
                                    break;
                                }
                                scan++;
                            }
                        }
                        if (isStartOfEndSequence(state.position)) {
                            int pos = state.position;
                            int size = bits.size;
                            // Skips the five pattern bits, clamped to the row end; for example,
                            // position 38 in a 40-bit row becomes 40, not 43.
                            if (pos + 5 < size) {
                                pos += 5;
                                state.position = pos;
                            } else {
                                state.position = size;
                            }
                            state.encoding = 3;
                        }
                    }
                    outcome = new ParseOutcome(null, false);
                    break;
                }
                finished = outcome.finished;
            } else if (encoding == 3) {
                while (true) {
                    int current = state.position;
                    extended: {
                        // Extended mode accepts a five-bit value from 5 to 15, a seven-bit value
                        // from 64 to 115 or an eight-bit value from 232 to 252, each read only
                        // when enough bits remain.
                        if (current + 5 <= bits.size) {
                            int fiveBits = decodeAlphanumericValue(current, 5, bits);
                            if (fiveBits < 5 || fiveBits >= 16) {
                                if (current + 7 > bits.size) {
                                    break extended;
                                }
                                int sevenBits = decodeAlphanumericValue(current, 7, bits);
                                if (sevenBits < 64 || sevenBits >= 116) {
                                    if (current + 8 > bits.size) {
                                        break extended;
                                    }
                                    int eightBits = decodeAlphanumericValue(current, 8, bits);
                                    if (eightBits < 232 || eightBits >= 253) {
                                        break extended;
                                    }
                                }
                            }
                            int next = state.position;
                            int value = decodeAlphanumericValue(next, 5, bits);
                            DecodedCharacter character;
                            if (value == 15) {
                                next += 5;
                                character = new DecodedCharacter('$', next);
                            } else if (value >= 5 && value < 15) {
                                next += 5;
                                value += 43;
                                character = new DecodedCharacter((char) value, next);
                            } else {
                                int sevenBitValue = decodeAlphanumericValue(next, 7, bits);
                                // Seven-bit values 64 to 89 add 1 to give characters 65 to 90, and
                                // values 90 to 115 add 7 to give 97 to 122, so 90 gives 'a'. Both
                                // consume seven bits.
                                if (sevenBitValue >= 64 && sevenBitValue < 90) {
                                    next += 7;
                                    sevenBitValue++;
                                    character = new DecodedCharacter((char) sevenBitValue, next);
                                } else if (sevenBitValue >= 90 && sevenBitValue < 116) {
                                    next += 7;
                                    sevenBitValue += 7;
                                    character = new DecodedCharacter((char) sevenBitValue, next);
                                } else {
                                    int symbol;
                                    // Eight-bit values go through this table and consume eight
                                    // bits; any value outside the table raises FormatException.
                                    switch (decodeAlphanumericValue(next, 8, bits)) {
                                        case 232:
                                            symbol = 33;
                                            break;
                                        case 233:
                                            symbol = 34;
                                            break;
                                        case 234:
                                            symbol = 37;
                                            break;
                                        case 235:
                                            symbol = 38;
                                            break;
                                        case 236:
                                            symbol = 39;
                                            break;
                                        case 237:
                                            symbol = 40;
                                            break;
                                        case 238:
                                            symbol = 41;
                                            break;
                                        case 239:
                                            symbol = 42;
                                            break;
                                        case 240:
                                            symbol = 43;
                                            break;
                                        case 241:
                                            symbol = 44;
                                            break;
                                        case 242:
                                            symbol = 45;
                                            break;
                                        case 243:
                                            symbol = 46;
                                            break;
                                        case 244:
                                            symbol = 47;
                                            break;
                                        case 245:
                                            symbol = 58;
                                            break;
                                        case 246:
                                            symbol = 59;
                                            break;
                                        case 247:
                                            symbol = 60;
                                            break;
                                        case 248:
                                            symbol = 61;
                                            break;
                                        case 249:
                                            symbol = 62;
                                            break;
                                        case 250:
                                            symbol = 63;
                                            break;
                                        case 251:
                                            symbol = 95;
                                            break;
                                        case 252:
                                            symbol = 32;
                                            break;
                                        default:
                                            throw FormatException.getFormatInstance();
                                    }
                                    next += 8;
                                    character = new DecodedCharacter((char) symbol, next);
                                }
                            }
                            int newPosition = state.position = character.newPosition;
                            char decoded = character.value;
                            if (decoded == '$') {
                                String decodedText = text.toString();
                                DecodedSegment segment = new DecodedSegment(newPosition, decodedText);
                                outcome = new ParseOutcome(segment, true);
                                break;
                            }
                            text.append(decoded);
                            continue;
                        }
                    }
                    // Same mode changes as in alphanumeric mode, except that the 0,0,1,0,0 pattern
                    // switches back to alphanumeric (encoding 2), so the two character modes
                    // toggle on it.
                    int scan = state.position;
                    int limit = scan + 3;
                    extendedLatch: {
                        if (limit <= bits.size) {
                            while (true) {
                                if (scan >= limit) {
                                    state.position += 3;
                                    state.encoding = 1;
                                    break extendedLatch;
                                }
                                if (bits.isSet(scan)) {
                                    break;
                                }
                                scan++;
                            }
                        }
                        if (isStartOfEndSequence(state.position)) {
                            int pos = state.position;
                            int size = bits.size;
                            if (pos + 5 < size) {
                                pos += 5;
                                state.position = pos;
                            } else {
                                state.position = size;
                            }
                            state.encoding = 2;
                        }
                    }
                    outcome = new ParseOutcome(null, false);
                    break;
                }
                finished = outcome.finished;
            } else {
                // Numeric mode handles encoding 1 and any other value not matched above.
                while (true) {
                    int current = state.position;
                    int size = bits.size;
                    boolean numericFollows;
                    numericCheck: {
                        // With at least seven bits left, a digit pair follows if any of the first
                        // three bits is set, or if they are all clear and the fourth is set; so
                        // 0,0,0,0 does not start a pair. With fewer than seven bits left, a pair
                        // follows whenever at least four bits remain.
                        if (current + 7 <= size) {
                            int scan = current;
                            while (true) {
                                int limit = current + 3;
                                if (scan >= limit) {
                                    numericFollows = bits.isSet(limit);
                                    break numericCheck;
                                }
                                if (bits.isSet(scan)) {
                                    break;
                                }
                                scan++;
                            }
                            numericFollows = true;
                        } else {
                            current += 4;
                            if (current > size) {
                                numericFollows = false;
                            } else {
                                numericFollows = true;
                            }
                        }
                    }
                    if (numericFollows) {
                        int start = state.position;
                        int end = start + 7;
                        DecodedDigits digits;
                        // Near the row end a four-bit value is used instead: 0 gives two 10s, and
                        // n gives digit n - 1 followed by 10, so 4 yields digit 3. Either way,
                        // position jumps to bits.size.
                        if (end > bits.size) {
                            int value = decodeAlphanumericValue(start, 4, bits);
                            if (value == 0) {
                                int bitCount = bits.size;
                                digits = new DecodedDigits(bitCount, 10, 10);
                            } else {
                                int bitCount = bits.size;
                                value--;
                                digits = new DecodedDigits(bitCount, value, 10);
                            }
                        } else {
                            // A full pair uses seven bits: subtract 8 and split the result into
                            // tens and units in base 11, where 10 stands for no digit. For
                            // example, 45 gives 37, the digits 3 and 4, while 118 gives 110, that
                            // is 10 and 0.
                            int value = decodeAlphanumericValue(start, 7, bits) - 8;
                            int first = value / 11;
                            int second = value % 11;
                            digits = new DecodedDigits(end, first, second);
                        }
                        int newPosition = digits.newPosition;
                        state.position = newPosition;
                        int firstDigit = digits.firstDigit;
                        boolean firstIsTerminator = firstDigit == 10;
                        int secondDigit = digits.secondDigit;
                        // A leading 10 ends the segment. If the second value is a real digit, it
                        // travels as the segment's remaining value.
                        if (firstIsTerminator) {
                            DecodedSegment segment;
                            if (secondDigit == 10) {
                                String decodedText = text.toString();
                                segment = new DecodedSegment(newPosition, decodedText);
                            } else {
                                String decodedText = text.toString();
                                segment = new DecodedSegment(newPosition, secondDigit, decodedText);
                            }
                            outcome = new ParseOutcome(segment, true);
                        } else {
                            // Two real digits are appended and decoding continues; a single digit
                            // followed by 10 is appended and ends the segment.
                            text.append(firstDigit);
                            if (secondDigit != 10) {
                                text.append(secondDigit);
                                continue;
                            }
                            int pos = state.position;
                            String decodedText = text.toString();
                            DecodedSegment segment = new DecodedSegment(pos, decodedText);
                            outcome = new ParseOutcome(segment, true);
                        }
                    } else {
                        // No pair follows. If the next four bits, or those before the row end, are
                        // all clear, the mode switches to alphanumeric and four bits are skipped;
                        // a set bit among them leaves the state untouched.
                        int start = state.position;
                        if (start + 1 <= bits.size) {
                            int offset = 0;
                            while (true) {
                                if (offset < 4) {
                                    int index = offset + start;
                                    if (index < bits.size) {
                                        if (bits.isSet(index)) {
                                            break;
                                        }
                                        offset++;
                                        continue;
                                    }
                                }
                                state.encoding = 2;
                                state.position += 4;
                                break;
                            }
                        }
                        outcome = new ParseOutcome(null, false);
                    }
                    finished = outcome.finished;
                    break;
                }
            }
            endPosition = state.position;
        } while ((startPosition != endPosition || finished) && !finished);
        // If the last step produced a remaining value, it is passed back with the text; otherwise
        // the segment carries only the text and the current position.
        DecodedSegment last = (DecodedSegment) outcome.result;
        if (last != null && last.hasRemainingValue) {
            String decodedText = text.toString();
            int remainingValue = last.remainingValue;
            return new DecodedSegment(endPosition, remainingValue, decodedText);
        }
        String decodedText = text.toString();
        return new DecodedSegment(endPosition, decodedText);
    }

    /**
     * Returns true when the bits from position read 0,0,1,0,0, with the comparison cut short at
     * the row end. For example, at position 38 of a 40-bit row only the two clear bits are
     * checked. Returns false when position is already at or past the end.
     */
    public boolean isStartOfEndSequence(int position) {
        BitRow bits = (BitRow) this.binding;
        if (position + 1 > bits.size) {
            return false;
        }
        for (int i = 0; i < 5 && i + position < bits.size; i++) {
            if (i == 2) {
                if (!bits.isSet(position + 2)) {
                    return false;
                }
            } else if (bits.isSet(position + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * View-holder form with variant 6: the ConstraintLayout root goes into callbackHolder, where
     * getRoot looks for variant 6, and binding and buffer hold the LinearLayout and ViewPager2
     * children.
     */
    public QrAlphanumericDecoder(ConstraintLayout rootView, LinearLayout indicatorLayout, ViewPager2 pager) {
        this.variant = 6;
        this.callbackHolder = rootView;
        this.binding = indicatorLayout;
        this.buffer = pager;
    }

    /**
     * Decoder form: decoding starts at bit 0 in numeric mode (encoding 1) with an empty buffer.
     * decodeString and decodeSegment cast binding to BitRow, callbackHolder to ParseState and
     * buffer to StringBuilder, so they depend on an instance built this way.
     */
    public QrAlphanumericDecoder(BitRow bits) {
        this.variant = 8;
        ParseState state = new ParseState(6);
        state.position = 0;
        state.encoding = 1;
        this.callbackHolder = state;
        this.buffer = new StringBuilder();
        this.binding = bits;
    }
}
