package app.profile.forms

/** Text size of a styled profile text (ItemSize.Sized). */
enum class ViewSize {
    ExtraLarge
}
