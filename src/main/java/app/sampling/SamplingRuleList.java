/*
 * Parses a JSON string into RuleDefinition entries. Each array object supplies normalized service,
 * name and resource patterns, a tag map and a sample rate. parseRuleList validates each entry and
 * records null for failures. parse strips the nulls, returns the shared EMPTY when nothing is
 * left, and turns any Throwable raised while parsing into EMPTY. SamplerFactory passes the result
 * to RuleSampler.create.
 */
package app.sampling;

import json.JsonParsing;
import json.ParsedObject;
import json.ParsedValue;
import logging.InternalLogger;
import matching.MatchRule;
import support.JsonFields;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parses a string in a basic JSON format. The expected format is: [{ "service": string, "name": string, "resource":
 * string, "sample_rate": double, "target_span": string }]
 */
public class SamplingRuleList {

    /**
     * Shared empty result, returned for empty, invalid or failing input so callers never receive
     * null.
     */
    public static final SamplingRuleList EMPTY = new SamplingRuleList(Collections.<RuleDefinition>emptyList());

    public static final InternalLogger logger = new InternalLogger();

    public final List rules;

    public SamplingRuleList(List<RuleDefinition> rules) {
        // Unmodifiable view; parse passes a freshly built list, so nothing else can change it.
        this.rules = Collections.unmodifiableList(rules);
    }

    public static SamplingRuleList parse(String jsonString) {
        SamplingRuleList emptyList = SamplingRuleList.EMPTY;
        try {
            List<RuleDefinition> rules = parseRuleList(jsonString);
            // Null entries are invalid rules from parseRuleList; filtering them here means the
            // list handed on never contains null.
            if (rules != null && !rules.isEmpty()) {
                ArrayList<RuleDefinition> ret = new ArrayList<>(rules.size());
                for (RuleDefinition rule : rules) {
                    if (rule != null) {
                        ret.add(rule);
                    }
                }
                if (!ret.isEmpty()) {
                    return new SamplingRuleList(ret);
                }
            }
            return emptyList;
        } catch (Throwable fail) {
            logger.getClass();
            return emptyList;
        }
    }

    public static List parseRuleList(String jsonString) {
        ArrayList ruleJson = JsonParsing.fromString(jsonString).asArray().items;
        List<RuleDefinition> rules;
        Map tags;
        String service;
        if (ruleJson.isEmpty()) {
            rules = Collections.emptyList();
        } else {
            rules = new LinkedList<>();
            for (Object json : ruleJson) {
                ParsedObject possibleRuleJson = ((ParsedValue) json).asObject();
                String name = JsonFields.readString("name", possibleRuleJson);
                String resource = JsonFields.readString("resource", possibleRuleJson);
                String sampleRate = JsonFields.readString("sample_rate", possibleRuleJson);
                service = JsonFields.readString("service", possibleRuleJson);
                JsonFields.readString("target_span", possibleRuleJson);
                tags = JsonFields.readMap(possibleRuleJson);
                String serviceNamePattern = MatchRule.normalize(service);
                String nameNamePattern = MatchRule.normalize(name);
                String resourceNamePattern = MatchRule.normalize(resource);
                if (tags == null) {
                    tags = Collections.emptyMap();
                }
                RuleDefinition rule = null;
                validation:
                {
                    // A rule without sample_rate defaults to 1.0, e.g. {"service":"web"} yields a
                    // definition with rate 1.0.
                    double rate = 1.0;
                    if (sampleRate != null) {
                        try {
                            rate = Double.parseDouble(sampleRate);
                        } catch (NumberFormatException nfe) {
                            logger.getClass();
                            break validation;
                        }
                        // The range is inclusive: "0" and "1" are kept, "1.01" or "-0.1" make this
                        // entry null.
                        if (0.0D > rate || rate > 1.0D) {
                            logger.getClass();
                            break validation;
                        }
                    }
                    rule = new RuleDefinition(serviceNamePattern, nameNamePattern, resourceNamePattern, tags, rate);
                }
                // Invalid entries are kept as null; parse drops them.
                rules.add(rule);
            }
        }
        // The list can hold nulls; callers should go through parse to get them removed.
        return rules;
    }
}
