package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem
import com.belvavex.clp_revamp.modules.tutorial.components.TutorialChildView
import com.bumptech.glide.Glide

/**
 * Pages of the tutorial pager, one TutorialChildView per slide: the slide's picture (an AEM
 * asset path behind the mobile proxy), its title and its description.
 */
class TutorialSlidePagerAdapter(val items: List<SlideShowItem>, private val context: Context) :
    RecyclerView.Adapter<TutorialSlidePagerAdapter.SlideViewHolder>() {

    class SlideViewHolder(val view: TutorialChildView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(TutorialChildView(context))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.view.binding
        binding.titleText.text = item.pageTitle
        binding.descriptionText.text = item.pageDescription.plaintext
        Glide.with(context)
            .load("https://api.utility.example/ts1/mobile-proxy/" + item.visuals.path)
            .into(binding.imageView)
    }

    override fun getItemCount(): Int = items.size
}
