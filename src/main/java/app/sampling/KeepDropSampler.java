package app.sampling;

/**
 * A sampler with a fixed keep or drop decision.
 */
public class KeepDropSampler
        implements SamplingPolicy, AccountCheckState {

    /**
     * SamplerFactory passes 1 for keep, 0 for drop, and always 0 for isLast.
     */
    public KeepDropSampler(int mapFunc, int isLast) {
    }
}
