/*
 * Reads a JSON object of named rules into the shared rules set. Each member whose value is an
 * object with a non-empty "k" becomes a rule. For example, {"x":{"k":"a,b","v":"1"}} gives key
 * "x", valueList [a, b] and value "1".
 */
package app.focus

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

class KeyValueRule private constructor(
    val key: String,
    val valueList: List<String>,
    val value: String,
) {

    companion object RuleParser {

        fun parseRules(rulesObject: JSONObject) {
            val keys = rulesObject.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val valueObject = rulesObject.optJSONObject(key) ?: continue
                val kString = valueObject.optString("k")
                val vString = valueObject.optString("v")

                if (kString.isEmpty()) continue

                rules.add(KeyValueRule(key = key, valueList = kString.split(","), value = vString))
            }
        }

        val rules: MutableSet<KeyValueRule> = CopyOnWriteArraySet()
    }
}
