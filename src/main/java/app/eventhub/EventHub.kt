package app.eventhub

/**
 * The hub that MainApplication registers the Adobe extensions with. Each class is recorded once and
 * its registration callback answers with no error.
 */
class EventHub {

    val registeredExtensions: MutableMap<String, Class<*>> = LinkedHashMap()

    fun registerExtension(extensionClass: Class<*>, completion: (Any?) -> Unit) {
        synchronized(registeredExtensions) {
            registeredExtensions[extensionClass.name] = extensionClass
        }
        completion(null)
    }

    companion object {
        @JvmStatic
        val shared = EventHub()
    }
}
