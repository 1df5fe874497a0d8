/*
 * Turns zero or one evaluated argument into a return signal that carries that value, with no
 * argument mapped to UNDEFINED_VALUE.
 */
package app.core;

import app.common.Preconditions;

public final class ReturnFunction extends EagerFunction {

    public ReturnFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        // More than one argument fails the check.
        Preconditions.checkArgument(args.length <= 1);

        JsValue returnValue = args.length > 0
                ? args[0]
                : ControlSignal.UNDEFINED_VALUE;

        return new ControlSignal(returnValue);
    }

}
