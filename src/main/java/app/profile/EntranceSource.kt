package app.profile

/** Where the language list was opened from: the app settings (app language) or personal info (bill language). */
enum class EntranceSource {
    Profile,
    Bill
}
