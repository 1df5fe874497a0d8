package app.profile.callbacks

// The lifecycle filter QRScreen reloads on: the same ON_RESUME test (FunctionPredicate kinds 15 and 16).
typealias ScreenLifecycleFilter = OnResumeEventMatcher
