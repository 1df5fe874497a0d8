/*
 * Represents the outcome of a consumption fetch as either a wrapped failure or the series for
 * energy and cost charts. Equality, hashing and text are written by hand rather than generated by
 * data classes.
 */
package app.consumption

sealed class ConsumptionResult {
    /**
     * Equality and hash both defer to the wrapped failure, so two ErrorResults match only when
     * their failures do; for a Throwable subclass without its own equals, such as NoFailure, that
     * means the same instance.
     */
    class ErrorResult(val type: ConsumptionFailure): ConsumptionResult() {
        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorResult) return false
            return type == other.type
        }

        override fun toString(): String {
            return "Error(type=$type)"
        }

    }

    /**
     * Past and current series are parallel lists for energy and cost, with description lists for
     * bars and markers; nothing here checks that their lengths agree.
     */
    class NormalResult(val ecoPoints: Int, val pastEnergy: List<Float>, val currentEnergy: List<Float>, val pastCost: List<Float>, val currentCost: List<Float>, val barDesc: List<String>, val kWhMarkerDesc: List<String>, val costMarkerDesc: List<String>): ConsumptionResult() {
        /**
         * Folds every field in the same order that equals compares them, multiplying by 31 at each
         * step, so equal results always hash alike.
         */
        override fun hashCode(): Int {
            var result = ecoPoints.hashCode()
            result = 31 * result + pastEnergy.hashCode()
            result = 31 * result + currentEnergy.hashCode()
            result = 31 * result + pastCost.hashCode()
            result = 31 * result + currentCost.hashCode()
            result = 31 * result + barDesc.hashCode()
            result = 31 * result + kWhMarkerDesc.hashCode()
            result = 31 * result + costMarkerDesc.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NormalResult) return false
            if (ecoPoints != other.ecoPoints) return false
            if (pastEnergy != other.pastEnergy) return false
            if (currentEnergy != other.currentEnergy) return false
            if (pastCost != other.pastCost) return false
            if (currentCost != other.currentCost) return false
            if (barDesc != other.barDesc) return false
            if (kWhMarkerDesc != other.kWhMarkerDesc) return false
            if (costMarkerDesc != other.costMarkerDesc) return false
            return true
        }

        override fun toString(): String {
            return "Normal(ecoPoints=$ecoPoints, pastEnergy=$pastEnergy, currentEnergy=$currentEnergy, pastCost=$pastCost, currentCost=$currentCost, barDesc=$barDesc, kWhMarkerDesc=$kWhMarkerDesc, costMarkerDesc=$costMarkerDesc)"
        }

    }
}
