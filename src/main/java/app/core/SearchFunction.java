/*
 * Runs a switch. args[0] is the tested value, args[1] holds the case expressions, and args[2]
 * holds one body per case plus an optional final default body. Cases and bodies are evaluated
 * here, one at a time, only when they are reached. A CONTINUE or return result is passed back, and
 * BREAK ends the switch with UNDEFINED_VALUE.
 */
package app.core;

import app.common.Preconditions;

import java.util.ArrayList;

public final class SearchFunction extends EagerFunction {

    public SearchFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args.length == 3);

        Preconditions.checkArgument(args[1] instanceof ArrayValue);
        Preconditions.checkArgument(args[2] instanceof ArrayValue);

        JsValue testValue = args[0];

        ArrayList<JsValue> themHandles = ((ArrayValue) args[1]).elements;
        ArrayList<JsValue> thenHandles = ((ArrayValue) args[2]).elements;

        // The check allows at most one extra body, which acts as the default.
        Preconditions.checkArgument(thenHandles.size() <= themHandles.size() + 1);

        boolean isFallthrough = false;

        for (int n = 0; n < themHandles.size(); ++n) {
            // After a match, the remaining case expressions are not evaluated at all, because
            // isFallthrough short-circuits the comparison.
            if (isFallthrough || TagUtils.strictEqualityCompare(
                        testValue, TagUtils.evaluate(context, themHandles.get(n)))) {
                JsValue result = TagUtils.evaluate(context, thenHandles.get(n));

                // A body that yields NULL_VALUE or UNDEFINED_VALUE matches no branch below, so it
                // neither ends the switch nor turns on fallthrough.
                if (result instanceof ControlSignal) {
                    if (result == ControlSignal.CONTINUE) {
                        return result;
                    } else if (((ControlSignal) result).isReturn) {
                        return result;
                    } else if (result == ControlSignal.BREAK) {
                        return ControlSignal.UNDEFINED_VALUE;
                    }
                } else {
                    // Only a plain value lets the following cases run.
                    isFallthrough = true;
                }
            }
        }

        // The default body runs whenever it exists and nothing earlier returned, even after a
        // match. With the test value 2, cases [1,2] and bodies [a,b,d], if b gives a plain value,
        // d runs next.
        if (themHandles.size() < thenHandles.size()) {
            JsValue result = TagUtils.evaluate(context, thenHandles.get(thenHandles.size() - 1));
            if (result instanceof ControlSignal
                    && (result == ControlSignal.CONTINUE
                            || ((ControlSignal) result).isReturn))
            {
                return result;
            }
        }

        return ControlSignal.UNDEFINED_VALUE;
    }

}
