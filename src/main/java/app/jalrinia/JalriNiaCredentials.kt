package app.jalrinia

/**
 * Created in JalriNiaTransformer.configure.
 */
data class JalriNiaCredentials (
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String
)
