/*
 * Holds the agent contact form fields, plus the flag that gates submission.
 */
package movein.flow

data class AgentContactDetailData(
    val title : String,
    val name : String,
    val email : String,
    val mobile : String,
    val canCall : Boolean
)
