/*
 * Short-circuit AND on exactly two arguments: the second is evaluated and returned only when the
 * first evaluates truthy, otherwise the falsy first value is returned.
 */
package app.core;

import app.common.Preconditions;

public final class CoalesceFunction implements Callable2 {
    @Override
    public final JsValue apply(EvaluationContext evaluationContext, JsValue... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 2);
        JsValue value = TagUtils.evaluate(evaluationContext, args[0]);
        if (!TagUtils.isTruthy(value)) {
            return value;
        }
        return TagUtils.evaluate(evaluationContext, args[1]);
    }
}
