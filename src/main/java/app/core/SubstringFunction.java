/*
 * Returns the part of the string given first between a start and an optional end index. Both
 * indexes are clamped to the range 0 to the string's length, and they are swapped when start
 * exceeds end.
 */
package app.core;

import app.common.Preconditions;

public final class SubstringFunction extends EagerFunction {
    @Override
    public final JsValue invoke(EvaluationContext evaluationContext, JsValue... args) {
        boolean valid = true;
        Preconditions.checkArgument(args.length > 0 && args.length <= 3);
        if (!(args[0] instanceof StringValue)) {
            valid = false;
        }
        Preconditions.checkArgument(valid);
        String str = ((StringValue) args[0]).value;
        JsValue startArg = ControlSignal.UNDEFINED_VALUE;
        if (args.length >= 2) {
            startArg = args[1];
        }
        int integer = (int) TagUtils.toInteger(startArg);
        int length = str.length();
        // Only an explicit third argument that is not undefined replaces the default end, which is
        // the string's length.
        if (args.length == 3) {
            JsValue endArg = args[2];
            if (endArg != ControlSignal.UNDEFINED_VALUE) {
                length = (int) TagUtils.toInteger(TagUtils.evaluate(evaluationContext, endArg));
            }
        }
        int max = Math.max(integer, 0);
        int max2 = Math.max(length, 0);
        int min = Math.min(max, str.length());
        int min2 = Math.min(max2, str.length());
        // For "hello" with start 4 and end 1, min is 4 and min2 is 1, so substring(1, 4) gives
        // "ell"; a start of -2 is clamped to 0.
        return new StringValue(str.substring(Math.min(min, min2), Math.max(min, min2)));
    }
}
