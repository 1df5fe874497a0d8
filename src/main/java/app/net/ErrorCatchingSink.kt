/*
 * Wraps a DataSink so that the first IOException from write, flush or close is passed to
 * onException instead of being thrown, after which every later call becomes a no-op.
 */
package app.net

import java.io.IOException
import app.io.ByteBuffer2
import app.io.DataSink
import app.io.DelegatingSink

internal open class ErrorCatchingSink
/**
 * @param onException Triggered if Sink.write(), Sink.flush() or Sink.close() throws exception.
 */
    (delegate: DataSink, private val onException: (IOException) -> Unit) : DelegatingSink(delegate) {
    // Set by the first caught failure and never cleared, so onException runs at most once per
    // instance.
    private var failed = false

    @Throws(IOException::class)
    override fun close() {
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    @Throws(IOException::class)
    override fun write(source: ByteBuffer2, byteCount: Long) {
        if (failed) {
            // Still consumes byteCount bytes, so the caller's buffer shrinks just as it would
            // after a real write.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

}
