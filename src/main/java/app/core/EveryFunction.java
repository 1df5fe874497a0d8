/*
 * Calls the callback for each present element of the array with the element, its index and the
 * array itself. It returns true only if every call gives a truthy result. Checking stops at the
 * first falsy result, so an empty array gives true.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class EveryFunction extends EagerFunction {

    public EveryFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args.length == 2);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        Preconditions.checkArgument(args[1] instanceof FunctionValue);

        ArrayValue baseArray = (ArrayValue) args[0];
        FunctionValue callback = (FunctionValue) args[1];

        ArrayList<JsValue> baseList = baseArray.elements;
        // The size is fixed before the loop, so elements the callback appends are never visited.
        int n = baseList.size();

        boolean result = true;

        // The live size is also checked, so if the callback shrinks the array, the loop ends
        // early. For [1,2,3] with the test x<2, the callback sees 1 and then 2 and stops, 3 is
        // never visited, and the result is false.
        for (int i = 0; result && (i < n) && (i < baseArray.elements.size()); ++i) {
            // Skip deleted and nonexistent array elements.
            if (baseArray.hasIndex(i)) {
                result &= TagUtils.isTruthy(callback.function.apply(
                                context,
                                baseList.get(i),
                                new NumberValue((double) i),
                                baseArray));
            }
        }

        return new BooleanValue(result);
    }

}
