package app.sampling;

public final class SamplingBootstrap {
    // Loads CardBinding and creates a sampler with rate 1.0 when this class is initialized.
    static {
        int code;
        // Reading a static field runs CardBinding's static initializer first, unless the field is
        // a compile-time constant.
        code = CardBinding.code;
        new RateSampler.FixedRateSampler(1.0);
    }
}
