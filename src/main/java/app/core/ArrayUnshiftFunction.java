/*
 * Inserts every argument after the first at the front of the array given first, keeping their
 * order, and returns the array's new length as a number.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class ArrayUnshiftFunction extends EagerFunction {
    @Override
    public final JsValue invoke(EvaluationContext evaluationContext, JsValue... args) {
        Preconditions.checkArgument(args.length > 0);
        Preconditions.checkArgument(args[0] instanceof ArrayValue);
        ArrayValue arrayValue = (ArrayValue) args[0];
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i < args.length; i++) {
            arrayList.add(args[i]);
        }
        // This changes the array in place; for example [3] with arguments 1 and 2 becomes [1, 2,
        // 3] and the call returns 3.
        arrayValue.elements.addAll(0, arrayList);
        return new NumberValue((double) arrayValue.elements.size());
    }
}
