package app.tracing;

/**
 * Wire header convention for outgoing-request trace propagation.
 */
public enum TracePropagationStyle {
    /**
     * Declaration order fixes ordinal() and values(), and reordering changes both.
     */
    DATADOG,
    B3,
    B3MULTI,
    TRACECONTEXT,
    HAYSTACK
}
