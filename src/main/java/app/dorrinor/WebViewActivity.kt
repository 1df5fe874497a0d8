/*
 * Base activity that lazily pulls its web chrome client and progress overlay from Koin's root
 * scope, applies the app locale on attach and pins its resources' font scale to 1. Create attaches
 * the chrome client; each resume rebinds the overlay to this activity's views with a spinning
 * animator.
 */
package app.dorrinor

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.subscriptions.ProgressOverlay
import app.rx.RxUtils
import app.rx.rootScope
import app.webview.CardBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.webview.BaseWebChromeClientExt

open class WebViewActivity : AppCompatActivity(){
    /**
     * True when the system font scale exceeds 1, set on each resume.
     */
    var largeFontScale: Boolean = false

    private val webChromeClientLazy = lazy {
        RxUtils.getKoin(this).rootScope.get(BaseWebChromeClientExt::class, null) as BaseWebChromeClientExt
    }

    val webChromeClient: BaseWebChromeClientExt by webChromeClientLazy

    private val activityIndicatorLazy = lazy {
        RxUtils.getKoin(this).rootScope.get(ProgressOverlay::class, null) as ProgressOverlay
    }

    val activityIndicator : ProgressOverlay by activityIndicatorLazy

    var permissionListener: CardBinding? = null

    override fun attachBaseContext(newBase: Context?) {
        // With an app locale context, this activity's context copies its configuration, so its
        // language follows it; otherwise newBase is used as is.
        LocaleManager.appContext?.let {
            super.attachBaseContext(
                    newBase?.createConfigurationContext(Configuration(it.resources.configuration)))
        }
        if(LocaleManager.appContext == null) {
            super.attachBaseContext(newBase)
        }

    }

    final override fun getResources(): Resources {

        // Font scale is forced to 1 and scaledDensity reset to density, so text in sp ignores the
        // user's font setting; for density 3.0, scaledDensity becomes 3.0.
        val res = createConfigurationContext(super.getResources()!!.configuration).resources
        res.configuration.fontScale = 1f
        res.displayMetrics.scaledDensity =
            res.displayMetrics.density * res.configuration.fontScale
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webChromeClient.attach(this)
        application.registerActivityLifecycleCallbacks(ActivityLifecycleLambda(this,3))
    }

    override fun onResume() {
        super.onResume()
        val configuration = applicationContext.resources.configuration
        // Read from the application's resources, which this override does not touch, so the user's
        // setting shows: a scale of 1.3 gives true.
        largeFontScale = configuration.fontScale > 1

        activityIndicator.apply {
            activity = this@WebViewActivity
            view = findViewById(R.id.activity_ring)
            imageView = findViewById<ImageView>(R.id.header_image_view)
            findViewById<View>(R.id.radius_model_imageview)

            // One full turn every 600 ms, repeated without end from 0 degrees.
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f).apply {
                duration = 600
                repeatCount = -1
                repeatMode = ObjectAnimator.RESTART
            }
        }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are dropped while no listener is set.
        permissionListener?.onResult(requestCode, permissions, grantResults)
    }
}
