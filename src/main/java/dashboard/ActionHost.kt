package dashboard

/** The home presenter, as the help-support and Velvivel actions here name it. */
typealias ActionHost = app.action.HomePresenter
