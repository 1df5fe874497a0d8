/*
 * RuntimeException that gathers lines of context in a StringBuffer and prints them after the stack
 * trace. When it wraps another ExceptionWithContext, it copies that exception's context forward.
 * The static helper a reuses an existing ExceptionWithContext, or wraps a plain exception, and
 * then appends one line of context.
 */
package org.droidparts.dexmaker.dx.util;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ExceptionWithContext extends RuntimeException {
    public final StringBuffer a;

    public ExceptionWithContext(String message) {
        this(message, null);
    }

    public ExceptionWithContext(Throwable thr) {
        this(null, thr);
    }

    public ExceptionWithContext(String message, Throwable thr) {
        // The message falls back to the cause's message, then to null when neither is given.
        super(message != null ? message : thr != null ? thr.getMessage() : null, thr);
        if (thr instanceof ExceptionWithContext) {
            String innerDetails = ((ExceptionWithContext) thr).a.toString();
            // Leaves 200 characters of spare capacity past the copied context.
            this.a = new StringBuffer(innerDetails.length() + 200);
            this.a.append(innerDetails);
            return;
        }
        this.a = new StringBuffer(200);
    }

    @Override
    public final void printStackTrace(PrintStream out) {
        super.printStackTrace(out);
        out.println(this.a);
    }

    @Override
    public final void printStackTrace(PrintWriter out) {
        super.printStackTrace(out);
        out.println(this.a);
    }

    /**
     * Returns the same instance when ex is already an ExceptionWithContext, so repeated calls add
     * lines to a single buffer.
     */
    public static ExceptionWithContext a(String str, Exception ex) {
        ExceptionWithContext ewc;
        if (ex instanceof ExceptionWithContext) {
            ewc = (ExceptionWithContext) ex;
        } else {
            ewc = new ExceptionWithContext(ex);
        }
        if (str == null) {
            // A null str is rejected only after ex has been wrapped.
            throw new NullPointerException("str == null");
        }
        ewc.a.append(str);
        // Makes each entry end in a newline: "at x" becomes "at x\n", while "at y\n" is left as it
        // is.
        if (!str.endsWith("\n")) {
            ewc.a.append('\n');
        }
        return ewc;
    }
}
