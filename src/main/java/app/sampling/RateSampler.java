/*
 * Abstract sampler built from a rate; FixedRateSampler passes its sample rate straight to the base
 * constructor.
 */
package app.sampling;

/**
 * A sampler configured with a sample rate.
 */
public abstract class RateSampler implements Sampler {

    static {
        Math.pow(2, 64);
    }

    public RateSampler(double invRate) {
    }

    public static final class FixedRateSampler extends RateSampler {

        public FixedRateSampler(double sampleRate) {
            super(sampleRate);
        }
    }
}
