package app.login.clicks

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

class LinkClickSpan(private val span: URLSpan,private val input: CLPTextInput) : ClickableSpan() {
  override fun onClick(view: View) {
    if (span != null && span.url != null) {
      try {
        val uri = Uri.parse(span.url)
        // URLs that start with "clphk" go to DeepLinkUtils. All others open with
        // ACTION_VIEW. Any exception is printed and swallowed.
        if (span.url.startsWith("clphk")) {
          DeepLinkUtils.load(uri)
        } else {
          val i = Intent(Intent.ACTION_VIEW, uri)
          input.context?.startActivity(i)
        }
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
    }
  }
  
}
