/*
 * The default locale is read on each call, so a change to it shows in the next result, and any
 * argument causes checkArgument to fail.
 */
package app.core;

import app.common.Preconditions;

import java.util.Locale;

/** Returns the country code of the default locale. */
public final class CountryFunction implements Callable2 {

    public CountryFunction() {
    }

    @Override
    public final JsValue apply(EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        return new StringValue(Locale.getDefault().getCountry());
    }

}
