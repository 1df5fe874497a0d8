package app.melvenor.ui

import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList

/** The row tap of an eco feed list that is given no handler: it does nothing. */
object DefaultEcoItemClick {
    val listener: (MelveNorArticleList) -> Unit = {}
}
