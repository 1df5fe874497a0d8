package app.analytics

/** The name most callers give UiHelpers (StyleUtils.x, StyleUtils.UiHelpers.x). */
typealias StyleUtils = UiHelpers
