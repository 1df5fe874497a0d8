package app.sampling;

/**
 * A sampler that sampling rules delegate to.
 */
public interface Sampler extends SamplingPolicy {}
