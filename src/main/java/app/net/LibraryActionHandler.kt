package app.net

// The library branches of ActionHandler (disk-cache journal errors, coroutine mutex release, the
// experience-platform event hub and launch rules), moved out of the app's hub. No app code creates
// these kinds; this file stays out of the build (notes/left-out.md).

import app.coroutines.TaskRunner
import app.eventhub.ActionClickListener2
import app.eventhub.EventHub
import app.eventhub.ExtensionError2
import app.extension.ExtensionHost
import app.launch.LaunchRule
import logging.ExtensionLogger
import app.merge.MapFormatter
import app.rules.AccountCheckState
import app.rules.FlatMapFunction2
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.ExtensionApi
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

class LibraryActionHandler(
    val receiver: Any,
    val action: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(it: Any?): Any? {
        when(action) {
            0-> {
                it as IOException
                (receiver as DiskCache).hasJournalErrors = true
            }
            6-> {
                it as Throwable?
                (receiver as Mutex).unlock(null)
            }
            7-> {
                it as ActionClickListener2
                val extensionUnit = receiver as Ref.ObjectRef<Event>
                // Matches only when the event id equals the listener's trigger id; the listener's
                // timeout is then cancelled.
                return if (extensionUnit.element.g == it.triggerEventId) {
                    it.timeoutTask?.cancel(false)
                    true
                } else {
                    false
                }
            }
            8-> {
                it as ExtensionError2
                receiver as ExtensionHost
                val eventHub = receiver.eventHub as EventHub
                // The error is passed to a TaskRunner on the hub's executor, together with this
                // handler.
                eventHub.executorService.submit(TaskRunner(20, this, it))
            }
            13-> {
                val rule: JSONObject? = it as? JSONObject
                var ruleToReturn: LaunchRule? = null
                if (rule != null) {
                    val ruleCondition = rule.getJSONObject("condition")
                    val ruleConsequences = rule.getJSONArray("consequences")
                    // A rule missing its condition or consequences is logged and gives no
                    // LaunchRule.
                    if (ruleCondition == null || ruleConsequences == null) {
                        ExtensionLogger.debug(
                            "LaunchRulesEngine",
                            "JSONRule",
                            "Failed to extract [rule.condition] or [rule.consequences]."
                        )
                    } else {
                        val condition = AccountCheckState.build(
                            ruleCondition,
                            receiver as ExtensionApi
                        )?.toEvaluable()
                        if (condition == null) {
                            ExtensionLogger.debug(
                                "LaunchRulesEngine",
                                "JSONRule",
                                "Failed to build LaunchRule from JSON, the [rule.condition] can't be parsed to Evaluable."
                            )
                        } else {
                            ruleToReturn = LaunchRule(
                                condition, MapFormatter.map(
                                    ruleConsequences,
                                    FlatMapFunction2.INSTANCE
                                )
                            )
                        }
                    }
                }
                // Any input that yields no rule throws: a non-JSONObject, missing parts or an
                // unparsable condition.
                if (ruleToReturn != null) {
                    return ruleToReturn
                } else throw Exception()

            }
        }
        return Unit
    }
}
