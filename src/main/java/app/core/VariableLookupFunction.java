/*
 * Looks up the variable named by the first argument, after string conversion, in the runtime
 * configuration's variable map. If the lookup yields null, it uses the optional second argument,
 * and it wraps the result with TagUtils.wrapValue.
 */
package app.core;

import android.content.Context;

import app.common.Preconditions;

public final class VariableLookupFunction extends EagerFunction {

    public final Environment3 holder;

    public VariableLookupFunction(final Context context, Environment3 holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args.length > 0);

        final String name = TagUtils.stringEquivalent(args[0]);

        // The holder must be an EnvironmentImpl, or this cast throws.
        EnvironmentImpl holderImpl = (EnvironmentImpl) holder;
        Object result = holderImpl.runtime.configuration.getVariables().get(name);
        // A name mapped to null also falls back to args[1]. With a single argument, the null is
        // passed to wrapValue, and any argument after the second is ignored.
        if (result == null && args.length > 1) {
            result = args[1];
        }

        return TagUtils.wrapValue(result);
    }

}
