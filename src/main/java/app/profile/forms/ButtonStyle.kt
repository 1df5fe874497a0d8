package app.profile.forms

/** Look of a SectionComponent.ClpButton. */
enum class ButtonStyle {
    Primary,
    Secondary
}
