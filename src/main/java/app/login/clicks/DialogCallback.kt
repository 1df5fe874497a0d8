package app.login.clicks

/**
 * A holder's hook on CalendarDialogView.
 */
interface DialogCallback
