/*
 * Serializable model of a consumption-comparison response covering three bill slots, T3, T2 and
 * T1, each with previous-year and current-year consumption, amount and from/to dates, all held as
 * strings. Every accessor runs its three slot values through generateArrayFromFields, so all six
 * lists share one filter, length and T3, T2, T1 order, and index i means the same bill across
 * them. The date accessors return strings, while the consumption and amount accessors parse the
 * kept values to Float.
 */
package com.belvavex.clp_revamp.modules.consumption.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompareConsumptionApiModel(
    @SerialName("ContractAccount") val contractAccount: String,
    @SerialName("Saved_kWH") val savedKWH: String,
    @SerialName("T3BillConsumptionPrevYear") val t3BillConsumptionPrevYear: String,
    @SerialName("T3BillConsumptionCurrentYear") val t3BillConsumptionCurrentYear: String,
    @SerialName("T2BillConsumptionPrevYear") val t2BillConsumptionPrevYear: String,
    @SerialName("T2BillConsumptionCurrentYear") val t2BillConsumptionCurrentYear: String,
    @SerialName("T1BillConsumptionPrevYear") val t1BillConsumptionPrevYear: String,
    @SerialName("T1BillConsumptionCurrentYear") val t1BillConsumptionCurrentYear: String,
    @SerialName("T3BillToDatePrevYear") val t3BillToDatePrevYear: String,
    @SerialName("T3BillFromDatePrevYear") val t3BillFromDatePrevYear: String,
    @SerialName("T3BillToDateCurrentYear") val t3BillToDateCurrentYear: String,
    @SerialName("T3BillFromDateCurrentYear") val t3BillFromDateCurrentYear: String,
    @SerialName("T2BillToDatePrevYear") val t2BillToDatePrevYear: String,
    @SerialName("T2BillFromDatePrevYear") val t2BillFromDatePrevYear: String,
    @SerialName("T2BillToDateCurrentYear") val t2BillToDateCurrentYear: String,
    @SerialName("T2BillFromDateCurrentYear") val t2BillFromDateCurrentYear: String,
    @SerialName("T1BillToDatePrevYear") val t1BillToDatePrevYear: String,
    @SerialName("T1BillFromDatePrevYear") val t1BillFromDatePrevYear: String,
    @SerialName("T1BillToDateCurrentYear") val t1BillToDateCurrentYear: String,
    @SerialName("T1BillFromDateCurrentYear") val t1BillFromDateCurrentYear: String,
    @SerialName("T3BillAmountPrevYear") val t3BillAmountPrevYear: String,
    @SerialName("T3BillAmountCurrentYear") val t3BillAmountCurrentYear: String,
    @SerialName("T2BillAmountPrevYear") val t2BillAmountPrevYear: String,
    @SerialName("T2BillAmountCurrentYear") val t2BillAmountCurrentYear: String,
    @SerialName("T1BillAmountPrevYear") val t1BillAmountPrevYear: String,
    @SerialName("T1BillAmountCurrentYear") val t1BillAmountCurrentYear: String
) {

    // Keeps only the bill slots (T3, T2, T1) whose current-year to-date is present.
    private fun generateArrayFromFields(
        field1: String,
        field2: String,
        field3: String
    ): ArrayList<String> {
        // The filter reads this instance's current-year to-dates, not the arguments, so argument
        // values are never inspected; e.g. with only the T2 and T1 to-dates set, the result is
        // [field2, field3].
        val keys = arrayListOf<String>()
        if (t3BillToDateCurrentYear.isNotEmpty()) keys.add(field1)
        if (t2BillToDateCurrentYear.isNotEmpty()) keys.add(field2)
        if (t1BillToDateCurrentYear.isNotEmpty()) keys.add(field3)
        return keys
    }

    // A kept slot's current-year from-date is returned as is, so an empty string can appear here.
    fun getFromDateCurrentYear() =
        generateArrayFromFields(
            t3BillFromDateCurrentYear,
            t2BillFromDateCurrentYear,
            t1BillFromDateCurrentYear
        )

    // Filtered by its own values, so this list holds only non-empty strings.
    fun getToDateCurrentYear() = generateArrayFromFields(
        t3BillToDateCurrentYear,
        t2BillToDateCurrentYear,
        t1BillToDateCurrentYear
    )

    // Previous-year dates are kept by the current-year rule, so empty strings can appear at kept
    // positions.
    fun getFromDatePrevYear() =
        generateArrayFromFields(t3BillFromDatePrevYear, t2BillFromDatePrevYear, t1BillFromDatePrevYear)

    fun getToDatePrevYear() = generateArrayFromFields(
        t3BillToDatePrevYear,
        t2BillToDatePrevYear,
        t1BillToDatePrevYear
    )

    // A kept slot's value must parse as a float; a non-numeric string throws
    // NumberFormatException. A prev-year value is kept whenever the current-year to-date is set,
    // even if the prev-year value is empty, in which case it counts as 0.
    fun getPastConsumption() = ArrayList(
        generateArrayFromFields(
            t3BillConsumptionPrevYear,
            t2BillConsumptionPrevYear,
            t1BillConsumptionPrevYear
        ).map { if (it.isEmpty()) 0f else it.toFloat() })

    // There is no empty-string guard here, so each kept slot needs a numeric current-year
    // consumption, or toFloat throws NumberFormatException.
    fun getCurrentConsumption() = ArrayList(
        generateArrayFromFields(
            t3BillConsumptionCurrentYear,
            t2BillConsumptionCurrentYear,
            t1BillConsumptionCurrentYear
        ).map { it.toFloat() })

    // Like getPastConsumption, an empty amount in a kept slot becomes 0f, e.g. ["", "12.5"] gives
    // [0.0, 12.5].
    fun getPastAmount() = ArrayList(
        generateArrayFromFields(
            t3BillAmountPrevYear,
            t2BillAmountPrevYear,
            t1BillAmountPrevYear
        ).map { if (it.isEmpty()) 0f else it.toFloat() })

    // As in getCurrentConsumption, each kept current-year amount must parse as a float, empty
    // included.
    fun getCurrentAmount() = ArrayList(
        generateArrayFromFields(
            t3BillAmountCurrentYear,
            t2BillAmountCurrentYear,
            t1BillAmountCurrentYear
        ).map { it.toFloat() })
}
