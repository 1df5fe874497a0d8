package app.spinner

// SpinnerView (PowerSpinner's spinner interface, copied into this package) takes PowerSpinner's selection listener.
typealias OnSpinnerItemSelectedListener<T> = com.skydoves.powerspinner.OnSpinnerItemSelectedListener<T>
