package app.melvenor.ui

import app.ui.binding.ImageTextBinding
import app.ui.binding.ImageTextItemBinding

// The names the eco feed rows use for the shared image-and-text bindings.
internal val ImageTextBinding.imageView get() = compareImageOne
internal val ImageTextItemBinding.iconImage get() = cavComponentsImage
internal val ImageTextItemBinding.titleLabel get() = cavComponentsTitle
internal val ImageTextItemBinding.subtitleLabel get() = telephoneIcon
