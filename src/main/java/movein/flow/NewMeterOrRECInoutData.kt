package movein.flow

/**
 * As a data class, equals, hashCode and copy cover all eight fields.
 */
data class NewMeterOrRecInoutData(

    val electricityDemand: String,

    val recEngName: String,

    val recMobile: String,

    val totalLoadingRequired: String,

    val powerType: String,

    val canCall: Boolean,

    val hasMiDateDone: Boolean = false,

    val canNext: Boolean = false

)
