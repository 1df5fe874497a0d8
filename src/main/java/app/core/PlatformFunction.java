/*
 * Script-callable builtin that returns a fixed platform name as a StringValue, leaving the
 * evaluation context unused.
 */
package app.core;

import app.common.Preconditions;

public final class PlatformFunction implements Callable2 {

    public PlatformFunction() {
    }

    @Override
    public final JsValue apply(EvaluationContext context, JsValue... args) {
        // A null argument array fails here, before its length is read.
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        // Always "Android"; takes no arguments.
        return new StringValue("Android");
    }

}
