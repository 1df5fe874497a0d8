/*
 * Script-callable builtin that reads Build.VERSION.RELEASE on each call and returns it wrapped in
 * a StringValue, leaving the evaluation context unused.
 */
package app.core;

import android.os.Build;

import app.common.Preconditions;

public final class OsVersionFunction implements Callable2 {

    public OsVersionFunction() {
    }

    @Override
    public final JsValue apply(EvaluationContext context, JsValue... args) {
        // A null argument array fails here, before its length is read.
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        // Takes no arguments; returns the device's Android release string.
        return new StringValue(Build.VERSION.RELEASE);
    }

}
