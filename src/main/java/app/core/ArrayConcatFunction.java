/*
 * Builds a new array from the first argument's elements followed by every later argument. Array
 * arguments are flattened one level, and other arguments are added as single elements. For
 * example, the arguments [1,2], [3] and 4 give [1,2,3,4], and the first array is not changed.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class ArrayConcatFunction extends EagerFunction {

    public ArrayConcatFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        // The first argument must be an array; later arguments may be any value.
        Preconditions.checkArgument(args.length > 0);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        ArrayValue baseArray = (ArrayValue) args[0];

        ArrayList<JsValue> newArray = new ArrayList<JsValue>();
        for (JsValue value : baseArray.elements) {
            newArray.add(value);
        }

        for (int i = 1; i < args.length; i++) {
            if (args[i] instanceof ArrayValue) {
                for (JsValue value : ((ArrayValue) args[i]).elements) {
                    newArray.add(value);
                }
            } else {
                newArray.add(args[i]);
            }
        }

        return new ArrayValue(newArray);
    }

}
