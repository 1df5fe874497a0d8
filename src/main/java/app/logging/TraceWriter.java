/*
 * Closeable sink for lists of traces, with a start call and a hook that increments a trace count.
 */
package app.logging;

import java.io.Closeable;
import java.util.List;

public interface TraceWriter extends Closeable {
    void incrementTraceCount();

    void start();

    void write(List list);
}
