package payments

/** What a row of the billing history stands for: a bill issued or a payment made. */
enum class PaymentType {
    Bill,
    Payment
}
