/*
 * TraceWriter whose start, write, count and close methods all do nothing, so any traces passed in
 * are dropped, while toString names the class.
 */
package app.logging;

import java.util.List;

public class LoggingWriter implements TraceWriter {
    @Override
    public final void start() {
    }

    @Override
    public final void write(List traces) {
    }

    @Override
    public final void incrementTraceCount() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        return "LoggingWriter { }";
    }
}
