/*
 * String labels for an image's source, either the photo library or the camera.
 */
package com.belvavex.clp_revamp.modules.common

object ImageSource {
    const val PHOTO_LIBRARY = "PhotoLibrary"
    const val CAMERA = "Camera"
}
