package app.dialog

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * Draws an SVG icon (a PictureDrawable from SvgStreamDecoder/PictureTranscoder) with a software
 * layer, which pictures need; a failed load goes back to the hardware layer.
 */
class ErrorDialogTarget : RequestListener<PictureDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        ((target as? ImageViewTarget<*>)?.view as? ImageView)?.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        ((target as? ImageViewTarget<*>)?.view as? ImageView)?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
