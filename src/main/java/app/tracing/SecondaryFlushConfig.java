/*
 * A TagKeys subtype whose class setup builds a five-minute expiring cache on a new time source.
 */
package app.tracing;

import app.cache.ExpiringCache;
import app.time.TimeSource;

import java.util.concurrent.TimeUnit;

public class SecondaryFlushConfig extends TagKeys {
    static {
        new ExpiringCache(new TimeSource(), 5, TimeUnit.MINUTES);
    }
}
