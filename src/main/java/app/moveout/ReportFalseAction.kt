/*
 * Emits "false" as the check-date status and ignores both string arguments.
 */
package app.moveout

class ReportFalseAction(val owner: TurnOffDateRouter) : (String, String) -> Unit {
        override fun invoke(value: String, t: String ) {
            owner.output.checkDateStatus.accept("false")
        }
    }
