package app.cytador.callbacks

// ReactiveMapperDispatcher kind 0: the detail page's mode-1 lambda, which gives the application model to submit.
internal typealias EeusApplicationModelMapper = EeusViewDetailLambda
