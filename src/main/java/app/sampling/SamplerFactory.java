/*
 * Chooses the SamplingPolicy from application settings, with an optional SamplingSettings whose
 * rate takes precedence. Any rule source or rate leads to RuleSampler.create. Otherwise an enabled
 * default decision of "keep" or "drop", in any case, picks a KeepDropSampler, and any other
 * decision value picks a CardBinding. Every remaining case gets an AllSampler.
 */
package app.sampling;

import config.SamplingSettings;
import logging.InternalLogger;
import settings.AppSettings;

import java.util.HashMap;

public abstract class SamplerFactory {
    public static final InternalLogger logger = new InternalLogger();

    public static SamplingPolicy createSampler(AppSettings appSettings, SamplingSettings logs) {
        HashMap namePatterns;
        HashMap resourcePatterns;
        SamplingRuleList rateLimitRuleList;
        Double rate;
        SamplingPolicy sampler;
        String defaultSamplingDecision;
        if (appSettings != null) {
            namePatterns = appSettings.namePatterns;
            resourcePatterns = appSettings.resourcePatterns;
            String serializedRateLimitRuleList = appSettings.samplingRules;
            // Starting from EMPTY keeps the list non-null when no rule text is set; parse itself
            // also returns EMPTY on any failure.
            rateLimitRuleList = SamplingRuleList.EMPTY;
            if (serializedRateLimitRuleList != null) {
                rateLimitRuleList = SamplingRuleList.parse(serializedRateLimitRuleList);
            }
            boolean hasNamePatterns = namePatterns != null && !namePatterns.isEmpty();
            boolean hasResourcePatterns = resourcePatterns != null && !resourcePatterns.isEmpty();
            boolean hasRateLimitRules = !rateLimitRuleList.rules.isEmpty();

            if ((hasNamePatterns || hasResourcePatterns) && hasRateLimitRules) {
                logger.getClass();
            }
            // When logs is present its rate wins even if it is null, in which case the
            // application's own sampleRate is ignored.
            if (logs != null) {
                rate = logs.sampleRate;
            } else {
                rate = appSettings.sampleRate;
            }
            // Example: only a rate of 0.5 set gives a RuleSampler whose single rule is the
            // catch-all.
            if (hasNamePatterns || hasResourcePatterns || hasRateLimitRules || rate != null) {
                try {
                    sampler = RuleSampler.create(namePatterns, resourcePatterns, rateLimitRuleList, rate, appSettings.rateLimit);
                } catch (IllegalArgumentException e) {
                    logger.getClass();
                    sampler = new AllSampler();
                }
            } else if (appSettings.defaultDecisionEnabled) {
                defaultSamplingDecision = appSettings.defaultDecision;
                // equalsIgnoreCase returns false for null, so a missing decision leads to
                // CardBinding.
                if ("keep".equalsIgnoreCase(defaultSamplingDecision)) {
                    logger.getClass();
                    sampler = new KeepDropSampler(1, 0);
                } else if ("drop".equalsIgnoreCase(defaultSamplingDecision)) {
                    logger.getClass();
                    sampler = new KeepDropSampler(0, 0);
                } else {
                    sampler = new CardBinding();
                }
            } else {
                sampler = new AllSampler();
            }
        } else {
            // With no application settings, logs is ignored entirely.
            sampler = new AllSampler();
        }
        return sampler;
    }
}
