package app.profile.forms

/** How an option row shows its value (OptionItemView switches on the ordinal, in this order). */
enum class CellAction {
    Edit,
    CheckBox,
    Toggle,
    Title,
    Disabled,
    None,
    ActivityLog,
    Switch,
    Detail
}
