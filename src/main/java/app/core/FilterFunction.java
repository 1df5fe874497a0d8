/*
 * Returns a new array holding each present element of the input for which the callback, called
 * with the element, its index and the array, gives a truthy result. The input array is not
 * changed, and an empty or all-missing input gives an empty array.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class FilterFunction extends EagerFunction {

    public FilterFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args.length == 2);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        Preconditions.checkArgument(args[1] instanceof FunctionValue);

        ArrayValue baseArray = (ArrayValue) args[0];
        FunctionValue callback = (FunctionValue) args[1];

        ArrayList<JsValue> baseList = baseArray.elements;
        // This is fixed before the loop, so slots the callback appends are not visited, while the
        // live size check below stops the loop if the array shrinks.
        int n = baseList.size();

        ArrayList<JsValue> filteredList = new ArrayList<JsValue>();

        for (int i = 0; (i < n) && (i < baseArray.elements.size()); ++i) {
            // Skip deleted and nonexistent array elements.
            if (baseArray.hasIndex(i)) {
                // The element is read before the callback runs. For [1,2,3] with the test x>1, the
                // result is [2,3].
                JsValue element = baseList.get(i);
                if (TagUtils.isTruthy(callback.function.apply(
                                context,
                                element,
                                new NumberValue((double) i),
                                baseArray))) {
                    // The element passed to the callback is kept, whatever slot i holds
                    // afterwards.
                    filteredList.add(element);
                }
            }
        }

        return new ArrayValue(filteredList);
    }

}
