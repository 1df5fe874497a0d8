package app.consumption.components

/**
 * How a contract's bill history is drawn: basic tariff only (BT), with the peak split (BT_LPT),
 * with the peak split and the average (BT_LPT_APT), a child account of a bulk bill (CHILD), or
 * nothing to show (NULL).
 */
enum class ConsumptionViewMode {
    BT, BT_LPT, BT_LPT_APT, CHILD, NULL
}
