/*
 * Wraps the arguments, in order, in a new ArrayValue. Because this class implements Callable2
 * directly rather than EagerFunction, the arguments are stored as received and are not evaluated
 * first.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class ArrayLiteralFunction implements Callable2 {

    @Override
    public final JsValue apply(EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args != null);

        ArrayList<JsValue> list = new ArrayList<JsValue>(args.length);
        for (JsValue arg : args) {
            list.add(arg);
        }
        return new ArrayValue(list);
    }

}
