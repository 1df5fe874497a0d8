package app.api

/** The login state the home list is built for. */
enum class ProfileTypeCompanion2 {
    NotLogged
}
