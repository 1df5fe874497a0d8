/*
 * Static helpers with no shared state. One picks a function by the number and kinds of argument
 * types. Two map small integer tokens to a flag or a name. Others are small arithmetic and hash
 * formulas, and string-building shortcuts that return either a finished String or a StringBuilder
 * for further appends. The last group releases five cells or five handles in a row.
 */
package app.billing.flow;

import io.reactivex.Observable;

import java.util.List;

/** Small helper functions shared by several classes. */
public abstract class MiscUtils {

    /** Selects a function by the number and kinds of the given argument types. */
    public static final functions.TypedFunction selectByTypes(int expectedArity, types.TypeList actualTypes) {
        functions.TypedFunction singleString = functions.Functions.singleString;
        functions.TypedFunction singleNolla = functions.Functions.singleNolla;

        functions.TypedFunction stringStringFunc = functions.Functions.stringStringFunc;
        functions.TypedFunction nollaNollaFunc = functions.Functions.nollaNollaFunc;

        // The arity comes from the cast list's types array, so actualTypes must be a
        // typearrays.ArrayTypeList or the cast throws ClassCastException.
        int arity = ((typearrays.ArrayTypeList) actualTypes).types.length;
        // Only one or two arguments are handled; any other count falls through to the exception at
        // the end.
        if (arity == 1) {
            int kind = actualTypes.getType(0).kind();
            // For kind 9 the function is returned only when it is non-null; otherwise control
            // reaches the exception.
            if (kind == 6) {
                return singleString;
            } else if (kind == 9 && singleNolla != null) {
                return singleNolla;
            }
        } else if (arity == 2) {
            int kind = actualTypes.getType(0).kind();
            // Both arguments must share a kind, so a pair of kinds (6, 9) is rejected just like an
            // unknown kind.
            if (kind == actualTypes.getType(1).kind()) {
                if (kind == 6) {
                    return stringStringFunc;
                } else if (kind == 9 && nollaNollaFunc != null) {
                    return nollaNollaFunc;
                }
            }
        }
        // Reached for every unmatched combination; the message embeds actualTypes' string form.
        throw new IllegalArgumentException("bad types: " + actualTypes);
    }

    /**
     * Returns false for 1 to 3 and true for 4 and 5; any other value hits "throw null", which
     * raises a NullPointerException.
     */
    public static boolean isValueToken(int value) {
        switch (value) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Example: x = π/2, scale 2, offset 1 gives 2·1 + 1 = 3; x = 0 gives just the offset.
     */
    public static double sinScaleOffset(double x, double scale, double offset) {
        return scale * Math.sin(x) + offset;
    }

    /**
     * Example: value 5, base 3, scale 2, offset 1 gives 2·(5 − 3) + 1 = 5.
     */
    public static float scaleOffsetDiff(float value, float base, float scale, float offset) {
        return scale * (value - base) + offset;
    }

    /**
     * Example: f 1, hash 2, m 31 gives (1 + 2)·31 = 93; int arithmetic wraps on overflow, and a
     * null other throws NullPointerException.
     */
    public static int hashCombine(relay.StateRelay other, int f, int m) {
        int h = f + other.hashCode();
        return h * m;
    }

    public static int hashCombineEntry(relay.ErrorRelay other, int f, int m) {
        int h = f + other.hashCode();
        return h * m;
    }

    /**
     * An offset of 1 returns the last element; 0 asks for index size(), which List.get rejects
     * with IndexOutOfBoundsException.
     */
    public static Object fromEnd(int offsetFromEnd, List list) {
        return list.get(list.size() - offsetFromEnd);
    }

    /**
     * The output starts with sep, not with the int: sep "id=" and first 7 give "id=7".
     */
    public static String concatWithInt(int first, String sep) {
        return new StringBuilder(sep).append(first).toString();
    }

    public static String concatWithIntAndString(int first, String sep, String sep2) {
        return new StringBuilder(sep).append(first).append(sep2).toString();
    }

    /**
     * The Observable is appended through its toString form, and null becomes "null".
     */
    public static String concatObservable(String sep, Observable next, String sep2) {
        return new StringBuilder(sep).append(next).append(sep2).toString();
    }

    public static String concat(String first, String sep) {
        return first + sep;
    }

    public static String concat3(String first, String sep, String sep2) {
        return first + sep + sep2;
    }

    /**
     * The builder is changed in place, and the returned string holds all of its contents, not only
     * the two appended values.
     */
    public static String appendIntChar(StringBuilder builder, int orig, char right) {
        builder.append(orig);
        builder.append(right);
        return builder.toString();
    }

    public static String appendObjectString(StringBuilder builder, relay.StateRelay orig, String right) {
        builder.append(orig);
        builder.append(right);
        return builder.toString();
    }

    /**
     * The int goes in before left, the reverse of the parameter order: left "x" and newEntry 3
     * append "3x".
     */
    public static String appendIntString(StringBuilder builder, String left, int newEntry) {
        builder.append(newEntry);
        builder.append(left);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String orig, String right) {
        builder.append(orig);
        builder.append(right);
        return builder.toString();
    }

    public static String appendBooleanString(StringBuilder builder, boolean orig, String right) {
        builder.append(orig);
        builder.append(right);
        return builder.toString();
    }

    /**
     * Resulting order is left, orig, right, e.g. "[", 4, "]" gives "[4]".
     */
    public static StringBuilder newBuilderIntStrings(int orig, String left, String right) {
        StringBuilder builder = new StringBuilder(left);
        builder.append(orig);
        builder.append(right);
        return builder;
    }

    public static StringBuilder newBuilderFrom(String middle) {
        StringBuilder builder = new StringBuilder();
        builder.append(middle);
        return builder;
    }

    public static StringBuilder newBuilderStringLongString(String left, long middle, String right) {
        StringBuilder builder = new StringBuilder(left);
        builder.append(middle);
        builder.append(right);
        return builder;
    }

    /**
     * Starting from an empty builder means a null first becomes the text "null".
     */
    public static StringBuilder newBuilderTwo(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        // Unlike newBuilderTwo, first goes to the StringBuilder(String) constructor, which throws
        // NullPointerException on null.
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static void releaseAll(
            cells.Cell achievementCell,
            cells.Cell leaderboardCell,
            cells.Cell reviewCell,
            cells.Cell leaderboardBoxedCell,
            cells.Cell tokenCell) {
        // Releases run in argument order; an exception from one call stops the remaining releases.
        cells.Cells.release(achievementCell);
        cells.Cells.release(leaderboardCell);
        cells.Cells.release(reviewCell);
        cells.Cells.release(leaderboardBoxedCell);
        cells.Cells.release(tokenCell);
    }

    public static void releaseAllHandles(
            handles.Handle first,
            handles.Handle second,
            handles.Handle third,
            handles.Handle fourth,
            handles.Handle fifth) {
        handles.Handles.release(first);
        handles.Handles.release(second);
        handles.Handles.release(third);
        handles.Handles.release(fourth);
        handles.Handles.release(fifth);
    }

    /**
     * Nothing is returned; the caller reads the result from the builder it passed in.
     */
    public static void appendObservables(
            StringBuilder builder, Observable first, String middle, Observable next, String right) {
        builder.append(first);
        builder.append(middle);
        builder.append(next);
        builder.append(right);
    }

    /**
     * Codes 1 to 10 map to fixed names; any other code gives the four-letter text "null", not a
     * null reference.
     */
    public static String tokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }
}
