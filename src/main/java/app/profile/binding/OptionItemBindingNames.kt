package app.profile.binding

// The option row's switch under the names the settings screen and its handlers use.
val OptionItemBinding.radioCellView get() = toggleSwitch
val OptionItemBinding.switch get() = toggleSwitch
