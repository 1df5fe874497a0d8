/*
 * Base for script functions that evaluate their arguments before running. apply checks the context
 * and the arguments, evaluates each one with TagUtils.evaluate, and rejects BREAK and CONTINUE
 * both before and after evaluation. It then passes the resulting values to the subclass's invoke
 * and rejects a null result.
 */
package app.core;

import app.common.Preconditions;

public abstract class EagerFunction implements Callable2 {

    /**
     * Implementations receive already evaluated values, never the raw arguments.
     */
    public abstract JsValue invoke(final EvaluationContext context, JsValue... args);

    @Override
    public final JsValue apply(EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(context != null);
        Preconditions.checkArgument(args != null);

        JsValue[] values = new JsValue[args.length];
        // Arguments are evaluated left to right into a new array, and the first one that fails a
        // check stops the evaluation of the rest.
        for (int i=0; i < args.length; ++i) {
            Preconditions.checkArgument(args[i] != null);
            Preconditions.checkArgument(args[i] != ControlSignal.BREAK);
            Preconditions.checkArgument(args[i] != ControlSignal.CONTINUE);
            values[i] = TagUtils.evaluate(context, args[i]);
            Preconditions.checkArgument(values[i] != ControlSignal.BREAK);
            Preconditions.checkArgument(values[i] != ControlSignal.CONTINUE);
        }

        JsValue result = this.invoke(context, values);
        // A null result from invoke is treated as a state error rather than passed on.
        Preconditions.checkState(result != null);
        return result;
    }
}
