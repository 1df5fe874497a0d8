package databinding

/** A screen that is one RecyclerView. */
typealias ScreenListBinding = app.profile.binding.ScreenListBinding
