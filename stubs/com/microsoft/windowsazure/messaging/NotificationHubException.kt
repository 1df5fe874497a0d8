// Stand-in for Azure Notification Hubs' NotificationHubException and RegistrationGoneException.
package com.microsoft.windowsazure.messaging

open class NotificationHubException(message: String?, val statusCode: Int) : Exception(message)

/** The hub answered 410: the registration is gone and has to be created again. */
class RegistrationGoneException(message: String?) : NotificationHubException(message, 410)
