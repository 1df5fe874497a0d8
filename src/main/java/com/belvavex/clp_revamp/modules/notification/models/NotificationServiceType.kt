/*
 * Maps notification kinds and delivery methods to string codes in one enum; all nine codes are
 * distinct.
 */
package com.belvavex.clp_revamp.modules.notification.models

enum class NotificationServiceType(val type: String) {
    EReceipt("4"),
    PaymentAlert("7"),
    BillConsumptionAlert("A"),
    BillIsReady("E"),
    ProjectedConsumption("P"),
    UnusualConsumption("U"),
    //Notification method
    Email("1"),
    SMS("2"),
    PushNotification("6"),
}
