package app.query;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonBody;

public class QueryUtils {

    public static HashMap parseQuery(String qString) {
        // Null input gives null rather than an empty map; an empty string gives one entry mapping
        // "" to "".
        if (qString == null) {
            return null;
        } else {
            String[] pPair = qString.split("&");
            HashMap result = new HashMap(pPair.length);

            for(String p : pPair) {
                // Every "=" splits, so "a=b=c" keeps only "b"; a repeated key keeps its last
                // value.
                String[] kv = p.split("=");
                // a pair without a value ("a=" or "a") maps to an empty string
                result.put(kv[0], kv.length > 1 ? kv[1] : "");
            }

            return result;
        }
    }

    // Builds a body from alternating key/value arguments; pairs with a null
    // entry or a non-String key are skipped, a trailing odd argument is ignored.
    public static JsonBody paramsOf(Object ... params) {

        AbstractMap<String, Object> result = new LinkedHashMap<>(params.length / 2);
        int i = 0;

        while(i + 1 < params.length) {
            Object key = params[i];
            if(key != null) {
                Object value = params[i + 1];
                if(value != null && key instanceof String) {
                    // A repeated key takes the later value but keeps its first insertion position.
                    result.put((String)key, value);
                }
            }
            i += 2;
        }
        return new JsonBody(result);
    }

}
