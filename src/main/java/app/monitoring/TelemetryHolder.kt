package app.monitoring

/** The app's own API hosts, whose requests Datadog traces. */
object TelemetryHolder {
    val instance: List<String> = listOf(
        "api.utility.example",
        "services.utility.example",
        "gateway.utility.example"
    )
}
