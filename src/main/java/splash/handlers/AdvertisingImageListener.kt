/*
 * Glide listener for the splash ad bitmap that shows the close button whether loading fails or
 * succeeds. On success it first moves the button over the image as drawn. Both callbacks return
 * false, so Glide still sets the result or error on the target itself.
 */
package splash.handlers

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.SplashAdBinding as FragmentAdvertisingBinding
import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.GlideException
import com.belvavex.clp_revamp.modules.splash.screen.AdvertisingScreen

class AdvertisingImageListener(
    val advertisingScreen: AdvertisingScreen
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        advertisingScreen.screenAdvertisingBinding.btnClose.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        val bitmap: Bitmap = resource as Bitmap
        val bitmapWidth: Int = bitmap.width
        val bitmapHeight: Int = bitmap.height
        val binding: FragmentAdvertisingBinding = advertisingScreen.screenAdvertisingBinding
        val imageWidth: Int = binding.adImage.width
        val imageHeight: Int = binding.adImage.height

        val closeParams: ConstraintLayout.LayoutParams =
            binding.btnClose.layoutParams as ConstraintLayout.LayoutParams
        // This is the height the bitmap takes when scaled to the view's width. For example, a
        // 1080-wide view and a 540x960 bitmap give 2.0 * 960 = 1920.
        val displayHeight: Int = ((imageWidth.toFloat() / bitmapWidth.toFloat()) * bitmapHeight).toInt()
        // This centres the drawn image vertically and offsets by 48. With a 2000-high view and
        // 1920 drawn, the top margin is (2000 - 1920) / 2 + 48 = 88.
        closeParams.topMargin =
            ((binding.adImage.height - displayHeight) / 2) + 48

        when {
            // The right margin changes only when the bitmap exactly matches one view dimension;
            // otherwise it keeps its layout value. The second case uses integer division, so a
            // 1200 bitmap height against a 960 view gives 240 / 3 - 24 = 56.
            bitmapHeight == imageHeight -> closeParams.rightMargin = 48
            bitmapWidth == imageWidth -> closeParams.rightMargin = ((bitmapHeight - imageHeight) / 3) - 24
        }

        binding.btnClose.layoutParams = closeParams
        binding.btnClose.visibility = View.VISIBLE
        return false
    }
}
